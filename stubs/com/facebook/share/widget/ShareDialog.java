/*
 * Stand-in for the Facebook SDK (share and app events; outside code): starts a share screen for a result, which the callback manager hands to the registered
 * callback.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static final String ACTION_SHARE = "com.facebook.share.SHARE";

    public static final int REQUEST_CODE = 64207;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the content type and answers only whether sdkInitialize has run.
     */
    public static boolean canShow(Class<? extends ShareLinkContent> contentType) {
        return FacebookSdk.isInitialized();
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new FacebookCallback<Intent>() {
            @Override
            public void onSuccess(Intent data) {
                callback.onSuccess(new Sharer.Result());
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callback.onError(error);
            }
        });
    }

    public void show(ShareLinkContent content) {
        Log.i("ShareDialog", "share " + content.getContentUrl());
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra(Intent.EXTRA_TITLE, content.getContentTitle())
                .putExtra(Intent.EXTRA_TEXT, content.getContentDescription())
                .setData(content.getContentUrl());
        // The Facebook SDK opens its own share screen; here an app must handle ACTION_SHARE, or
        // Android throws ActivityNotFoundException.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
