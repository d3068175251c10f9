// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging). The real
// class is served, but its token comes from Google's servers through Play services on the device,
// which can't be had here: this stand-in gives the process one registration token of its own, made
// the first time it is asked for. No message is ever pushed to it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return Tasks.forResult(token);
    }
}
