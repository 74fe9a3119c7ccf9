package com.pelratia.ttc;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.android.internal.util.common.WxCleanPrefs;
import com.pelratia.ttc.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void explore() {
        com.android.internal.util.tools.SpUtils.getInstance().putBoolean("MainPageFragment2", false);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        System.out.println("s=pre " + android.os.SystemClock.uptimeMillis());
        org.robolectric.android.controller.ActivityController<MainActivity> c = org.robolectric.Robolectric.buildActivity(MainActivity.class);
        c.create(); System.out.println("s=create " + android.os.SystemClock.uptimeMillis());
        c.start(); c.postCreate(null); System.out.println("s=start " + android.os.SystemClock.uptimeMillis());
        c.resume(); System.out.println("s=resume " + android.os.SystemClock.uptimeMillis());
        c.visible(); System.out.println("s=visible " + android.os.SystemClock.uptimeMillis());
        c.topActivityResumed(true); System.out.println("s=top " + android.os.SystemClock.uptimeMillis());
        MainActivity activity = c.get();
        for (int i = 0; i < 10; i++) { System.out.println("s=" + i + " " + ((TextView) activity.findViewById(R.id.tv_value)).getText() + " " + android.os.SystemClock.uptimeMillis() + " scale=" + android.animation.ValueAnimator.getDurationScale()+ " line=" + ((com.airbnb.lottie.LottieAnimationView) activity.findViewById(R.id.lottie_scan_line)).getComposition()); TestScreens.idle(400); }
        DialogFragment consent = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy");
        System.out.println("consent=" + consent + " showing=" + (consent != null && consent.getDialog() != null && consent.getDialog().isShowing()));
        TextView value = activity.findViewById(R.id.tv_value);
        for (int i = 0; i < 12; i++) {
            TestScreens.idle(500);
            System.out.println("t=" + i + " value=" + value.getText() + " marquee=" + activity.findViewById(R.id.home_marquee_view).getVisibility()
                    + " scanline=" + activity.findViewById(R.id.lottie_scan_line).getVisibility());
        }
        for (int id : new int[]{R.id.tv_desc_speedup, R.id.tv_desc_deep_clean, R.id.tv_desc_cool, R.id.tv_desc_video_clean, R.id.tv_desc_wx_clean, R.id.tv_desc_app}) {
            TextView t = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + " vis=" + t.getVisibility() + " text=" + t.getText());
        }
    }
}
