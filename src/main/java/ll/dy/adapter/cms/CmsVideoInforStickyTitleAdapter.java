/*
 * Shows the film as one row of three lines: name, remarks, then 已收藏 when isCollect is true and 收藏
 * otherwise, e.g. V1\nR1\n已收藏.
 */
package ll.dy.adapter.cms;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

import ll.dy.bean.cms.VodBean;

/** 海报宣传栏 */
public class CmsVideoInforStickyTitleAdapter extends BaseTextLayoutAdapter {
    public CmsVideoInforStickyTitleAdapter(Context context, LayoutHelper layoutHelper, VodBean vod, boolean isCollect, RecyclerView recyclerView) {
        super(layoutHelper, vod.getVodName() + "\n" + vod.getVodRemarks() + "\n" + (isCollect ? "已收藏" : "收藏"));
    }
}
