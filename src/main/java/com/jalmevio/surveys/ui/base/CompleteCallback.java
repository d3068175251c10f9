package com.jalmevio.surveys.ui.base;

import com.google.gson.JsonElement;

/** The outcome of a request: its data, or a message saying why it failed. */
public interface CompleteCallback {
    void done(JsonElement jsonElement);

    void failed(String message);
}
