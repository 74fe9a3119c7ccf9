/*
 * Parses a Retrofit response body with the given TypeAdapter and then checks the result. A
 * BaseResponse whose code is 401 or 702 logs the user out through LoginManager and throws
 * TokenExpiredException. Content left after the JSON value fails the parse, and the body is closed
 * in every case.
 */
package com.android.internal.util.json;

import com.android.internal.util.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.pelratia.ttc.base.BaseResponse;
import com.pelratia.ttc.http.Exception.TokenExpiredException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 反序列化响应结果
 */
final class GsonResponseBodyConverter<T> implements Converter {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  public T parseBody(ResponseBody responseBody) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
    try {
      T result = adapter.read(jsonReader);

      if (result instanceof BaseResponse) {
        String code = ((BaseResponse) result).getCode();
        // getCode must be non-null here. This check runs before the trailing-content check, so a
        // token error is reported even when the tail is malformed.
        if (code.equals("401") || code.equals("702")) {
          LoginManager.getInstance().logout();
          throw new TokenExpiredException();
        }
      }

      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      responseBody.close();
    }
  }

  @Override public Object convert(Object responseBody) throws IOException {
    return parseBody((ResponseBody) responseBody);
  }
}
