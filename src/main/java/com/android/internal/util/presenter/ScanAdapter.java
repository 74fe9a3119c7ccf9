/*
 * Runs two scans off the main thread. scanJunk walks the log, temp and cache folders under each
 * data root, sends each file to the view as it is found, and at the end stores both file groups in
 * JunkChooser and reports the two sums. scanWxImages gathers every file in each account folder's
 * image folder into JunkSelectionManager and reports their total. Both register through
 * addDisposable, and every view call checks getView for null because the page may be gone by then.
 */
package com.android.internal.util.presenter;

import android.content.Context;
import android.os.Environment;

import com.android.internal.util.junk.JunkChooser;
import com.android.internal.util.junk.JunkSelectionManager;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.mvp.contract.SpeedContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Despite the name, the presenter of the WeChat clean page. Both scans walk WeChat's folders on
 * external storage on the io scheduler and report to the SpeedView on the main thread.
 */
public class ScanAdapter extends BasePresenter<SpeedContract.SpeedView> {

    /** WeChat's data folders, relative to external storage (older versions use the first). */
    private static final String[] WX_ROOTS = {"tencent/MicroMsg", "Android/data/com.tencent.mm/MicroMsg"};
    /** Log and temp folders in a WeChat folder: safe junk. */
    private static final String[] JUNK_FOLDERS = {"xlog", "crash", "temp"};
    /** Cache folders in a WeChat folder: useless cache. */
    private static final String[] CACHE_FOLDERS = {"cache", "CDNTemp"};
    /** Chat images sit in this folder of each account folder: MicroMsg/<account>/image2. */
    private static final String IMAGE_FOLDER = "image2";

    public ScanAdapter(Context context) {
        super(context);
    }

    /**
     * Reports every junk and cache file through showItemProgress, then the junk size through
     * showProgress and the cache size through showTotal, once each. The files go to JunkChooser.
     */
    public void scanJunk() {
        // a new scan starts with nothing chosen, like the page's items
        JunkChooser.getInstance().setSafeJunkChosen(false);
        JunkChooser.getInstance().setUselessCacheChosen(false);

        // These lists are filled on the io thread and read on the main thread only in the terminal
        // callbacks, after the walk has ended.
        final List<File> junkFiles = new ArrayList<>();
        final List<File> cacheFiles = new ArrayList<>();
        // A final array, so the lambdas can add to it: index 0 holds the junk size and index 1 the
        // cache size.
        final long[] sizes = new long[2];
        addDisposable(Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                File storage = Environment.getExternalStorageDirectory();
                // Both roots are walked; a root that does not exist adds 0, because collect treats
                // a missing folder as empty.
                for (String root : WX_ROOTS) {
                    for (String folder : JUNK_FOLDERS) {
                        sizes[0] += collect(new File(storage, root + "/" + folder), junkFiles, emitter);
                    }
                    for (String folder : CACHE_FOLDERS) {
                        sizes[1] += collect(new File(storage, root + "/" + folder), cacheFiles, emitter);
                    }
                }
                // Completion leads to exactly one showJunk call.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // Per-file progress, delivered on the main thread.
                    SpeedContract.SpeedView view = getView();
                    if (view != null) {
                        view.showItemProgress(file.getAbsolutePath(), file.length());
                    }
                }, throwable -> showJunk(junkFiles, cacheFiles, sizes),
                        () -> showJunk(junkFiles, cacheFiles, sizes)));
    }

    // A failed walk still reports what it found, so the page can finish.
    private void showJunk(List<File> junkFiles, List<File> cacheFiles, long[] sizes) {
        // The groups are stored even when the view is gone, so a later clean can still use them.
        JunkChooser.getInstance().setJunkFiles(junkFiles, cacheFiles);
        SpeedContract.SpeedView view = getView();
        if (view != null) {
            view.showProgress(sizes[0]);
            view.showTotal(sizes[1]);
        }
    }

    /**
     * Reports the size of all chat images through showSize, once. The images go to
     * JunkSelectionManager for the chat-image page.
     */
    public void scanWxImages() {
        // Filled on the io thread and handed over in showImages after the walk ends.
        final List<File> images = new ArrayList<>();
        addDisposable(Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                long size = 0;
                File storage = Environment.getExternalStorageDirectory();
                for (String root : WX_ROOTS) {
                    // Every child of the root is treated as an account folder; children without an
                    // image folder add 0. A root that is absent or not a folder gives null and is
                    // skipped.
                    File[] accounts = new File(storage, root).listFiles();
                    if (accounts == null) {
                        continue;
                    }
                    for (File account : accounts) {
                        // No emitter is passed, so images are collected silently and only the
                        // total is reported.
                        size += collect(new File(account, IMAGE_FOLDER), images, null);
                    }
                }
                return size;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> showImages(images, size), throwable -> showImages(images, 0)));
    }

    /**
     * Called from both outcomes. After an error, size is 0 while images keeps whatever the walk
     * found before it stopped.
     */
    private void showImages(List<File> images, long size) {
        JunkSelectionManager.getInstance().setImages(images);
        SpeedContract.SpeedView view = getView();
        if (view != null) {
            view.showSize(size);
        }
    }

    /**
     * Adds every file under dir to out (each also to emitter when there is one) and returns their
     * total size. A missing folder counts as empty.
     */
    private static long collect(File dir, List<File> out, ObservableEmitter<File> emitter) {
        // listFiles gives null for a missing path, a plain file or an unreadable folder, and each
        // of these counts as empty.
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        long size = 0;
        for (File child : children) {
            // Recurses into subfolders, so the size covers the whole tree; only files are added
            // and emitted. For example, files of 100 and 200 bytes plus a subfolder holding one of
            // 50 bytes return 350.
            if (child.isDirectory()) {
                size += collect(child, out, emitter);
            } else {
                out.add(child);
                size += child.length();
                if (emitter != null) {
                    emitter.onNext(child);
                }
            }
        }
        return size;
    }
}
