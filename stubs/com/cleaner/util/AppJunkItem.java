// Stand-in for the junk-scan library's result class AppJunkItem (com.cleaner.util, not served): only its
// class name is used, passed to NativeUtil.nativeRegisterDataClass.
package com.cleaner.util;

public class AppJunkItem {
}
