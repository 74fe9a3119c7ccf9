/*
 * Shows a dialog asking for notification permission, with cancel and confirm buttons handled in
 * onViewClicked. Either button records the prompt as handled in WxCleanPrefs and closes the
 * dialog, and only confirm asks for the permission first.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.internal.util.common.WxCleanPrefs;
import com.android.internal.util.notification.NotificationHelper;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseDialogFragment;

public class NotificationPermissionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_positive)
    TextView tvPositive;
    @BindView(R.id.ll_tv)
    LinearLayout llTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notification_permission_request_layout;
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupListeners(View view) {

    }


    /**
     * Both branches set the handled flag and then dismiss, so the flag is written whichever button
     * is tapped. dismissAllowingStateLoss lets the close go through even after instance state has
     * been saved.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                WxCleanPrefs.setNotificationPermissionHandled(true);
                dismissAllowingStateLoss();
                break;
            case R.id.tv_positive:
                // The permission request comes before the flag and the dismissal, while the
                // fragment is still attached to its activity.
                NotificationHelper.requestNotificationPermission(getActivity());
                WxCleanPrefs.setNotificationPermissionHandled(true);
                dismissAllowingStateLoss();
                break;
        }
    }


}
