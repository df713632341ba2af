package ll.dy.adapter.cms;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo.CommentList;

/** 二级评论（回复）列表 */
public class ReviewnfoChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommentList> data;

    public ReviewnfoChildAdapter(List<CommentList> data) {
        this.data = data;
    }

    public List<CommentList> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setPadding(20, 20, 20, 20);
        return new RecyclerView.ViewHolder(textView) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getUser_name() + "：" + data.get(position).getComment_content());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
