/*
 * Stand-in for the Facebook SDK (share and app events; outside code): the outcome of a dialog.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
