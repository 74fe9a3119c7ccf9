/*
 * View callback contract implemented by AppManagerActivity; onDataLoaded takes no arguments.
 */
package com.pelratia.ttc.mvp.contract;

import com.pelratia.ttc.base.BaseView;

public interface AppManagerContract {


    interface AppManagerView extends BaseView {
        /**
         * 数据前移加载完毕
         */
        void onDataLoaded();
    }

}
