package com.pelratia.ttc;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.internal.util.common.WxCleanPrefs;
import com.android.internal.util.tools.SpUtils;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.fragment.MainPageFragment2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the screen tests: start the app as a user who already agreed, run the main
 * looper, find the page on top, place files on external storage.
 */
public final class TestScreens {

    private TestScreens() {
    }

    /** Starts MainActivity; agreed stores the consent, storage grants the storage permissions. */
    public static MainActivity startHome(boolean agreed, boolean storage, boolean guideDone) {
        if (agreed) {
            WxCleanPrefs.savePrivacyAgreement("Agree");
        }
        if (storage) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (guideDone) {
            SpUtils.getInstance().putBoolean(MainPageFragment2.class.getSimpleName(), false);
        }

        // The home page keeps its red tile and scan state in statics: each start is a new process.
        ReflectionHelpers.setStaticField(MainPageFragment2.class, "currentFunctionId", -1);
        ReflectionHelpers.setStaticField(MainPageFragment2.class, "scanning", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return activity;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(View view) {
        view.performClick();
        idle(500);
    }

    /** The last added fragment of the activity, i.e. the page the user sees. */
    public static Fragment top(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Writes a file of the given size under external storage and returns it. */
    public static File external(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }
}
