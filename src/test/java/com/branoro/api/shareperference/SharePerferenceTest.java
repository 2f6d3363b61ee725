/*
 * Checks MideaSharePerference on string storage, object storage, and lookups of keys that are
 * missing or hold the wrong kind of value.
 */
package com.branoro.api.shareperference;

import static org.junit.Assert.*;

import com.branoro.ai.aircondition.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharePerferenceTest {

    @Test
    public void stringsObjectsAndBadEntries() throws Exception {
        TestSupport.reset();
        MideaSharePerference p = MideaSharePerference.getInstance(RuntimeEnvironment.getApplication());
        // Missing and deleted string keys read back as "", not null.
        assertEquals("", p.get("nokey"));
        p.update("k", "v");
        assertEquals("v", p.get("k"));
        p.delete("k");
        assertEquals("", p.get("k"));
        p.updateObject("o", new ArrayList<>(Arrays.asList("a", 2)));
        assertEquals(Arrays.asList("a", 2), p.getObject("o"));
        assertNull(p.getObject("nokey"));
        // A string written with update is not read back as an object: getObject gives null for its
        // key.
        p.update("bad", "%%not base64%%");
        assertNull(p.getObject("bad"));
        assertEquals("", p.getObject("bad"));
    }
}
