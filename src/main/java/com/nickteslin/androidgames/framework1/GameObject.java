package com.nickteslin.androidgames.framework1;

import com.nickteslin.androidgames.framework1.math.Rectangle;
import com.nickteslin.androidgames.framework1.math.Vector2;

/**
 * An object placed by its centre; its bounds start around that centre.
 */
public class GameObject {
    public final Vector2 position;
    public final Rectangle bounds;

    public GameObject(float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }
}
