/*
 * Volley error listener that deliberately does nothing, so a failed request leaves every state as
 * it was. It keeps no state, so one shared instance serves every request.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {

    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
