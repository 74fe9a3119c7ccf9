/*
 * Robolectric tests that drive the home screen's speed-up and cool-down tiles through to the
 * result page, and the extra-permission page. Each test installs fake apps through the shadow
 * package manager, starts MainActivity with TestScreens.startHome, and taps through pages with
 * TestScreens.click, which also runs 500 ms of main-looper time. It then reads the fragment on
 * top. Stopped apps are read back from the shadow ActivityManager and run times from WxCleanPrefs,
 * which the clean steps write. assertResult polls because the result page settles only after its
 * animation, which needs both real time and looper time.
 */
package com.pelratia.ttc;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.util.common.WxCleanPrefs;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.FinishCleanFragment2;
import com.pelratia.ttc.mvp.view.fragment.GetMorePromissionFragment;
import com.pelratia.ttc.mvp.view.fragment.MainPageFragment2;
import com.pelratia.ttc.mvp.view.fragment.PhoneAccelerationFragment;
import com.pelratia.ttc.mvp.view.fragment.PhoneCoolingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.pelratia.ttc.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Speed-up and cool-down from the home tiles, and GetMorePromissionFragment. */
@RunWith(RobolectricTestRunner.class)
public class SpeedUpCoolTest {

    /**
     * Tolerance for stored run times: a time counts as written by this test when it lies less than
     * a minute before the check.
     */
    private static final long MINUTE = 60 * 1000L;
    /**
     * Robolectric's application for the running test; install and killed() go through its package
     * manager and ActivityManager.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void speedUpFromHomeTileStopsUserAppsAndTurnsTheTileBlue() throws Exception {
        // The flags overwrite those from TestScreens.app, so 0 makes a plain user app and
        // FLAG_SYSTEM marks the one the page must leave out.
        install("Alpha", 0);
        install("Beta", 0);
        install("Sys", ApplicationInfo.FLAG_SYSTEM);
        // Consent stored, storage granted and the guide key written, so the home page shows its
        // tiles at once.
        MainActivity home = TestScreens.startHome(true, true, true);
        // Nothing has run yet, so the speed-up tile shows its description line, the state the test
        // name calls red.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_desc_speedup).getVisibility());

        TestScreens.click(home.findViewById(R.id.container_speedup));
        Fragment page = TestScreens.top(home);
        assertTrue(page instanceof PhoneAccelerationFragment);
        // Neither this app (installed too) nor the system app is listed.
        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // rows() sorts the names, so the order in which the page builds its list does not matter;
        // "Sys" is absent because of FLAG_SYSTEM.
        assertEquals(Arrays.asList("Alpha", "Beta"), rows(page));
        // The count in this text, 2, must match the two rows above.
        assertEquals("发现2个可释放的后台应用", text(page, R.id.tv_app_count));

        TestScreens.click(page.getView().findViewById(R.id.tv_speedup));
        assertResult(home, "speedup");
        // killed() holds only the last package the shadow ActivityManager was asked to kill, and
        // the order over two apps is not fixed, so either name passes.
        assertTrue(Arrays.asList("com.example.alpha", "com.example.beta").contains(killed()));
        assertTrue(System.currentTimeMillis() - WxCleanPrefs.getAccelerationTime() < MINUTE);

        TestScreens.click(TestScreens.top(home).getView().findViewById(R.id.iv_back));
        assertTrue(TestScreens.top(home) instanceof MainPageFragment2);
        // After the run the tile swaps its description for the icon; INVISIBLE keeps the text's
        // space in the layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_speedup).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_desc_speedup).getVisibility());
    }

    @Test
    public void coolDownShowsBatteryTemperatureStopsAppsAndTurnsTheTileBlue() throws Exception {
        install("Gamma", 0);
        // BatteryManager gives EXTRA_TEMPERATURE in tenths of a degree Celsius, so 365 shows as
        // 36.5℃; the broadcast is sticky so the page can read it later, when it registers.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        // Speed-up and deep clean just ran, so the cool-down tile holds the one red slot.
        WxCleanPrefs.saveAccelerationTime(System.currentTimeMillis());
        WxCleanPrefs.saveDeepCleanTime(System.currentTimeMillis());
        MainActivity home = TestScreens.startHome(true, true, true);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_desc_cool).getVisibility());

        TestScreens.click(home.findViewById(R.id.container_cool));
        Fragment page = TestScreens.top(home);
        assertTrue(page instanceof PhoneCoolingFragment);
        assertEquals("36.5℃", text(page, R.id.tv_temperature));
        // Gamma is the only user app, so exactly one row shows.
        assertEquals(Collections.singletonList("Gamma"), rows(page));

        TestScreens.click(page.getView().findViewById(R.id.tv_cool));
        assertResult(home, "coolDown");
        // One app only, so the last stopped package must be Gamma.
        assertEquals("com.example.gamma", killed());
        assertTrue(System.currentTimeMillis() - WxCleanPrefs.getCoolingTime() < MINUTE);

        TestScreens.click(TestScreens.top(home).getView().findViewById(R.id.iv_back));
        // Cooling has run, so the cool-down tile drops out of its red state.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_desc_cool).getVisibility());
    }

    @Test
    public void firstStartWithoutStorageSpeedsUpAtOnce() throws Exception {
        install("Alpha", 0);
        // No storage grant and no guide key: on this first start the home page runs speed-up by
        // itself, with no tap, and lands on the speedup result.
        MainActivity home = TestScreens.startHome(true, false, false);
        assertResult(home, "speedup");
        assertEquals("com.example.alpha", killed());
    }

    @Test
    public void getMorePermissionButtonsOpenSettingsAndSpeedUp() {
        MainActivity home = TestScreens.startHome(true, true, true);
        // promission_open must start the app-details settings screen for this package and leave
        // the home page on top.
        TestScreens.click(openGetMorePermission(home).getView().findViewById(R.id.promission_open));
        Intent settings = shadowOf(context).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + context.getPackageName()), settings.getData());
        assertTrue(TestScreens.top(home) instanceof MainPageFragment2);

        // The page is opened anew because the first tap already left it.
        TestScreens.click(openGetMorePermission(home).getView().findViewById(R.id.phone_accelerate));
        assertTrue(TestScreens.top(home) instanceof PhoneAccelerationFragment);
    }

    private static Fragment openGetMorePermission(MainActivity home) {
        // The top fragment must be the home page here, or the cast throws; the 500 ms idle lets
        // the switch finish.
        home.switchFragment((MainPageFragment2) TestScreens.top(home), new GetMorePromissionFragment());
        TestScreens.idle(500);
        return TestScreens.top(home);
    }

    /** The result page of the given type, once its animation has settled on the small result. */
    private static void assertResult(MainActivity home, String type) throws InterruptedException {
        // At most 100 turns of 50 ms real sleep and 100 ms looper time, so about 5 s real and 10 s
        // looper time; the loop stops as soon as the small result shows.
        for (int i = 0; i < 100 && !resultShown(TestScreens.top(home)); i++) {
            Thread.sleep(50);
            TestScreens.idle(100);
        }
        Fragment result = TestScreens.top(home);
        assertTrue(resultShown(result));
        // ex_type names the clean that led to the result page, such as "speedup" or "coolDown".
        assertEquals(type, result.getArguments().getString("ex_type"));
    }

    private static boolean resultShown(Fragment page) {
        // instanceof is checked first, so getView is only read on a result page.
        return page instanceof FinishCleanFragment2
                && page.getView().findViewById(R.id.rl_result_small).getVisibility() == View.VISIBLE;
    }

    private String killed() {
        // Robolectric's shadow keeps only the package of the last killBackgroundProcesses call, or
        // null if none was made.
        return shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    private static List<String> rows(Fragment page) {
        // Each child of ll_apps is one app row holding a tv_app_name text.
        ViewGroup apps = page.getView().findViewById(R.id.ll_apps);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < apps.getChildCount(); i++) {
            names.add(text(apps.getChildAt(i), R.id.tv_app_name));
        }
        // Sorted so tests compare names without depending on list order.
        Collections.sort(names);
        return names;
    }

    private void install(String label, int flags) {
        PackageInfo info = TestScreens.app(label);
        info.applicationInfo.flags = flags;
        // The shadow package manager lists the app from now on for this test only.
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
