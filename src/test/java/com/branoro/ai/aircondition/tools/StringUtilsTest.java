/*
 * Checks StringUtils on three jobs: mapping cloud error codes and messages to localized text,
 * e-mail and emptiness checks, and appending log lines to a file on external storage. Shared state
 * is reset before each test.
 */
package com.branoro.ai.aircondition.tools;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;

import com.au.teco.R;
import com.branoro.ai.aircondition.TestSupport;
import com.branoro.iot.sdk.openapi.common.MSmartErrorMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void errorCodesToText() {
        Context c = RuntimeEnvironment.getApplication();
        String t1001 = c.getString(R.string.smart_code_error_1001);
        assertEquals(t1001, StringUtils.handleErrorMessage(new MSmartErrorMessage(1001, "x")));
        // Codes need not map to their own text: 3101 gives the 3007 message and 9999 the 1001
        // message.
        assertEquals(c.getString(R.string.smart_code_error_3007), StringUtils.errorCodeToString(3101));
        assertEquals(t1001, StringUtils.errorCodeToString(9999));
        String fallback = c.getString(R.string.smart_code_error_4106);
        // A code with no mapping, and a null message, both fall back to the 4106 text.
        assertEquals(fallback, StringUtils.errorCodeToString(12345));
        assertEquals(fallback, StringUtils.handleErrorMessage(null));
    }

    @Test
    public void emailAndEmptyChecks() {
        assertTrue(StringUtils.isEmail("a@b.com"));
        assertFalse(StringUtils.isEmail("ab.com"));
        assertFalse(StringUtils.isEmail(null));
        // isNotEmpty treats a lone space as content, and isNullorEmpty agrees: only null and ""
        // count as empty.
        assertTrue(StringUtils.isNotEmpty(" "));
        assertFalse(StringUtils.isNotEmpty(""));
        assertFalse(StringUtils.isNotEmpty(null));
        assertTrue(StringUtils.isNullorEmpty(null) && StringUtils.isNullorEmpty(""));
        assertFalse(StringUtils.isNullorEmpty(" "));
    }

    @Test
    public void saveFileAppendsToOneFile() throws Exception {
        // Marks external storage mounted so saveFile has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StringUtils.saveFile("one\n");
        StringUtils.saveFile("two\n");
        // Exactly one entry must sit under the storage root, a directory holding connect_log.txt,
        // and it must hold both calls' text in order, showing the second call appended.
        File[] dirs = Environment.getExternalStorageDirectory().listFiles();
        assertEquals(1, dirs.length);
        File log = new File(dirs[0], "connect_log.txt");
        assertEquals("one\ntwo\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
    }
}
