/*
 * Shows an advert's content as a single text row; the advert must not be null, because the
 * constructor reads its content.
 */
package ll.dy.adapter.cms;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

import ll.dy.bean.qiji.http.config.CustomAdvert;

public class CustomAdvLayoutAdapter extends BaseTextLayoutAdapter {
    public CustomAdvLayoutAdapter(Context context, LayoutHelper layoutHelper, CustomAdvert advert, int advType) {
        super(layoutHelper, advert.getContent());
    }
}
