// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth 20.7.0):
// its sign-in intent opens the stand-in account screen (GoogleSignInActivity) instead of the Play
// services one, asking for the account's e-mail when the options request it (requestEmail()).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, GoogleSignInActivity.class).putExtra(GoogleSignInActivity.EXTRA_EMAIL_REQUESTED,
                options.getScopes().contains(new Scope(Scopes.EMAIL)));
    }

    /** Nothing of a signed-in account is kept between sign-ins here, so there is nothing to clear. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
