/*
 * Lists top-level comments, two rows per comment. A tap on the comment row goes to
 * OnCommentClickListener with the comment's index. A tap on the row below it goes to
 * OnChildUserClickListener. Both listeners must be set before any row is tapped.
 */
package ll.dy.adapter.cms;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo.CommentList;

public class ReviewnfoListLayoutAdapter extends BaseTextLayoutAdapter {
    private List<CommentList> mCommentList;
    private OnCommentClickListener mOnCommentClickListener;
    private OnChildUserClickListener mOnChildUserClickListener;

    public interface OnCommentClickListener {
        void onCommentClick(CommentList comment, int position);
    }

    public interface OnChildUserClickListener {
        void onChildUserClick(CommentList comment);
    }

    public ReviewnfoListLayoutAdapter(Context context, LayoutHelper layoutHelper, List<CommentList> commentList) {
        super(layoutHelper);
        mCommentList = commentList;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        mOnCommentClickListener = listener;
    }

    public void setOnChildUserClickListener(OnChildUserClickListener listener) {
        mOnChildUserClickListener = listener;
    }

    public List<CommentList> getCommentList() {
        return mCommentList;
    }

    //追加到列表末尾
    public void addCommentList(List<CommentList> commentList) {
        // Appends in place, so the constructor's list must be modifiable; no change notification
        // is sent here.
        mCommentList.addAll(commentList);
    }

    @Override
    public int getItemCount() {
        return mCommentList.size() * 2;
    }

    //每条评论两行
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row maps to comment position / 2, and an even row shows the comment text: rows 4 and
        // 5 both belong to comment 2, with row 4 showing its text and row 5 the reply link.
        CommentList comment = mCommentList.get(position / 2);
        ((TextView) holder.itemView).setText(position % 2 == 0 ? comment.toString() : "查看回复");
        holder.itemView.setOnClickListener(v -> {
            if (position % 2 == 0) {
                mOnCommentClickListener.onCommentClick(comment, position / 2);
            } else {
                mOnChildUserClickListener.onChildUserClick(comment);
            }
        });
    }
}
