/*
 * Picks a frame from the time spent in a state. The index is stateTime divided by frameDuration,
 * rounded down, then wrapped for looping or clamped otherwise.
 */
package com.nickteslin.androidgames.framework1.gl;

public class Animation {
    public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;

    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * A non-looping animation stays on its last frame once it has run through.
     */
    public TextureRegion getKeyFrame(float stateTime, int mode) {
        // With frameDuration 0.2 and 3 frames, a stateTime of 0.7 gives frame 3. Looping shows
        // keyFrames[0]; non-looping shows keyFrames[2].
        int frame = (int) (stateTime / frameDuration);
        if (mode == ANIMATION_LOOPING)
            return keyFrames[frame % keyFrames.length];
        return keyFrames[Math.min(frame, keyFrames.length - 1)];
    }
}
