/*
 * Reuses AppTest's activity and view helpers without its local server, so requests go to whatever
 * BASE_URL names by default.
 */
package ll.dy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cc.dm_video.R;

/** 运行入口（不在默认测试里）：经 stubs/api_server.py 打开影片 -Dvod_id，打印文字，截屏 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTest {
    /**
     * Empty, so no local server is started or stopped and BASE_URL keeps its default.
     */
    @Override
    public void startServer() {
    }

    @Override
    public void stopServer() {
    }

    @Test
    public void run() throws Exception {
        // Film 1 is used when the property is absent.
        Activity activity = open(Integer.getInteger("vod_id", 1));
        View root = activity.findViewById(android.R.id.content);
        System.out.println("详情：" + texts(activity.findViewById(R.id.rv_video_infor_detail)));
        find(root, "评论").performClick();
        await(() -> texts(activity.findViewById(R.id.ll_root)).size() > 1);
        System.out.println("评论：" + texts(activity.findViewById(R.id.ll_root)));
        // Native graphics mode makes Robolectric draw real pixels, so the bitmap holds the
        // rendered screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
