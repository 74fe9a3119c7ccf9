/*
 * Unchecked exception with no fields or message; its type alone carries the meaning.
 */
package com.pelratia.ttc.http.Exception;

public class TokenExpiredException extends RuntimeException {
}
