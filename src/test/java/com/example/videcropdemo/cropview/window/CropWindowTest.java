/*
 * Checks how crop-window handles move the four edge coordinates inside a bounding rectangle. Each
 * test seeds Edge.LEFT, TOP, RIGHT and BOTTOM through window. It then calls updateCropWindow on a
 * Handle with a touch point, the bounds and an aspect ratio, and reads the edges back.
 */
package com.example.videcropdemo.cropview.window;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import com.example.videcropdemo.cropview.window.edge.Edge;
import com.example.videcropdemo.cropview.window.handle.Handle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropWindowTest {
    /**
     * The edges are static and shared, so every test sets all four first and does not depend on
     * what an earlier test left behind.
     */
    private static void window(float left, float top, float right, float bottom) {
        Edge.LEFT.setCoordinate(left);
        Edge.TOP.setCoordinate(top);
        Edge.RIGHT.setCoordinate(right);
        Edge.BOTTOM.setCoordinate(bottom);
    }

    @Test
    public void aCornerDragWithAFixedRatioKeepsTheRatioInsideTheBounds() {
        window(0, 0, 400, 400);
        // 1:1, pulling the bottom-right corner far right: the height runs out at 600 first.
        Handle.BOTTOM_RIGHT.updateCropWindow(900, 100, new Rect(0, 0, 1000, 600), 1f);
        assertEquals(600, Edge.getWidth(), 0.01);
        assertEquals(600, Edge.getHeight(), 0.01);
    }

    @Test
    public void movingTheWholeWindowStopsAtTheBounds() {
        window(100, 100, 300, 200);
        // With ratio 0 the 200x100 window is moved as a whole. x -50 would push the left edge
        // below 0, so it stops at 0. y 1000 would push the bottom past 600, so the top stops at
        // 600 - 100 = 500. The width stays 200.
        Handle.CENTER.updateCropWindow(-50, 1000, new Rect(0, 0, 1000, 600), 0);
        assertEquals(0, Edge.LEFT.getCoordinate(), 0.01);
        assertEquals(500, Edge.TOP.getCoordinate(), 0.01);
        assertEquals(200, Edge.getWidth(), 0.01);
    }

    @Test
    public void aFreeSideDragKeepsTheSmallestWindow() {
        window(100, 100, 300, 200);
        Handle.LEFT.updateCropWindow(500, 150, new Rect(0, 0, 1000, 600), 0);
        assertEquals(300 - Edge.MIN_CROP_LENGTH_PX, Edge.LEFT.getCoordinate(), 0.01);
    }
}
