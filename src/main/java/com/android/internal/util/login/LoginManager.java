/*
 * Singleton whose logout clears the stored user info and cookies in WxCleanPrefs by saving null
 * for both.
 */
package com.android.internal.util.login;

import com.android.internal.util.common.WxCleanPrefs;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Forgets the stored login and its cookies. getUserInfo then gives an empty user.
     */
    public void logout() {
        WxCleanPrefs.saveUserInfo(null);
        WxCleanPrefs.saveCookies(null);
    }
}
