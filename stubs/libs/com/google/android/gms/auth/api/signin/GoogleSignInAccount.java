// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (play-services-auth 20.7.0):
// the account that the stand-in account screen (GoogleSignInActivity) signed in, with the members
// the app reads. The e-mail is null unless the client's options requested it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
