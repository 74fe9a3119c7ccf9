// Stand-in for the maker SDK's BaseActivity (com.money.common.app, not served): the support-library
// activity the app's activities extend. It adds nothing.
package com.money.common.app;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
