package com.pelratia.ttc;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.internal.util.common.WxCleanPrefs;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.CleanAnimationFragment;
import com.pelratia.ttc.mvp.view.fragment.FinishCleanFragment;
import com.pelratia.ttc.mvp.view.fragment.FinishCleanFragment2;
import com.pelratia.ttc.mvp.view.fragment.GarbageCleaningFragment;
import com.pelratia.ttc.mvp.view.fragment.MainPageFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CleanTest {

    @Test
    public void junkCleanFromHomeTile() throws Exception {
        File cache = TestScreens.external("Android/data/com.example/cache/a.bin", 3000);
        File log = TestScreens.external("tmp/run.log", 1000);
        File apk = TestScreens.external("Download/old.apk", 2000);
        File song = TestScreens.external("Music/song.mp3", 5000);
        MainActivity activity = TestScreens.startHome(true, true, true);
        Fragment home = TestScreens.top(activity);
        TestScreens.click(home.getView().findViewById(R.id.lottie_storage_scan));
        Fragment page = TestScreens.top(activity);
        assertTrue(page instanceof GarbageCleaningFragment);
        View clean = page.getView().findViewById(R.id.tv_clean);
        for (int i = 0; i < 50 && clean.getVisibility() != View.VISIBLE; i++) {
            TestScreens.idle(100);
        }
        System.out.println(texts(page.getView()));
        TestScreens.click(row(page.getView(), "run.log").findViewById(R.id.tree_node_check));
        System.out.println(texts(page.getView()));
        TestScreens.click(clean);
        for (int i = 0; i < 50 && !(TestScreens.top(activity) instanceof CleanAnimationFragment); i++) {
            TestScreens.idle(100);
        }
        System.out.println(TestScreens.top(activity)+" "+cache.exists()+log.exists()+apk.exists()+song.exists());
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey().getName().contains("Rx")) { System.out.println(e.getKey()); for (StackTraceElement el : e.getValue()) System.out.println("   " + el); }
        }
        TestScreens.idle(3000);
        Fragment finish = TestScreens.top(activity);
        System.out.println(finish + " " + finish.getArguments() + texts(finish.getView()));
        TestScreens.click(finish.getView().findViewById(R.id.iv_close));
        Fragment result = TestScreens.top(activity);
        TestScreens.idle(5000);
        System.out.println(result + " " + texts(result.getView()));
        TestScreens.click(result.getView().findViewById(R.id.iv_back));
        System.out.println(TestScreens.top(activity) + " " + activity.getSupportFragmentManager().getFragments() + texts(home.getView()));
        System.out.println(WxCleanPrefs.getGarbageCleanTime());
    }

    private static View row(View root, String name) {
        if (root instanceof TextView && name.equals(((TextView) root).getText().toString())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
