/*
 * Base dialog fragment that inflates getLayoutId, binds ButterKnife, then calls bindViews,
 * setupListeners and initData in that order, and shows the dialog without a title over a
 * transparent window background. Its two once-only checks keep a boolean in SpUtils keyed by the
 * class simple name, optionally followed by a resource entry name, so the first check returns true
 * and later ones false.
 */
package com.pelratia.ttc.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.internal.util.tools.SpUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The subclass hooks run after binding, so bound fields are set; listeners are attached
        // before initData loads data.
        bindViews(view);
        setupListeners(view);
        initData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent so only the inflated
        // layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void setupListeners(View view);

    protected abstract void initData();

    protected abstract void bindViews(View view);


    public boolean isShownOnce() {
        // The default true means a key never written counts as not yet shown; the first call
        // writes false, so two calls return true then false, and the flag persists across
        // restarts.
        boolean shownOnce = SpUtils.getInstance().getBoolean(getKeyName(), true);
        if (shownOnce) markShown();
        return shownOnce;
    }

    private void markShown() {
        SpUtils.getInstance().putBoolean(getKeyName(), false);
    }

    /**
     * Protected so a subclass can return its own key to share or separate the flag.
     */
    protected String getKeyName() {
        return this.getClass().getSimpleName();
    }

    public boolean isResourceShownOnce(int resourceId) {
        boolean shownOnce = SpUtils.getInstance().getBoolean(getResourceKey(resourceId), true);
        if (shownOnce) markResourceShown(resourceId);
        return shownOnce;
    }

    private void markResourceShown(int resourceId) {
        SpUtils.getInstance().putBoolean(getResourceKey(resourceId), false);
    }

    protected String getResourceKey(int resourceId) {
        // Example: class TipDialog and entry name ic_close give key TipDialogic_close, so each
        // resource has its own flag.
        return getKeyName() + getResources().getResourceEntryName(resourceId);
    }
}
