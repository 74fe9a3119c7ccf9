/*
 * Dialog that explains the storage permission is needed for scanning and offers to open the app's
 * settings page. Of the hooks it fills in, only the layout id and the two button listeners do
 * anything. The window size is set again each time the dialog resumes.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.view.View;
import android.view.WindowManager;

import com.android.internal.util.bk.AppDetailsSettings;
import com.android.internal.util.display.DisplayUtils;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseDialogFragment;

/**
 * Tells that scanning needs the storage permission. "Open" leads to the app's system settings page,
 * where it can be granted; both buttons close the dialog.
 */
public class PermissionHintFragment extends BaseDialogFragment {

    /**
     * The dialog window drops the root's size, so it is set here: the layout's 280dp width, and the
     * height of the whole message.
     */
    @Override
    public void onResume() {
        super.onResume();
        // dp2px turns 280dp into pixels for the screen's density; the height follows the content.
        getDialog().getWindow().setLayout(DisplayUtils.dp2px(280), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_permission_hint;
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected void setupListeners(View view) {
        view.findViewById(R.id.permission_hint_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the tap lands after the activity
                // has saved its state, as plain dismiss would.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.permission_hint_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the button's context to start the settings page, then closes the dialog so
                // it is gone when the user comes back.
                AppDetailsSettings.open(v.getContext());
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
