/*
 * Builds the detail screen in code: a row of tab buttons above a frame that shows one page at a
 * time. It requests /vod/detail for the intent's vod_id. On success it creates a details page and
 * a comments page from the same data, initialises both, adds one tab per page and opens the first.
 * Each page is destroyed with the activity.
 */
package ll.dy.ui.video.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Collections;

import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo;
import ll.dy.app.BaseApplication;
import ll.dy.net.QJHttpMethod;
import video.detail.base.BaseCmsPage;
import video.detail.base.ReviewnfoPage;
import video.detail.base.VideoInfoPage;

/** 影片详情：详情和评论两个标签页 */
public class PlayerActivityJavaPip extends Activity {
    /**
     * Starts empty, not null, so onDestroy loops over nothing when no detail reply has built
     * pages.
     */
    private BaseCmsPage[] pages = {};

    public static void start(Context context, int vod_id, String vod_name, boolean isPip, boolean isPlay) {
        // NEW_TASK lets the start come from a non-Activity context such as the Application; only
        // vod_id and vod_name go into the intent.
        context.startActivity(new Intent(context, PlayerActivityJavaPip.class)
                .putExtra("vod_id", vod_id).putExtra("vod_name", vod_name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("vod_name"));
        LinearLayout root = new LinearLayout(this);
        LinearLayout tabs = new LinearLayout(this);
        FrameLayout content = new FrameLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabs);
        // -1 is MATCH_PARENT, so the frame takes the full width and the height left below the
        // tabs.
        root.addView(content, -1, -1);
        setContentView(root);
        // A missing extra sends vod_id 0.
        QJHttpMethod.post("/vod/detail", Collections.singletonMap("vod_id", getIntent().getIntExtra("vod_id", 0)), CmsDetailInfo.class, r -> {
            if (!r.isSuccessful()) {
                BaseApplication.showToast(r.msg);
                return;
            }
            pages = new BaseCmsPage[]{new VideoInfoPage(this, r.getData()), new ReviewnfoPage(this, r.getData())};
            for (int i = 0; i < pages.length; i++) {
                View page = pages[i].initView();
                pages[i].initData();
                Button tab = new Button(this);
                tab.setText(i == 0 ? "详情" : "评论");
                // Each pass captures its own page, so each tab puts only its page in the frame.
                tab.setOnClickListener(v -> {
                    content.removeAllViews();
                    content.addView(page);
                });
                // Zero width with weight 1 splits the row equally between the tabs, and -2 is
                // WRAP_CONTENT.
                tabs.addView(tab, new LinearLayout.LayoutParams(0, -2, 1));
            }
            // Clicking the first tab makes the details page the initial content.
            tabs.getChildAt(0).performClick();
        }, () -> {}, (i, errorMsg) -> {});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BaseCmsPage page : pages) {
            page.onDestroy();
        }
    }
}
