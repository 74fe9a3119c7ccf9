/*
 * initData checks the storage permission and either starts the scan or shows a panel whose button
 * asks for it and re-runs initData. startScan walks the top-level entries of external storage on
 * an io thread, emitting one ScanStep per entry for the progress bar and a final one with the
 * groups, which showGroups puts into the tree. Box clicks arrive as GarbageSelectEvent and update
 * the clean button. startClean deletes the selected rows' files on an io thread and hands the
 * freed bytes to CleanAnimationFragment. scanDisposable, scanComplete and cleaning block repeats
 * and reset with the view.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.internal.util.common.WxCleanPrefs;
import com.android.internal.util.permission.PermissionUtils;
import com.android.internal.util.tools.FileUtils;
import com.cleaner.util.AppFileItem;
import com.cleaner.util.SizeFormatter;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.AppFileGroupNode;
import com.pelratia.ttc.bean.AppTreeNode;
import com.pelratia.ttc.bean.event.GarbageSelectEvent;
import com.pelratia.ttc.mvp.view.adapter.TreeNodeAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function：垃圾清理
 * Walks external storage off the main thread for junk (cache folders, temp and log files,
 * thumbnails, leftover APKs), lists it as a tree of groups and files, all selected, and deletes
 * what stays selected. DeepCleanFragment is the same page with its own scan rules.
 */
public class GarbageCleaningFragment extends BaseMvpFragment {

    /** Folders whose whole content is junk. */
    private static final String[] CACHE_FOLDER_NAMES = {"cache", ".cache", "caches"};
    private static final String THUMBNAIL_FOLDER_NAME = ".thumbnails";
    private static final String[] TEMP_FILE_SUFFIXES = {".tmp", ".temp", ".log"};
    private static final String APK_FILE_SUFFIX = ".apk";
    /** Folders deeper than this below external storage are not walked. */
    static final int MAX_SCAN_DEPTH = 8;

    // Indexes into getGroupNames().
    private static final int GROUP_CACHE = 0;
    private static final int GROUP_TEMP = 1;
    private static final int GROUP_THUMBNAIL = 2;
    private static final int GROUP_APK = 3;

    // Declared here because the binding cannot reach BaseFragment's protected field from this package.
    View statusBarView;
    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout container;
    TextView tvScan;
    TextView tvClean;
    TextView tvGarbageSize;
    TextView tvSizeUnit;
    LottieAnimationView lottieCollectGarbage;
    RelativeLayout rlBanner;
    RelativeLayout rlBottom;
    ImageView ivBin;
    RelativeLayout rlHelp;
    TextView tvCleanTips;
    RelativeLayout rlPermissionLayout;
    ImageView imgClose2;
    TextView promissionOpen;
    RelativeLayout rlTitleTop;
    TextView tvReadAndWrite;
    TextView tvUseSituation;
    ImageView ivCleanDone;
    TextView tvCleanA;
    TextView tvCleanB;
    TextView tvCleanedTips;
    FrameLayout flAdContainer;
    ImageView imgKey;
    TextView tvNeedPromission;
    LinearLayout linearMore;
    TextView turnDownTemperature;
    TextView phoneAccelerate;
    TextView phoneSoftware;
    ProgressBar cleanProgress;
    TextView mTvRecommendClean;

    private String functionEntrance;
    private boolean isFirst;
    /**
     * Root of the tree. Groups with findings are added under it once, in showGroups.
     */
    private TreeNode treeRoot;
    private TreeView treeView;
    private RxPermissions rxPermissions;
    private Disposable permissionDisposable;
    /**
     * Non-null from the first startScan until onDestroyView. This is what stops a second scan when
     * a permission grant re-runs initData.
     */
    private Disposable scanDisposable;
    private Disposable cleanDisposable;
    /**
     * Set when the final step or a scan error arrives. Selection updates and cleaning are ignored
     * until then.
     */
    private boolean scanComplete;
    /**
     * True from the clean button press until the view is destroyed or the deletion fails. It
     * blocks both a second clean and back.
     */
    private boolean cleaning;

    public static GarbageCleaningFragment newInstance(String functionEntrance, boolean isFirst) {
        GarbageCleaningFragment fragment = new GarbageCleaningFragment();
        fragment.setArguments(arguments(functionEntrance, isFirst));
        return fragment;
    }

