package ll.dy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cc.dm_video.R;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

/**
 * 运行入口（不在默认测试里）：在 Robolectric 中打开 -Dvod_id 指定的影片（默认 1），
 * 打印两个标签页显示的文字，屏幕存为 target/screen.png。接口由 stubs/api_server.py 提供
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        PlayerActivityJavaPip.start(RuntimeEnvironment.getApplication(), Integer.getInteger("vod_id", 1), "影片", false, true);
        Activity activity = Robolectric.buildActivity(PlayerActivityJavaPip.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AppTest.await(() -> !AppTest.texts(activity.findViewById(R.id.fl_info)).isEmpty());
        System.out.println("详情：" + AppTest.texts(activity.findViewById(R.id.fl_info)));
        activity.findViewById(R.id.tab_review).performClick();
        AppTest.await(() -> !AppTest.texts(activity.findViewById(R.id.fl_review)).isEmpty());
        System.out.println("评论：" + AppTest.texts(activity.findViewById(R.id.fl_review)));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
