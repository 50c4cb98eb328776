/*
 * Holds an object's bottom and top positions, its bounds and a zone rectangle. The Vector2
 * constructor keeps the caller's vector itself, while every setter builds a new Vector2 or
 * Rectangle, so references handed out earlier keep their old values. The top position, the bounds
 * and the zone stay null until their setters run.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Coordinates {
    private Vector2     posBottom, posTop;
    private Rectangle   bounds;
    private Rectangle   zone;

    public Coordinates(Vector2 pos) {
        // Stores the given reference, so later changes the caller makes to pos also move this
        // position.
        this.posBottom = pos;
    }

    public Coordinates(int x, int y) {
        this.posBottom = new Vector2();
        this.posBottom.x = x;
        this.posBottom.y = y;
    }


    final public Vector2 getPosTop() {
        return this.posTop;
    }

    final public Vector2 getPosBottom() {
        return this.posBottom;
    }

    final public Rectangle getBounds() {
        return this.bounds;
    }

    final public Rectangle getZone() {
        return this.zone;
    }

    public void setPositionTop(float x, float y) {
        this.posTop = new Vector2(x, y);
    }

    public void setPositionBottom(float x, float y) {
        this.posBottom = new Vector2(x, y);
    }

    public void setBounds(float x, float y, float width, float height) {
        this.bounds = new Rectangle(x, y, width, height);
    }

    public void setZone(float x, float y, float width, float height) {
        this.zone = new Rectangle(x, y, width, height);
    }
}
