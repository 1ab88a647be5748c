package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.GameObject;

/**
 * The gun stands where the balls start; it is 2 by 3 world units and faces the side it was last
 * aimed at.
 */
public class Gun extends GameObject {
    public static final float GUN_WIDTH = 2;
    public static final float GUN_HEIGHT = 3;

    boolean facingLeft;

    public Gun(float x, float y) {
        super(x, y, GUN_WIDTH, GUN_HEIGHT);
    }

    public void update(float deltaTime) {
        // the gun does not move; it only turns when fired
    }
}
