/*
 * A GameObject that also carries a velocity. The vector is final, so code changes its components
 * in place rather than replacing it.
 */
package com.nickteslin.androidgames.framework1;

import com.nickteslin.androidgames.framework1.math.Vector2;

public class DynamicGameObject extends GameObject {
    public final Vector2 velocity;

    public DynamicGameObject(float x, float y, float width, float height) {
        super(x, y, width, height);
        velocity = new Vector2();
    }
}
