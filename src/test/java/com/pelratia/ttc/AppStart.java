/*
 * Runs the app's launcher activity under Robolectric with native graphics and dumps what a user
 * would see. It prints every visible, non-empty text in the activity window and in any showing
 * dialog fragment. It also renders the window, with the last such dialog composited on top, into a
 * PNG. The activity is found by asking the package manager for the launcher intent, so whichever
 * activity the manifest marks as launcher is the one started. Storage permission is granted before
 * setup, and the main looper is then advanced ten seconds of virtual time so delayed posts have
 * run before anything is read.
 */
package com.pelratia.ttc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does (README: mvn test -Dtest=AppStart): resolves the manifest's
 * launcher activity, lets the main looper run, prints the texts on screen and saves
 * target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The query is limited to this package so that get(0) returns the app's own launcher
        // entry; if the manifest declares none, the list is empty and get(0) throws.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // An explicit component makes the intent the activity receives match the one a launcher
        // would send.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // buildActivity needs a Class, so the resolved name is loaded by reflection; the cast is
        // unchecked, so a name that is not an Activity fails only when the class is used.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // A user who allowed storage access, so the home page scans instead of jumping to speed-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached and laid out before its size is read below.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Robolectric's main looper is paused, so idleFor advances its clock by ten seconds and
        // runs every task posted with a delay up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        System.out.println("== " + info.activityInfo.name);
        printTexts(activity.getWindow().getDecorView());
        // Keeps only the last showing dialog: every dialog is printed, but only this one is drawn
        // onto the screenshot.
        View dialogRoot = null;
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    System.out.println("== dialog " + fragment.getClass().getSimpleName());
                    dialogRoot = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                    printTexts(dialogRoot);
                }
            }
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogRoot != null) {
            // The dialog is drawn centred over the page, as the window manager places it.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 1080x1920 page with an 800x600 dialog shifts the canvas by 140
            // and 660.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f,
                    (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        // The relative path resolves against the process working directory, and the target folder
        // must already exist there for the stream to open.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order and prints the text of each visible TextView,
     * which includes buttons. A view that is not VISIBLE is skipped together with its whole
     * subtree, so texts inside hidden or gone containers never appear.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
