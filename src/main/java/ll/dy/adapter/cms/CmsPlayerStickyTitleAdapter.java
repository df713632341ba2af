/*
 * Single-row section that shows the fixed heading for similar films; it adds only that string to
 * the base adapter.
 */
package ll.dy.adapter.cms;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

/** 相似推荐标题栏 */
public class CmsPlayerStickyTitleAdapter extends BaseTextLayoutAdapter {
    public CmsPlayerStickyTitleAdapter(Context context, LayoutHelper layoutHelper) {
        super(layoutHelper, "相似推荐");
    }
}
