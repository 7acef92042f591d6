/*
 * Handles the response of a Volley request that carries ad settings as a JSON object, copying
 * twelve values into static setters on MyApplication. It keeps no state, so one shared instance
 * serves every request.
 */
package app.listeners;

import com.android.volley.Response;
import com.dream.allvideodownload.statussaver.MyApplication;

import org.json.JSONObject;

public final class AdConfigResponseListener implements Response.Listener {

    public static final AdConfigResponseListener INSTANCE = new AdConfigResponseListener();

        @Override
        public final void onResponse(Object response) {
            // The cast sits outside the try, so a response that is not a String throws
            // ClassCastException, and that exception is not caught here.
            String result = (String) response;

            try {
                // Each getter throws JSONException when a key is missing or has the wrong type.
                // The setters run in order, so a failure keeps the values already set and skips
                // the rest. The empty catch then leaves the earlier settings in place.
                JSONObject mainObj = new JSONObject(result);
                MyApplication.setfb_admob_native(mainObj.getBoolean("fb_admob_native"));
                MyApplication.setadmob_inter_boolan(mainObj.getBoolean("admob_inter_boolan"));
                MyApplication.setadmob_Interstetial_id(mainObj.getString("admob_Interstetial_id"));
                MyApplication.setadmob_native_id(mainObj.getString("admob_native_id"));
                MyApplication.setadmob_Start_loadtime(mainObj.getInt("admob_Start_loadtime"));
                MyApplication.setadmob_Repeat_loadtime(mainObj.getInt("admob_Repeat_loadtime"));
                MyApplication.setfb_inter_boolan(mainObj.getBoolean("fb_inter_boolan"));
                MyApplication.setfb_Interstetial_id(mainObj.getString("fb_Interstetial_id"));
                MyApplication.setfb_native_id(mainObj.getString("fb_native_id"));
                MyApplication.setfb_small_native_id(mainObj.getString("fb_small_native_id"));
                MyApplication.setfb_Start_loadtime(mainObj.getInt("fb_Start_loadtime"));
                MyApplication.setfb_Repeat_loadtime(mainObj.getInt("fb_Repeat_loadtime"));

            } catch (Exception e) {

            }
        }
}
