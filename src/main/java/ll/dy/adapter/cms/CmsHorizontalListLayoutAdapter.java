/*
 * Shows every episode name as a label in one horizontally scrolling row that fills a single list
 * item. The single placeholder string given to the base class makes the item count one. The labels
 * are built when the view holder is created, not when it is bound.
 */
package ll.dy.adapter.cms;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

/** 集数列表 */
public class CmsHorizontalListLayoutAdapter extends BaseTextLayoutAdapter {
    private List<String> playList;

    public CmsHorizontalListLayoutAdapter(Context context, LayoutHelper layoutHelper, List<String> playList, RecyclerView recyclerView, int vodId, String vodRemarks) {
        super(layoutHelper, "");
        this.playList = playList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // Each label comes from the base class's holder creation, so it gets the same padding; the
        // row is passed as parent only to supply its Context.
        for (String name : playList) {
            TextView textView = (TextView) super.onCreateViewHolder(row, viewType).itemView;
            textView.setText(name);
            row.addView(textView);
        }
        HorizontalScrollView scrollView = new HorizontalScrollView(parent.getContext());
        scrollView.addView(row);
        return new RecyclerView.ViewHolder(scrollView) {};
    }

    /**
     * Left empty because the labels were filled at creation, so the base class never attaches its
     * click listener in this section.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
