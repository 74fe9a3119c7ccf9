package com.pelratia.ttc;

import android.view.View;
import android.widget.TextView;

import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.FinishCleanFragment;
import com.pelratia.ttc.mvp.view.fragment.WXCleanerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.pelratia.ttc.TestScreens.click;
import static com.pelratia.ttc.TestScreens.external;
import static com.pelratia.ttc.TestScreens.idle;
import static com.pelratia.ttc.TestScreens.top;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WxCleanTest {

    @Test(timeout = 60000)
    public void wxCleanScansAndDeletesChosenCache() throws Exception {
        File log = external("tencent/MicroMsg/xlog/a.xlog", 3000);
        File cache = external("tencent/MicroMsg/cache/b.tmp", 5000);
        File image = external("tencent/MicroMsg/acc1/image2/c.jpg", 7000);
        MainActivity activity = TestScreens.startHome(true, true, true);
        System.out.println("DBG scale " + ReflectionHelpers.getStaticField(android.animation.ValueAnimator.class, "sDurationScale"));
        activity.findViewById(R.id.container_wx_clean).performClick();
        for (int i = 0; i < 100; i++) {
            idle(50);
            Object f = top(activity);
            System.out.println("DBG " + i + " " + f.getClass().getSimpleName() + " " + (f instanceof WXCleanerFragment ? ReflectionHelpers.getField(f, "finishedScanCount") + " " + ReflectionHelpers.getField(f, "scanTarget"): ""));
            if (f instanceof WXCleanerFragment && (int) ReflectionHelpers.getField(f, "finishedScanCount") >= 3) break;
        }
    }
}
