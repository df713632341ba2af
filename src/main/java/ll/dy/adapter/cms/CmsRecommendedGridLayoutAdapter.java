package ll.dy.adapter.cms;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import ll.dy.bean.cms.VodBean;

/** 相似推荐网格，每格一部影片 */
public class CmsRecommendedGridLayoutAdapter extends BaseTextLayoutAdapter {
    private List<VodBean> list;
    private int count;
    private GridCallback gridCallback;

    public interface GridCallback {
        void onGridItemClick(VodBean vodListDTO);
    }

    public CmsRecommendedGridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VodBean> list, int count, int offset) {
        super(context, layoutHelper);
        this.list = list;
        this.count = count;
    }

    public void setGridCallback(GridCallback gridCallback) {
        this.gridCallback = gridCallback;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    protected void onBindText(TextView textView, int position) {
        VodBean vod = list.get(position);
        textView.setText(vod.getVodName());
        textView.setOnClickListener(v -> gridCallback.onGridItemClick(vod));
    }
}
