/*
 * Scans fixed subfolders of several apps' external data folders for the video clean page and
 * passes the results to the page's view. getRootGroup builds the top tree node. startScan runs the
 * walk on the io scheduler, where collect recursively fills two lists and pushes each file into
 * the stream. Each file is shown on the main thread as it arrives, and showGroups hands over both
 * lists once the stream ends, whether it completed or failed. The two lists are created per scan,
 * so separate scans never share results.
 */
package com.android.internal.util.presenter;

import android.content.Context;
import android.os.Environment;

import com.cleaner.util.AppFileItem;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.AppFileGroupNode;
import com.pelratia.ttc.mvp.contract.FileListContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the video clean page: walks the folders of the short-video apps on external storage
 * on the io scheduler and reports to the FileListView on the main thread.
 */
public class VideoScanPresenter extends BasePresenter<FileListContract.FileListView> {

    /** App data folders, relative to external storage. */
    private static final String APP_DATA_DIR = "Android/data";
    /** Short-video apps: Douyin, Douyin lite, Kuaishou, Kuaishou speed edition. */
    private static final String[] VIDEO_PACKAGES = {"com.ss.android.ugc.aweme",
            "com.ss.android.ugc.aweme.lite", "com.smile.gifmaker", "com.kuaishou.nebula"};
    /** Cache of the browsed videos: Android/data/<package>/cache. */
    private static final String CACHE_FOLDER = "cache";
    /** Logs and temp files: Android/data/<package>/files/log and files/temp. */
    private static final String[] GARBAGE_FOLDERS = {"files/log", "files/temp"};

    public VideoScanPresenter(Context context) {
        super(context);
    }

    /**
     * A new top node for the page's tree; the page adds the garbage and cache groups under it.
     */
    public AppFileGroupNode getRootGroup() {
        // The same string becomes both the TreeNode value passed to the constructor and the public
        // name field; level 0 marks the top group, and selected starts true so the root starts
        // checked.
        String name = context.getString(R.string.video_clean_root_name);
        AppFileGroupNode root = new AppFileGroupNode(name, 0);
        root.name = name;
        root.path = context.getString(R.string.video_clean_root_path);
        root.selected = true;
        return root;
    }

    /**
     * Reports every file found through showFileSize, then the garbage files through
     * showSelectedFiles and the cache files through showFiles, once each.
     */
    public void startScan() {
        // Both lists are filled on the io thread and read only by showGroups, which runs after the
        // last onNext has been delivered, because observeOn keeps the terminal event behind the
        // items.
        final List<AppFileItem> garbageFiles = new ArrayList<>();
        final List<AppFileItem> cacheFiles = new ArrayList<>();
        addDisposable(Observable.create(new ObservableOnSubscribe<AppFileItem>() {
            @Override
            public void subscribe(ObservableEmitter<AppFileItem> emitter) {
                File dataDir = new File(Environment.getExternalStorageDirectory(), APP_DATA_DIR);
                // For each package the log and temp folders are walked before cache, so all of one
                // package's garbage items reach showFileSize before its cache items.
                for (String packageName : VIDEO_PACKAGES) {
                    File appDir = new File(dataDir, packageName);
                    for (String folder : GARBAGE_FOLDERS) {
                        collect(new File(appDir, folder), garbageFiles, emitter);
                    }
                    collect(new File(appDir, CACHE_FOLDER), cacheFiles, emitter);
                }
                // Reached only when every folder was walked; an exception in the walk ends the
                // stream through the error handler instead, which still calls showGroups with what
                // was gathered.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // The view is fetched again for each item and the item is skipped when it is
                    // null.
                    FileListContract.FileListView view = getView();
                    if (view != null) {
                        view.showFileSize(item.getPath(), item.getSize());
                    }
                }, throwable -> showGroups(garbageFiles, cacheFiles),
                        () -> showGroups(garbageFiles, cacheFiles)));
    }

    // A failed walk still reports what it found, so the page can finish.
    private void showGroups(List<AppFileItem> garbageFiles, List<AppFileItem> cacheFiles) {
        FileListContract.FileListView view = getView();
        if (view != null) {
            view.showSelectedFiles(garbageFiles);
            view.showFiles(cacheFiles);
        }
    }

    /**
     * Adds every file under dir to out and to emitter. A missing folder counts as empty.
     */
    private static void collect(File dir, List<AppFileItem> out, ObservableEmitter<AppFileItem> emitter) {
        // listFiles returns null for a path that is missing, is not a folder or cannot be read, so
        // such a path adds nothing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subfolders are walked depth-first before the next sibling; only plain files are
            // added and emitted, never folders.
            if (child.isDirectory()) {
                collect(child, out, emitter);
            } else {
                // The size is the file's length in bytes at the moment of the scan.
                AppFileItem item = new AppFileItem(child.getAbsolutePath(), child.length());
                out.add(item);
                emitter.onNext(item);
            }
        }
    }
}
