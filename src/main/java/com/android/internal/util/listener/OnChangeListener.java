/*
 * Declares an empty change listener interface with no methods.
 */
package com.android.internal.util.listener;

public interface OnChangeListener {
}
