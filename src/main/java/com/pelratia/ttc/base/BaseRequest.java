/*
 * Marker base for request bodies, inheriting Serializable and the Gson toString from BaseEntity.
 */
package com.pelratia.ttc.base;

public class BaseRequest extends BaseEntity {
}
