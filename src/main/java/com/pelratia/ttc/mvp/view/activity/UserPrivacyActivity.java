/*
 * Shows a static agreement layout whose only behaviour is a back button that finishes the screen.
 * The two-argument start builds the launch intent for this class or a subclass, so the privacy
 * page shares it and only changes getLayoutId.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BasePresenter;

import java.util.List;

/**
 * User agreement page: title, back and the agreement text.
 */
public class UserPrivacyActivity extends BaseMvpActivity {

    public static void start(Context context) {
        start(context, UserPrivacyActivity.class);
    }

    static void start(Context context, Class<? extends UserPrivacyActivity> page) {
        Intent intent = new Intent(context, page);
        // A context that is not an Activity, such as the Application or a service, has no task to
        // join, so startActivity needs FLAG_ACTIVITY_NEW_TASK to open one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy;
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {

    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
