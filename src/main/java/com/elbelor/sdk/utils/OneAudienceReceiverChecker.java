/*
 * Passes each broadcast to the inherited receiver's handling only when a remote permission check
 * allows it. On every broadcast it reads a URL from private preferences and sends a GET request to
 * it. The callback parses the JSON reply and, if allowed, calls the parent's onReceive with the
 * captured context and intent.
 */
package com.elbelor.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.elbelor.sdk.ErrorInfo;
import com.elbelor.sdk.server.ContentHandler;
import com.elbelor.sdk.server.ContentRequest;
import com.elbelor.sdk.server.Response;
import com.oneaudience.sdk.OneAudienceReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class OneAudienceReceiverChecker extends OneAudienceReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ElbelorPrefs", Context.MODE_PRIVATE);
        // If the preference was never stored, the URL is an empty string and the request is still
        // built and enqueued.
        String url = sharedPreferences.getString("urlOneAudienceSdkPermission", "");
        final ContentRequest contentRequest = new ContentRequest(url);
        contentRequest.setMethod(ContentRequest.Method.GET);
        contentRequest.addHeader(ContentRequest.DEFAULT_HEADER_CACHE);
        // The receiver is only forwarded to the SDK when the server marks it as active
        contentRequest.setContentHandler(new ContentHandler() {
            @Override
            public void onContentRequestDone(ContentRequest request, Response response) {
                try {
                    JSONObject permissionAnswer = new JSONObject(response.body());
                    // Expects a body such as {"oneAudienceSdk":{"active":true}}; a missing object
                    // or key throws JSONException, which is only printed, so the broadcast is
                    // dropped.
                    boolean activePermission = permissionAnswer.getJSONObject("oneAudienceSdk").getBoolean("active");
                    if (activePermission) {
                        // The qualified super call is needed because plain super inside the
                        // anonymous handler would refer to the handler's own superclass.
                        OneAudienceReceiverChecker.super.onReceive(context, intent);
                        Log.d("OneAudienceReceiver", "Permission for OneAudienceReceiver granted");
                    } else {
                        Log.d("OneAudienceReceiver", "Permission for OneAudienceReceiver NOT granted");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onContentRequestFailed(ContentRequest request, ErrorInfo errorInfo) {
                // A failed request is only logged, so the broadcast never reaches the parent
                // receiver.
                Log.e("oneAudienceSdk", errorInfo.getMessage());
            }
        });
        contentRequest.enqueue();

    }


}
