/*
 * Base for Robolectric tests of the detail screen. It opens the activity through its real start
 * path and pumps the main looper until replies from the local server have reached the views. Tests
 * steer replies per path through answers and check requests afterwards. Helpers collect visible
 * texts from a view tree or find a view by its text.
 */
package ll.dy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import cc.dm_video.R;
import ll.dy.app.Constants;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

/** 测试基类：本地服务器按路径答 answers（没有时 500），记下请求“路径?表单” */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DETAIL = "/vod/detail", LIST = "/comment/list", CHILDREN = "/comment/children", SEND = "/comment/send";
    protected Map<String, String> answers = new HashMap<>();
    /**
     * A Vector, because the server handler adds entries from its own threads while the test thread
     * reads them.
     */
    protected List<String> requests = new Vector<>();
    private HttpServer server;
    private List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        String top = "'system_config_top_comment_";
        // The JSON is written with single quotes, which are swapped for double quotes before
        // sending; this config turns the pinned comment on.
        answers.put("/app/config", "{'code':1,'data':{'system_ad_config':{" + top + "status':true," + top + "content':'TOP'," + top + "name':'ADMIN',"
                + top + "avtar':'upload/app/a.png'}}}");
        answers.put(DETAIL, detail(1));
        // Port 0 asks the system for a free port, which is read back below into BASE_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), answer = answers.get(path);
            requests.add(path + "?" + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] body = String.valueOf(answer).replace('\'', '"').getBytes(UTF_8);
            // With no answer, String.valueOf makes the body the text null.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Constants.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Destroying each opened activity runs every page's onDestroy, which removes it from
        // EventBus.
        controllers.forEach(ActivityController::destroy);
        server.stop(0);
    }

    //影片 1 有广告，id 小于 3 时有相似影片 id+1
    protected static String detail(int id) {
        // For id 1, same_list holds V2, adverts AD1 to AD3 are present and is_collect is true; for
        // id 3 there is no similar film, no advert and no collection. Every film has episodes E1
        // and E2 and comment 7 by U7.
        String same = id < 3 ? "{'vod_id':" + (id + 1) + ",'vod_name':'V" + (id + 1) + "'}" : "";
        String adverts = id == 1 ? "'detail_advert':{'content':'AD1'},'advert':{'content':'AD2'},'comment_advert':{'content':'AD3'}," : "";
        return "{'code':1,'data':{'vod':{'vod_id':" + id + ",'vod_name':'V" + id + "','vod_remarks':'R" + id + "'},'is_collect':" + (id == 1)
                + ",'vod_play_list':['E1','E2']," + adverts + "'same_list':[" + same + "],'comment_list':[{'comment_id':7,'user_name':'U7','comment_content':'C7'}]}}";
    }

    protected static String comments(String content) {
        String list = "[{'user_name':'u','comment_content':'" + content + "'}]";
        // One single-item list fills both comment_list and children_comment_list, so one answer
        // serves both top-level and reply loads.
        return "{'code':1,'data':{'comment_list':" + list + ",'children_comment_list':" + list + "}}";
    }

    protected String last(String path) {
        String last = null;
        // Loops over a snapshot array, so server threads can keep adding; each later match
        // replaces the earlier one, giving the newest request that starts with path, or null.
        for (String request : requests.toArray(new String[0])) {
            last = request.startsWith(path) ? request : last;
        }
        return last;
    }

    protected Activity open(int vodId) {
        // Runs App.onCreate again, so the config request goes to this test's server.
        RuntimeEnvironment.getApplication().onCreate();
        PlayerActivityJavaPip.start(RuntimeEnvironment.getApplication(), vodId, "V" + vodId, false, true);
        return start();
    }

    protected Activity start() {
        // Builds the activity from the intent recorded by the start call and takes it through
        // create, start and resume.
        ActivityController<PlayerActivityJavaPip> controller = Robolectric.buildActivity(PlayerActivityJavaPip.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        controllers.add(controller);
        // The detail view exists only after the detail reply has built the pages.
        await(() -> controller.get().findViewById(R.id.rv_video_infor_detail) != null);
        return controller.get();
    }

    public static void await(BooleanSupplier done) {
        // Runs up to 300 rounds of 20 ms simulated looper time plus 5 ms of real sleep so the HTTP
        // threads can finish. A condition that stays false does not fail here, and the final idle
        // runs any work posted afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, MILLISECONDS);
            LockSupport.parkNanos(5000000);
        }
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks the tree depth first and skips views that are not shown, including a page that is
        // not in the tab frame.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    protected static View find(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws when nothing matches.
        return found.get(0);
    }
}
