/*
 * View callback that reports a permission outcome as a success flag plus a message.
 */
package com.pelratia.ttc.mvp.contract;

import com.pelratia.ttc.base.BaseView;

public interface PermissionContract {


    interface PermissionView extends BaseView {
        void showPermissionResult(boolean success,String message);
    }

}
