/*
 * Moves a ball in world units inside a box from 0.25 to 9.75 across and 0.25 to 17.528 up,
 * reflecting it off each edge. update advances the position by velocity times deltaTime, moves
 * bounds to match, and clamps any coordinate that leaves the box, flipping that velocity component
 * and calling ballHits. Each hit counts bounce_remain down from 7 and updates state. At zero the
 * ball stops and plays the cracking sound. stateTime restarts at every hit and otherwise grows
 * with each update.
 */
package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.DynamicGameObject;
import com.nickteslin.androidgames.framework1.math.Vector2;

public class Ball extends DynamicGameObject {

    public static final float BALL_WIDTH = 0.5f;
    public static final float BALL_HEIGHT = 0.5f;
    public static final float BALL_SPEED = 10;
    public static final float BALL_CRACKING_TIME = 1.1f;
    
    /**
     * The two groups share values: READY equals HIT_0 and MOVING equals HIT_1.
     */
    public static final int BALL_STATE_READY = 0;
    public static final int BALL_STATE_MOVING = 1;
    public static final int BALL_STATE_HIT_0 = 0;
    public static final int BALL_STATE_HIT_1 = 1;
    public static final int BALL_STATE_HIT_2 = 2;
    public static final int BALL_STATE_HIT_3 = 3;
    public static final int BALL_STATE_HIT_4 = 4;
    public static final int BALL_STATE_HIT_5 = 5;
    public static final int BALL_STATE_HIT_6 = 6;
    public static final int BALL_STATE_HIT_7 = 7;
    public static final int BALL_STATE_HIT_8 = 8;

    Vector2 ballVelocity;
    float stateTime;
    int state;
    int bounce_remain;

    public Ball(float x, float y) {
        super(x, y, BALL_WIDTH, BALL_HEIGHT);
        ballVelocity = new Vector2(0, 0);
        stateTime = 0;
        state = BALL_STATE_READY;
        // Seven wall contacts in all; the seventh brings the count to 0.
        bounce_remain = 7;
    }

    public void update(float deltaTime) {
        position.add(ballVelocity.x * deltaTime, ballVelocity.y * deltaTime);
        bounds.lowerLeft.set(position).sub(BALL_WIDTH / 2, BALL_HEIGHT / 2);
        // The checks are separate ifs, so a ball past a corner gets both an x and a y reflection
        // in one update, and bounce_remain drops by 2.
        if (this.position.x < BALL_WIDTH / 2) {
            position.x = BALL_WIDTH / 2;
            ballVelocity.x = -ballVelocity.x;
            ballHits();
        } if (this.position.x > 9.75f) {
            position.x = 9.75f;
            ballVelocity.x = -ballVelocity.x;
            ballHits();
        } if (position.y < BALL_HEIGHT / 2) {
            position.y = BALL_HEIGHT / 2;
            ballVelocity.y = -ballVelocity.y;
            ballHits();
        }
        if (position.y > 17.528f)
        {
            position.y = 17.528f;
            ballVelocity.y = -ballVelocity.y;
            ballHits();
        }
        stateTime += deltaTime;
    }
    
    public void ballHits()
    {
        Assets.playSound(Assets.bounceSound);
        bounce_remain --;
        // state becomes HIT_(8 - bounce_remain): the first hit takes 7 to 6 and gives HIT_2, the
        // seventh takes 1 to 0 and gives HIT_8. Negative counts match no case and leave state as
        // it was.
        switch (bounce_remain)
        {
        case 0:
            this.state = BALL_STATE_HIT_8;
            Assets.playSound(Assets.crackingBallSound);
            // Zero velocity keeps the ball where it is, so later updates move it no further.
            ballVelocity.x = 0;
            ballVelocity.y = 0;
            break;
        case 1:
            this.state = BALL_STATE_HIT_7;
            break;
        case 2:
            this.state = BALL_STATE_HIT_6;
            break;
        case 3:
            this.state = BALL_STATE_HIT_5;
            break;
        case 4:
            this.state = BALL_STATE_HIT_4;
            break;
        case 5:
            this.state = BALL_STATE_HIT_3;
            break;
        case 6:
            this.state = BALL_STATE_HIT_2;
            break;
        case 7:
            this.state = BALL_STATE_HIT_1;
            break;
        }
        stateTime = 0;
    }
}
