package ll.dy.ui.video.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import cc.dm_video.R;
import ll.dy.app.BaseApplication;
import ll.dy.net.QJHttpMethod;
import video.detail.base.BaseCmsPage;
import video.detail.base.ReviewnfoPage;
import video.detail.base.VideoInfoPage;

/**
 * 影片详情：加载影片详情后显示“详情”和“评论”两个标签页
 */
public class PlayerActivityJavaPip extends Activity {
    private BaseCmsPage[] pages = {};

    public static void start(Context context, int vod_id, String vod_name, boolean isPip, boolean isPlay) {
        context.startActivity(new Intent(context, PlayerActivityJavaPip.class)
                .putExtra("vod_id", vod_id).putExtra("vod_name", vod_name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_java_pip);
        setTitle(getIntent().getStringExtra("vod_name"));
        View.OnClickListener tabListener = v -> {
            boolean info = v.getId() == R.id.tab_info;
            findViewById(R.id.fl_info).setVisibility(info ? View.VISIBLE : View.GONE);
            findViewById(R.id.fl_review).setVisibility(info ? View.GONE : View.VISIBLE);
        };
        findViewById(R.id.tab_info).setOnClickListener(tabListener);
        findViewById(R.id.tab_review).setOnClickListener(tabListener);
        QJHttpMethod.vodDetail(Collections.singletonMap("vod_id", getIntent().getIntExtra("vod_id", 0)), r -> {
            if (!r.isSuccessful()) {
                BaseApplication.showToast(r.msg);
                return;
            }
            pages = new BaseCmsPage[]{new VideoInfoPage(this, r.getData()), new ReviewnfoPage(this, r.getData())};
            int[] containers = {R.id.fl_info, R.id.fl_review};
            for (int i = 0; i < pages.length; i++) {
                ((ViewGroup) findViewById(containers[i])).addView(pages[i].initView());
                pages[i].initData();
            }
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
