/*
 * Single-method callback interface for the pause event of a download.
 */
package app;

/**
 * Called on the main thread when a download pauses.
 */
public interface RequestCallback {

    void onPause();
}
