package ll.dy.adapter.cms;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo.CommentList;

/** 评论列表：每条是“用户名：内容”（点击回复）和它下面的查看回复入口 */
public class ReviewnfoListLayoutAdapter extends BaseTextLayoutAdapter {
    private List<CommentList> mCommentList;
    private OnBannerClickListener mOnBannerClickListener;
    private OnChildUserClickListener mOnChildUserClickListener;

    public interface OnBannerClickListener {
        void onBannerClick(CommentList comment, int position);
    }

    public interface OnChildUserClickListener {
        void onChildUserClick(CommentList comment);
    }

    public ReviewnfoListLayoutAdapter(Context context, LayoutHelper layoutHelper, List<CommentList> commentList) {
        super(context, layoutHelper);
        mCommentList = commentList;
    }

    public void setmOnBannerClickListener(OnBannerClickListener listener) {
        mOnBannerClickListener = listener;
    }

    public void setmOnChildUserClickListener(OnChildUserClickListener listener) {
        mOnChildUserClickListener = listener;
    }

    public List<CommentList> getmCommentList() {
        return mCommentList;
    }

    //追加到列表末尾
    public void setmCommentList(List<CommentList> commentList) {
        mCommentList.addAll(commentList);
    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.addView(super.onCreateViewHolder(parent, viewType).itemView);
        item.addView(super.onCreateViewHolder(parent, viewType).itemView);
        ((TextView) item.getChildAt(1)).setText("查看回复");
        return new RecyclerView.ViewHolder(item) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentList comment = mCommentList.get(position);
        TextView content = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
        content.setText(comment.getUser_name() + "：" + comment.getComment_content());
        content.setOnClickListener(v -> mOnBannerClickListener.onBannerClick(comment, position));
        ((ViewGroup) holder.itemView).getChildAt(1).setOnClickListener(v -> mOnChildUserClickListener.onChildUserClick(comment));
    }
}
