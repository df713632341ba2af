package ll.dy.adapter.cms;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;

/** 相似推荐标题栏 */
public class CmsPlayerStickyTitleAdapter extends BaseTextLayoutAdapter {
    public CmsPlayerStickyTitleAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    protected void onBindText(TextView textView, int position) {
        textView.setText("相似推荐");
    }
}
