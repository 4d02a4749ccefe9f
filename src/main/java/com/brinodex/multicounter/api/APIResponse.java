/*
 * Callback pair that delivers either a parsed JSON object result or an error message.
 */
package com.brinodex.multicounter.api;

import org.json.JSONObject;

public interface APIResponse {
    void onSuccess(JSONObject result);
    void onFailure(String error);
}
