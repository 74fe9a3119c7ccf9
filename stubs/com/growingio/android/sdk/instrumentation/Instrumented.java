// Stand-in for the GrowingIO SDK's @Instrumented (not served): marks methods that carry a VdsAgent
// hook. It has no effect.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Instrumented {
}
