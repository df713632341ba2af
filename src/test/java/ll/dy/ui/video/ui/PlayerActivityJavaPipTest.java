package ll.dy.ui.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import cc.dm_video.R;
import ll.dy.AppTest;

public class PlayerActivityJavaPipTest extends AppTest {
    @Test
    public void startOpensTitleWithBothTabs() {
        Activity activity = open(1);
        assertEquals(DETAIL + "?vod_id=1&", last(DETAIL));
        assertTrue(texts(activity.findViewById(R.id.fl_info)).contains("V1\nR1\n已收藏"));
        activity.findViewById(R.id.tab_review).performClick();
        await(() -> texts(activity.findViewById(R.id.fl_review)).contains("U7：C7"));
        assertTrue(texts(activity.findViewById(R.id.fl_review)).contains("U7：C7"));
        assertTrue(texts(activity.findViewById(R.id.fl_info)).isEmpty());
    }
}
