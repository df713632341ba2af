package video.detail.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import cc.dm_video.R;
import ll.dy.AppTest;

public class VideoInfoPageTest extends AppTest {
    @Test
    public void detailsTabShowsSectionsInOrder() {
        assertEquals(asList("AD1", "V1\nR1\n已收藏", "E1", "E2", "AD2", "相似推荐", "V2"), texts(open(1).findViewById(R.id.fl_info)));
        answers.put(DETAIL, detail(3, ""));
        assertEquals(asList("V3\nR3\n收藏", "E1", "E2", "相似推荐"), texts(open(3).findViewById(R.id.fl_info)));
    }

    @Test
    public void similarTitleOpensItsScreen() {
        Activity activity = open(1);
        answers.put(DETAIL, detail(2, ""));
        find(activity.findViewById(R.id.fl_info), "V2").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(asList("V2\nR2\n收藏", "E1", "E2", "相似推荐", "V3"), texts(start().findViewById(R.id.fl_info)));
        assertEquals(DETAIL + "?vod_id=2&", last(DETAIL));
    }
}
