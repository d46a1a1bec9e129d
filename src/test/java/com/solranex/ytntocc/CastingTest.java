/*
 * Pins the labels Casting returns. Unit code 1 gives tons, and the other codes tested (0 and 2)
 * give cubic metres. Plan state 1 gives waiting for dispatch, and state 2 gives dispatched.
 */
package com.solranex.ytntocc;

import com.solranex.ytntocc.utils.Casting;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CastingTest {
    @Test
    public void unitIsTonsForOneAndCubicMetresOtherwise() {
        assertEquals("吨", Casting.getUnit(1));
        assertEquals("方", Casting.getUnit(2));
        assertEquals("方", Casting.getUnit(0));
    }

    @Test
    public void planStateIsWaitingForOneAndDispatchedOtherwise() {
        assertEquals("待派车", Casting.transport_plan_state(1));
        assertEquals("已派车", Casting.transport_plan_state(2));
    }
}
