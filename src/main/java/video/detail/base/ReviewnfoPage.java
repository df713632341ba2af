/*
 * Shows a video's comment tab as a vlayout list with three parts: an optional advert, a text block
 * that toggles the sort order, and the comment list. A pull-to-refresh layout drives paged
 * requests for that list. initView must run before initData, because the build step reads
 * recyclerView and reviewLayout, which initView sets. initData builds only once, guarded by
 * initialized. Refresh, load-more, the sort toggle and message 8114 all go through loadComments,
 * which shares commentPage and sortType. Tapping a comment opens an input popup tied to it.
 * Tapping a child-user entry opens a drop-down window whose own paged list is filled by
 * loadChildComments, using the shared childPage counter.
 */
package video.detail.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.dm_video.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.example.zhouwei.library.CustomPopWindow;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo;
import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo.CommentList;
import ll.dy.adapter.cms.CustomAdvLayoutAdapter;
import ll.dy.adapter.cms.ReviewnfoChildAdapter;
import ll.dy.adapter.cms.ReviewnfoListLayoutAdapter;
import ll.dy.adapter.cms.ReviewnfoTextLayoutAdapter;
import ll.dy.app.App;
import ll.dy.app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.qiji.http.config.CustomAdvert;
import ll.dy.net.QJHttpMethod;
import ll.dy.ui.dialog.ReviewnfoBottomPopup;

/**
 * @desc：评论详情页
 */
