/*
 * Robolectric tests of the chat-clean page and its chat-image page, reached from the home tile.
 * setUp writes three files under one folder tree of external storage: a 3000-byte log, a 5000-byte
 * cache and a 7000-byte image. Each test opens the scanned page through openScanned, chooses items
 * or images, then checks the size texts and the clean button. It also checks which files survive
 * the clean and which result page follows. Nothing starts chosen here, unlike the short-video
 * page.
 */
package com.pelratia.ttc;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.internal.util.common.WxCleanPrefs;

import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.CleanAnimationFragment;
import com.pelratia.ttc.mvp.view.fragment.FinishCleanFragment2;
import com.pelratia.ttc.mvp.view.fragment.WXCleanerFragment;
import com.pelratia.ttc.mvp.view.fragment.WXImagesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;

import static com.pelratia.ttc.TestScreens.click;
import static com.pelratia.ttc.TestScreens.external;
import static com.pelratia.ttc.TestScreens.idle;
import static com.pelratia.ttc.TestScreens.text;
import static com.pelratia.ttc.TestScreens.top;
import static com.pelratia.ttc.TestScreens.waitGone;
import static com.pelratia.ttc.TestScreens.waitScanned;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat clean and its chat-image page, opened from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class WxCleanTest {

    private File log;
    private File cache;
    private File image;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Frames run as the clock advances, so the endless pulse of the clean button cannot stall idle().
        ShadowChoreographer.setPaused(true);
        log = external("tencent/MicroMsg/xlog/a.xlog", 3000);
        cache = external("tencent/MicroMsg/cache/b.tmp", 5000);
        image = external("tencent/MicroMsg/acc1/image2/c.jpg", 7000);
    }

    @Test
    public void scansShowsSizesAndCleansChosenCache() {
        View page = openScanned();
        // 5000 / 1024 = 4.88, shown as 4.9KB, so only the cache file counts in this item.
        assertEquals("4.9KB", size(page, R.id.view_useless_cache));
        // 7000 / 1024 = 6.84, shown as 6.8KB.
        assertEquals("6.8KB", size(page, R.id.view_chat_images));
        // Ticks the useless-cache item, the only choice before the clean.
        click(page.findViewById(R.id.view_useless_cache).findViewById(R.id.iv_spread_check));
        assertEquals("Clean 4.9KB", text(page, R.id.tv_clean));

        click(page.findViewById(R.id.clean_progress));
        assertTrue(top(activity) instanceof CleanAnimationFragment);
        // Only the cache is deleted; the log and the image must survive.
        waitGone(cache);
        assertTrue(log.exists() && image.exists());
        assertTrue(WxCleanPrefs.getWxCleanTime() > 0);
        // 2500 ms lets the animation end and the result page take its place.
        idle(2500);
        assertEquals("wxClean", top(activity).getArguments().getString("ex_type"));
        activity.onBackPressed();
        idle(500);
        assertEquals("微信专清", text(top(activity).getView(), R.id.tv_title));
    }

    @Test
    public void chatImagePageListsImagesByDayAndClearsChosenOne() throws Exception {
        File newer = external("tencent/MicroMsg/acc1/image2/d.jpg", 2048);
        // 3 * 24 * 3600 * 1000 = 259,200,000 ms, three days older, so the two images fall on
        // different days and get one header each.
        image.setLastModified(newer.lastModified() - 3 * 24 * 3600 * 1000L);
        View page = openScanned();
        click(page.findViewById(R.id.view_chat_images));
        assertTrue(top(activity) instanceof WXImagesFragment);
        View images = top(activity).getView();
        RecyclerView grid = images.findViewById(R.id.rv_images);
        assertEquals(4, grid.getAdapter().getItemCount()); // newest day first: header, d.jpg, header, c.jpg
        // Position 3 is c.jpg, 7000 bytes, hence 6.8KB on the button.
        click(grid.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("Clean 6.8KB", text(images, R.id.btn_clear));

        click(images.findViewById(R.id.btn_clear));
        assertTrue(top(activity) instanceof CleanAnimationFragment);
        // Only the chosen image goes; the newer image and the other files stay.
        waitGone(image);
        assertTrue(newer.exists() && cache.exists() && log.exists());
        idle(2500);
        assertEquals("wxClean", top(activity).getArguments().getString("ex_type"));
    }

    @Test
    public void chosenItemsAndChatImagesAddUpAndAreCleaned() {
        View page = openScanned();
        // Kept to tap the same tick again below.
        View check = page.findViewById(R.id.view_useless_cache).findViewById(R.id.iv_spread_check);
        click(check);
        click(page.findViewById(R.id.view_chat_images));
        RecyclerView grid = top(activity).getView().findViewById(R.id.rv_images);
        // Without the newer image the grid is one header then c.jpg, so position 1 is c.jpg.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        click(top(activity).getView().findViewById(R.id.iv_back));
        // back on the WeChat page: cache 5000 + image 7000 bytes
        assertEquals("已选6.8KB", text(page.findViewById(R.id.view_chat_images), R.id.tv_spread_chosen));
        // 5000 + 7000 = 12000 bytes, and 12000 / 1024 = 11.72, shown as 11.7KB.
        assertEquals("Clean 11.7KB", text(page, R.id.tv_clean));
        assertEquals("Selected: 11.7KB", text(page, R.id.tv_chosen_size));
        // Unticking the cache leaves only the 7000-byte image, 6.8KB.
        click(check);
        assertEquals("Clean 6.8KB", text(page, R.id.tv_clean));

        click(page.findViewById(R.id.clean_progress));
        waitGone(image);
        assertTrue(cache.exists() && log.exists());
    }

    @Test
    public void nothingChosenNeedsNoClean() {
        View page = openScanned();
        // Nothing starts chosen; zero bytes shows as "0B", since bytes get no decimals.
        assertEquals("Clean 0B", text(page, R.id.tv_clean));
        click(page.findViewById(R.id.clean_progress));
        // With nothing chosen the tap skips the animation and goes straight to the result page.
        assertTrue(top(activity) instanceof FinishCleanFragment2);
        assertEquals(activity.getString(R.string.unnecessary_to_clean_wx), top(activity).getArguments().getString("ex_text"));
        assertEquals("微信专清", text(top(activity).getView(), R.id.tv_title));
        idle(1000);
        // After a second of looper time all three files still exist.
        assertTrue(log.exists() && cache.exists() && image.exists());
    }

    @Test
    public void withoutPermissionShowsPermissionPageUntilGranted() {
        activity = TestScreens.startHome(true, true, true);
        View page = TestScreens.grantOnPermissionPage(activity, R.id.container_wx_clean);
        // After the grant the scan still finds the 5000-byte cache.
        assertEquals("4.9KB", size(page, R.id.view_useless_cache));
    }

    /** Starts the app, opens the WeChat tile and waits until the scan has finished. */
    private View openScanned() {
        activity = TestScreens.startHome(true, true, true);
        click(activity.findViewById(R.id.container_wx_clean));
        assertTrue(top(activity) instanceof WXCleanerFragment);
        View page = top(activity).getView();
        waitScanned(page);
        return page;
    }

    private static String size(View page, int item) {
        // Each spread item view holds its own tv_spread_size text.
        return text(page.findViewById(item), R.id.tv_spread_size);
    }
}