    /**
     * Shared with DeepCleanFragment, so both pages read the same argument keys in bindPresenters.
     */
    static Bundle arguments(String functionEntrance, boolean isFirst) {
        Bundle args = new Bundle();
        args.putString("ex_function_entrance", functionEntrance);
        args.putBoolean("ex_is_first", isFirst);
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_garbage_clean;
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        if (getArguments() != null) {
            functionEntrance = getArguments().getString("ex_function_entrance");
            isFirst = getArguments().getBoolean("ex_is_first", false);
        }
    }

    @Override
    protected void bindViews(View view) {
        tvTitle.setText(getTitleRes());
        treeRoot = AppTreeNode.createRoot();
        // TreeNodeAdapter builds every row and posts a GarbageSelectEvent on each box click, which
        // onMessageEvent picks up.
        treeView = new TreeView(treeRoot, getActivity(), new TreeNodeAdapter());
        // No check boxes until the scan is done.
        treeView.setItemSelectable(false);
        container.addView(treeView.getView());
    }

    @Override
    protected void initData() {
        // Runs again after a grant from requestPermission; startScan's own guard keeps a running
        // or finished scan from starting twice.
        if (PermissionUtils.hasStoragePermission(getContext())) {
            rlPermissionLayout.setVisibility(View.GONE);
            rlBanner.setVisibility(View.VISIBLE);
            startScan();
        } else {
            rlPermissionLayout.setVisibility(View.VISIBLE);
            rlBanner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupListeners(View view) {
        // startClean ignores presses until the scan is done, and tvClean only becomes visible in
        // showGroups.
        tvClean.setOnClickListener(v -> startClean());
        // The binding wires only iv_back and promission_open here.
        imgClose2.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.img_close2:
                // Back and close share the back rule, so a clean in progress keeps the page either
                // way.
                interceptBack();
                break;
            case R.id.promission_open:
                requestPermission();
                break;
        }
    }

    @Override
    public boolean interceptBack() {
        // Files are being deleted: stay until the animation page takes over.
        if (!cleaning) {
            popOrFinish();
        }
        // Always consumed: the page pops or finishes itself, so the default back never runs as
        // well.
        return true;
    }

    private void requestPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Asks for both storage permissions; granted is true only when all of them were given. A
        // grant re-enters initData, which hides the panel and starts the scan.
        permissionDisposable = rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        initData();
                    } else {
                        showMessage(getString(R.string.clean_permission_denied));
                    }
                }, throwable -> showMessage(getString(R.string.clean_permission_denied)));
    }

    private void startScan() {
        // A scan that has started, finished or failed keeps its disposable until onDestroyView, so
        // this returns early.
        if (scanDisposable != null) {
            return;
        }
        // Read on the main thread before the work moves to io, so the background code does not
        // touch the fragment's resources.
        final String[] groupNames = getGroupNames();
        final File root = Environment.getExternalStorageDirectory();
        // A scan error goes to showGroups with an empty list, so the page still leaves the
        // scanning state, with nothing to clean.
        scanDisposable = Observable.create((ObservableOnSubscribe<ScanStep>) emitter -> {
            // Fresh groups for every scan, one per name, index-aligned with what the classify
            // methods return; all of them start selected.
            List<AppFileGroupNode> groups = new ArrayList<>();
            for (String name : groupNames) {
                AppFileGroupNode group = new AppFileGroupNode(name, 0);
                group.name = name;
                group.selected = true;
                groups.add(group);
            }
            // listFiles gives null when storage cannot be read; total is then 0, the loop is
            // skipped, and the final step delivers empty groups.
            File[] entries = root.listFiles();
            int total = entries == null ? 0 : entries.length;
            // Progress counts the top-level entries of external storage.
            for (int i = 0; i < total && !emitter.isDisposed(); i++) {
                // Progress is reported before each entry is walked: with 4 entries it shows 0, 25,
                // 50, 75, then 100 from the final step. The multiplication comes first, so entry 1
                // of 3 gives 33 rather than 0.
                emitter.onNext(new ScanStep(i * 100 / total, entries[i].getAbsolutePath(), totalSize(groups), null));
                scan(entries[i], 0, groups);
            }
            // Also reached after disposal stops the loop, but RxJava's emitter drops events once
            // it is disposed.
            emitter.onNext(new ScanStep(100, "", totalSize(groups), groups));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScanStep, throwable -> showGroups(new ArrayList<>()));
    }

    /**
     * A folder that classifyFolder claims is taken whole and not walked further; any other folder
     * is entered, subject to the depth limit.
     */
    private void scan(File file, int depth, List<AppFileGroupNode> groups) {
        if (file.isDirectory()) {
            int group = classifyFolder(file);
            if (group >= 0) {
                addFound(groups.get(group), file);
                return;
            }
            File[] children = file.listFiles();
            // Depth is 0 for the top entries. A folder at depth 8 is still classified but its
            // children are not, so a file at depth 9 is never seen. Folders that cannot be read
            // give null and are skipped.
            if (children == null || depth >= MAX_SCAN_DEPTH) {
                return;
            }
            for (File child : children) {
                scan(child, depth + 1, groups);
            }
        } else {
            int group = classifyFile(file);
            if (group >= 0) {
                addFound(groups.get(group), file);
            }
        }
    }

    /**
     * Adds a found file or folder as one row under its group. An empty folder has nothing to clean.
     */
    private static void addFound(AppFileGroupNode group, File file) {
        // Every file below is collected first, so a claimed folder's size covers its whole
        // content.
        List<AppFileItem> files = new ArrayList<>();
        collectFiles(file, files);
        if (files.isEmpty()) {
            return;
        }
        // A folder is named with its parent, e.g. "com.example/cache".
        String name = file.isDirectory() && file.getParentFile() != null
                ? file.getParentFile().getName() + "/" + file.getName() : file.getName();
        // For example, Android/data/x/cache holding files of 1 KB and 3 KB becomes one row named
        // x/cache, with count 2 and size 4 KB, and its group grows by the same amounts.
        AppFileGroupNode node = new AppFileGroupNode(name, 1);
        node.name = name;
        node.path = file.getAbsolutePath();
        node.selected = true;
        node.files = files;
        node.count = files.size();
        for (AppFileItem item : files) {
            node.totalSize += item.getSize();
        }
        group.addChild(node);
        group.totalSize += node.totalSize;
        group.count += node.count;
    }

    /**
     * Recurses without a depth limit, so a claimed folder counts files at any depth; folders that
     * cannot be read add nothing.
     */
    private static void collectFiles(File file, List<AppFileItem> out) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collectFiles(child, out);
                }
            }
        } else {
            out.add(new AppFileItem(file.getAbsolutePath(), file.length()));
        }
    }

    /**
     * The sum over all groups, used as the running total in each ScanStep.
     */
    private static double totalSize(List<AppFileGroupNode> groups) {
        double size = 0;
        for (AppFileGroupNode group : groups) {
            size += group.totalSize;
        }
        return size;
    }

    private void showScanStep(ScanStep step) {
        cleanProgress.setProgress(step.progress);
        // The number and the unit are set separately, from the same byte count.
        tvGarbageSize.setText(SizeFormatter.formatSizeNumber(step.size));
        tvSizeUnit.setText(SizeFormatter.formatSizeUnit(step.size));
        // Only the final step carries groups; the earlier ones just name the entry being walked.
        if (step.groups == null) {
            tvScan.setText(getString(R.string.clean_scanning, step.path));
        } else {
            showGroups(step.groups);
        }
    }

    private void showGroups(List<AppFileGroupNode> groups) {
        // Unlocks startClean and onMessageEvent.
        scanComplete = true;
        cleanProgress.setProgress(100);
        tvScan.setText(R.string.clean_scan_done);
        for (AppFileGroupNode group : groups) {
            // Empty groups are left out, so the tree only lists groups that have findings.
            if (!group.getChildren().isEmpty()) {
                treeRoot.addChild(group);
            }
        }
        // Boxes appear only now, because TreeNodeAdapter hides them while the TreeView is not
        // selectable.
        treeView.setItemSelectable(true);
        treeView.expandAll();
        // Computed from the TreeView's selected nodes, so the first figure reflects the rows that
        // addFound created selected.
        updateSelectedSize();
        tvClean.setVisibility(View.VISIBLE);
    }

    /** The rows that stand for files: each carries the files that cleaning it deletes. */
    private List<AppFileGroupNode> getSelectedFileNodes() {
        List<AppFileGroupNode> nodes = new ArrayList<>();
        for (TreeNode node : treeView.getSelectedNodes()) {
            // Only nodes with a files list count; addFound sets it on the rows it creates and
            // never on a group.
            if (node instanceof AppFileGroupNode && ((AppFileGroupNode) node).files != null) {
                nodes.add((AppFileGroupNode) node);
            }
        }
        return nodes;
    }

    private void updateSelectedSize() {
        double selectedSize = 0;
        for (AppFileGroupNode node : getSelectedFileNodes()) {
            selectedSize += node.totalSize;
        }
        tvClean.setText(getString(R.string.clean_button, SizeFormatter.formatSize(selectedSize)));
    }

    /**
     * Every box click on the tree posts this; before the scan ends, or without a tree, it is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GarbageSelectEvent evt) {
        if (scanComplete && treeView != null) {
            updateSelectedSize();
        }
    }

    private void startClean() {
        // Guards against double taps: a second press while deleting does nothing.
        if (!scanComplete || cleaning) {
            return;
        }
        cleaning = true;
        final List<AppFileItem> files = new ArrayList<>();
        for (AppFileGroupNode node : getSelectedFileNodes()) {
            files.addAll(node.files);
        }
        // The time is saved before any deletion starts, and also when nothing is selected.
        saveCleanTime(System.currentTimeMillis());
        if (files.isEmpty()) {
            // With nothing selected, the io work and the animation are skipped and the page goes
            // straight to the result page, marked clean.
            showFragment(FinishCleanFragment2.newInstance(getString(R.string.clean_nothing), getCleanType(), true, functionEntrance, isFirst));
            return;
        }
        // Deletion runs on io, and the freed bytes, not the selected size, go to the animation. On
        // an error, cleaning is reset so the button works again.
        cleanDisposable = Observable.fromCallable(() -> deleteFiles(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cleanedSize -> showFragment(CleanAnimationFragment.newInstance(getEntrance(), cleanedSize)),
                        throwable -> cleaning = false);
    }

    /** Deletes the files and returns the bytes freed. */
    private static double deleteFiles(List<AppFileItem> files) {
        double cleanedSize = 0;
        for (AppFileItem item : files) {
            // Only files that FileUtils reports deleted count, so 3 files of 1 MB with one failure
            // report 2 MB.
            if (FileUtils.deleteFile(item.getPath())) {
                cleanedSize += item.getSize();
            }
        }
        return cleanedSize;
    }

    private void showFragment(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        // Only a BaseMvpActivity host can switch pages.
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(this, fragment);
        }
    }

    // The scan rules and what the page saves; DeepCleanFragment overrides them.

    protected int getTitleRes() {
        return R.string.clean_title_garbage;
    }

    /** Group names, indexed by what classifyFolder and classifyFile return. */
    protected String[] getGroupNames() {
        // The order must match the GROUP_ constants, because scan uses the classify results as
        // indexes into this list and an index past its end throws.
        return new String[]{getString(R.string.clean_group_cache), getString(R.string.clean_group_temp),
                getString(R.string.clean_group_thumbnail), getString(R.string.clean_group_apk)};
    }

    /** The group of a folder that is junk as a whole, or -1 to walk into it. */
    protected int classifyFolder(File dir) {
        // Names are compared in lower case with Locale.US, so Cache and CACHE both match whatever
        // the device language is.
        String name = dir.getName().toLowerCase(Locale.US);
        for (String cacheName : CACHE_FOLDER_NAMES) {
            if (name.equals(cacheName)) {
                return GROUP_CACHE;
            }
        }
        // Only exact names match; a folder called mycache is walked into instead.
        return name.equals(THUMBNAIL_FOLDER_NAME) ? GROUP_THUMBNAIL : -1;
    }

    /** The group of a single file, or -1 when it is not listed. */
    protected int classifyFile(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        // For example, crash.LOG goes to the temp group, base.apk to the APK group, and photo.jpg
        // is not listed.
        for (String suffix : TEMP_FILE_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return GROUP_TEMP;
            }
        }
        return name.endsWith(APK_FILE_SUFFIX) ? GROUP_APK : -1;
    }

    /** Entrance of CleanAnimationFragment, which names the result type. */
    protected String getEntrance() {
        return "entrance_garbage_clean";
    }

    protected String getCleanType() {
        return "garbageClean";
    }

    /** The home page shows the storage summary for 20 minutes after a junk clean. */
    protected void saveCleanTime(long time) {
        WxCleanPrefs.saveGarbageCleanTime(time);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the scan loop at its next entry, since the loop checks isDisposed on
        // every pass.
        dispose(scanDisposable);
        dispose(cleanDisposable);
        dispose(permissionDisposable);
        // A new view starts over.
        scanDisposable = null;
        scanComplete = false;
        cleaning = false;
        super.onDestroyView();
    }

    private static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** One scan update: progress in percent, the entry being walked, bytes found so far, and at the end the groups. */
    private static class ScanStep {
        /**
         * Runs from 0 to 100; the final step is always 100.
         */
        final int progress;
        final String path;
        final double size;
        final List<AppFileGroupNode> groups;

        ScanStep(int progress, String path, double size, List<AppFileGroupNode> groups) {
            this.progress = progress;
            this.path = path;
            this.size = size;
            this.groups = groups;
        }
    }
}
