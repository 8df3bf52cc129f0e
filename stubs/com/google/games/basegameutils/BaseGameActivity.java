// Stand-in for Play Games' BaseGameActivity: a libGDX AndroidApplication with the sign-in helper's calls.
package com.google.games.basegameutils;

import android.app.AlertDialog;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Unlike the real helper, sign-in here never shows UI and never fails; it connects the client and
 * calls onSignInSucceeded at once.
 */
public abstract class BaseGameActivity extends AndroidApplication {
    protected GameHelper mHelper = new GameHelper();

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    protected boolean isSignedIn() {
        return mHelper.isSignedIn();
    }

    protected void beginUserInitiatedSignIn() {
        mHelper.getApiClient().connect();
        onSignInSucceeded();
    }

    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }

    protected void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }
}
