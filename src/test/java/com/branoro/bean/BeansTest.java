/*
 * Checks the appliance byte beans: AirBean framing of outgoing commands, AirBean parsing of an
 * incoming 0xC0 frame, and the single-byte encodings of SwingBean and PMVBean. b turns int
 * literals into a byte array, so expected frames can be written with values above 127.
 */
package com.branoro.bean;

import static org.junit.Assert.*;

import com.branoro.ai.aircondition.TestSupport;
import com.branoro.bean.command.Cmd40;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Each int is cast to byte, so 0xAA becomes -86 and compares equal to the frame's byte.
     */
    private static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
        return r;
    }

    @Test
    public void airFramesOutAndC0In() {
        AirBean set = new AirBean((byte) 0x40);
        set.cmd40.power = 1;
        set.cmd40.mode = 2;
        set.cmd40.temperature = 24;
        set.cmd40.fanSpeed = 102;
        set.cmd40.updownFan = 1;
        set.cmd40.eco = 1;
        // The set values 1, 2, 24 and 102 appear in that order right after the 0x40 type byte.
        assertArrayEquals(b(0xAA, 21, 0xAC, 0, 0, 0, 0, 0, 0, 0x40, 1, 2, 24, 102, 0x1C, 1, 0, 0, 0, 0, 0x61),
                set.toBytes());
        assertArrayEquals(b(0xAA, 11, 0xAC, 0, 0, 0, 0, 0, 0, 0x41, 8), new AirBean((byte) 0x41).toBytes());
        AirBean caps = new AirBean((byte) 0xB5);
        caps.cmdB5.hotcold = 1;
        assertArrayEquals(b(0xAA, 12, 0xAC, 0, 0, 0, 0, 0, 0, 0xB5, 1, 0x92), caps.toBytes());
        // A 0xC0 bean has no outgoing frame: toBytes gives null.
        assertNull(new AirBean((byte) 0xC0).toBytes());

        // getDeviceBean returns a bean filled from the frame; the 3 just before the 0xC0 type byte
        // becomes proVersion.
        AirBean in = new AirBean((byte) 0xC0)
                .getDeviceBean(b(0xAA, 21, 0xAC, 0, 0, 0, 0, 0, 3, 0xC0, 0, 1, 16, 40, 0x23, 0, 1, 1, 0, 1, 0));
        Cmd40 s = in.cmd40;
        assertEquals(3, in.proVersion);
        assertEquals("0 1 16 40 0 1 0 1 1 0 1", s.power + " " + s.mode + " " + s.temperature + " " + s.fanSpeed
                + " " + s.updownFan + " " + s.leftRightFan + " " + s.eco + " " + s.turbo + " " + s.tempUnit
                + " " + s.windBlowing + " " + s.windAvoid);
    }

    @Test
    public void swingByte() {
        SwingBean w = new SwingBean();
        w.updownFan = true;
        w.leftRightFan = true;
        // Both swing flags set encode to 0x3F; reading back 0x14 gives keyBtn 1 with both flags
        // off, and 0x2F gives keyBtn 2 with both on.
        assertEquals(0x3F, w.toByte());
        w.getBean((byte) 0x14);
        assertEquals(1, w.keyBtn);
        assertFalse(w.updownFan || w.leftRightFan);
        w.getBean((byte) 0x2F);
        assertEquals(2, w.keyBtn);
        assertTrue(w.updownFan && w.leftRightFan);
    }

    @Test
    public void pmvByte() {
        PMVBean p = new PMVBean();
        p.sleepTimeBean = new SleepTimeBean();
        p.temp = 26;
        assertEquals(0x0E, p.toByte());
        // Calling toByte twice gives the same byte and leaves temp at 26.
        assertEquals(0x0E, p.toByte());
        assertEquals(26, p.temp);
        PMVBean q = new PMVBean().getBean((byte) 0x0E);
        assertEquals(26, q.temp);
        assertEquals(100f, q.pmv, 0f);
        // Reading 0x20 changes pmv to 3 but keeps temp 26 from the earlier read.
        q.getBean((byte) 0x20);
        assertEquals(26, q.temp);
        assertEquals(3f, q.pmv, 0f);
        p.sleepTimeBean.pmv = true;
        p.pmv = 100f;
        assertEquals(0x0E, p.toByte());
    }
}
