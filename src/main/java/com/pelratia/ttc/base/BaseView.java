package com.pelratia.ttc.base;

/**
 * MVP-view基类
 */
public interface BaseView {
}
