/*
 * Base vlayout section adapter: it creates one padded TextView per row, binds row text from texts
 * and sends taps to onItemClick, which does nothing unless a subclass overrides it. Subclasses
 * either pass fixed strings to the constructor or override the count and binding to use their own
 * data.
 */
package ll.dy.adapter.cms;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.Arrays;
import java.util.List;

/** 适配器基类：每条一个 TextView */
public class BaseTextLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected List<String> texts;
    private LayoutHelper layoutHelper;

    public BaseTextLayoutAdapter(LayoutHelper layoutHelper, String... texts) {
        this.layoutHelper = layoutHelper;
        // Arrays.asList returns a fixed-size list backed by the array, so set works but add and
        // remove throw; when no texts are passed, the section has zero rows.
        this.texts = Arrays.asList(texts);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // The padding is in raw pixels, not dp.
        textView.setPadding(20, 20, 20, 20);
        return new RecyclerView.ViewHolder(textView) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(texts.get(position));
        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener(v -> onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    protected void onItemClick(int position) {
    }
}
