package com.pelratia.ttc;

import android.view.View;
import android.widget.TextView;

import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.WXCleanerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;

import static com.pelratia.ttc.TestScreens.click;
import static com.pelratia.ttc.TestScreens.external;
import static com.pelratia.ttc.TestScreens.idle;
import static com.pelratia.ttc.TestScreens.top;

@RunWith(RobolectricTestRunner.class)
public class WxCleanTest {

    @Before
    public void frames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void wxCleanScansAndDeletesChosenCache() throws Exception {
        File log = external("tencent/MicroMsg/xlog/a.xlog", 3000);
        File cache = external("tencent/MicroMsg/cache/b.tmp", 5000);
        File image = external("tencent/MicroMsg/acc1/image2/c.jpg", 7000);
        MainActivity activity = TestScreens.startHome(true, true, true);
        click(activity.findViewById(R.id.container_wx_clean));
        System.out.println("DBG top " + top(activity));
        View page = top(activity).getView();
        for (int i = 0; i < 40 && page.findViewById(R.id.tv_clean).getVisibility() != View.VISIBLE; i++) {
            idle(500);
        }
        System.out.println("DBG TOTAL " + text(page, R.id.tv_all_total_size) + text(page, R.id.tv_all_unit));
        View cacheItem = page.findViewById(R.id.view_useless_cache);
        System.out.println("DBG CACHE " + text(cacheItem, R.id.tv_spread_size) + " IMG " + text(page.findViewById(R.id.view_chat_images), R.id.tv_spread_size));
        click(cacheItem.findViewById(R.id.iv_spread_check));
        System.out.println("DBG CLEAN " + text(page, R.id.tv_clean) + " / " + text(page, R.id.tv_chosen_size));
        click(page.findViewById(R.id.clean_progress));
        System.out.println("DBG top " + top(activity));
        for (int i = 0; i < 20 && cache.exists(); i++) {
            idle(100);
        }
        idle(3000);
        System.out.println("DBG TOP " + top(activity) + " " + cache.exists() + log.exists() + image.exists());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
