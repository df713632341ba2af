package ll.dy.adapter.cms;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

import ll.dy.bean.cms.VodBean;

/** 海报宣传栏：片名、备注、是否收藏 */
public class CmsVideoInforStickyTitleAdapter extends BaseTextLayoutAdapter {
    private VodBean vod;
    private boolean isCollect;

    public CmsVideoInforStickyTitleAdapter(Context context, LayoutHelper layoutHelper, VodBean vod, boolean isCollect, RecyclerView recyclerView) {
        super(context, layoutHelper);
        this.vod = vod;
        this.isCollect = isCollect;
    }

    @Override
    protected void onBindText(TextView textView, int position) {
        textView.setText(vod.getVodName() + "\n" + vod.getVodRemarks() + "\n" + (isCollect ? "已收藏" : "收藏"));
    }
}
