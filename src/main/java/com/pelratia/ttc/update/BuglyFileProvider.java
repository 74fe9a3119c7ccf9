/*
 * Declares a FileProvider subclass with no added behaviour, under its own class name.
 */
package com.pelratia.ttc.update;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
