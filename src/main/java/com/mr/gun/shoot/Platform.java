/*
 * A platform that slides horizontally across the world at a fixed speed and turns back at either
 * world edge. Callers can also force its direction after hitting a wall.
 */
package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.DynamicGameObject;

public class Platform extends DynamicGameObject {
	//define VELOCITY
	public static final float PLATFORM_VELOCITY = 1.1f;
	//define TYPE
	int type;
	float PLATFORM_WIDTH;
	float PLATFORM_HEIGHT;
	//define STATE
	int state;
	float stateTime;
	
	public Platform(int type, float x, float y, float PLATFORM_WIDTH, float PLATFORM_HEIGHT) {
		super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
		this.type = type; 
		this.PLATFORM_WIDTH = PLATFORM_WIDTH;
		this.PLATFORM_HEIGHT = PLATFORM_HEIGHT;
		stateTime = 0;
		
		//type 0 starts moving right, type 1 starts moving left
		if(type == 0)
			velocity.x = PLATFORM_VELOCITY;
		if(type == 1)
			velocity.x = -PLATFORM_VELOCITY;
	}
	
	public void update(float deltaTime) {
		// Moves by velocity times elapsed time; for example, 1.1 units per second over 0.5 seconds
		// moves 0.55 units.
		position.add(velocity.x * deltaTime, 0);
		//update bounds of movingPlatform
		bounds.lowerLeft.set(position).sub(PLATFORM_WIDTH/2, PLATFORM_HEIGHT/2);
		
		// Clamping the centre to half the width keeps the whole platform inside the left edge, and
		// the sign flip sends it back.
		if(position.x < PLATFORM_WIDTH/2) {
			velocity.x = -velocity.x;
			position.x = PLATFORM_WIDTH/2;
		}
		
		if(position.x > World.WORLD_WIDTH - PLATFORM_WIDTH/2) {
			velocity.x = -velocity.x;
			position.x = World.WORLD_WIDTH - PLATFORM_WIDTH/2;
		}
		
		stateTime += deltaTime;
	}
	
	/**
	 * Sets rightward motion whatever the current direction, so repeated calls cannot flip it back.
	 */
	public void hitWallFromRight() {
		velocity.set(PLATFORM_VELOCITY, 0);
	}
	
	public void hitWallFromLeft() {
		velocity.set(-PLATFORM_VELOCITY, 0);
	}	
}
