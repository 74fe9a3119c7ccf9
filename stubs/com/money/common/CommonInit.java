// Stand-in for the maker SDK's CommonInit (com.money.common, not served): the common components it
// sets up here are only ContextHolder.
package com.money.common;

import android.app.Application;

public class CommonInit {

    public static void init(Application application) {
        ContextHolder.init(application);
    }
}
