/*
 * View callbacks for progress display: an overall progress value, per-item progress keyed by
 * absolute path, a total and a size, all passed as doubles.
 */
package com.pelratia.ttc.mvp.contract;

import com.pelratia.ttc.base.BaseView;

public interface SpeedContract {


    interface SpeedView extends BaseView {

        /**
         * 进度条动画
         */
        void showProgress(double value);

        /**
         * item动画
         */
        void showItemProgress(String absolutePath,double value);
        /**
         * 提交内容
         */
        void showTotal(double text);
        /**
         * 文件大小
         */
        void showSize(double text);
    }

}
