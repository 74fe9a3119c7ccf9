// Stand-in for the ImmersionBar library (not served for android.support): colours the status bar
// through the window, lets the content draw under it, switches dark status-bar/navigation icons and
// pads the pages' status_bar_view spacers to the status bar height. Only the calls the app makes.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private final Fragment fragment;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    // Darkens the bar colour where dark icons are not available (before API 23).
    private float darkFontAlpha;
    private boolean darkNavigationIcon;
    private int statusBarViewId;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public ImmersionBar statusBarColor(@ColorRes int colorRes) {
        if (activity != null) {
            statusBarColor = ContextCompat.getColor(activity, colorRes);
        }
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        // ImmersionBar passes 0.2f here; with 0 this stub leaves the bar colour unchanged before
        // API 23.
        return statusBarDarkFont(darkFont, 0f);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.darkFontAlpha = darkFont ? alpha : 0f;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean darkIcon) {
        this.darkNavigationIcon = darkIcon;
        return this;
    }

    /** The view with this id (in the fragment's view, else the activity's) becomes the status bar spacer. */
    public ImmersionBar statusBarView(@IdRes int viewId) {
        this.statusBarViewId = viewId;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int color = statusBarColor;
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont) {
            color = ColorUtils.blendARGB(color, Color.BLACK, darkFontAlpha);
        }
        if (darkNavigationIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        window.getDecorView().setSystemUiVisibility(flags);

        if (statusBarViewId != 0) {
            View spacer = null;
            if (fragment != null && fragment.getView() != null) {
                spacer = fragment.getView().findViewById(statusBarViewId);
            }
            if (spacer == null) {
                spacer = activity.findViewById(statusBarViewId);
            }
            if (spacer != null) {
                setStatusBarView(activity, spacer);
                // A transparent bar keeps the spacer's own background from the layout.
                if (color != Color.TRANSPARENT) {
                    spacer.setBackgroundColor(color);
                }
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Sets each view's height to the status bar height. */
    public static void setStatusBarView(Activity activity, View... views) {
        if (activity == null) {
            return;
        }
        int height = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) {
                continue;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                params.height = height;
            }
            view.setLayoutParams(params);
        }
    }

    public static void setStatusBarView(Fragment fragment, View... views) {
        setStatusBarView(fragment.getActivity(), views);
    }
}
