/*
 * Checks the detail activity's tabs and the order of its sections against AppTest's canned films.
 */
package ll.dy.ui.video.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import cc.dm_video.R;
import ll.dy.AppTest;

public class PlayerActivityJavaPipTest extends AppTest {
    @Test
    public void startOpensTitleWithBothTabs() {
        Activity activity = open(1);
        find(activity.findViewById(android.R.id.content), "评论").performClick();
        await(() -> texts(activity.findViewById(R.id.ll_root)).contains("U7：C7"));
        // After the switch, the poster text is gone because the frame holds only the comments
        // page.
        assertFalse(texts(activity.findViewById(android.R.id.content)).contains("V1\nR1\n已收藏"));
    }

    @Test
    public void detailsTabShowsSectionsInOrder() {
        assertEquals(asList("AD1", "V1\nR1\n已收藏", "E1", "E2", "AD2", "相似推荐", "V2"), texts(open(1).findViewById(R.id.rv_video_infor_detail)));
        // Film 3 has no adverts, no similar film and no collection, so those rows disappear and
        // the label reads 收藏.
        answers.put(DETAIL, detail(3));
        assertEquals(asList("V3\nR3\n收藏", "E1", "E2", "相似推荐"), texts(open(3).findViewById(R.id.rv_video_infor_detail)));
    }

    @Test
    public void similarTitleOpensItsScreen() {
        Activity activity = open(1);
        // Set before the tap, so the screen opened for V2 receives film 2.
        answers.put(DETAIL, detail(2));
        find(activity.findViewById(R.id.rv_video_infor_detail), "V2").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(asList("V2\nR2\n收藏", "E1", "E2", "相似推荐", "V3"), texts(start().findViewById(R.id.rv_video_infor_detail)));
        // The trailing & comes from how post builds form bodies.
        assertEquals(DETAIL + "?vod_id=2&", last(DETAIL));
    }
}
