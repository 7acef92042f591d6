/*
 * Pause callback with an empty body, shared through one instance.
 */
package app.listeners.fragment;

import app.RequestCallback;

public final class FbPauseListener implements RequestCallback {
    public static final FbPauseListener instance = new FbPauseListener();

    @Override
    public final void onPause() {
    }
}
