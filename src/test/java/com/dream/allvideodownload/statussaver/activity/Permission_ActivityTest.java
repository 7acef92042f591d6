/*
 * Checks that Permission_Activity's check button requests both external-storage permissions and,
 * once they are granted, starts MainActivity and finishes. The shadow records each request.
 * Results are fed back by calling onRequestPermissionsResult directly, with the permissions
 * granted on the application first so that any later permission check sees them. The second test
 * denies once under code 120, then answers the repeated request with whatever code the activity
 * used for it.
 */
package com.dream.allvideodownload.statussaver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.dream.allvideodownload.statussaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class Permission_ActivityTest {

    @Test
    public void allowAsksForBothAndOpensHomeOnceGranted() {
        Permission_Activity activity = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        activity.findViewById(R.id.btn_check).performClick();

        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] storage = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        assertArrayEquals(storage, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Grant results of 0 are PERMISSION_GRANTED for both entries.
        activity.onRequestPermissionsResult(request.requestCode, storage, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantingTheRepeatedRequestOpensHome() {
        Permission_Activity activity = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        activity.findViewById(R.id.btn_check).performClick();
        String[] storage = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // -1 is PERMISSION_DENIED. The activity then asks again without finishing, and that new
        // request's code is read back rather than assumed.
        activity.onRequestPermissionsResult(120, storage, new int[]{-1, -1});
        int again = shadowOf(activity).getLastRequestedPermission().requestCode;
        assertFalse(activity.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(again, storage, new int[]{0, 0});
        assertTrue(activity.isFinishing());
    }
}
