/*
 * Feeds raw reply strings to GetSleepCurveStatusResponse and checks what it passes to receiveData
 * for a success, a cloud error and text that is not JSON.
 */
package com.branoro.api.response;

import static org.junit.Assert.*;

import com.branoro.ai.aircondition.TestSupport;
import com.branoro.api.model.CurveSleep;
import com.branoro.bean.BaseMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetSleepCurveStatusResponseTest {

    private BaseMessage msg;
    private CurveSleep[] curves;

    /**
     * The anonymous subclass stores the callback's arguments in the test's fields, overwriting
     * them on every call.
     */
    private void receive(String reply) {
        new GetSleepCurveStatusResponse() {
            @Override
            public void receiveData(BaseMessage m, CurveSleep[] c) {
                msg = m;
                curves = c;
            }
        }.DataReceive(reply);
    }

    @Test
    public void successAndFailure() throws Exception {
        TestSupport.reset();
        receive("{\"errCode\":\"0\",\"msg\":\"ok\",\"result\":[{},{}]}");
        assertEquals("[0] ok", msg.toString());
        assertEquals(2, curves.length);
        // With errCode "3106" and no result, the message keeps its code and text but curves is
        // null; unparseable text later gets code -1.
        receive("{\"errCode\":\"3106\",\"msg\":\"expired\"}");
        assertEquals("[3106] expired", msg.toString());
        assertNull(curves);
        receive("not json");
        assertEquals(-1, msg.getCode());
        assertNull(curves);
    }
}
