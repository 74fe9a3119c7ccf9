/*
 * Reuses the agreement page's back handling and shared launcher, and only swaps in the privacy
 * policy layout.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.content.Context;

import com.pelratia.ttc.R;

/**
 * Privacy policy page: title, back and the policy text.
 */
public class SecurityPrivacyActivity extends UserPrivacyActivity {

    public static void start(Context context) {
        start(context, SecurityPrivacyActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_privacy;
    }
}
