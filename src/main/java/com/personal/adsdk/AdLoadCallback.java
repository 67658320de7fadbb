/*
 * Listener for an ad load: start, success, warning or error text, and raw JSON data.
 */
package com.personal.adsdk;

import org.json.JSONObject;

public interface AdLoadCallback {
    void onSuccess();

    void onError(String message);

    void onStart();

    void onWarning(String message);

    void onData(JSONObject data);
}
