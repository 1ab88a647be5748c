/*
 * A skull target that either stays still or bounces back and forth, horizontally across the world
 * or vertically between fixed limits. update moves it according to its type and refreshes its
 * bounds. skull_cracking switches it to the hit state, stops it and restarts its timer. It plays
 * the cracking sound only on the first hit. The hitWall methods force a direction after a
 * collision.
 */
package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.DynamicGameObject;

public class Skull extends DynamicGameObject {
	
	public static final float SKULL_VELOCITY = 1.7f;
	public static final float SKULL_WIDTH = 0.667f;
	public static final float SKULL_HEIGHT = 0.667f; 
	public static final float SKULL_CRACKING_TIME = 0.90000004f; //time needed to totally break the skull is .9 sec

	//define types
	public static final int SKULL_TYPE_STATIC = 0;
	public static final int SKULL_TYPE_MOVING_HORIZ = 1;
	public static final int SKULL_TYPE_MOVING_VERT = 2;
	
	int type; // type of skulls presented
	float stateTime;
	int counterForSound;
	public static final int SKULL_STATE_OK = 0;
	public static final int SKULL_STATE_HIT = 1;
	int state;
	
	public Skull(int type, float x, float y) {
		super(x, y, SKULL_WIDTH, SKULL_HEIGHT);
		this.type = type;
		stateTime = 0f;
		counterForSound = 0;
		state = SKULL_STATE_OK;
		if(type == SKULL_TYPE_MOVING_HORIZ)
			velocity.x = SKULL_VELOCITY;
		if(type == SKULL_TYPE_MOVING_VERT)
			velocity.y = SKULL_VELOCITY;
	}
	
	public void update(float deltaTime) {	
		// Bounds are taken from the position before this frame's move.
		bounds.lowerLeft.set(position).sub(SKULL_WIDTH/2, SKULL_HEIGHT/2); //update bounds of movingSkull
		if(type == SKULL_TYPE_MOVING_HORIZ) {
			position.add(velocity.x * deltaTime, 0);
			if(position.x < SKULL_WIDTH/2) {
				velocity.x = -velocity.x;
				position.x = SKULL_WIDTH/2;
			}
			
			if(position.x > World.WORLD_WIDTH-SKULL_WIDTH/2) {
				velocity.x = -velocity.x;
				position.x = World.WORLD_WIDTH-SKULL_WIDTH/2;
			}
		}
		
		if(type == SKULL_TYPE_MOVING_VERT) {
			position.add(0, velocity.y * deltaTime);
			if(position.y < SKULL_HEIGHT/2) {
				velocity.y = -velocity.y;
				position.y = SKULL_HEIGHT/2;
			}
			
			// The upper limit for vertical skulls is a fixed value, not derived from the world
			// height.
			if(position.y > 17.4445f) {
				velocity.y = -velocity.y;
				position.y = 17.4445f;
			}
		}
		// stateTime counts from creation or from the last hit, because skull_cracking resets it.
		stateTime += deltaTime;
	}
	
	public void hitWallFromRight() {
		velocity.set(SKULL_VELOCITY, 0);
	}
	
	public void hitWallFromLeft() {
		velocity.set(-SKULL_VELOCITY, 0);
	}
	
	public void hitWallFromTop() {
		velocity.set(0,-SKULL_VELOCITY);
	}
	
	public void hitWallFromBottom() {
		velocity.set(0, SKULL_VELOCITY);
	}
	
	public void skull_cracking() {
		state = SKULL_STATE_HIT;
		// The counter only grows, so later hits stay silent while state, timer and velocity still
		// reset on every call.
		counterForSound += 1;
		if(counterForSound == 1)
			Assets.playSound(Assets.crackingSkullSound);
		stateTime = 0;
		velocity.set(0, 0); //stop the skull while it cracks
	}
	
	
}
