package ll.dy.adapter.cms;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;

/** 评论排序文字，点击在“最新”和“最热”之间切换 */
public class ReviewnfoTextLayoutAdapter extends BaseTextLayoutAdapter {
    private String text = "最新";
    private OnTextClickListener onTextClickListener;

    public interface OnTextClickListener {
        void onTextClick(String text);
    }

    public ReviewnfoTextLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    @Override
    protected void onBindText(TextView textView, int position) {
        textView.setText(text);
        textView.setOnClickListener(v -> {
            text = text.equals("最新") ? "最热" : "最新";
            textView.setText(text);
            onTextClickListener.onTextClick(text);
        });
    }
}
