/*
 * Robolectric tests that drive AppManagerActivity against three fake apps. installApps sets up
 * package info, storage stats and usage data through shadows. Then openWithUsageAccess or the
 * home-tile path starts the activity, and waitForSizes idles until the background size loading has
 * settled. The tick, row, names and tab helpers read and tap the RecyclerView rows of each tab
 * fragment. Each test leaves its controller in the field so that closeManager can tear the
 * activity down afterwards.
 */
package com.pelratia.ttc;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelratia.ttc.mvp.view.activity.AppManagerActivity;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.PermissionGuideActivity;
import com.pelratia.ttc.mvp.view.fragment.SoftwareManagementDateFragment;
import com.pelratia.ttc.mvp.view.fragment.SoftwareManagementElecQuanFragment;
import com.pelratia.ttc.mvp.view.fragment.SoftwareManagementFrequencyFragment;
import com.pelratia.ttc.mvp.view.fragment.SoftwareManagementSizeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app manager, from the usage-access page to the four tabs, selection and uninstall. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /** The tabs in their order: install date, use frequency, size, power use. */
    private static final List<Class<? extends Fragment>> TABS = Arrays.asList(SoftwareManagementDateFragment.class,
            SoftwareManagementFrequencyFragment.class, SoftwareManagementSizeFragment.class,
            SoftwareManagementElecQuanFragment.class);
    /**
     * The Robolectric application; its shadows hold the fake packages, stats and app-op modes.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Null when a test fails before starting the manager, which closeManager checks.
     */
    private ActivityController<AppManagerActivity> controller;

    @After
    public void closeManager() {
        // Unregisters the page from EventBus and forgets the shared selection.
        if (controller != null) {
            // Driving the activity through destroy is what runs its teardown between tests.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void appManagerFromHomeTileAsksUsageAccessListsTicksAndUninstalls() throws Exception {
        // installApps leaves usage access at MODE_DEFAULT, so the manager first shows its
        // permission panel.
        installApps();
        MainActivity home = TestScreens.startHome(true, true, true);
        TestScreens.click(home.findViewById(R.id.container_app));
        // Built from the intent the home tile started, so the activity gets the same extras.
        controller = Robolectric.buildActivity(AppManagerActivity.class, shadowOf(context).getNextStartedActivity());
        AppManagerActivity manager = controller.setup().get();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.rl_permission_layout).getVisibility());

        TestScreens.click(manager.findViewById(R.id.promission_open));
        // The open button starts two activities, the guide first and the settings page second;
        // reading them in this order matches that.
        Intent guide = shadowOf(manager).getNextStartedActivity();
        Intent settings = shadowOf(manager).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        PermissionGuideActivity guidePage = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        TestScreens.click(guidePage.findViewById(R.id.view_help));
        assertTrue(guidePage.isFinishing());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        // Access is allowed before the result arrives, as if the user granted it in settings.
        shadowOf(manager).receiveResult(settings, 0, null);
        waitForSizes(manager);
        assertEquals(View.GONE, manager.findViewById(R.id.rl_permission_layout).getVisibility());
        Fragment dates = tab(manager, 0);
        // Install-date tab, newest first: Beta 3000, Gamma 2000, Alpha 1000.
        assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), names(dates));
        View uninstall = manager.findViewById(R.id.tv_unintall);
        assertEquals(R.drawable.shape_unintall_bt, background(uninstall));

        tick(dates, "Alpha");
        tick(dates, "Gamma");
        assertEquals(R.drawable.shape_unintall_bt_red, background(uninstall));
        TestScreens.click(uninstall);
        List<Uri> deletes = new ArrayList<>();
        // Drains every started activity. The uninstall intents follow ticking order, Alpha then
        // Gamma, not the list order, where Gamma comes first.
        for (Intent intent; (intent = shadowOf(manager).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            deletes.add(intent.getData());
        }
        assertEquals(Arrays.asList(Uri.parse("package:com.example.alpha"), Uri.parse("package:com.example.gamma")), deletes);

        // The user confirms one of the two system prompts.
        remove("com.example.gamma");
        // Gamma leaves the list, while Alpha is still ticked and keeps the button red.
        assertEquals(Arrays.asList("Beta", "Alpha"), names(dates));
        assertEquals(R.drawable.shape_unintall_bt_red, background(uninstall));
    }

    @Test
    public void eachTabHasItsOrder() throws Exception {
        AppManagerActivity manager = openWithUsageAccess();
        assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), names(showTab(manager, 0)));
        // Frequency: Gamma has 3 launches, Alpha 1, Beta 0.
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), names(showTab(manager, 1)));
        // Size: Alpha 300, Gamma 200, Beta 100 code bytes.
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), names(showTab(manager, 2)));
        // Power use follows foreground time: Alpha 9000, Beta 5000, Gamma 1000.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names(showTab(manager, 3)));
    }

    @Test
    public void selectionIsSharedByTheTabsAndARemovedAppLeavesIt() throws Exception {
        AppManagerActivity manager = openWithUsageAccess();
        View uninstall = manager.findViewById(R.id.tv_unintall);
        tick(tab(manager, 0), "Alpha");
        Fragment sizes = showTab(manager, 2);
        // The tick made on the date tab shows on the size tab, so the selection is held outside
        // each tab.
        assertTrue(row(sizes, "Alpha").isChecked());
        tick(sizes, "Alpha");
        // Unticking there clears the only choice, so the button is grey and a tap starts nothing.
        assertEquals(R.drawable.shape_unintall_bt, background(uninstall));
        TestScreens.click(uninstall);
        assertNull(shadowOf(manager).getNextStartedActivity());

        tick(showTab(manager, 3), "Beta");
        assertEquals(R.drawable.shape_unintall_bt_red, background(uninstall));
        remove("com.example.beta");
        // Removing a ticked app drops it from the selection as well as from all four lists.
        assertEquals(R.drawable.shape_unintall_bt, background(uninstall));
        for (int i = 0; i < TABS.size(); i++) {
            assertFalse(names(tab(manager, i)).contains("Beta"));
        }
    }

    /** Alpha: oldest, largest, most foreground time; Beta: newest; Gamma: most launches. */
    private void installApps() {
        // Access stays denied until a test calls usageAccess with MODE_ALLOWED.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        install("Alpha", 1000, 300, 1, 9000);
        install("Beta", 3000, 100, 0, 5000);
        install("Gamma", 2000, 200, 3, 1000);
    }

    /** A user who granted usage access before: the lists and the app sizes load in the background. */
    private AppManagerActivity openWithUsageAccess() throws InterruptedException {
        installApps();
        usageAccess(AppOpsManager.MODE_ALLOWED);
        controller = Robolectric.buildActivity(AppManagerActivity.class);
        return waitForSizes(controller.setup().get());
    }

    private AppManagerActivity waitForSizes(AppManagerActivity manager) throws InterruptedException {
        // Each batch of sizes reloads the lists once more: wait until the size order has held a while.
        Fragment sizes = tab(manager, 2);
        // Polls up to 250 rounds, each idling the main looper and sleeping 40 ms of real time for
        // the loader threads, which caps the sleeping at 10 s. It stops once the size order has
        // been seen five rounds in a row. If that never happens it returns without failing, and
        // the tests' later assertions fail instead.
        for (int i = 0, held = 0; i < 250 && held < 5; i++) {
            TestScreens.idle(100);
            Thread.sleep(40);
            // Any other order resets the count to 0, so a reload that briefly reorders the list
            // restarts the wait.
            held = names(sizes).equals(Arrays.asList("Alpha", "Gamma", "Beta")) ? held + 1 : 0;
        }
        return manager;
    }

    private void remove(String pkg) {
        // The package leaves the shadow PackageManager before the broadcast, so a reload triggered
        // by the broadcast no longer finds it.
        shadowOf(context.getPackageManager()).removePackage(pkg);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        TestScreens.idle(500);
    }

    private void usageAccess(int mode) {
        // Sets OPSTR_GET_USAGE_STATS for this app's own uid and package, which the tests treat as
        // granting or withholding usage access.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    private static Fragment showTab(AppManagerActivity manager, int index) {
        // Taps the child of the tab bar at this index; the bar's children are in TABS order.
        TestScreens.click(((ViewGroup) manager.findViewById(R.id.slide_tap_layout)).getChildAt(index));
        return tab(manager, index);
    }

    private static Fragment tab(AppManagerActivity manager, int index) {
        // Found by class among all the activity's fragments rather than by the visible page.
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (TABS.get(index).isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static int background(View view) {
        // Compares resource ids rather than drawables, so a background made again from the same
        // resource still matches.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void tick(Fragment tab, String name) {
        TestScreens.click(row(tab, name));
    }

    private static CheckBox row(Fragment tab, String name) {
        // All four tabs use the same recycler id.
        RecyclerView list = tab.getView().findViewById(R.id.software_manage_recycler_date);
        // The row index is the position in names, which counts only attached children, so the
        // app's row must be on screen.
        return list.getChildAt(names(tab).indexOf(name)).findViewById(R.id.cb_soft_select);
    }

    private static List<String> names(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.software_manage_recycler_date);
        List<String> names = new ArrayList<>();
        // Only child views laid out now are read; with three apps all of them are.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(TestScreens.text(list.getChildAt(i), R.id.tv_soft_name));
        }
        return names;
    }

    private void install(String label, long installed, long size, int launches, long foreground) {
        PackageInfo info = TestScreens.app(label);
        // Install time in milliseconds drives the date order.
        info.firstInstallTime = installed;
        shadowOf(context.getPackageManager()).installPackage(info);
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        // StorageStats offers only getters, so codeBytes is set by reflection; it is the size the
        // size tab sorts by.
        ReflectionHelpers.setField(stats, "codeBytes", size);
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, info.packageName, Process.myUserHandle(), stats);
        // Usage data on the clock the app code sees under Robolectric.
        long now = ShadowSystem.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf(context.getSystemService(UsageStatsManager.class));
        // One foreground event per launch, 1 ms apart within the last minute; 0 launches adds
        // none.
        for (int i = 0; i < launches; i++) {
            usage.addEvent(info.packageName, now - 60000 + i, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
        // One stats record per app, spanning the last 100 s and carrying the foreground time.
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(info.packageName).setFirstTimeStamp(now - 100000).setLastTimeStamp(now - 1000)
                .setLastTimeUsed(now - 1000).setTotalTimeInForeground(foreground).build());
    }
}
