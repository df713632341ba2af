/*
 * Exercises film 1's comments tab: the initial rows, refresh, load more, sort switching, posting
 * comments and replies, the replies popup and failure handling. Each load is asynchronous, so
 * every test steers the server through answers and waits on visible texts or recorded requests.
 */
package video.detail.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
    private RecyclerView list;
    private SmartRefreshLayout refreshLayout;

    @Before
    public void openCommentsTab() {
        activity = open(1);
        find(activity.findViewById(android.R.id.content), "评论").performClick();
        View page = activity.findViewById(R.id.ll_root);
        list = page.findViewById(R.id.rv_video_infor_detail);
        refreshLayout = page.findViewById(R.id.refreshLayout);
        // Waits until the comment rows have appeared before any test runs.
        await(() -> texts(list).size() > 0);
    }

    /**
     * Sets the send reply, types the text and taps send, then pumps until the condition holds.
     */
    private void send(String text, String answer, java.util.function.BooleanSupplier until) {
        answers.put(SEND, answer);
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        activity.findViewById(R.id.tv_send).performClick();
        await(until);
    }

    /**
     * Answers the list request with one comment u：text, runs the action that triggers it, and
     * waits for that row.
     */
    private void load(Runnable action, String text) {
        answers.put(LIST, comments(text));
        action.run();
        await(() -> texts(list).contains("u：" + text));
    }

    @Test
    public void showsAdvertSortTextAndComments() {
        // The advert comes first, then the sort label, then each comment as its text followed by
        // its reply link.
        assertEquals(asList("AD3", "最新", "U7：C7", "查看回复"), texts(list));
    }

    @Test
    public void refreshReloadsPageOneWithPinnedComment() {
        load(refreshLayout::autoRefresh, "C1");
        // Refresh replaces the list with page 1 and puts the pinned ADMIN：TOP comment from the
        // config first.
        assertEquals(asList("AD3", "最新", "ADMIN：TOP", "查看回复", "u：C1", "查看回复"), texts(list));
        assertTrue(last(LIST).contains("page=1"));
        // Adapter index 2 is the comment list, after the advert and sort sections.
        Object pinned = ((ReviewnfoListLayoutAdapter) ((DelegateAdapter) list.getAdapter()).findAdapterByIndex(2)).getCommentList().get(0);
        // The pinned comment's relative avatar path ends up prefixed with BASE_URL.
        assertTrue(new Gson().toJson(pinned).contains(Constants.BASE_URL + "/upload/app/a.png"));
    }

    @Test
    public void loadMoreAppendsNextPage() {
        load(refreshLayout::autoLoadMore, "C2");
        // Load more keeps U7 and appends the new page.
        assertEquals(asList("AD3", "最新", "U7：C7", "查看回复", "u：C2", "查看回复"), texts(list));
        assertTrue(last(LIST).contains("page=2"));
    }

    @Test
    public void sortSwitchesOrderFromPageOne() {
        load(refreshLayout::autoLoadMore, "C2");
        load(find(list, "最新")::performClick, "S1");
        assertEquals(asList("AD3", "最热", "ADMIN：TOP", "查看回复", "u：S1", "查看回复"), texts(list));
        // Changing the sort after page 2 starts again from page 1, and the label now reads 最热.
        assertTrue(last(LIST).contains("page=1") && last(LIST).contains("sort=2"));
    }

    @Test
    public void reviewBarPostsCommentOrShowsRefusal() {
        activity.findViewById(R.id.ll_review).performClick();
        EditText editText = activity.findViewById(R.id.et_content);
        // Code 0 shows the server's message and leaves the popup open.
        send("", "{'code':0,'msg':'EMPTY'}", () -> "EMPTY".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editText.isShown());
        answers.put(LIST, comments("NEW"));
        send("NEW", "{'code':1}", () -> texts(list).contains("u：NEW"));
        assertFalse(editText.isShown());
        assertEquals("", editText.getText().toString());
        // A plain review is a top-level comment, so comment_pid is 0.
        assertTrue(last(SEND).contains("comment_pid=0") && last(SEND).contains("comment_content=NEW"));
    }

    @Test
    public void tapOnCommentRepliesToIt() {
        find(list, "U7：C7").performClick();
        assertEquals("回复 U7", ((EditText) activity.findViewById(R.id.et_content)).getHint().toString());
        send("RE", "{'code':1}", () -> last(LIST) != null);
        // Tapping comment 7 makes the reply's comment_pid 7.
        assertTrue(last(SEND).contains("comment_pid=7"));
    }

    @Test
    public void repliesPopupLoadsAppendsReloadsFailsAndCloses() {
        answers.put(CHILDREN, comments("R1"));
        find(list, "查看回复").performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View replies = content.findViewById(R.id.recyclerView);
        SmartRefreshLayout popupRefresh = content.findViewById(R.id.refreshLayout);
        await(() -> texts(replies).size() == 1);
        // The popup asks for page 1 of comment 7's replies.
        assertTrue(last(CHILDREN).contains("page=1") && last(CHILDREN).contains("comment_id=7"));
        answers.put(CHILDREN, comments("R2"));
        popupRefresh.autoLoadMore();
        await(() -> texts(replies).size() == 2);
        assertEquals(asList("u：R1", "u：R2"), texts(replies));
        popupRefresh.autoRefresh();
        await(() -> texts(replies).size() == 1);
        assertTrue(last(CHILDREN).contains("page=1"));
        // Posts the same event the popup sends after a comment, which must trigger a comment list
        // request.
        EventBus.getDefault().post(new MessageEvent(8114));
        await(() -> last(LIST) != null);
        // Without an answer the server returns 500, so this refresh fails, and its spinner must
        // still stop.
        answers.remove(CHILDREN);
        int sent = requests.size();
        popupRefresh.autoRefresh();
        await(() -> requests.size() > sent && !popupRefresh.isRefreshing());
        assertFalse(popupRefresh.isRefreshing());
        content.findViewById(R.id.im_diss).performClick();
        // The close button detaches the popup.
        assertFalse(content.isAttachedToWindow());
    }

    @Test
    public void failuresStopSpinnersAndKeepPage() {
        answers.put(LIST, "{'code':0,'msg':'ERR'}");
        refreshLayout.autoRefresh();
        await(() -> "ERR".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refreshLayout.isRefreshing());
        answers.remove(LIST);
        refreshLayout.autoLoadMore();
        // A failed load more stops its spinner without advancing the page, so the next attempt
        // asks for page 2 again.
        await(() -> last(LIST).contains("page=2") && !refreshLayout.isLoading());
        load(refreshLayout::autoLoadMore, "C2");
        assertTrue(last(LIST).contains("page=2"));
    }
}
