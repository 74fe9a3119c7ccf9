/*
 * View callback that receives a login outcome flag and message text.
 */
package com.pelratia.ttc.mvp.contract;

import com.pelratia.ttc.base.BaseView;

public interface LoginContract {


    interface LoginView extends BaseView {

        void showLoginResult(boolean success,String message);

    }

}
