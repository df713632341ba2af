package ll.dy.adapter.cms;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;

import ll.dy.bean.qiji.http.config.CustomAdvert;

/** 广告 */
public class CustomAdvLayoutAdapter extends BaseTextLayoutAdapter {
    private CustomAdvert advert;

    public CustomAdvLayoutAdapter(Context context, LayoutHelper layoutHelper, CustomAdvert advert, int advType) {
        super(context, layoutHelper);
        this.advert = advert;
    }

    @Override
    protected void onBindText(TextView textView, int position) {
        textView.setText(advert.getContent());
    }
}
