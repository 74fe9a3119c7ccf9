package com.pelratia.ttc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.util.common.WxCleanPrefs;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.FinishCleanFragment2;
import com.pelratia.ttc.mvp.view.fragment.PhoneAccelerationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedUpCoolTest {

    @Test
    public void explore() {
        Context context = RuntimeEnvironment.getApplication();
        install("com.example.alpha", "Alpha", 0);
        install("com.example.beta", "Beta", 0);
        install("com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        MainActivity home = TestScreens.startHome(true, true, true);
        System.out.println("speed desc vis=" + home.findViewById(R.id.tv_desc_speedup).getVisibility()
                + " iv=" + home.findViewById(R.id.iv_speedup).getVisibility());
        TestScreens.click(home.findViewById(R.id.container_speedup));
        Fragment page = TestScreens.top(home);
        System.out.println("top=" + page);
        ViewGroup apps = page.getView().findViewById(R.id.ll_apps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            System.out.println(((TextView) apps.getChildAt(i).findViewById(R.id.tv_app_name)).getText());
        }
        System.out.println(((TextView) page.getView().findViewById(R.id.tv_app_count)).getText());
        TestScreens.click(page.getView().findViewById(R.id.tv_speedup));
        page = TestScreens.top(home);
        System.out.println("top=" + page + " killed="
                + shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        TestScreens.idle(5000);
        TestScreens.click(page.getView().findViewById(R.id.iv_back));
        System.out.println("top=" + TestScreens.top(home));
        System.out.println("speed desc vis=" + home.findViewById(R.id.tv_desc_speedup).getVisibility()
                + " iv=" + home.findViewById(R.id.iv_speedup).getVisibility());
    }

    private static void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + ".apk";
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
