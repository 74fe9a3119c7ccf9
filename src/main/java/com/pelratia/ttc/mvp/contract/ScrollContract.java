/*
 * Scroll view contract that lets a presenter show and hide a loading indicator.
 */
package com.pelratia.ttc.mvp.contract;

import com.pelratia.ttc.base.BaseView;

public interface ScrollContract {


    interface ScrollView extends BaseView {
        void showLoading();
        void hideLoading();
    }

}
