/*
 * Exercises, under Robolectric, the shared pieces that screens build on. A Retrofit API backed by
 * MockWebServer checks three things about the Gson converter: what it adds to each request body,
 * how it reads one-letter response keys, and what it does with expired-token codes. Other tests
 * build CircleProgressBar and CountDownTextView directly, broadcast connectivity changes to the
 * app's receiver, and resolve a FileProvider URI. The test instance counts SignalEvent posts in
 * signals while registered on the default EventBus, and only the count-down test registers it.
 * Time and files come from TestScreens.idle and TestScreens.external.
 */
package com.pelratia.ttc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;

import com.android.internal.util.common.WxCleanPrefs;
import com.android.internal.util.json.GsonConverterFactory;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelratia.ttc.base.BaseResponse;
import com.pelratia.ttc.bean.event.SignalEvent;
import com.pelratia.ttc.bean.request.UserSignRequest;
import com.pelratia.ttc.bean.response.UserInfo;
import com.pelratia.ttc.http.Exception.TokenExpiredException;
import com.pelratia.ttc.http.broacastReceiver.NetworkChangeReceiver;
import com.pelratia.ttc.widget.CircleProgressBar;
import com.pelratia.ttc.widget.CountDownTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The library parts other code builds on: the Gson converter, the two widgets, receiver, provider, beans. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Its one call posts the request body to user/sign under the mock server's base URL. The
     * declared result is BaseResponse<UserInfo>, so the converter's response side is exercised
     * with a typed payload.
     */
    interface Api {
        @POST("user/sign")
        Call<BaseResponse<UserInfo>> sign(@Body UserSignRequest request);
    }

    /** A request that adds a field to another: the inherited fields are sent too. */
    static class NotedSignRequest extends UserSignRequest {
        /**
         * A field declared only in the subclass; the converter test expects note in the sent key
         * set next to the inherited fields.
         */
        String note = "hi";
    }

    /**
     * Counts SignalEvent posts received while registered; the count-down test expects 0 before the
     * count ends and 1 after.
     */
    private int signals;

    @Subscribe
    public void onSignal(SignalEvent event) {
        signals++;
    }

    @After
    public void unregister() {
        // Runs after every test on the process-wide default bus, so the count-down test's
        // subscription does not carry over into later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void converterSendsCommonFieldsParsesOneLetterKeysAndLogsOutOnExpiredToken() throws Exception {
        MockWebServer server = new MockWebServer();
        // Port 0 lets the system choose a free port on loopback; server.url("/") below then yields
        // the matching base URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            Api api = new Retrofit.Builder().baseUrl(server.url("/"))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
            // Declared as the base type but built as NotedSignRequest, so the sent body shows
            // whether the runtime subclass's own fields are serialized too.
            UserSignRequest request = new NotedSignRequest();
            request.setAppname("ttc");
            request.setUserUuid("u-1");

            // One-letter keys as in the bean test: c is success, a is code, b is message, d is
            // data.
            server.enqueue(new MockResponse().setBody("{\"c\":true,\"a\":\"200\",\"b\":\"ok\",\"d\":{\"name\":\"Ann\"}}"));
            BaseResponse<UserInfo> response = api.sign(request).execute().body();
            assertTrue(response.isSuccess());
            assertEquals("200", response.getCode());
            assertEquals("Ann", response.getData().getName());
            // Nothing else has been sent yet, so takeRequest returns this call's request.
            JsonObject sent = JsonParser.parseString(server.takeRequest().getBody().readUtf8()).getAsJsonObject();
            // Only appname, userUuid and note were set; the other six keys are common fields the
            // converter adds. Set equality also proves that no other key, such as an unset field,
            // is sent.
            assertEquals(new HashSet<>(Arrays.asList("appname", "userUuid", "note", "vcode", "sys", "channel",
                    "time", "deviceCode", "sign")), sent.keySet());
            assertEquals("u-1", sent.get("userUuid").getAsString());
            assertEquals(1, sent.get("vcode").getAsInt()); // the manifest's versionCode
            assertEquals(Build.VERSION.SDK_INT, sent.get("sys").getAsInt());
            assertEquals("official", sent.get("channel").getAsString());
            assertEquals(ShadowSystem.currentTimeMillis(), sent.get("time").getAsLong()); // Robolectric's clock

            // Both codes must be treated as an expired token. Each round first stores a named user
            // and a cookie, so the logout that clears them can be observed.
            for (String code : new String[]{"401", "702"}) {
                UserInfo user = new UserInfo();
                user.setName("Ann");
                WxCleanPrefs.saveUserInfo(user);
                WxCleanPrefs.saveCookies(Collections.singleton("sid=1"));
                server.enqueue(new MockResponse().setBody("{\"c\":false,\"a\":\"" + code + "\"}"));
                try {
                    api.sign(request).execute();
                    // Reached only if execute returns normally; the converter must instead throw
                    // TokenExpiredException while reading the body.
                    fail(code + " must throw");
                } catch (TokenExpiredException expected) {
                }
                // After the throw, the cookies are gone and the stored user info no longer has a
                // name.
                assertNull(WxCleanPrefs.getCookies());
                assertNull(WxCleanPrefs.getUserInfo().getName());
            }

            // A complete JSON object followed by a second value: trailing content must make the
            // call fail, either as an IOException or as Gson's JsonIOException.
            server.enqueue(new MockResponse().setBody("{\"c\":true,\"a\":\"200\"} {}"));
            try {
                api.sign(request).execute();
                fail("content after the JSON value must fail");
            } catch (IOException | JsonIOException expected) {
            }
        } finally {
            // In finally, so the port is released even when an assertion fails.
            server.shutdown();
        }
    }

    @Test
    public void beansWriteTheirOwnFieldsAndTheResponseItsOneLetterKeys() {
        UserSignRequest request = new UserSignRequest();
        request.setAppname("ttc");
        // toString writes JSON of the bean's set fields only; the converter's common fields do not
        // appear.
        assertEquals("{\"appname\":\"ttc\"}", request.toString());
        BaseResponse<String> response = new BaseResponse<>();
        response.setSuccess(true);
        response.setCode("200");
        response.setMessage("ok");
        response.setData("x");
        response.setSecondaryData("y");
        // The expected string fixes both the one-letter key of each property and the order they
        // are written in.
        assertEquals("{\"c\":true,\"a\":\"200\",\"b\":\"ok\",\"d\":\"x\",\"e\":\"y\"}", response.toString());
    }

    @Test
    public void circleProgressBarTakesItsAttributesFromTheLayoutAndColoursByProgress() {
        // Plays the role of layout attributes: borderWidth becomes the progress paint's stroke,
        // circleWidth the ring's stroke, and firstColor the ring colour.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.borderWidth, "6px")
                .addAttribute(R.attr.circleWidth, "2px")
                .addAttribute(R.attr.firstColor, "#112233").build();
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication(), attrs);
        // The paints are private fields read by reflection, so renaming ringPaint or progressPaint
        // breaks this test.
        Paint ring = ReflectionHelpers.getField(bar, "ringPaint");
        Paint progress = ReflectionHelpers.getField(bar, "progressPaint");
        assertEquals(6f, progress.getStrokeWidth(), 0f);
        assertEquals(2f, ring.getStrokeWidth(), 0f);
        assertEquals(Color.parseColor("#112233"), ring.getColor());

        // At progress 51 a normal bar uses #FF6046 while a battery bar uses #00DB79, so the colour
        // depends on both the value and the mode.
        bar.setProgress(51);
        assertEquals(Color.parseColor("#FF6046"), progress.getColor());
        bar.setIsBattery(true);
        // The same 51 is set again after switching, so the battery flag is the only difference
        // between the two checks.
        bar.setProgress(51);
        assertEquals(Color.parseColor("#00DB79"), progress.getColor());
    }

    @Test
    public void countDownShowsMinutesAndSecondsThenPostsSignalEvent() {
        // Saved so finally can restore it and later tests keep the machine's zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // half-hour offset must not show
        try {
            EventBus.getDefault().register(this);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            CountDownTextView view = new CountDownTextView(activity, null);
            // 125000 ms is 2 minutes 5 seconds, shown as 02:05 and, one idle second later, 02:04.
            view.setCountDownTime(125000);
            activity.setContentView(view);
            TestScreens.idle(0);
            assertEquals("02:05", view.getText().toString());
            TestScreens.idle(1000);
            assertEquals("02:04", view.getText().toString());
            assertEquals(0, signals);
            // A further 125000 ms takes the total to 126 s, past the end of the count, so exactly
            // one SignalEvent must have been posted.
            TestScreens.idle(125000);
            assertEquals(1, signals);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void networkReceiverClearsFlagAndToastsWhenTheNetworkIsLost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // delivered as the system does, to the receiver the app registers when it starts
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, the receiver must clear the static networkAvailable flag and
        // show the toast text checked below.
        app.sendBroadcast(change);
        TestScreens.idle(0);
        assertFalse(NetworkChangeReceiver.networkAvailable);
        assertEquals("当前无网络连接，请检查网络设置", ShadowToast.getTextOfLatestToast());

        // A connected Wi-Fi network sets the flag back, so the flag follows the latest broadcast,
        // not the first.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(change);
        TestScreens.idle(0);
        assertTrue(NetworkChangeReceiver.networkAvailable);
    }

    @Test
    public void fileProviderFromTheManifestGivesAUriForAnExternalFile() throws IOException {
        File file = TestScreens.external("Download/update.apk", 4);
        // The authority must match the provider declared in the manifest. The expected URI maps
        // external storage to the path name external and keeps the Download/update.apk suffix.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.pelratia.ttc.fileProvider", file);
        assertEquals("content://com.pelratia.ttc.fileProvider/external/Download/update.apk", uri.toString());
    }
}
