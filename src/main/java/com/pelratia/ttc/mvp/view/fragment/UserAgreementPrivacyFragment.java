/*
 * Modal dialog asking the user to accept the user agreement and privacy policy before continuing.
 * It cannot be cancelled by touching outside it, and Back finishes the host activity. Tapping
 * agree only records acceptance when the check box is ticked: it saves "Agree" through
 * WxCleanPrefs, posts ActiveEvent(true) and dismisses. Tapping disagree shows a toast and posts
 * ActiveEvent(false) but leaves the dialog open. The two link texts open the agreement and privacy
 * activities. Each statistics event is sent only when trackingEnabled, which onCreateView sets, is
 * true.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.internal.util.common.WxCleanPrefs;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.money.statistics.StatisticsAgent;
import com.pelratia.ttc.MyApplication;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseDialogFragment;
import com.pelratia.ttc.bean.event.ActiveEvent;
import com.pelratia.ttc.mvp.view.activity.SecurityPrivacyActivity;
import com.pelratia.ttc.mvp.view.activity.UserPrivacyActivity;

import org.greenrobot.eventbus.EventBus;

public class UserAgreementPrivacyFragment extends BaseDialogFragment{


    public static UserAgreementPrivacyFragment newInstance(boolean isAuth) {
        UserAgreementPrivacyFragment userAgreementPrivacyFragment = new UserAgreementPrivacyFragment();
        return userAgreementPrivacyFragment;
    }

    @BindView(R.id.privacy_agreement_useragreement)
    TextView tvUserAgreement;
    @BindView(R.id.privacy_agreement_privacy)
    TextView tvPrivacy;
    @BindView(R.id.dialog_privacy_agreement_btdisaagreement)
    TextView tvDisAgreement;
    @BindView(R.id.dialog_privacy_agreement_btagree)
    TextView tvAgreement;
    @BindView(R.id.cb_check)
    CheckBox mCbCheck;

    /**
     * True only when the host application is MyApplication and reports privacy accepted. Every
     * StatisticsAgent call here is gated on it.
     */
    private boolean trackingEnabled;

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning true consumes Back so the dialog's own handling never dismisses it; other keys
        // return false and keep their normal behaviour. The listener is set again on every resume.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    getActivity().finish();
                    return true;
                }
                else{
                    return false;
                }
            }
        });

    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // trackingEnabled is recomputed each time the view is created, before the show event
        // below, so a later change to the accepted state takes effect on the next creation.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            if (application instanceof MyApplication) {
                trackingEnabled = ((MyApplication) application).isPrivacyAccepted();
            }
        }
        if (trackingEnabled) {
            // The "ifFirst" value is "firstin" when isShownOnce() returns true, otherwise
            // "UnFirstin". Each click event below uses the same pattern with isResourceShownOnce
            // keyed by the clicked view's id.
            StatisticsAgent.onEvent("UAPPShow", new String[]{"ifFirst", isShownOnce() ? "firstin" : "UnFirstin"});
        }
        // With both flags off, the dialog can only be left through a confirmed agree, which calls
        // dismissAllowingStateLoss, or through Back, which finishes the activity.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        return super.onCreateView(inflater,container,savedInstanceState);
    }
    @OnClick({R.id.privacy_agreement_useragreement, R.id.privacy_agreement_privacy, R.id.dialog_privacy_agreement_btdisaagreement, R.id.dialog_privacy_agreement_btagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.privacy_agreement_useragreement:
                UserPrivacyActivity.start(getActivity());
                if (trackingEnabled) {
                    StatisticsAgent.onEvent("UAPPUserAgreement", new String[]{"ifFirst", isResourceShownOnce(R.id.privacy_agreement_useragreement) ? "firstin" : "UnFirstin"});
                }
                break;
            case R.id.privacy_agreement_privacy:
                SecurityPrivacyActivity.start(getActivity());
                if (trackingEnabled) {
                    StatisticsAgent.onEvent("UAPPPrivacyPolicy", new String[]{"ifFirst", isResourceShownOnce(R.id.privacy_agreement_privacy) ? "firstin" : "UnFirstin"});
                }
                break;
            case R.id.dialog_privacy_agreement_btdisaagreement:
                // The disagree path does not dismiss or save anything. VdsAgent.showToast after
                // show() reports the toast to the GrowingIO SDK, and every toast here follows that
                // show-then-report order.
                Toast disagreeToast = Toast.makeText(getContext(), getResources().getString(R.string.agreement_privacy_toast_tips), Toast.LENGTH_SHORT);
                disagreeToast.show();
                VdsAgent.showToast(disagreeToast);
                EventBus.getDefault().post(new ActiveEvent(false));
                if (trackingEnabled) {
                    StatisticsAgent.onEvent("UAPPDisagree", new String[]{"ifFirst", isResourceShownOnce(R.id.dialog_privacy_agreement_btdisaagreement) ? "firstin" : "UnFirstin"});
                }
                break;
            case R.id.dialog_privacy_agreement_btagree:
                // agreed mirrors the check box. When it is unchecked, tapping agree only shows a
                // prompt to confirm that both documents have been read; no preference is saved and
                // no ActiveEvent is posted.
                if (agreed) {
                    WxCleanPrefs.savePrivacyAgreement("Agree");
                    EventBus.getDefault().post(new ActiveEvent(true));
                    if (trackingEnabled) {
                        StatisticsAgent.onEvent("UAPPConfirm", new String[]{"ifFirst", isResourceShownOnce(R.id.dialog_privacy_agreement_btagree) ? "firstin" : "UnFirstin"});
                    }
                    // dismissAllowingStateLoss lets the dialog close even if the host's state has
                    // already been saved, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                } else {
                    Toast confirmToast = Toast.makeText(getContext(), "请确认已阅读《用户协议》及《隐私政策》", Toast.LENGTH_SHORT);
                    confirmToast.show();
                    VdsAgent.showToast(confirmToast);
                }
                break;
        }
    }
    @Override
    protected void bindViews(View view) {
    }

    @Override
    protected int getLayoutId() {
         return R.layout.dialog_privacy_and_agreement;
    }
    /**
     * Starts false and is changed only by the check box listener, so agree stays ineffective until
     * the box is ticked at least once.
     */
    private boolean agreed;

    @Override
    protected void setupListeners(View view) {
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Apart from tracking the state, the listener restyles the agree button: white
                // text with the agreement_privacy background when checked, #c1c1c1 text with
                // agreement_privacy_bg2 when unchecked. The button stays clickable either way, and
                // the agreed check in onViewClicked decides the outcome.
                agreed = isChecked;
                tvAgreement.setTextColor(Color.parseColor(isChecked?"#FFFFFF":"#c1c1c1"));
                tvAgreement.setBackground(isChecked?getActivity().getResources().getDrawable(R.drawable.agreement_privacy):getActivity().getResources().getDrawable(R.drawable.agreement_privacy_bg2));
            }
        });
    }
}
