/*
 * Robolectric tests of the short-video clean page reached from the home tile. setUp writes a
 * 6000-byte cache file and a 2048-byte log file in two app folders under Android/data, which the
 * page's scan must find and sort into groups of a tree. Each test opens the scanned page through
 * openScanned, ticks rows found by TestScreens.row and checks the size texts, the clean button,
 * which files survive and the result page. The last test reaches the page through its permission
 * screen instead.
 */
package com.pelratia.ttc;

import android.view.View;
import android.widget.CheckBox;

import com.android.internal.util.common.WxCleanPrefs;

import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.CleanAnimationFragment;
import com.pelratia.ttc.mvp.view.fragment.FinishCleanFragment2;
import com.pelratia.ttc.mvp.view.fragment.VideoCleanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;

import static com.pelratia.ttc.TestScreens.click;
import static com.pelratia.ttc.TestScreens.external;
import static com.pelratia.ttc.TestScreens.idle;
import static com.pelratia.ttc.TestScreens.row;
import static com.pelratia.ttc.TestScreens.text;
import static com.pelratia.ttc.TestScreens.top;
import static com.pelratia.ttc.TestScreens.waitGone;
import static com.pelratia.ttc.TestScreens.waitScanned;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Short-video clean, opened from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class VideoCleanTest {

    private File cache;
    private File log;
    /**
     * Set by openScanned or directly by a test, before any tap.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Frames run as the clock advances, so the endless pulse of the clean button cannot stall idle().
        ShadowChoreographer.setPaused(true);
        // 6000 bytes shows as 5.9KB and 2048 bytes as 2.0KB, since sizes step by 1024.
        cache = external("Android/data/com.ss.android.ugc.aweme/cache/v1.mp4", 6000);
        log = external("Android/data/com.smile.gifmaker/files/log/k.log", 2048);
    }

    @Test
    public void scansShowsSizesAndCleansChosenGroups() {
        View page = openScanned();
        // The junk-file group holds only the 2048-byte log: 2048 / 1024 = 2.0KB.
        assertEquals("2.0KB", text(row(page, "垃圾文件"), R.id.tree_node_size));
        // the cache group adds the page's base figure to the 6000 bytes found
        String all = text(page, R.id.tv_total_size) + text(page, R.id.tv_unit);
        // Every group starts chosen, so the selected text equals the total, number and unit
        // together.
        assertEquals("已选择：" + all, text(page, R.id.tv_selected_size));
        assertTrue(((CheckBox) row(page, "浏览的短视频缓存").findViewById(R.id.tree_node_check)).isChecked());
        // Unticking the cache group leaves only the 2048-byte log, hence "2.0KB" on the button.
        click(row(page, "浏览的短视频缓存").findViewById(R.id.tree_node_check));
        assertEquals("清理2.0KB", text(page, R.id.tv_clean));

        click(page.findViewById(R.id.clean_progress_1));
        assertTrue(top(activity) instanceof CleanAnimationFragment);
        // Only the chosen log is deleted; the unticked cache must survive.
        waitGone(log);
        assertTrue(cache.exists());
        assertTrue(WxCleanPrefs.getVideoCleanTime() > 0);
        // 2500 ms lets the animation end and the result page replace it.
        idle(2500);
        assertEquals("videoClean", top(activity).getArguments().getString("ex_type"));
        // Back from the result page returns to the clean page, checked by its title.
        activity.onBackPressed();
        idle(500);
        assertEquals("抖音快手专清", text(top(activity).getView(), R.id.tv_title));
    }

    @Test
    public void topGroupChoosesAllAndNothingChosenNeedsNoClean() {
        View page = openScanned();
        // Captured before any tick changes, while every group is chosen.
        String all = "清理" + text(page, R.id.tv_total_size) + text(page, R.id.tv_unit);
        // The top group unticks all its children at once, leaving 0B.
        click(row(page, "短视频垃圾").findViewById(R.id.tree_node_check));
        assertEquals("已选择：0B", text(page, R.id.tv_selected_size));
        click(row(page, "垃圾文件").findViewById(R.id.tree_node_check));
        // Ticking both child groups one by one brings back the full total.
        click(row(page, "浏览的短视频缓存").findViewById(R.id.tree_node_check));
        assertEquals(all, text(page, R.id.tv_clean));
        click(row(page, "短视频垃圾").findViewById(R.id.tree_node_check));
        // Two taps on the top group clear and then choose all again, so the total stays the same.
        click(row(page, "短视频垃圾").findViewById(R.id.tree_node_check));
        assertEquals(all, text(page, R.id.tv_clean));
        click(row(page, "短视频垃圾").findViewById(R.id.tree_node_check));

        // With nothing chosen the tap goes straight to the result page with its no-need text, with
        // no animation, and no file is deleted.
        click(page.findViewById(R.id.clean_progress_1));
        assertTrue(top(activity) instanceof FinishCleanFragment2);
        assertEquals("当前抖音快手无需清理喔~", top(activity).getArguments().getString("ex_text"));
        idle(1000);
        assertTrue(cache.exists() && log.exists());
    }

    @Test
    public void withoutPermissionShowsPermissionPageUntilGranted() {
        // startHome grants storage; grantOnPermissionPage withdraws it before tapping the tile.
        activity = TestScreens.startHome(true, true, true);
        View page = TestScreens.grantOnPermissionPage(activity, R.id.container_video_clean);
        // After the grant the scan still finds the 2048-byte log.
        assertEquals("2.0KB", text(row(page, "垃圾文件"), R.id.tree_node_size));
    }

    private View openScanned() {
        activity = TestScreens.startHome(true, true, true);
        click(activity.findViewById(R.id.container_video_clean));
        assertTrue(top(activity) instanceof VideoCleanFragment);
        View page = top(activity).getView();
        waitScanned(page);
        return page;
    }
}
