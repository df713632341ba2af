package video.detail.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cc.dm_video.R;
import ll.dy.AppTest;
import ll.dy.adapter.cms.ReviewnfoListLayoutAdapter;
import ll.dy.app.Constants;
import ll.dy.bean.MessageEvent;

public class ReviewnfoPageTest extends AppTest {
    private Activity activity;
    private View list;
    private SmartRefreshLayout refreshLayout;

    @Before
    public void openCommentsTab() {
        activity = open(1);
        find(activity.findViewById(android.R.id.content), "评论").performClick();
        list = activity.findViewById(R.id.ll_root).findViewById(R.id.rv_video_infor_detail);
        refreshLayout = activity.findViewById(R.id.ll_root).findViewById(R.id.refreshLayout);
        await(() -> texts(list).contains("U7：C7"));
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        activity.findViewById(R.id.tv_send).performClick();
    }

    private View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void showsAdvertSortTextAndComments() {
        assertEquals(asList("AD3", "最新", "U7：C7", "查看回复"), texts(list));
    }

    @Test
    public void refreshReloadsPageOneWithPinnedComment() {
        answers.put(LIST, comments("C1"));
        refreshLayout.autoRefresh();
        await(() -> texts(list).contains("u：C1"));
        assertEquals(asList("AD3", "最新", "ADMIN：TOP", "查看回复", "u：C1", "查看回复"), texts(list));
        assertTrue(last(LIST).contains("page=1"));
        Object pinned = ((ReviewnfoListLayoutAdapter) ((DelegateAdapter) ((androidx.recyclerview.widget.RecyclerView) list).getAdapter())
                .findAdapterByIndex(2)).getmCommentList().get(0);
        assertTrue(new Gson().toJson(pinned).contains(Constants.BASE_URL + "/upload/app/a.png"));
    }

    @Test
    public void loadMoreAppendsNextPage() {
        answers.put(LIST, comments("C2"));
        refreshLayout.autoLoadMore();
        await(() -> texts(list).contains("u：C2"));
        assertEquals(asList("AD3", "最新", "U7：C7", "查看回复", "u：C2", "查看回复"), texts(list));
        assertTrue(last(LIST).contains("page=2"));
    }

    @Test
    public void sortSwitchesOrderFromPageOne() {
        loadMoreAppendsNextPage();
        answers.put(LIST, comments("S1"));
        find(list, "最新").performClick();
        await(() -> texts(list).contains("u：S1"));
        assertEquals(asList("AD3", "最热", "ADMIN：TOP", "查看回复", "u：S1", "查看回复"), texts(list));
        assertTrue(last(LIST).contains("page=1") && last(LIST).contains("sort=2"));
    }

    @Test
    public void reviewBarPostsCommentOrShowsRefusal() {
        activity.findViewById(R.id.ll_review).performClick();
        View editText = activity.findViewById(R.id.et_content);
        answers.put(SEND, "{'code':0,'msg':'EMPTY'}");
        send("");
        await(() -> "EMPTY".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editText.isShown());
        answers.put(SEND, "{'code':1}");
        answers.put(LIST, comments("NEW"));
        send("NEW");
        await(() -> texts(list).contains("u：NEW"));
        assertFalse(editText.isShown());
        assertEquals("", ((EditText) editText).getText().toString());
        assertTrue(last(SEND).contains("comment_pid=0") && last(SEND).contains("comment_content=NEW"));
    }

    @Test
    public void tapOnCommentRepliesToIt() {
        find(list, "U7：C7").performClick();
        assertEquals("回复 U7", ((EditText) activity.findViewById(R.id.et_content)).getHint().toString());
        answers.put(SEND, "{'code':1}");
        send("RE");
        await(() -> last(LIST) != null);
        assertTrue(last(SEND).contains("comment_pid=7"));
    }

    @Test
    public void repliesPopupLoadsAppendsReloadsAndCloses() {
        answers.put(CHILDREN, comments("R1"));
        find(list, "查看回复").performClick();
        View replies = popup().findViewById(R.id.recyclerView);
        SmartRefreshLayout popupRefresh = popup().findViewById(R.id.refreshLayout);
        await(() -> texts(replies).contains("u：R1"));
        assertTrue(last(CHILDREN).contains("page=1") && last(CHILDREN).contains("comment_id=7"));
        answers.put(CHILDREN, comments("R2"));
        popupRefresh.autoLoadMore();
        await(() -> texts(replies).size() == 2);
        assertEquals(asList("u：R1", "u：R2"), texts(replies));
        popupRefresh.autoRefresh();
        await(() -> texts(replies).size() == 1);
        assertTrue(last(CHILDREN).contains("page=1"));
        EventBus.getDefault().post(new MessageEvent(8114));
        await(() -> last(LIST) != null);
        PopupWindow popupWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup().findViewById(R.id.im_diss).performClick();
        assertFalse(popupWindow.isShowing());
    }

    @Test
    public void failuresStopSpinnersAndKeepPage() {
        answers.put(LIST, "{'code':0,'msg':'ERR'}");
        refreshLayout.autoRefresh();
        await(() -> "ERR".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RefreshState.None, refreshLayout.getState());
        answers.remove(LIST);
        refreshLayout.autoLoadMore();
        await(() -> last(LIST).contains("page=2") && refreshLayout.getState() == RefreshState.None);
        answers.put(LIST, comments("C2"));
        refreshLayout.autoLoadMore();
        await(() -> texts(list).contains("u：C2"));
        assertTrue(last(LIST).contains("page=2"));
        find(list, "查看回复").performClick();
        await(() -> last(CHILDREN) != null && ((SmartRefreshLayout) popup().findViewById(R.id.refreshLayout)).getState() == RefreshState.None);
        assertEquals(RefreshState.None, ((SmartRefreshLayout) popup().findViewById(R.id.refreshLayout)).getState());
    }
}
