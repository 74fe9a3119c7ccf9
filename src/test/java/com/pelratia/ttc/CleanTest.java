/*
 * Drives the clean flows end to end on MainActivity. Each test seeds files on external storage
 * through TestScreens, opens a home tile and waits for the real background scan to fill the page's
 * tree of rows. It then toggles row checkboxes, starts the clean and follows the pages that
 * replace one another: clean animation, finish page, result page, then home. After each clean, the
 * files on disk and the times saved in WxCleanPrefs are checked. The helpers click through
 * TestScreens and read the top fragment. await bridges the scan and delete worker threads and
 * Robolectric's paused main looper by alternating short real sleeps with looper idles.
 */
package com.pelratia.ttc;

import android.Manifest;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.util.common.WxCleanPrefs;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.CleanAnimationFragment;
import com.pelratia.ttc.mvp.view.fragment.DeepCleanDialog;
import com.pelratia.ttc.mvp.view.fragment.DeepCleanFragment;
import com.pelratia.ttc.mvp.view.fragment.FinishCleanFragment;
import com.pelratia.ttc.mvp.view.fragment.FinishCleanFragment2;
import com.pelratia.ttc.mvp.view.fragment.GarbageCleaningFragment;
import com.pelratia.ttc.mvp.view.fragment.MainPageFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.pelratia.ttc.TestScreens.row;
import static com.pelratia.ttc.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Junk clean and deep clean from the home tiles, the clean animation and the result pages. */
@RunWith(RobolectricTestRunner.class)
public class CleanTest {
    /**
     * One day in milliseconds, used to back-date file modification times.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void junkCleanFromHomeTileDeletesSelectedFilesAndReturnsHome() throws Exception {
        File cache = TestScreens.external("Android/data/com.example/cache/a.bin", 3000);
        File log = TestScreens.external("tmp/run.log", 1000);
        File apk = TestScreens.external("Download/old.apk", 2048);
        File song = TestScreens.external("Music/song.mp3", 5000);
        // Of the four seeded files, only the cache file, the log and the apk are junk; the mp3 is
        // never listed.
        MainActivity activity = TestScreens.startHome(true, true, true);
        Fragment page = openScanned(activity, R.id.lottie_storage_scan);
        assertTrue(page instanceof GarbageCleaningFragment);
        // 3000 + 1000 + 2048 = 6048 bytes, and 6048 / 1024 ≈ 5.9, so the figure is in 1024-byte
        // units with one decimal; the 5000-byte mp3 is not counted.
        assertEquals("5.9KB", text(page, R.id.tv_garbage_size) + text(page, R.id.tv_size_unit));
        assertEquals(Arrays.asList("缓存垃圾", "com.example/cache", "临时文件和日志", "run.log", "安装包", "old.apk"),
                rowNames(page));

        // Unticking run.log removes its 1000 bytes: 5048 / 1024 ≈ 4.93, shown as 4.9KB on the
        // clean button.
        TestScreens.click(row(page.getView(), "run.log").findViewById(R.id.tree_node_check));
        assertEquals("清理4.9KB", text(page, R.id.tv_clean));
        Fragment finish = cleanAndAwaitResult(activity, page);
        // Only ticked files are deleted; the unticked log and the never-listed song must survive.
        assertFalse(cache.exists() || apk.exists());
        assertTrue(log.exists() && song.exists());
        assertEquals("清理完成", text(finish, R.id.tv_finish_clean_desc));
        // The clean stores its time in prefs, and the home page later uses that time to choose
        // what to show.
        assertNow(WxCleanPrefs.getGarbageCleanTime());

        Fragment result = closeToResult(activity, finish);
        assertEquals("清理了4.9KB垃圾", text(result, R.id.tv_finish_desc));
        // The result page's back button must empty the back stack, leaving the home page alone.
        MainPageFragment2 home = backHome(activity, result);
        View summary = home.getView().findViewById(R.id.in_blue_view);
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertTrue(text(summary, R.id.tv_bottom_tips).startsWith("Storage:"));
        // Back on the home page leaves the app.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepCleanFromHomeTileDeletesSelectedFilesAndReturnsHome() throws Exception {
        // Exactly 50 MB; the rules test shows that one byte less is not listed as a large file.
        File large = TestScreens.external("Movies/big.mp4", 50 * 1024 * 1024);
        File old = TestScreens.external("Documents/old.pdf", 1024 * 1024);
        // 100 days back is past the long-unused age; the rules test shows 91 days already counts.
        old.setLastModified(System.currentTimeMillis() - 100 * DAY);
        // Speed-up was used lately, so the deep clean tile is the red one.
        WxCleanPrefs.saveAccelerationTime(System.currentTimeMillis());
        MainActivity activity = TestScreens.startHome(true, true, true);
        View tile = TestScreens.top(activity).getView().findViewById(R.id.iv_deep_clean);
        // While the deep clean tile is the red one, this icon is gone; it returns once a deep
        // clean time is saved.
        assertEquals(View.GONE, tile.getVisibility());
        Fragment page = openScanned(activity, R.id.container_deep_clean);
        assertTrue(page instanceof DeepCleanFragment);
        assertEquals(Arrays.asList("大文件", "big.mp4", "长期未使用的文件", "old.pdf"), rowNames(page));

        // Unticking the group row also unticks its child old.pdf, so only big.mp4 is deleted.
        TestScreens.click(row(page.getView(), "长期未使用的文件").findViewById(R.id.tree_node_check));
        cleanAndAwaitResult(activity, page);
        assertFalse(large.exists());
        assertTrue(old.exists());
        assertNow(WxCleanPrefs.getDeepCleanTime());

        // This time the user leaves both result pages with back, once the second one has settled.
        activity.onBackPressed();
        // Three seconds of looper time lets the second result page settle into its small layout
        // before it is read.
        TestScreens.idle(3000);
        Fragment result = TestScreens.top(activity);
        assertEquals("深度清理", text(result, R.id.tv_title));
        // 50 × 1024 × 1024 bytes shown in MB with one decimal gives 50.0MB.
        assertEquals("清理了50.0MB垃圾", text(result, R.id.tv_finish_desc_small));
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.rl_result_small).getVisibility());
        activity.onBackPressed();
        TestScreens.idle(500);
        assertTrue(TestScreens.top(activity) instanceof MainPageFragment2);
        // Cleaned within 20 minutes: the deep clean tile is blue again.
        assertEquals(View.VISIBLE, tile.getVisibility());
    }

    @Test
    public void withoutStoragePermissionThePageAsksForIt() throws Exception {
        // A 10-byte .tmp file gives the page exactly one junk row once access is granted.
        TestScreens.external("tmp/a.tmp", 10);
        // Started without storage permission, so the junk page shows its permission layout instead
        // of scanning.
        MainActivity activity = TestScreens.startHome(true, false, true);
        TestScreens.click(TestScreens.top(activity).getView().findViewById(R.id.lottie_storage_scan));
        Fragment page = TestScreens.top(activity);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.rl_permission_layout).getVisibility());

        TestScreens.click(page.getView().findViewById(R.id.promission_open));
        // The shadow activity records the request made through the activity, so the test can check
        // that it asks for read and write storage in that order.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        // Granting in the shadow application first means later permission checks also see the
        // grant, consistent with the result delivered next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reports as granted.
        int[] granted = new int[request.requestedPermissions.length];
        // Robolectric shows no system permission dialog, so the result is handed to the activity
        // directly, with the request code it recorded.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        TestScreens.idle(500);
        assertEquals(View.GONE, page.getView().findViewById(R.id.rl_permission_layout).getVisibility());
        await(() -> page.getView().findViewById(R.id.tv_clean).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("临时文件和日志", "a.tmp"), rowNames(page));

        // The page's close button goes straight back to the home page.
        TestScreens.click(page.getView().findViewById(R.id.img_close2));
        assertTrue(TestScreens.top(activity) instanceof MainPageFragment2);
    }

    @Test
    public void scanRulesTellJunkAndLargeFilesFromTheRest() throws Exception {
        // Each file probes one scan rule; the expected rows are compared as a set because group
        // order is not the point here.
        TestScreens.external("a/.cache/x", 1);
        TestScreens.external("b/Caches/x", 1);
        TestScreens.external("DCIM/.thumbnails/t.jpg", 1);
        // The upper-case .TEMP suffix still counts as a temporary file.
        TestScreens.external("c/d.TEMP", 1);
        // ok.log is eight folders deep and is found; too-deep.log, nine deep, is not.
        TestScreens.external("1/2/3/4/5/6/7/8/ok.log", 1);
        TestScreens.external("1/2/3/4/5/6/7/8/9/too-deep.log", 1);
        // A folder named cachedata is not treated as cache, so a name that merely starts with
        // cache does not match.
        TestScreens.external("e/cachedata/x", 1);
        TestScreens.external("f/notes.txt", 1);
        // Deleting the only file leaves an empty cache folder, which the scan must omit.
        TestScreens.external("g/cache/x", 1).delete();
        // One byte under 50 MB, so it is not a large file and is not old either.
        TestScreens.external("h/just-under.bin", 50 * 1024 * 1024 - 1);
        TestScreens.external("i/new.bin", 1024 * 1024);
        // Older than 90 days and at least 1 MB: the only long-unused file.
        TestScreens.external("j/old.bin", 1024 * 1024).setLastModified(System.currentTimeMillis() - 91 * DAY);
        // Old enough but one byte under 1 MB, so too small to list.
        TestScreens.external("k/old-small.bin", 1024 * 1024 - 1).setLastModified(System.currentTimeMillis() - 100 * DAY);
        MainActivity activity = TestScreens.startHome(true, true, true);
        Fragment junk = openScanned(activity, R.id.lottie_storage_scan);
        // Empty cache folders, other folders and files, and anything below 8 folders are left out.
        assertEquals(new HashSet<>(Arrays.asList("缓存垃圾", "a/.cache", "b/Caches", "临时文件和日志", "ok.log", "d.TEMP",
                "缩略图", "DCIM/.thumbnails")), new HashSet<>(rowNames(junk)));
        // The junk page must be left before the deep clean tile can be clicked on the home page.
        activity.onBackPressed();
        TestScreens.idle(500);
        Fragment deep = openScanned(activity, R.id.container_deep_clean);
        // No large-file group appears because no file reaches 50 MB.
        assertEquals(Arrays.asList("长期未使用的文件", "old.bin"), rowNames(deep));
    }

    @Test
    public void deselectedGroupKeepsItsFilesAndNothingLeftGoesStraightToTheResult() throws Exception {
        File a = TestScreens.external("x/a.tmp", 100);
        File b = TestScreens.external("y/b.log", 100);
        MainActivity activity = TestScreens.startHome(true, true, true);
        Fragment page = openScanned(activity, R.id.lottie_storage_scan);
        // Both files fall under the one temporary group, so unticking its header drops the
        // selection to 0B.
        TestScreens.click(row(page.getView(), "临时文件和日志").findViewById(R.id.tree_node_check));
        assertEquals("清理0B", text(page, R.id.tv_clean));
        // With nothing selected, the clean skips the animation and finish pages and opens the
        // result page at once, leaving both files on disk.
        TestScreens.click(page.getView().findViewById(R.id.tv_clean));
        Fragment result = TestScreens.top(activity);
        assertTrue(result instanceof FinishCleanFragment2);
        assertTrue(a.exists() && b.exists());
        assertEquals("手机已清理干净", text(result, R.id.tv_finish_title));
        assertEquals(View.GONE, result.getView().findViewById(R.id.tv_finish_desc).getVisibility());
    }

    @Test
    public void resultPagesShowTheTypeThatTheEntranceNames() {
        MainActivity activity = TestScreens.startHome(true, true, true);
        // Each row holds the entrance key, the finish text, the result title and the result
        // headline; every case cleans 2048 bytes, shown as 2.0KB.
        String[][] cases = {
                {"entrance_garbage_clean", "清理完成", "垃圾清理", "手机已清理干净"},
                {"entrance_deep_clean", "Done", "深度清理", "手机已清理干净"},
                {"entrance_wx_images_clean", "清理完成", "微信专清", "微信垃圾已清理"},
                {"entrance_video_clean", "清理完成", "抖音快手专清", "垃圾已清理干净"}};
        for (String[] c : cases) {
            MainPageFragment2 home = (MainPageFragment2) TestScreens.top(activity);
            // Switches straight to the animation page with a fixed size, bypassing any scan, so
            // only the entrance key decides the texts.
            activity.switchFragment(home, CleanAnimationFragment.newInstance(c[0], 2048));
            // 2.5 seconds of looper time lets the animation finish and hand over to the finish
            // page.
            TestScreens.idle(2500);
            Fragment finish = TestScreens.top(activity);
            // The entrance key is the assertion message, so a failing case names itself.
            assertEquals(c[0], c[1], text(finish, R.id.tv_finish_clean_desc));
            Fragment result = closeToResult(activity, finish);
            assertEquals(c[0], c[2] + c[3] + "清理了2.0KB垃圾",
                    text(result, R.id.tv_title) + text(result, R.id.tv_finish_title) + text(result, R.id.tv_finish_desc));
            backHome(activity, result);
        }
        // A clean of nothing shows no size.
        activity.switchFragment((MainPageFragment2) TestScreens.top(activity), CleanAnimationFragment.newInstance("entrance_garbage_clean", 0));
        TestScreens.idle(2500);
        Fragment result = closeToResult(activity, TestScreens.top(activity));
        assertEquals(View.GONE, result.getView().findViewById(R.id.tv_finish_desc).getVisibility());
    }

    @Test
    public void deepCleanDialogHighlightsItsOfferClosesAndOpensDeepClean() {
        MainActivity activity = TestScreens.startHome(true, true, true);
        DeepCleanDialog dialog = new DeepCleanDialog();
        dialog.show(activity.getSupportFragmentManager(), "deep");
        TestScreens.idle(500);
        assertTrue(dialog.getDialog().isShowing());
        // The dialog window is stretched to the full screen width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getDialog().getWindow().getAttributes().width);
        Spanned content = (Spanned) ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText();
        // Takes the first colour span; if the text had none, indexing the empty array would throw.
        ForegroundColorSpan red = content.getSpans(0, content.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#FFFF5959"), red.getForegroundColor());
        assertEquals("Run a deep clean to free up space.",
                content.subSequence(content.getSpanStart(red), content.getSpanEnd(red)).toString());
        TestScreens.click(dialog.getView().findViewById(R.id.iv_close));
        assertFalse(dialog.isAdded());
        // Shown from the home page, the clean button opens the deep clean page.
        DeepCleanDialog fromHome = new DeepCleanDialog();
        // Shown through the home page's child fragment manager, so the clean button can reach the
        // home page to open deep clean.
        fromHome.show(TestScreens.top(activity).getChildFragmentManager(), "deep");
        TestScreens.idle(500);
        TestScreens.click(fromHome.getView().findViewById(R.id.rl_deep_clean));
        TestScreens.idle(100);
        assertFalse(fromHome.isAdded());
        assertTrue(TestScreens.top(activity) instanceof DeepCleanFragment);
    }

    /**
     * Clicks a tile on the top page and waits until the new page's clean button is visible, which
     * these tests take to mean the scan has finished. The top page is read right after the click,
     * so the tile must switch pages synchronously or await watches the wrong fragment.
     */
    private static Fragment openScanned(MainActivity activity, int tile) {
        TestScreens.click(TestScreens.top(activity).getView().findViewById(tile));
        Fragment page = TestScreens.top(activity);
        await(() -> page.getView().findViewById(R.id.tv_clean).getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * Clicks clean and waits for the finish page to be on top. It then asserts that the fragment
     * just below it in the manager's list is the animation page, which proves the clean passed
     * through it. Needs at least two fragments in the list.
     */
    private static Fragment cleanAndAwaitResult(MainActivity activity, Fragment page) {
        TestScreens.click(page.getView().findViewById(R.id.tv_clean));
        await(() -> TestScreens.top(activity) instanceof FinishCleanFragment);
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(pages.size() - 2) instanceof CleanAnimationFragment);
        return pages.get(pages.size() - 1);
    }

    /**
     * The finish page's close button must lead to the result page.
     */
    private static Fragment closeToResult(MainActivity activity, Fragment finish) {
        TestScreens.click(finish.getView().findViewById(R.id.iv_close));
        Fragment result = TestScreens.top(activity);
        assertTrue(result instanceof FinishCleanFragment2);
        return result;
    }

    /**
     * Pressing the result page's back button must pop every entry, leaving the home page on top.
     */
    private static MainPageFragment2 backHome(MainActivity activity, Fragment result) {
        TestScreens.click(result.getView().findViewById(R.id.iv_back));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        return (MainPageFragment2) TestScreens.top(activity);
    }

    /** Background work (scan, delete) runs on real threads: wait for it ten seconds at most. */
    private static void await(BooleanSupplier done) {
        // Ten seconds in nanoseconds; nanoTime is used because it cannot jump the way wall-clock
        // time can.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            // The real sleep gives worker threads time, and the idle runs whatever they posted to
            // the main looper.
            TestScreens.sleep(25);
            TestScreens.idle(25);
        }
        // After a timeout the condition is checked once more, so a still-false condition fails the
        // test.
        assertTrue(done.getAsBoolean());
    }

    private static void assertNow(long time) {
        // Saved times must fall within one minute of the current time.
        assertTrue(Math.abs(System.currentTimeMillis() - time) < 60_000);
    }

    private static List<String> rowNames(Fragment page) {
        List<String> names = new ArrayList<>();
        // Rows are the children of the first child of the container, in display order, with each
        // group header followed by its files.
        ViewGroup tree = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.container)).getChildAt(0);
        for (int i = 0; i < tree.getChildCount(); i++) {
            names.add(text(tree.getChildAt(i), R.id.tree_node_name));
        }
        return names;
    }
}
