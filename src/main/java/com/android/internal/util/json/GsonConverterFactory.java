/*
 * Connects Gson to Retrofit: for each request or response type it gets Gson's TypeAdapter and
 * passes it, along with the Gson instance, to the matching converter. create builds a default
 * Gson, and all converters from that factory share it.
 */
package com.android.internal.util.json;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 默认使用Gson进行请求数据转换
 */
public final class GsonConverterFactory extends Converter.Factory {

  public static GsonConverterFactory create() {
    return new GsonConverterFactory(new Gson());
  }

  private final Gson gson;

  /**
   * Private, so instances come only from create.
   */
  private GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }


  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }
}
