/*
 * Callback pair that delivers either a parsed JSON array result or an error message.
 */
package com.brinodex.multicounter.api;

import org.json.JSONArray;

public interface APIResponseArray {
    void onSuccessArray(JSONArray result);
    void onFailureArray(String error);
}
