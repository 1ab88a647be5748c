/*
 * A motionless game object with a fixed one-by-one unit size at the given position.
 */
package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.GameObject;

public class Wall extends GameObject {
	
	public static final float WALL_WIDTH = 1f; 
	public static final float WALL_HEIGHT = 1f; 
	
	public Wall(float x, float y) {
		super(x, y, WALL_WIDTH, WALL_HEIGHT);
	}
	
}
