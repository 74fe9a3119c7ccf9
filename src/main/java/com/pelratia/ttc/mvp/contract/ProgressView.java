/*
 * Progress view type with no methods beyond BaseView.
 */
package com.pelratia.ttc.mvp.contract;

import com.pelratia.ttc.base.BaseView;

public interface ProgressView extends BaseView {

}
