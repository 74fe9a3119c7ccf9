/*
 * Declares an empty class with no fields, methods or constructors beyond the default.
 */
package com.pelratia.ttc.update;

public class UpdateManager {
}
