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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cc.dm_video.R;
import ll.dy.AppTest;
import ll.dy.adapter.cms.ReviewnfoListLayoutAdapter;
import ll.dy.app.Constants;
import ll.dy.bean.MessageEvent;

public class ReviewnfoPageTest extends AppTest {
    private Activity activity;
    private RecyclerView list;
    private SmartRefreshLayout refreshLayout;

    @Before
    public void openCommentsTab() {
        activity = open(1);
        find(activity.findViewById(android.R.id.content), "评论").performClick();
        list = activity.findViewById(R.id.ll_root).findViewById(R.id.rv_video_infor_detail);
        refreshLayout = activity.findViewById(R.id.ll_root).findViewById(R.id.refreshLayout);
        await(() -> shown().contains("U7：C7"));
    }

    private List<String> shown() {
        return texts(list);
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        activity.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void commentsTabShowsAdvertSortTextAndComments() {
        assertEquals(asList("AD3", "最新", "U7：C7", "查看回复"), shown());
    }

    @Test
    public void refreshReloadsPageOneWithPinnedComment() {
        answers.put(LIST, comments("comment_list", "C1"));
        refreshLayout.autoRefresh();
        await(() -> shown().contains("u：C1"));
        assertEquals(asList("AD3", "最新", "ADMIN：TOP", "查看回复", "u：C1", "查看回复"), shown());
        assertTrue(last(LIST).contains("page=1"));
        Object pinned = ((ReviewnfoListLayoutAdapter) ((DelegateAdapter) list.getAdapter()).findAdapterByIndex(2)).getmCommentList().get(0);
        assertTrue(new Gson().toJson(pinned).contains(Constants.BASE_URL + "/upload/app/a.png"));
    }

    @Test
    public void loadMoreAppendsNextPage() {
        answers.put(LIST, comments("comment_list", "C2"));
        refreshLayout.autoLoadMore();
        await(() -> shown().contains("u：C2"));
        assertEquals(asList("AD3", "最新", "U7：C7", "查看回复", "u：C2", "查看回复"), shown());
        assertTrue(last(LIST).contains("page=2"));
    }

    @Test
    public void sortSwitchesOrderFromPageOne() {
        loadMoreAppendsNextPage();
        answers.put(LIST, comments("comment_list", "S1"));
        find(list, "最新").performClick();
        await(() -> shown().contains("u：S1"));
        assertEquals(asList("AD3", "最热", "ADMIN：TOP", "查看回复", "u：S1", "查看回复"), shown());
        assertTrue(last(LIST).contains("page=1") && last(LIST).contains("sort=2"));
    }

    @Test
    public void reviewBarPostsCommentOrShowsRefusal() {
        activity.findViewById(R.id.ll_review).performClick();
        EditText editText = activity.findViewById(R.id.et_content);
        answers.put(SEND, "{'code':0,'msg':'EMPTY'}");
        send("");
        await(() -> "EMPTY".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editText.isShown());
        answers.put(SEND, "{'code':1}");
        answers.put(LIST, comments("comment_list", "NEW"));
        send("NEW");
        await(() -> shown().contains("u：NEW"));
        assertFalse(editText.isShown());
        assertEquals("", editText.getText().toString());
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
        answers.put(CHILDREN, comments("children_comment_list", "R1"));
        find(list, "查看回复").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView replies = popup.getContentView().findViewById(R.id.recyclerView);
        SmartRefreshLayout popupRefresh = popup.getContentView().findViewById(R.id.refreshLayout);
        await(() -> texts(replies).contains("u：R1"));
        assertTrue(last(CHILDREN).contains("page=1") && last(CHILDREN).contains("comment_id=7"));
        answers.put(CHILDREN, comments("children_comment_list", "R2"));
        popupRefresh.autoLoadMore();
        await(() -> texts(replies).size() == 2);
        assertEquals(asList("u：R1", "u：R2"), texts(replies));
        popupRefresh.autoRefresh();
        await(() -> texts(replies).size() == 1);
        assertTrue(last(CHILDREN).contains("page=1"));
        EventBus.getDefault().post(new MessageEvent(8114));
        await(() -> last(LIST) != null);
        popup.getContentView().findViewById(R.id.im_diss).performClick();
        assertFalse(popup.isShowing());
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
        answers.put(LIST, comments("comment_list", "C2"));
        refreshLayout.autoLoadMore();
        await(() -> shown().contains("u：C2"));
        assertTrue(last(LIST).contains("page=2"));
        find(list, "查看回复").performClick();
        SmartRefreshLayout popupRefresh = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.refreshLayout);
        await(() -> last(CHILDREN) != null && popupRefresh.getState() == RefreshState.None);
        assertEquals(RefreshState.None, popupRefresh.getState());
    }
}
