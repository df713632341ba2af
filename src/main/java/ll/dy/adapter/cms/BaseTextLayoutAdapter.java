package ll.dy.adapter.cms;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/** vlayout 适配器基类：条目是一个 TextView，默认一条 */
public abstract class BaseTextLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    private LayoutHelper layoutHelper;

    public BaseTextLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setPadding(20, 20, 20, 20);
        return new RecyclerView.ViewHolder(textView) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindText((TextView) holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    protected abstract void onBindText(TextView textView, int position);
}
