/*
 * Checks MainActivity's home page: the consent dialog, the scan figure and marquee, which feature
 * tile shows red, where each tile leads and the first-visit guide. Choreographer frames are paused
 * before each test, so animations advance only when TestScreens.idle moves the looper clock. Tile
 * state is read from times saved in WxCleanPrefs. Tests therefore save a time and call revisit,
 * which goes to settings and back so the home page is shown again. until and back loop over short
 * real sleeps and looper idles, because some work runs on pool threads and a page may refuse back
 * while it scans.
 */
package com.pelratia.ttc;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.android.internal.util.common.WxCleanPrefs;
import com.pelratia.ttc.mvp.view.activity.AppManagerActivity;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.activity.SecurityPrivacyActivity;
import com.pelratia.ttc.mvp.view.activity.UserPrivacyActivity;
import com.pelratia.ttc.mvp.view.fragment.DeepCleanFragment;
import com.pelratia.ttc.mvp.view.fragment.GarbageCleaningFragment;
import com.pelratia.ttc.mvp.view.fragment.MainPageFragment2;
import com.pelratia.ttc.mvp.view.fragment.PhoneAccelerationFragment;
import com.pelratia.ttc.mvp.view.fragment.PhoneCoolingFragment;
import com.pelratia.ttc.mvp.view.fragment.SettingsPageFragment;
import com.pelratia.ttc.mvp.view.fragment.VideoCleanFragment;
import com.pelratia.ttc.mvp.view.fragment.WXCleanerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, consent, home page tiles and the first-use guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Animations move only with the test clock (some pages animate without end). */
    @Before
    public void pauseFrames() {
        // With frames paused, an animation that never ends cannot keep the looper busy; frames run
        // only as the test clock advances.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * One minute in milliseconds; the tests place saved times at 19 and 21 minutes ago to probe a
     * twenty-minute window.
     */
    private static final long MINUTE = 60_000L;
    /**
     * Description views of the five tiles that can turn red; assertOnlyRed expects exactly one of
     * them, or none, to be visible.
     */
    private static final int[] DESCS = {R.id.tv_desc_speedup, R.id.tv_desc_deep_clean, R.id.tv_desc_cool,
            R.id.tv_desc_video_clean, R.id.tv_desc_wx_clean};

    @Test
    public void newUserAgreesThenSeesTheScanFigureCountUpAndTheMarquee() {
        MainActivity activity = TestScreens.startHome(false, true, true);
        DialogFragment consent = consent(activity);
        assertTrue(consent.getDialog().isShowing());
        // The box must be ticked before agreeing; the next test shows that agreeing without it
        // only raises a toast.
        TestScreens.click(consent.getView().findViewById(R.id.cb_check));
        TestScreens.click(consent.getView().findViewById(R.id.dialog_privacy_agreement_btagree));
        assertEquals("Agree", WxCleanPrefs.getPrivacyAgreement());
        // The consent fragment is removed once the user has agreed.
        assertNull(consent(activity));

        View marquee = view(activity, R.id.home_marquee_view);
        float last = 0;
        boolean between = false;
        // At most 60 steps of 200 ms of looper time, about 12 seconds, while the marquee is
        // hidden; the figure must never fall between steps.
        for (int i = 0; i < 60 && marquee.getVisibility() != View.VISIBLE; i++) {
            float mb = megabytes(activity);
            assertTrue(mb >= last);
            // Records a reading strictly between 0 and 1000 MB, which proves the count passed
            // through MB before switching to GB.
            between |= mb > 0 && mb < 1000;
            last = mb;
            TestScreens.idle(200);
        }
        assertTrue("the figure counts up through MB", between);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertTrue(view(activity, R.id.lottie_scan_line).getVisibility() != View.VISIBLE);
        ViewFlipper pages = (ViewFlipper) marquee;
        assertEquals(2, pages.getChildCount());
        assertEquals("GB", TestScreens.text(pages.getChildAt(0), R.id.tv_unit));
        // The first marquee page shows the scanned total in GB.
        float shown = Float.parseFloat(TestScreens.text(pages.getChildAt(0), R.id.tv_value));
        assertTrue(shown >= 1.2f && shown <= 2.2f); // 1224..2024 MB plus at most 100
    }

    @Test
    public void consentStaysUntilAgreeWithTheBoxTickedAndItsLinksOpenTheTexts() {
        MainActivity activity = TestScreens.startHome(false, true, true);
        DialogFragment consent = consent(activity);
        // Agreeing with the box unticked shows a toast and keeps the dialog open.
        TestScreens.click(consent.getView().findViewById(R.id.dialog_privacy_agreement_btagree));
        assertEquals("请确认已阅读《用户协议》及《隐私政策》", ShadowToast.getTextOfLatestToast());
        TestScreens.click(consent.getView().findViewById(R.id.dialog_privacy_agreement_btdisaagreement));
        assertEquals(activity.getString(R.string.agreement_privacy_toast_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(consent.getDialog().isShowing());
        // No agreement has been stored: the pref is null or empty.
        assertTrue(WxCleanPrefs.getPrivacyAgreement() == null || WxCleanPrefs.getPrivacyAgreement().isEmpty());

        // Each link starts an activity; nextStarted takes it from the shadow application's queue,
        // so each call checks the next start in order.
        TestScreens.click(consent.getView().findViewById(R.id.privacy_agreement_useragreement));
        assertEquals(UserPrivacyActivity.class.getName(), nextStarted());
        TestScreens.click(consent.getView().findViewById(R.id.privacy_agreement_privacy));
        assertEquals(SecurityPrivacyActivity.class.getName(), nextStarted());
        assertTrue(consent.getDialog().isShowing());
    }

    @Test
    public void junkScanWithinTwentyMinutesShowsTheStorageSummary() throws Exception {
        // 19 minutes ago falls inside the twenty-minute window, so the storage summary replaces
        // the scan.
        WxCleanPrefs.saveGarbageCleanTime(System.currentTimeMillis() - 19 * MINUTE);
        MainActivity activity = TestScreens.startHome(true, true, true);
        View blue = view(activity, R.id.in_blue_view);
        assertEquals(View.VISIBLE, blue.getVisibility());
        assertEquals("点击清理", TestScreens.text(blue, R.id.tv_value));
        assertTrue(TestScreens.text(blue, R.id.tv_bottom_tips).matches("Storage: [\\d.]+ GB of [\\d.]+ GB used"));
        assertTrue(view(activity, R.id.home_marquee_view).getVisibility() != View.VISIBLE);

        // 21 minutes ago falls outside the window, so the summary hides and the scan line returns.
        WxCleanPrefs.saveGarbageCleanTime(System.currentTimeMillis() - 21 * MINUTE);
        revisit(activity);
        assertEquals(View.GONE, blue.getVisibility());
        assertEquals(View.VISIBLE, view(activity, R.id.lottie_scan_line).getVisibility());
    }

    @Test
    public void oneTileIsRedUntilItsJobSavesItsTimeThenTheAppCountShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One installed package makes the app count read 1 once it appears.
        shadowOf(context.getPackageManager()).installPackage(TestScreens.app("Game"));
        // Allows usage-stats access for this app's uid, which the app count needs.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);

        MainActivity activity = TestScreens.startHome(true, true, true);
        assertNull(consent(activity));
        // The red tile moves in a fixed order: speed-up, deep clean, cool, video clean, WeChat
        // clean. Saving one job's time passes the red state to the next tile.
        assertOnlyRed(activity, R.id.tv_desc_speedup);
        assertTrue(text(activity, R.id.tv_desc_speedup).matches("\\d\\d% memory used"));
        WxCleanPrefs.saveAccelerationTime(System.currentTimeMillis());
        revisit(activity);
        assertOnlyRed(activity, R.id.tv_desc_deep_clean);
        assertTrue(text(activity, R.id.tv_desc_deep_clean).matches("\\d+MB to clean"));
        WxCleanPrefs.saveDeepCleanTime(System.currentTimeMillis());
        revisit(activity);
        assertOnlyRed(activity, R.id.tv_desc_cool);
        // The cooling tile claims 4.0 or 5.0 degrees.
        assertTrue(text(activity, R.id.tv_desc_cool).matches("[45]\\.0°C above normal"));
        assertTrue(shows(activity, R.id.iv_cool, R.drawable.ic_fun_cool_red));
        WxCleanPrefs.saveCoolingTime(System.currentTimeMillis());
        revisit(activity);
        assertOnlyRed(activity, R.id.tv_desc_video_clean);
        assertTrue(shows(activity, R.id.iv_cool, R.drawable.ic_fun_cool_blue));
        WxCleanPrefs.saveVideoCleanTime(System.currentTimeMillis());
        revisit(activity);
        assertOnlyRed(activity, R.id.tv_desc_wx_clean);
        // The app count stays invisible while any tile is red.
        assertEquals(View.INVISIBLE, view(activity, R.id.tv_desc_app).getVisibility());

        WxCleanPrefs.saveWxCleanTime(System.currentTimeMillis());
        revisit(activity);
        assertOnlyRed(activity, 0);
        // The count is loaded off the main thread, so it is awaited.
        until(() -> view(activity, R.id.tv_desc_app).getVisibility() == View.VISIBLE);
        assertEquals("1 apps installed", text(activity, R.id.tv_desc_app));

        // A speed-up time older than twenty minutes makes the speed-up tile red again, ahead of
        // the rest.
        WxCleanPrefs.saveAccelerationTime(System.currentTimeMillis() - 21 * MINUTE);
        revisit(activity);
        assertOnlyRed(activity, R.id.tv_desc_speedup);
    }

    @Test
    public void eachTileOpensItsPage() throws Exception {
        MainActivity activity = TestScreens.startHome(true, true, true);
        // Pairs each tile's view id with the page class it must open.
        Object[][] tiles = {{R.id.lottie_storage_scan, GarbageCleaningFragment.class},
                {R.id.container_speedup, PhoneAccelerationFragment.class},
                {R.id.container_deep_clean, DeepCleanFragment.class}, {R.id.container_cool, PhoneCoolingFragment.class},
                {R.id.container_wx_clean, WXCleanerFragment.class}, {R.id.container_video_clean, VideoCleanFragment.class},
                {R.id.rl_top_menu, SettingsPageFragment.class}};
        for (Object[] tile : tiles) {
            TestScreens.click(view(activity, (Integer) tile[0]));
            assertEquals(tile[1], TestScreens.top(activity).getClass());
            back(activity);
        }
        // The app tile starts an activity instead of switching fragments.
        TestScreens.click(view(activity, R.id.container_app));
        assertEquals(AppManagerActivity.class.getName(), nextStarted());
    }

    @Test
    public void firstVisitGuideWalksJunkCleanSpeedUpAndDeepClean() throws Exception {
        // Started so that the first-visit guide shows.
        MainActivity activity = TestScreens.startHome(true, true, false);
        // Two views share the id bg_overlay_guide: this lookup finds the one under the tab layout,
        // while view() finds the home page's own.
        View overlay = activity.findViewById(R.id.tab_layout).findViewById(R.id.bg_overlay_guide);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, view(activity, R.id.iv_arrow_guide_storage).getVisibility());
        // Clicking the overlay opens the tile the guide points at.
        TestScreens.click(overlay);
        assertTrue(TestScreens.top(activity) instanceof GarbageCleaningFragment);
        back(activity);
        assertEquals(View.VISIBLE, view(activity, R.id.container_speedup_guide).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.iv_arrow_guide_storage).getVisibility());
        TestScreens.click(view(activity, R.id.bg_overlay_guide)); // the page's own overlay leads on too
        assertTrue(TestScreens.top(activity) instanceof PhoneAccelerationFragment);
        back(activity);
        assertEquals(View.VISIBLE, view(activity, R.id.container_deep_clean_guide).getVisibility());
        TestScreens.click(overlay);
        assertTrue(TestScreens.top(activity) instanceof DeepCleanFragment);
        back(activity);
        // After the third step the guide ends and every guide view is gone.
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, view(activity, R.id.iv_close_guide).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.container_deep_clean_guide).getVisibility());
    }

    @Test
    public void guideHoldsBackUntilItsCloseButtonEndsIt() throws Exception {
        MainActivity activity = TestScreens.startHome(true, true, false);
        // While the guide shows, back does not leave the app.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        TestScreens.click(view(activity, R.id.iv_close_guide));
        assertEquals(View.GONE, view(activity, R.id.bg_overlay_guide).getVisibility());
        View overlay = activity.findViewById(R.id.tab_layout).findViewById(R.id.bg_overlay_guide);
        assertEquals(View.GONE, overlay.getVisibility());
        // Once the guide is closed, the tab overlay no longer opens a page.
        TestScreens.click(overlay);
        assertTrue(TestScreens.top(activity) instanceof MainPageFragment2);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstVisitWithoutStorageOpensSpeedUpInsteadOfTheGuide() throws Exception {
        MainActivity activity = TestScreens.startHome(true, false, false);
        // Speed-up opens on its own and not at once, so the test waits; index 1 is the page added
        // after the home page.
        until(() -> activity.getSupportFragmentManager().getFragments().size() > 1);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof PhoneAccelerationFragment);
        assertEquals(View.GONE, view(activity, R.id.bg_overlay_guide).getVisibility());
        back(activity);
        assertEquals(View.GONE, view(activity, R.id.bg_overlay_guide).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }


    /** Runs the main looper until done holds; the pool threads get a little real time too. */
    private static void until(Callable<Boolean> done) throws Exception {
        // At most 100 rounds, about 3 seconds of real time and 10 seconds of looper time; a
        // timeout does not fail here, so callers assert afterwards.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            TestScreens.idle(100);
        }
    }

    private static DialogFragment consent(MainActivity activity) {
        // Null when the consent dialog is not shown.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy");
    }

    /**
     * Searched for in the manager's list instead of taken from the top, because another page may
     * be over the home page.
     */
    private static MainPageFragment2 home(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainPageFragment2) {
                return (MainPageFragment2) fragment;
            }
        }
        throw new AssertionError("no home page");
    }

    private static View view(MainActivity activity, int id) {
        return home(activity).getView().findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return TestScreens.text(home(activity), id);
    }

    /** The scan figure in MB, as the page shows it (MB below 1000, else GB). */
    private static float megabytes(MainActivity activity) {
        float value = Float.parseFloat(text(activity, R.id.tv_value));
        // GB readings are converted with 1000, not 1024, matching the 1000 MB switch point.
        return "GB".equals(text(activity, R.id.tv_unit)) ? value * 1000 : value;
    }

    private static boolean shows(MainActivity activity, int imageId, int drawableId) {
        // Drawables are compared by constant state, since loading the same resource again returns
        // a different object.
        return ((ImageView) view(activity, imageId)).getDrawable().getConstantState()
                .equals(activity.getResources().getDrawable(drawableId).getConstantState());
    }

    /** Red tiles show their description; pass 0 for none. */
    private static void assertOnlyRed(MainActivity activity, int redDesc) {
        for (int desc : DESCS) {
            // The resource entry name is the assertion message, so a failure names the tile.
            assertEquals(activity.getResources().getResourceEntryName(desc), desc == redDesc,
                    view(activity, desc).getVisibility() == View.VISIBLE);
        }
    }

    /** Leaves the home page for the settings page and comes back, so the home page is shown again. */
    private static void revisit(MainActivity activity) throws Exception {
        TestScreens.click(view(activity, R.id.rl_top_menu));
        back(activity);
    }

    /** Presses back until the home page is on top (a page may hold back while it scans). */
    private static void back(MainActivity activity) throws Exception {
        // Back is pressed only while another page is on top, once per round, so a page that
        // refuses back during a scan is pressed again after it finishes.
        until(() -> {
            if (!(TestScreens.top(activity) instanceof MainPageFragment2)) {
                activity.onBackPressed();
            }
            return TestScreens.top(activity) instanceof MainPageFragment2;
        });
        assertTrue(TestScreens.top(activity) instanceof MainPageFragment2);
    }

    private static String nextStarted() {
        // Takes the next started activity from the queue; if none was started, the call chain
        // throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