public class ReviewnfoPage extends BaseCmsPage implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    RecyclerView recyclerView;
    /**
     * Next view-type index handed to recycledViewPool. It is reset to 0 on each build and bumped
     * once per block, so it ends at 2 without the advert and at 3 with it.
     */
    int viewTypeIndex;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    CmsDetailInfo detailInfo;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout rootLayout;
    /**
     * 1-based page of the top-level list. Refresh and the sort toggle set it to 1, load-more
     * raises it, and loadCommentsFailed lowers it again when a later page fails.
     */
    private int commentPage = 1;
    private int sortType = 1;//排序方式，在1和2之间切换
    private boolean initialized;//是否初始化成功
    ReviewnfoListLayoutAdapter listAdapter;//评论适配器
    private LinearLayout reviewLayout;
    private BasePopupView popupView;
    /**
     * 1-based page for child-comment popups. One counter is shared by every popup opened, and each
     * popup's auto refresh on open sets it back to 1.
     */
    int childPage = 1;


    /**
     * Only stores the data; no view or adapter exists until initView and initData run.
     */
    public ReviewnfoPage(Context context, CmsDetailInfo detailInfo) {
        super(context);
        initialized = false;
        this.detailInfo = detailInfo;
    }

    /**
     * 初始化布局加载器
     */
    private void initLayoutManager() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);//设置布局管理器
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);//设置回收复用池
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);//设置适配器
    }

    /**
     * 评论
     */
    private void initLocalhostAdapter() {
        // Blocks are added to delegateAdapter in display order, so the advert, when present, sits
        // above the sort text and the list.
        viewTypeIndex = 0;
        if (adapters != null) {
            adapters.clear();
        }else {
            adapters = new LinkedList<>();
        }
        ////////////////////////广告///////////////////////////
        CustomAdvert comment_advert = detailInfo.getComment_advert();
        if (comment_advert != null){
            recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);//存入缓存池
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();//创建布局加载器
            CustomAdvLayoutAdapter cmsLayoutAdapter = new CustomAdvLayoutAdapter(context, layoutHelper, comment_advert, 1);
            delegateAdapter.addAdapter(cmsLayoutAdapter);//将适配器加载至适配器列表中，注意是有顺序的
        }
        ////////////////////////评论文字描述/////////////////////
        ReviewnfoTextLayoutAdapter textLayoutAdapter;
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);//存入缓存池
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();//创建布局加载器
        textLayoutAdapter = new ReviewnfoTextLayoutAdapter(context, layoutHelper);
        delegateAdapter.addAdapter(textLayoutAdapter);
        // A tap flips sortType from 1 to 2 or from 2 to 1 and reloads from page 1, so the page-1
        // branch of loadComments replaces the rows in the new order.
        textLayoutAdapter.setOnTextClickListener(new ReviewnfoTextLayoutAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(String text) {
                commentPage = 1;
                if(sortType == 1){
                    sortType = 2;
                    loadComments();
                }else {
                    sortType = 1;
                    loadComments();
                }
            }
        });
        ////////////////////////评论列表///////////////////////////
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, detailInfo.getComment_list().size());//存入缓存池
        LinearLayoutHelper listLayoutHelper = new LinearLayoutHelper();//创建布局加载器
        listAdapter = new ReviewnfoListLayoutAdapter(context, listLayoutHelper
                , detailInfo.getComment_list());
        //评论点击
        listAdapter.setOnCommentClickListener(new ReviewnfoListLayoutAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(CommentList comment, int position) {
                // A new popup is built per tap with the vod plus the tapped comment's id and user
                // name, unlike the single shared popupView built in initCommentAdapter.
                new XPopup.Builder(context).autoOpenSoftInput(true)//自动弹出软键盘
                        .asCustom(new ReviewnfoBottomPopup(context, detailInfo.getVod(), comment.getComment_id(), comment.getUser_name() ))
                        .show();
            }
        });
        //二级评论列表点击
        listAdapter.setOnChildUserClickListener(new ReviewnfoListLayoutAdapter.OnChildUserClickListener() {
            @Override
            public void onChildUserClick(CommentList comment) {
                // Each tap builds a fresh content view, empty list and adapter, so nothing carries
                // over from an earlier child popup except childPage.
                ArrayList<CommentList> commentLists = new ArrayList<>();
                View contentView = View.inflate(context, R.layout.reviewnfo_child_edittext_bottom_popup, null);
                SmartRefreshLayout refreshLayout = contentView.findViewById(R.id.refreshLayout);
                RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                ReviewnfoChildAdapter childAdapter = new ReviewnfoChildAdapter(commentLists);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(childAdapter);
                ImageView diss = contentView.findViewById(R.id.im_diss);
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        loadChildComments(comment.getComment_id(),refreshLayout,childAdapter);
                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Resetting the shared counter makes loadChildComments treat the response
                        // as page 1: it stops the refresh indicator and replaces the list.
                        childPage = 1;
                        loadChildComments(comment.getComment_id(),refreshLayout,childAdapter);
                    }
                });
                // The height is read at tap time, so the window matches rootLayout's current
                // laid-out height while spanning the full width.
                int height = rootLayout.getHeight();
                CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .setAnimationStyle(R.style.CustomPopWindowStyle)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, height)
                        .create();
                // The auto refresh fires the refresh listener above, which performs the first
                // page-1 load for this comment.
                refreshLayout.autoRefresh();//打开时自动刷新
                diss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopWindow.dissmiss();
                    }
                });
                // Shown below rootLayout with a 10-pixel vertical offset.
                customPopWindow.showAsDropDown(rootLayout, 0, 10);
            }
        });
        delegateAdapter.addAdapter(listAdapter);
    }

    /**
     * 初始化评论布局适配器
     */
    private void initCommentAdapter() {
        // The guard keeps a second initData call from replacing the layout manager and adding the
        // same blocks to delegateAdapter again.
        if (!initialized) {
            // This popup carries no comment id, and the same instance is reused on every tap of
            // reviewLayout.
            popupView = new XPopup.Builder(context).autoOpenSoftInput(true)//自动弹出软键盘
            .asCustom(new ReviewnfoBottomPopup(context, detailInfo.getVod()));
            // initLayoutManager must run first, because initLocalhostAdapter writes into the
            // recycledViewPool and delegateAdapter it creates.
            initLayoutManager();//1.初始化布局
            initLocalhostAdapter();//2.设置显示内容
            reviewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupView.show();
                }
            });
            initialized = true;
        }
    }
    @Override
    protected void getActivityMsgEvent(MessageEvent messageEvent) {
        //收到消息时刷新评论
        if (messageEvent.message == 8114){
            // autoRefresh triggers onRefresh, which resets commentPage to 1 and reloads.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 获取二级评论
     */
    public void loadChildComments(long commentId, RefreshLayout refreshLayout,ReviewnfoChildAdapter childAdapter) {
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("comment_id", commentId);
        queryParams.put("page", childPage);
        QJHttpMethod.childrenCommentList(queryParams, r -> {
            if (r.isSuccessful()) {
                // childPage chooses which indicator to stop: 1 means a refresh was running, and
                // any higher value means a load-more.
                if (childPage == 1){
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
                // A non-empty page 1 replaces the list and later pages are appended. An empty result
                // leaves the old list in place, but the page counter still moves on.
                if (r.getData().children_comment_list != null && r.getData().children_comment_list.size() != 0){
                    if (childPage == 1){
                        childAdapter.getData().clear();
                    }
                    childAdapter.getData().addAll(r.getData().children_comment_list);
                }
                childAdapter.notifyDataSetChanged();
                // Worked example: opening the popup loads page 1, and success sets childPage to 2;
                // a pull-up then requests page 2, appends it and sets the counter to 3.
                childPage++;
            } else {
                BaseApplication.showToast(r.msg);
                // On failure childPage is left unchanged, so the next pull-up asks for the same
                // page again.
                finishAll(refreshLayout);
            }
        }, () -> {
            // The other two callbacks only stop both indicators, without a toast.
            finishAll(refreshLayout);
        }, ( i, errorMsg) -> {
            finishAll(refreshLayout);
        });
    }
    @Override
    public void initData() {
        initCommentAdapter();
    }

    /**
     * 初始化 View
     */
    @Override
    public View initView() {
        View mRootView = View.inflate(context, R.layout.base_reviewnfo, null);
        recyclerView = mRootView.findViewById(R.id.rv_video_infor_detail);
        rootLayout = mRootView.findViewById(R.id.ll_root);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        reviewLayout = mRootView.findViewById(R.id.ll_review);
        return mRootView;
    }

    @Override
    public void onClick(View v) {}

    ///获取评论列表
    public void loadComments(){
        // commentPage and sortType are read when the call is made, so callers set them before
        // calling.
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("vod_id", detailInfo.getVod().getVod_id());
        queryParams.put("page", commentPage);
        queryParams.put("sort", sortType);
        QJHttpMethod.commentList(queryParams, r -> {
            if (r.isSuccessful()) {
                // Page 1 clears the current rows before adding the response, so a refresh or sort
                // toggle never mixes old and new rows.
                if (commentPage == 1){
                    if(listAdapter!=null&&listAdapter.getCommentList()!=null) {
                        listAdapter.getCommentList().clear();
                    }
                    List<CommentList> comment_list = r.getData().comment_list;
                    // When the app config enables a top comment, an entry built from the config's
                    // content, name and avatar is put at index 0, on page 1 only.
                    if (App.getAppConfig().getSystem_ad_config() != null && App.getAppConfig().getSystem_ad_config().getSystem_config_top_comment_status()){
                        CommentList commentList = new CommentList();
                        commentList.setComment_content(App.getAppConfig().getSystem_ad_config().getSystem_config_top_comment_content());
                        commentList.setUser_name(App.getAppConfig().getSystem_ad_config().getSystem_config_top_comment_name());
                        // Avatar paths containing "upload/app/" are treated as relative and get
                        // BASE_URL and a slash in front; for example, "upload/app/a.png" becomes
                        // BASE_URL + "/upload/app/a.png". Other paths are used as given.
                        if (App.getAppConfig().getSystem_ad_config().getSystem_config_top_comment_avtar().contains("upload/app/")){
                            commentList.setUser_avatar(ll.dy.app.Constants.BASE_URL + "/" + App.getAppConfig().getSystem_ad_config().getSystem_config_top_comment_avtar());
                        }else {
                            commentList.setUser_avatar(App.getAppConfig().getSystem_ad_config().getSystem_config_top_comment_avtar());
                        }
                        comment_list.add(0,commentList);
                    }
                    listAdapter.addCommentList(comment_list);
                    // finishRefresh here pairs with page 1, and finishLoadMore below pairs with
                    // later pages.
                    refreshLayout.finishRefresh();
                }else {
                    // Later pages are appended by addCommentList.
                    listAdapter.addCommentList(r.getData().comment_list);
                    refreshLayout.finishLoadMore();
                }
                listAdapter.notifyDataSetChanged();
            } else {
                BaseApplication.showToast(r.msg);
                loadCommentsFailed();
            }
        }, () -> {
            loadCommentsFailed();
        }, ( i, errorMsg) -> {
            loadCommentsFailed();
        });
    }
    //评论请求失败：停止刷新和加载，加载更多失败时页码退回
    private void loadCommentsFailed() {
        // Worked example: at page 2 a pull-up sets the counter to 3; if that request fails it
        // drops back to 2, so the next pull-up requests 3 again. Page 1 is never lowered.
        if (commentPage > 1) {
            commentPage--;
        }
        finishAll(refreshLayout);
    }

    private void finishAll(RefreshLayout refreshLayout) {
        // Both indicators are stopped because the callers do not track which one is active.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment happens before the request, and a failure undoes it in loadCommentsFailed.
        commentPage ++;
        loadComments();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always starts again from page 1 and keeps the current sortType.
        commentPage = 1;
        loadComments();
    }
}
