/*
 * Shows a permission prompt screen whose clicks either close it, call AppDetailsSettings.open and
 * then close, or replace it with a phone acceleration screen through the hosting activity. Its
 * presenter, listener, data and view setup hooks are empty, so only the layout id and the click
 * routing carry behavior.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.OnClick;

import com.android.internal.util.bk.AppDetailsSettings;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.mvp.contract.FrequencyView;

import java.util.List;

public class GetMorePromissionFragment extends BaseMvpFragment implements FrequencyView {


    @Override
    protected void bindPresenters(List<BasePresenter> presenterList) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.get_more_promission;
    }

    @Override
    protected void setupListeners(View view) {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void bindViews(View view) {

    }

    @OnClick({R.id.img_close2, R.id.promission_open, R.id.linear_more, R.id.turn_down_temperature, R.id.phone_accelerate, R.id.phone_software})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id. Both linear_more and promission_open call
        // AppDetailsSettings.open before popOrFinish, so the prompt leaves right after that call.
        switch (view.getId()) {
            case R.id.img_close2:
                popOrFinish();
                break;
            case R.id.linear_more:
                AppDetailsSettings.open(getContext());
                popOrFinish();
                break;
            case R.id.turn_down_temperature:
                break;
            case R.id.phone_accelerate:
                showFragment(PhoneAccelerationFragment.newInstance());
                break;
            case R.id.phone_software:
                break;
            case R.id.promission_open:
                AppDetailsSettings.open(getContext());
                popOrFinish();
                break;
        }
    }

    /**
     * Swaps in the given fragment only when the host is a BaseMvpActivity, passing this as the
     * fragment being replaced. With any other host, or none, the call does nothing, because
     * instanceof is false for null.
     */
    public void showFragment(BaseMvpFragment fragment) {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(this, fragment);
        }
    }
}
