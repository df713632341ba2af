/*
 * Builds a video's detail tab as one vlayout list whose blocks appear in insertion order. The
 * blocks are an optional detail advert, the poster and title block, the episode list, an optional
 * second advert, a title block and a three-column grid of similar titles. initView must run before
 * initData, because the build reads recyclerView. initData builds only once, guarded by
 * initialized. Tapping a grid item finishes the hosting Activity and opens the player for the
 * chosen title, and getActivityMsgEvent ignores every message.
 */
package video.detail.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.dm_video.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.LinkedList;
import java.util.List;

import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo;
import ll.dy.adapter.cms.CmsHorizontalListLayoutAdapter;
import ll.dy.adapter.cms.CmsPlayerStickyTitleAdapter;
import ll.dy.adapter.cms.CmsRecommendedGridLayoutAdapter;
import ll.dy.adapter.cms.CmsVideoInforStickyTitleAdapter;
import ll.dy.adapter.cms.CustomAdvLayoutAdapter;
import ll.dy.app.App;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.VodBean;
import ll.dy.bean.qiji.http.config.CustomAdvert;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

/**
 * @desc：资源详情页
 */
public class VideoInfoPage extends BaseCmsPage implements View.OnClickListener {
    RecyclerView recyclerView;/////详情信息
    /**
     * Next view-type index for recycledViewPool, reset to 0 on each build. It ends at 4, 5 or 6,
     * depending on how many of the two adverts are present.
     */
    int viewTypeIndex;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private boolean initialized = false;////判断是否首次加载
    CmsDetailInfo detailInfo;

