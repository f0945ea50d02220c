/*
 * Checks that MyBounceInterpolator(0.2, 20) maps 0 to 0 within 1e-6, but maps 1 to 1 only within
 * 0.01.
 */
package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyBounceInterpolatorTest {
    @Test
    public void startsAtZeroAndSettlesAtOne() {
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0.01f);
    }
}
