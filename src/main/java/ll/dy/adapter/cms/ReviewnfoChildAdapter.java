/*
 * Lists the replies to one comment as one user：content row each.
 */
package ll.dy.adapter.cms;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo.CommentList;

/** 二级评论（回复）列表 */
public class ReviewnfoChildAdapter extends BaseTextLayoutAdapter {
    private List<CommentList> data;

    public ReviewnfoChildAdapter(List<CommentList> data) {
        // The only argument fills the layout helper slot, so the helper is null and the base texts
        // are empty; the overrides below take the row count and text from data.
        super(null);
        this.data = data;
    }

    public List<CommentList> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).toString());
    }
}
