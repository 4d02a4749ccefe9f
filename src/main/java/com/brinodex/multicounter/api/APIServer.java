package com.brinodex.multicounter.api;

import android.content.Context;

/**
 * The screens' handle for server calls; the app makes none yet.
 */
public class APIServer {

    Context context;

    public APIServer(Context context) {
        this.context = context;
    }
}
