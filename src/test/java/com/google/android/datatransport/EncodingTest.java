/*
 * Checks that Encoding's equals and hashCode depend only on the name it is built with: two "proto"
 * instances are equal with equal hashes, while "proto" and "json" differ.
 */
package com.google.android.datatransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncodingTest {
    @Test
    public void sameNameIsEqualAndHashesAlike() {
        assertEquals(new Encoding("proto"), new Encoding("proto"));
        assertEquals(new Encoding("proto").hashCode(), new Encoding("proto").hashCode());
        assertNotEquals(new Encoding("proto"), new Encoding("json"));
    }
}
