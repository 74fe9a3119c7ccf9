/*
 * Turns a Retrofit request object into a UTF-8 JSON body. The object's Gson fields become a map,
 * client fields (version code, SDK level, channel, time, device code and sign) are added on top,
 * and the map is written back as JSON. Retrofit calls convert, which goes through toRequestBody
 * and toJson.
 */
package com.android.internal.util.json;

import android.os.Build;

import com.android.internal.util.tools.ChannelUtils;
import com.android.internal.util.tools.VersionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 序列化请求数据
 */
final class GsonRequestBodyConverter<T> implements Converter {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    private String deviceCode;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        // A fresh random UUID for each converter instance; every request through that instance
        // sends the same value.
        deviceCode = UUID.randomUUID().toString();
    }

    public RequestBody toRequestBody(T value) {
        return RequestBody.create(JSON_MEDIA_TYPE, toJson(value));
    }

    private String toJson(T value) {
        // Gson writes the value by its runtime class: inherited fields and @SerializedName names
        // count, static fields don't.
        Map<String, Object> params = reflectFields(value);
        if (params.containsKey("$change")) {
            params.remove("$change");
        }
        if (params.containsKey("serialVersionUID")) {
            params.remove("serialVersionUID");
        }
        // The client fields are put after the object's fields, so an object field with the same
        // name, such as time, is overwritten.
        long currentTimeMillis = System.currentTimeMillis();
        params.put("vcode", VersionUtils.getVersionCode());
        params.put("sys", Build.VERSION.SDK_INT);
        params.put("channel", ChannelUtils.getChannel());
        params.put("time", currentTimeMillis);
        params.put("deviceCode", deviceCode);

        String sign = "test";
        params.put("sign", sign);
        return gson.toJson(params);
    }

    private Map<String, Object> reflectFields(Object object) {
        if (object == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // The value must serialize to a JSON object, because getAsJsonObject throws for a
        // primitive or an array; the values stay JsonElements, which Gson writes back unchanged.
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(object).getAsJsonObject().entrySet()) {
            map.put(field.getKey(), field.getValue());
        }
        return map;
    }

    @Override
    public Object convert(Object value) throws IOException {
        return toRequestBody((T) value);
    }
}