    /**
     * Only stores the data; views and adapters are created later by initView and initData.
     */
    public VideoInfoPage(Context context, CmsDetailInfo detailInfo) {
        super(context);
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
     * 本地数据
     */
    private void initLocalhostAdapter() {
        viewTypeIndex = 0;
        if (adapters != null) {
            adapters.clear();
        }else {
            adapters = new LinkedList<>();
        }
        ////////////////////////广告///////////////////////////
        CustomAdvert detail_advert = detailInfo.getDetail_advert();
        if (detail_advert != null){
            recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);//存入缓存池
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();//创建布局加载器
            CustomAdvLayoutAdapter cmsLayoutAdapter = new CustomAdvLayoutAdapter(context, layoutHelper, detail_advert, 3);
            delegateAdapter.addAdapter(cmsLayoutAdapter);//将适配器加载至适配器列表中，注意是有顺序的
        }
        ////////////////////////海报宣传栏///////////////////////////
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);//存入缓存池
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();//创建布局加载器
        // The same recyclerView is passed into the poster block and the episode list, so initView
        // must have set it before this runs.
        CmsVideoInforStickyTitleAdapter cmsVideoInforStickyTitleAdapter = new CmsVideoInforStickyTitleAdapter(context, layoutHelper, detailInfo.getVod() , detailInfo.isIs_collect(),recyclerView);///这里创建的是固定标题栏适配器
        delegateAdapter.addAdapter(cmsVideoInforStickyTitleAdapter);//将适配器加载至delegateAdapter中
        ////////////////////////集数列表///////////////////////////
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);//存入缓存池
        LinearLayoutHelper horizontalLayoutHelper = new LinearLayoutHelper();//创建布局加载器
        // The episode list gets the play list together with the vod's id and remarks.
        CmsHorizontalListLayoutAdapter horizontalListLayoutAdapter = new CmsHorizontalListLayoutAdapter(context, horizontalLayoutHelper
                ,detailInfo.getVod_play_list()
                , recyclerView
        ,detailInfo.getVod().getVod_id(),detailInfo.getVod().getVodRemarks());
        delegateAdapter.addAdapter(horizontalListLayoutAdapter);
        ////////////////////////广告///////////////////////////
        CustomAdvert advert = detailInfo.getAdvert();
        if (advert != null){
            recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);//存入缓存池
            SingleLayoutHelper layoutHelper2 = new SingleLayoutHelper();//创建布局加载器
            CustomAdvLayoutAdapter cmsLayoutAdapter = new CustomAdvLayoutAdapter(context, layoutHelper2, advert, 3);
            delegateAdapter.addAdapter(cmsLayoutAdapter);//将适配器加载至适配器列表中，注意是有顺序的
        }
        ////////////////////////固定优化标题///////////////////////////
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);//存入缓存池
        // The declared type is MarginLayoutHelper while the object is a SingleLayoutHelper; the
        // margins set are 10dp left and right, 0 top and 8dp bottom.
        MarginLayoutHelper marginLayoutHelper = new SingleLayoutHelper();//创建布局加载器
        marginLayoutHelper.setMargin(DensityUtil.dp2px(context,10f), 0 ,DensityUtil.dp2px(context,10f) ,DensityUtil.dp2px(context,8f));
        CmsPlayerStickyTitleAdapter cmsPlayerStickyTitleAdapter = new CmsPlayerStickyTitleAdapter(context, marginLayoutHelper);
        delegateAdapter.addAdapter(cmsPlayerStickyTitleAdapter);//将适配器加载至适配器列表中，注意是有顺序的
        ////////////////////////相似推荐///////////////////////////
        List<VodBean> like = detailInfo.getSame_list();
        // The pool cap equals the number of similar titles; for example, 9 titles allow 9 recycled
        // cells of this type.
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, like.size());//存入缓存池
        // With a span of 3, seven titles, for example, lay out as rows of 3, 3 and 1.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);//参数为网格布局跨度
        gridLayoutHelper.setMarginTop(30);
        // With auto expand off, a short last row keeps the normal cell width instead of stretching
        // to fill the row.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(DensityUtil.dp2px(context,8f));
        gridLayoutHelper.setHGap(DensityUtil.dp2px(context,8f));
        // This call sets all four margins, repeating the 30-pixel top from setMarginTop above,
        // with 10dp sides and an 8dp bottom.
        gridLayoutHelper.setMargin(DensityUtil.dp2px(context,10f) ,30,DensityUtil.dp2px(context,10f) ,DensityUtil.dp2px(context,8f));
        CmsRecommendedGridLayoutAdapter recommendedGridLayoutAdapter = new
                CmsRecommendedGridLayoutAdapter(context, gridLayoutHelper, like
                , like.size(),0);
        // A grid tap casts context to Activity and finishes it, so this page must be hosted by an
        // Activity. The player is then started from App.getContext() with the tapped title's id
        // and name.
        recommendedGridLayoutAdapter.setGridCallback(new CmsRecommendedGridLayoutAdapter.GridCallback() {
            @Override
            public void onGridItemClick(VodBean vodBean) {
                ((Activity) context).finish();
                PlayerActivityJavaPip.start(App.getContext(), vodBean.getVod_id(), vodBean.getVodName(), false, true);
            }
        });
        delegateAdapter.addAdapter(recommendedGridLayoutAdapter);
    }

    /**
     * 初始化影片简介布局适配器
     */
    private void initVideoInforDetailAdapter() {
        // The guard stops a repeated initData call from adding every block to delegateAdapter a
        // second time.
        if (!initialized) {
            // The order matters, because initLocalhostAdapter uses the pool and delegateAdapter
            // created here.
            initLayoutManager();//1.初始化布局
            initLocalhostAdapter();//2.设置显示内容
            initialized = true;
        }
    }
    @Override
    protected void getActivityMsgEvent(MessageEvent messageEvent) {

    }

    @Override
    public void initData() {
        initVideoInforDetailAdapter();
    }
    /**
     * 初始化 View
     */
    @Override
    public View initView() {
        View mRootView = View.inflate(context, R.layout.base_video_info, null);
        recyclerView = mRootView.findViewById(R.id.rv_video_infor_detail);
        return mRootView;
    }

    @Override
    public void onClick(View v) {}
}
