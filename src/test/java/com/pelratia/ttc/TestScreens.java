/*
 * Helpers shared by the Robolectric screen tests. Time runs on two clocks: the main looper, moved
 * only by idle, and real time for pool threads, passed by sleep; the wait helpers alternate both
 * until a view or a file shows the awaited state. startHome must come first, since it writes the
 * preferences and permissions the home page reads while it starts; click, top, text and row then
 * work on the activity it returns. app and external build the apps and files the scans are meant
 * to find.
 */
package com.pelratia.ttc;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the screen tests: start the app as a user who already agreed, run the main
 * looper, find the page on top and its texts, place files on external storage, make apps to install.
 */
public final class TestScreens {

    /**
     * Only static helpers; no instances.
     */
    private TestScreens() {
    }

    /** Starts MainActivity; agreed stores the consent, storage grants the storage permissions. */
    public static MainActivity startHome(boolean agreed, boolean storage, boolean guideDone) {
        if (agreed) {
            WxCleanPrefs.savePrivacyAgreement("Agree");
        }
        if (storage) {
            // With storage false nothing is granted here, and Robolectric leaves ungranted
            // permissions denied.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (guideDone) {
            // Writes false under MainPageFragment2's simple class name; with guideDone false the
            // key is left unset.
            SpUtils.getInstance().putBoolean(MainPageFragment2.class.getSimpleName(), false);
        }

        // The home page keeps its red tile and scan state in statics: each start is a new process.
        ReflectionHelpers.setStaticField(MainPageFragment2.class, "currentFunctionId", -1);
        ReflectionHelpers.setStaticField(MainPageFragment2.class, "scanning", false);
        // setup() takes the activity through create, start, resume and visible; the 500 ms idle
        // then runs work the home page posted while starting.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return activity;
    }

    public static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due by then; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(View view) {
        // performClick calls the listener at once; the idle then lets fragment transactions and
        // posted steps run.
        view.performClick();
        idle(500);
    }

    /** The last added fragment of the activity, i.e. the page the user sees. */
    public static Fragment top(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The fragment manager lists fragments in the order they were added; with none added this
        // throws IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }

    public static String text(View root, int id) {
        // The id must name a TextView under root, or this throws ClassCastException or
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Fragment page, int id) {
        return text(page.getView(), id);
    }

    /** The tree row of the given name; rows are made anew on every change. */
    public static View row(View page, String name) {
        // The first child of R.id.container holds the rows; the first row whose tree_node_name
        // equals name is returned.
        ViewGroup rows = (ViewGroup) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.tree_node_name))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Runs the main looper until the page's scan has finished and its clean button shows. */
    /** Opens a tile's page without storage access: its permission page grants it, then the scan runs. */
    public static View grantOnPermissionPage(MainActivity activity, int tile) {
        // Denied first so the tile's page opens on its permission layout, whatever startHome
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(tile));
        View page = top(activity).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_permission_layout).getVisibility());

        // Granted before the tap, so the permission is already held when the page reacts to
        // promission_open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page.findViewById(R.id.promission_open));
        assertEquals(View.GONE, page.findViewById(R.id.rl_permission_layout).getVisibility());
        waitScanned(page);
        return page;
    }

    public static void waitScanned(View page) {
        // The scan runs on a pool thread: after 40 turns only real time passes, for a busy machine.
        for (int i = 0; i < 200 && page.findViewById(R.id.tv_clean).getVisibility() != View.VISIBLE; i++) {
            sleep(50);
            idle(i < 40 ? 500 : 0);
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_clean).getVisibility());
    }

    /** Runs the main looper until the file is deleted (deletion runs on ThreadPool). */
    public static void waitGone(File file) {
        // At most 200 turns of 50 ms real sleep, about 10 s; the first 20 also add 100 ms of
        // looper time, 2 s in all.
        for (int i = 0; i < 200 && file.exists(); i++) {
            sleep(50);
            idle(i < 20 ? 100 : 0);
        }
        assertFalse(file.exists());
    }

    /** Real time for the pool threads. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Wrapped unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A user app named label, package com.example.(label in lower case), to install once more fields are set. */
    public static PackageInfo app(String label) {
        PackageInfo info = new PackageInfo();
        // "Alpha" gives com.example.alpha, the name the speed-up tests expect back as stopped.
        info.packageName = "com.example." + label.toLowerCase();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = "/data/app/" + info.packageName + ".apk";
        // loadLabel returns a non-null nonLocalizedLabel directly, so the app shows this label
        // without resources.
        info.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    /** Writes a file of the given size under external storage and returns it. */
    public static File external(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Parent folders are made as needed; an existing file of the same path is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds bytes zero bytes, so only its length matters to the scans.
            out.write(new byte[bytes]);
        }
        return file;
    }
}
