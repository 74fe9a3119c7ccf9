/*
 * Declares an empty marker interface for callbacks, with no methods.
 */
package com.android.internal.util.callback;

public interface Callback {
}
