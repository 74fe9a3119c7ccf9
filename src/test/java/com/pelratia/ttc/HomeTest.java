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
        MainActivity activity = TestScreens.startHome(false, true, true);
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
