package com.nickteslin.androidgames.framework1.math;

/**
 * Rectangles that only share an edge do not overlap; a point on a rectangle's edge lies in it.
 */
public class OverlapTester {
    public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
        return r1.lowerLeft.x < r2.lowerLeft.x + r2.width
                && r2.lowerLeft.x < r1.lowerLeft.x + r1.width
                && r1.lowerLeft.y < r2.lowerLeft.y + r2.height
                && r2.lowerLeft.y < r1.lowerLeft.y + r1.height;
    }

    public static boolean pointInRectangle(Rectangle r, Vector2 p) {
        return r.lowerLeft.x <= p.x && p.x <= r.lowerLeft.x + r.width
                && r.lowerLeft.y <= p.y && p.y <= r.lowerLeft.y + r.height;
    }
}
