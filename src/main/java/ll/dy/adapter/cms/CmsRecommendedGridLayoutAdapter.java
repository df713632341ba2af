/*
 * Shows the names of the first count similar films and hands a tapped film to GridCallback.
 */
package ll.dy.adapter.cms;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import ll.dy.bean.cms.VodBean;

/** 相似推荐网格 */
public class CmsRecommendedGridLayoutAdapter extends BaseTextLayoutAdapter {
    private List<VodBean> list;
    private GridCallback gridCallback;

    public interface GridCallback {
        void onGridItemClick(VodBean vodBean);
    }

    public CmsRecommendedGridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VodBean> list, int count, int offset) {
        // A count-sized empty array gives the base list its slots, and the loop below fills them
        // by index; count must not exceed list.size(), or list.get throws.
        super(layoutHelper, new String[count]);
        this.list = list;
        for (int i = 0; i < count; i++) {
            texts.set(i, list.get(i).getVodName());
        }
    }

    public void setGridCallback(GridCallback gridCallback) {
        this.gridCallback = gridCallback;
    }

    @Override
    protected void onItemClick(int position) {
        // The position indexes list directly because texts was filled from list in the same order.
        gridCallback.onGridItemClick(list.get(position));
    }
}
