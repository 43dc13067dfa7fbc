/*
 * Sends JSON POST requests to the server and turns each reply into a small String array for
 * callers to inspect. doPost and doPostList serialize the argument map with JacksonUtil and post
 * it to FADSConstant.HTTP_URL plus the sub-path, through one shared OkHttpClient. They then parse
 * the reply body with org.json and read its "message" field. Index 0 is set to "0" when a
 * non-empty message came back, and to "1" on a 404 or a failure. Index 1 holds the message or the
 * raw body.
 */
package com.eltatro.lczydl.fads_app.net;

import android.content.Context;

import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.util.JacksonUtil;
import com.eltatro.lczydl.fads_app.util.LogUtil;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpNet {

    /**
     * One client serves every call, so both POST methods share its connection pool and the
     * timeouts set in the static block.
     */
    private static final OkHttpClient mOkHttpClient = new OkHttpClient();

    static {
        mOkHttpClient.setConnectTimeout(30L, TimeUnit.SECONDS);
        // The connect timeout is 30 seconds, but the read timeout is 3000 seconds, so a slow
        // server can block a call for a long time before an IOException reaches the catch.
        mOkHttpClient.setReadTimeout(3000L, TimeUnit.SECONDS);
    }

    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    /**
     * The entries of argsMap become the fields of one JSON object body. The context argument is
     * not read here.
     */
    public static String[] doPost(Context context, String subURL, Map<String, String> argsMap) {

        String resultStr = "";

        String jsonStr = "";

        String message = "";

        // Both slots start as null and are filled by only one of the branches below, so a reply
        // with an empty message returns {null, null}.
        String[] array = new String[2];

        try {
            jsonStr = JacksonUtil.getInstance().writeValueAsString(argsMap);
            RequestBody requestBody = RequestBody.create(FADSConstant.JSON, jsonStr);

            Request request = new Request.Builder()
                    .url(FADSConstant.HTTP_URL + subURL)
                    .header("User-Agent", "OkHttp Headers.java")
                    .addHeader("content-type", "application/json; q=0.5")
                    .post(requestBody)
                    .build();
            // execute() blocks the calling thread until the reply arrives or a timeout is hit.
            Response response = mOkHttpClient.newCall(request).execute();
            // A 404 body is closed without being read, and resultStr is still empty, so the caller
            // gets {"1", ""}.
            if (response.code() == 404) {
                response.body().close();
                array[0] = "1";
                array[1] = resultStr;
            } else {
                resultStr = response.body().string();
                JSONObject json = new JSONObject(resultStr);
                // getString throws JSONException when the body is not a JSON object or has no
                // "message" key. For example, {"message":"ok"} yields {"0","ok"}.
                message = json.getString("message");

                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("message", message);
                resultMap.put("body", resultStr);
                if (message != null && message.length() > 0) {
                    array[0] = "0";
                    array[1] = message;
                }
            }
        } catch (IOException e) {
            // resultStr holds the body read before the failure, or stays empty if the request
            // itself failed.
            array[0] = "1";
            array[1] = resultStr;
        } catch (JSONException e) {
            array[0] = "1";
            array[1] = resultStr;
        }
        // Logging runs on success and on failure alike.
        LogUtil.i("*****jsonStr*****" + subURL + "=" + jsonStr);
        LogUtil.i("*****resultStr*****" + subURL + "=" + resultStr);
        LogUtil.i("*****resultStr*****" + subURL + "=" + message);
        return array;
    }


    /**
     * Follows the same flow as doPost, except that it sends an Accept header, has no 404 branch,
     * and returns a three-slot array whose last slot is not filled here.
     */
    public static String[] doPostList(Context context, String subURL, Map argsMap) {
        String resultStr = "";
        String jsonStr = "";
        String message = "";
        String[] array = new String[3];
        try {
            jsonStr = JacksonUtil.getInstance().writeValueAsString(argsMap);
            RequestBody requestBody = RequestBody.create(FADSConstant.JSON, jsonStr);

            Request request = new Request.Builder()
                    .url(FADSConstant.HTTP_URL + subURL)
                    .header("User-Agent", "OkHttp Headers.java")
                    .addHeader("Accept", "application/json; q=0.5")
                    .post(requestBody)
                    .build();
            Response response = mOkHttpClient.newCall(request).execute();
            // The body is read and parsed for any status, so a non-JSON error page ends in the
            // JSONException branch.
            resultStr = response.body().string();
            JSONObject json = new JSONObject(resultStr);
            message = json.getString("message");
            Map<String, String> resultMap = new HashMap<>();
            resultMap.put("message", message);
            resultMap.put("body", resultStr);
            if (message != null && message.length() > 0) {
                array[0] = "0";
                array[1] = message;
            }
        } catch (IOException e) {
            array[0] = "1";
            array[1] = resultStr;
        } catch (JSONException e) {
            array[0] = "1";
            array[1] = resultStr;
        }
        LogUtil.i("*****jsonStr*****" + subURL + "=" + jsonStr);
        LogUtil.i("*****resultStr*****" + subURL + "=" + resultStr);
        LogUtil.i("*****resultStr*****" + subURL + "=" + message);
        return array;
    }


    /**
     * Appends the map as key=value pairs joined by '&' after a '?'. For example, "a/b" with {x=1}
     * becomes "a/b?x=1". Values are appended as they are, without URL encoding.
     */
    private static String formatGetParameter(String url, Map<String, Object> argsMap) {
        if (url == null || url.length() == 0) {
            return url;
        }
        if (!url.endsWith("?")) {
            url = url + "?";
        }
        // The '?' has already been added, so an empty map turns "a/b" into "a/b?".
        if (argsMap == null || argsMap.isEmpty()) {
            return url;
        }
        Set<Map.Entry<String, Object>> entrySet = argsMap.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            // Every value must be a String, or the cast throws ClassCastException.
            String value = (String) entry.getValue();
            url += key;
            url += "=";
            url += value;
            // Checking hasNext first keeps a trailing '&' off the last pair.
            if (iterator.hasNext()) {
                url += "&";
            }
        }
        return url;
    }

}
