// Stand-in for com.facebook.GraphRequest (facebook-core 8.2.0), whose requests go to Facebook's Graph
// API: the me request answers from the profile that the stand-in log-in screen (FacebookActivity)
// keeps for the access token, with the id and the fields the "fields" parameter asks for (the name
// when none are asked), on the main thread as the SDK's callback comes. The served AccessToken and
// GraphResponse are kept.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject profile = FacebookActivity.profile(accessToken.getToken());
        JSONObject me = new JSONObject();
        try {
            me.put("id", profile.getString("id"));
            for (String field : parameters.getString("fields", "name").split(",")) {
                if (profile.has(field.trim())) me.put(field.trim(), profile.get(field.trim()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        GraphResponse response = new GraphResponse(this, null, me.toString(), me);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, response));
    }
}
