/*
 * View callbacks that report a switch operation's outcome and, separately, set the switch's
 * enabled state.
 */
package com.pelratia.ttc.mvp.contract;

import com.pelratia.ttc.base.BaseView;

public interface SwitchContract {


    interface SwitchView extends BaseView {

        void showSwitchResult(boolean success,String message);

        /**
         * 设置开关状态
         */
        void setEnabledState(boolean success);
    }

}
