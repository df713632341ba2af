/*
 * Single-row toggle between the sort labels 最新 and 最热 that reports each newly chosen label.
 */
package ll.dy.adapter.cms;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

/** 评论排序文字 */
public class ReviewnfoTextLayoutAdapter extends BaseTextLayoutAdapter {
    private OnTextClickListener onTextClickListener;

    public interface OnTextClickListener {
        void onTextClick(String text);
    }

    public ReviewnfoTextLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        super(layoutHelper, "最新");
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    @Override
    protected void onItemClick(int position) {
        // Flips the label, redraws, then reports the new label, so the first tap reports 最热; set
        // works because the base list is backed by an array. The listener must be set before the
        // first tap.
        texts.set(0, texts.get(0).equals("最新") ? "最热" : "最新");
        notifyDataSetChanged();
        onTextClickListener.onTextClick(texts.get(0));
    }
}
