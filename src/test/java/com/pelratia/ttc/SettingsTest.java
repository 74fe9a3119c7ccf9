/*
 * Drives the settings page reached from the home screen: rows that start activities or system
 * intents, the about page and back navigation, the quick-clean switch with its overlay-permission
 * dialog and guide, and dialogs shown directly because no screen opens them. Every test starts
 * home through TestScreens.startHome and opens settings with the top-menu tap. Outgoing intents
 * are popped one at a time from the application's started-activity record through started().
 * Overlay permission is toggled through ShadowSettings, and comeBack pauses and resumes home so
 * the page reads its state again.
 */
package com.pelratia.ttc;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.internal.util.presenter.QuickCleanManager;
import com.android.internal.util.tools.SpUtils;
import com.pelratia.ttc.mvp.view.activity.FloatGuideActivity;
import com.pelratia.ttc.mvp.view.activity.FloatPermissionDialogActivity;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.activity.SecurityPrivacyActivity;
import com.pelratia.ttc.mvp.view.activity.UserPrivacyActivity;
import com.pelratia.ttc.mvp.view.dialog.PushDialog;
import com.pelratia.ttc.mvp.view.fragment.AboutUsFragment;
import com.pelratia.ttc.mvp.view.fragment.MainPageFragment2;
import com.pelratia.ttc.mvp.view.fragment.NotificationPermissionDialogFragment;
import com.pelratia.ttc.mvp.view.fragment.PermissionHintFragment;
import com.pelratia.ttc.mvp.view.fragment.SettingsPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings page, quick-clean switch, overlay-permission dialog and the dialogs nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Shared by the helpers below; its shadow holds the record of started intents that started()
     * drains.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent started() {
        // Removes and returns the most recent started intent, or null when none is left; the tests
        // use null to prove that a button started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private SettingsPageFragment openSettings(MainActivity home) {
        // The cast assumes the top-menu tap leaves the settings fragment on top; any other
        // fragment fails with ClassCastException.
        TestScreens.click(home.findViewById(R.id.rl_top_menu));
        return (SettingsPageFragment) TestScreens.top(home);
    }

    /** Pauses and resumes the home screen, as when the user comes back from another screen. */
    private void comeBack(Activity activity) {
        // Going through instrumentation runs the real onPause and onResume callbacks. The 100 ms
        // idle then lets work posted from onResume run before the caller asserts.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        TestScreens.idle(100);
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        MainActivity home = TestScreens.startHome(true, true, true);
        SettingsPageFragment settings = openSettings(home);
        View page = settings.getView();

        TestScreens.click(page.findViewById(R.id.settings_user_contract));
        assertEquals(UserPrivacyActivity.class.getName(), started().getComponent().getClassName());
        TestScreens.click(page.findViewById(R.id.settings_private_policy));
        assertEquals(SecurityPrivacyActivity.class.getName(), started().getComponent().getClassName());
        TestScreens.click(page.findViewById(R.id.settings_app_memory_space_analyze));
        // Storage analysis opens the system's internal-storage settings action, not an app screen.
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, started().getAction());
        TestScreens.click(page.findViewById(R.id.feedback));
        // Feedback is wrapped in a chooser, so the mail intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());

        TestScreens.click(page.findViewById(R.id.settings_about));
        AboutUsFragment about = (AboutUsFragment) TestScreens.top(home);
        // Only a non-empty version text is required, not a particular value.
        assertTrue(((TextView) about.getView().findViewById(R.id.about_us_version)).getText().length() > 0);
        TestScreens.click(about.getView().findViewById(R.id.iv_back));
        // Back from about must return to the same settings instance, visible again, not a new one.
        assertEquals(settings, TestScreens.top(home));
        assertTrue(settings.isVisible());

        TestScreens.click(page.findViewById(R.id.iv_back));
        assertTrue(TestScreens.top(home) instanceof MainPageFragment2);
    }

    @Test
    public void quickCleanAsksForOverlayPermissionAndDialogClosesOnGrant() {
        MainActivity home = TestScreens.startHome(true, true, true);
        SettingsPageFragment settings = openSettings(home);
        Switch quickClean = settings.getView().findViewById(R.id.settings_quick_clean_switch);

        // Without overlay permission, the tap leaves the switch off and starts the permission
        // dialog activity instead.
        TestScreens.click(settings.getView().findViewById(R.id.settings_quick_clean));
        assertFalse(quickClean.isChecked());
        Intent ask = started();
        assertEquals(FloatPermissionDialogActivity.class.getName(), ask.getComponent().getClassName());

        // Built from the very intent settings sent, so any extras it carries reach the dialog.
        ActivityController<FloatPermissionDialogActivity> dialog =
                Robolectric.buildActivity(FloatPermissionDialogActivity.class, ask).setup();
        TestScreens.click(dialog.get().findViewById(R.id.tv_positive));
        // Latest first: the guide, shown 300 ms after the overlay settings; a tap closes it.
        Intent guide = started();
        assertEquals(FloatGuideActivity.class.getName(), guide.getComponent().getClassName());
        FloatGuideActivity guideScreen = Robolectric.buildActivity(FloatGuideActivity.class, guide).setup().get();
        // The tap goes to the parent of the animation view; that container is what closes the
        // guide.
        TestScreens.click((View) guideScreen.findViewById(R.id.lottie_guide).getParent());
        assertTrue(guideScreen.isFinishing());
        // Popped after the guide, so this is the earlier start: the overlay settings for this
        // package, its data being package:<name>.
        Intent overlay = started();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals(app.getPackageName(), overlay.getData().getSchemeSpecificPart());

        // Back from the settings before the grant is seen: the 600 ms recheck closes the dialog.
        dialog.pause().resume();
        // Resumed while the grant is still off, so the dialog must stay open.
        assertFalse(dialog.get().isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        // Each pass advances the looper clock by 50 ms and real time by 50 ms, so the delayed
        // recheck fires whichever clock it follows. The loop stops once the dialog finishes, after
        // about 5 s at most.
        for (int i = 0; i < 100 && !dialog.get().isFinishing(); i++) {
            TestScreens.idle(50);
            TestScreens.sleep(50);
        }
        assertTrue(dialog.get().isFinishing());
        // A return that the recheck finds without the grant still lets the next return close it.
        ShadowSettings.setCanDrawOverlays(false);
        // A fresh dialog is resumed without the grant. The 700 ms sleep and the idle let its
        // recheck run and find no grant.
        ActivityController<FloatPermissionDialogActivity> retry =
                Robolectric.buildActivity(FloatPermissionDialogActivity.class, ask).setup().pause().resume();
        TestScreens.sleep(700);
        TestScreens.idle(100);
        ShadowSettings.setCanDrawOverlays(true);
        // A later return with the grant must still close it: a failed recheck must not stop later
        // ones.
        retry.pause().resume();
        assertTrue(retry.get().isFinishing());
        FloatPermissionDialogActivity again = Robolectric.buildActivity(FloatPermissionDialogActivity.class, ask).setup().get();
        // icon_fast_clean_off closes the dialog without asking for the grant.
        TestScreens.click(again.findViewById(R.id.icon_fast_clean_off));
        assertTrue(again.isFinishing());

        // The switch stays off until the user turns it on, and then stays on.
        comeBack(home);
        // The grant is on by now, but the first tap was refused, so nothing stored the feature as
        // on.
        assertFalse(quickClean.isChecked());
        // With the grant present, the tap turns the feature on; after the next return, the switch
        // and QuickCleanManager agree.
        TestScreens.click(settings.getView().findViewById(R.id.settings_quick_clean));
        comeBack(home);
        assertTrue(quickClean.isChecked());
        assertTrue(QuickCleanManager.getInstance(app).isEnabled());
    }

    @Test
    public void switchNeedsStoredFlagAndOverlayPermission() {
        // Set before home starts, so the page sees a stored on flag the first time it shows.
        QuickCleanManager.getInstance(app).setEnabled(true);
        MainActivity home = TestScreens.startHome(true, true, true);
        SettingsPageFragment settings = openSettings(home);
        View page = settings.getView();
        Switch quickClean = page.findViewById(R.id.settings_quick_clean_switch);
        // No overlay permission: forced off, flag cleared, red dot stays.
        assertFalse(quickClean.isChecked());
        assertFalse(QuickCleanManager.getInstance(app).isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_red_dot).getVisibility());

        ShadowSettings.setCanDrawOverlays(true);
        // The first display cleared the flag (checked above), so it is set again together with the
        // grant before coming back.
        QuickCleanManager.getInstance(app).setEnabled(true);
        comeBack(home);
        assertTrue(quickClean.isChecked());
        assertEquals(View.GONE, page.findViewById(R.id.iv_red_dot).getVisibility());
    }

    @Test
    public void unopenedDialogsShowAndTheirButtonsWork() {
        MainActivity home = TestScreens.startHome(true, true, true);

        // Notifications are reported disabled before the notification dialog is shown.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        NotificationPermissionDialogFragment notify = (NotificationPermissionDialogFragment) show(
                home, new NotificationPermissionDialogFragment());
        // Cancel closes the dialog, marks NOTIFICATION_PERMISSION_HANDLED in SpUtils and starts
        // nothing.
        TestScreens.click(notify.getView().findViewById(R.id.tv_cancel));
        assertFalse(notify.isAdded());
        assertTrue(SpUtils.getInstance().get("NOTIFICATION_PERMISSION_HANDLED", false));
        assertNull(started());

        // Reset so that the positive path is seen to set the flag again on its own.
        SpUtils.getInstance().put("NOTIFICATION_PERMISSION_HANDLED", false);
        notify = (NotificationPermissionDialogFragment) show(home, new NotificationPermissionDialogFragment());
        // Positive opens this app's notification settings, naming the package in
        // EXTRA_APP_PACKAGE, and closes the dialog.
        TestScreens.click(notify.getView().findViewById(R.id.tv_positive));
        Intent settings = started();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(SpUtils.getInstance().get("NOTIFICATION_PERMISSION_HANDLED", false));
        assertFalse(notify.isAdded());

        DialogFragment hint = show(home, new PermissionHintFragment());
        TestScreens.click(hint.getView().findViewById(R.id.permission_hint_cancel));
        assertFalse(hint.isAdded());
        assertNull(started());
        hint = show(home, new PermissionHintFragment());
        // Open goes to the app-details settings with data package:<name>; cancel above started
        // nothing.
        TestScreens.click(hint.getView().findViewById(R.id.permission_hint_open));
        Intent details = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        assertFalse(hint.isAdded());

        // PushDialog is a plain Dialog, not a fragment, so it is found through ShadowDialog after
        // idling.
        PushDialog.show(home, "strategy");
        TestScreens.idle(100);
        Dialog push = ShadowDialog.getLatestDialog();
        assertTrue(push.isShowing());
        TestScreens.click(push.findViewById(R.id.push_dialog_confirm));
        assertFalse(push.isShowing());
    }

    private static DialogFragment show(MainActivity home, DialogFragment dialog) {
        // Shown with no tag; the 100 ms idle lets the fragment transaction commit before the
        // dialog is checked, and the test fails at once if it is not showing.
        dialog.show(home.getSupportFragmentManager(), null);
        TestScreens.idle(100);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
