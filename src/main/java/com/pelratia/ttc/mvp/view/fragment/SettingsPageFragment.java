/*
 * Settings screen: it shows a title, an optional back button and a red dot driven by the fragment
 * arguments, and it links to the user agreement, the privacy policy, the about page, the system
 * storage settings and a feedback mail chooser. Its main state is the quick-clean toggle.
 * setQuickCleanEnabled keeps the switch and QuickCleanManager's enabled flag in step, and the
 * feature stays on only while the floating-window permission is held. onResume and
 * setUserVisibleHint work out the switch again from the flag and the permission each time the page
 * appears, and handleSwitchStateChanged runs on every checked change. quickCleanManager and
 * settingsItem are created in bindPresenters and used without null checks, so that method has to
 * run before the others.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.internal.util.display.DisplayUtils;
import com.android.internal.util.presenter.QuickCleanManager;
import com.android.internal.util.presenter.SettingsPresenter;
import com.android.internal.util.permission.PermissionUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.money.statistics.StatisticsAgent;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.mvp.contract.FloatView;
import com.pelratia.ttc.mvp.view.activity.FloatPermissionDialogActivity;
import com.pelratia.ttc.mvp.view.activity.SecurityPrivacyActivity;
import com.pelratia.ttc.mvp.view.activity.UserPrivacyActivity;

import java.util.List;

public class SettingsPageFragment extends BaseMvpFragment implements View.OnClickListener, FloatView {


    @BindView(R.id.settings_private_policy)
     RelativeLayout layoutPrivatePolicy;
    @BindView(R.id.settings_about)
     RelativeLayout layoutAbout;
    @BindView(R.id.iv_back)
     ImageView ivBack;


    @BindView(R.id.settings_user_contract)
     RelativeLayout layoutUserContract;
    @BindView(R.id.settings_quick_clean)
     RelativeLayout layoutQuickClean;
    @BindView(R.id.settings_quick_clean_switch)
     Switch switchQuickClean;
    @BindView(R.id.tv_title)
     TextView tvTitle;
    /**
     * Obtained through QuickCleanManager.getInstance in bindPresenters; its enabled flag is the
     * stored quick-clean setting that switchQuickClean mirrors.
     */
    private QuickCleanManager quickCleanManager;

    @BindView(R.id.fl_ad_container)
     ViewGroup mAdContainerView;
    @BindView(R.id.iv_red_dot)
     ImageView ivRedDot;

    /**
     * Copy of the SETTINGSHOWREDOT argument, stored in bindViews.
     */
    private boolean showRedDot;
    /**
     * Presenter registered in bindPresenters; onResume asks it whether an unread dot should show.
     */
    private SettingsPresenter settingsItem;

    /**
     * @param showRedDot     是否显示小红点
     * @param showBackButton 是否显示返回按钮
     */
    public static SettingsPageFragment newInstance(boolean showRedDot, boolean showBackButton) {
        // These keys must match the ones bindViews reads. When an argument is absent, the back
        // button defaults to shown and the red dot to hidden.
        Bundle args = new Bundle();
        args.putBoolean("SETTINGSHOWREDOT", showRedDot);
        args.putBoolean("isShowBackBtn", showBackButton);
        SettingsPageFragment fragment = new SettingsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dot first follows the presenter's unread flag, but the permission branch below can
        // override it. Without permission it keeps this value; with permission it becomes the
        // opposite of the quick-clean state.
        ivRedDot.setVisibility(settingsItem.hasUnreadDot() ? View.VISIBLE : View.INVISIBLE);
        StatisticsAgent.onEvent("settingpageShow");
        if (!PermissionUtils.hasFloatPermission(getActivity())) {
            // Without the floating-window permission the feature is forced off and the method
            // stops here, so the red dot is not touched again.
            setQuickCleanEnabled(false);
            return;
        }
        if (!quickCleanManager.isEnabled()) {
            setQuickCleanEnabled(false);
        }
        // Example: permission granted and manager enabled gives flag true, so the switch is on and
        // the dot is hidden. Permission granted but manager disabled gives false, so the switch is
        // off and the dot is shown even if there is nothing unread.
        final boolean flag = quickCleanManager.isEnabled() && PermissionUtils.hasFloatPermission(getActivity());
        setQuickCleanEnabled(flag);
        setRedDotVisible(!flag);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Same rule as onResume. handleSwitchStateChanged is called directly because
            // setChecked fires the listener only when the value actually changes.
            boolean flag = quickCleanManager.isEnabled() && PermissionUtils.hasFloatPermission(getActivity());
            switchQuickClean.setChecked(flag);
            handleSwitchStateChanged(flag);
            StatisticsAgent.onEvent("settingpageShow");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        // The manager is fetched with the context from ContextHolder rather than the hosting
        // activity.
        quickCleanManager = QuickCleanManager.getInstance(com.money.common.ContextHolder.getContext());
        settingsItem = new SettingsPresenter(getActivity());
        // The presenter is added to the list the base class passes in.
        presenters.add(settingsItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings_page;
    }

    @Override
    protected void initData() {
        quickCleanManager.syncEnabled(false);
    }

    @Override
    protected void setupListeners(View parentView) {

    }

    @Override
    protected void bindViews(View parentView) {
        tvTitle.setText("设置");
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        boolean redDot = getArguments().getBoolean("SETTINGSHOWREDOT", false);
        showRedDot = redDot;
        ivRedDot.setVisibility(redDot ? View.VISIBLE : View.INVISIBLE);
        boolean showBackButton = getArguments().getBoolean("isShowBackBtn", true);
        ivBack.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        // With the back button gone, the title gets an 18dp left margin, converted to pixels by
        // DisplayUtils.dp2px. The cast requires the title's layout params to be
        // RelativeLayout.LayoutParams.
        if (!showBackButton){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.leftMargin = DisplayUtils.dp2px(18.0F);
            tvTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.settings_quick_clean})
    @Instrumented
    public void onClick(View view) {
        // VdsAgent records the click before it is dispatched by view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.settings_quick_clean:
                // Tapping the row only flips the switch. The resulting checked change reaches
                // handleSwitchStateChanged, so the row and the switch share one path.
                switchQuickClean.setChecked(!switchQuickClean.isChecked());
                break;
            case R.id.iv_back:
                popBackStack();
            default:
                break;
        }
    }

    @OnCheckedChanged({R.id.settings_quick_clean_switch})
    public void handleSwitchStateChanged(boolean isChecked) {
        // Example: the user turns the switch on without permission. The manager is disabled, the
        // switch snaps back off and the permission dialog activity starts. The next onResume then
        // reads the state again.
        if (isChecked) {
            if (!PermissionUtils.hasFloatPermission(getActivity())) {
                setQuickCleanEnabled(false);
                showFloatPermissionDialog();
            } else {
                setQuickCleanEnabled(true);
                setRedDotVisible(false);
            }
        } else {
            setQuickCleanEnabled(false);
        }
    }

    @OnClick({R.id.settings_app_memory_space_analyze})
    public void onAppMemorySpaceAnalyzeClick() {
        // Opens the system's internal storage settings screen.
        startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }

    /**
     * The manager flag is written before the switch. If setChecked changes the value, the listener
     * re-enters handleSwitchStateChanged, which sets the same state again and stops.
     */
    private void setQuickCleanEnabled(boolean isChecked) {
        quickCleanManager.setEnabled(isChecked);
        switchQuickClean.setChecked(isChecked);
    }


    public void showFloatPermissionDialog() {
        FloatPermissionDialogActivity.startDialog(getContext());
    }

    @OnClick({R.id.settings_user_contract})
    public void jumpUserContractPage() {
        UserPrivacyActivity.start(getActivity());
    }

    @OnClick({R.id.settings_private_policy})
    public void jumpPrivatePolicyPage() {
        SecurityPrivacyActivity.start(getActivity());
    }

    @OnClick({R.id.settings_about})
    public void jumpAboutPage() {
        // The cast requires the host activity to be a BaseMvpActivity; it swaps this fragment for
        // the about page.
        AboutUsFragment aboutUsFragment = AboutUsFragment.newInstance();
        ((BaseMvpActivity) getActivity()).switchFragment(this, aboutUsFragment);
    }

    public void setRedDotVisible(final boolean isVisible) {
        // The null check covers calls after unbind has cleared the view. Hiding uses GONE, which
        // frees the dot's layout space, while onResume and bindViews use INVISIBLE.
        if (ivRedDot != null) {
            if (isVisible) {
                ivRedDot.setVisibility(View.VISIBLE);
            } else {
                ivRedDot.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.feedback})
    public void sendMail(){
        // ACTION_SENDTO with a mailto URI limits the targets to mail apps. The chooser is always
        // shown, with an empty CC and a fixed subject line.
        String action = Intent.ACTION_SENDTO;
        Uri data = Uri.parse("mailto:feedback@mail.example");
        Intent intent = new Intent(action,data);
        intent.putExtra(Intent.EXTRA_CC,"");
        intent.putExtra(Intent.EXTRA_SUBJECT,"我要反馈");
        startActivity(Intent.createChooser(intent,"请选择邮件类应用"));
    }
}
