/*
 * Start callback that does nothing, shared through one instance.
 */
package app.listeners.fragment;

import app.StartListener;

public final class FbEventListener implements StartListener {
    public static final FbEventListener instance = new FbEventListener();

    @Override
    public final void onStart() {

    }
}
