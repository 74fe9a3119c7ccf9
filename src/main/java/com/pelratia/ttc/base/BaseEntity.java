/*
 * Serializable base for data classes whose toString renders the object as JSON through Gson.
 */
package com.pelratia.ttc.base;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
