// Stand-in for the junk-scan library's result class AppJunkCategorySets (com.cleaner.util, not served): only its
// class name is used, passed to NativeUtil.nativeRegisterDataClass.
package com.cleaner.util;

public class AppJunkCategorySets {
}
