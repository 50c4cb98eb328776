/*
 * Hit-tests screen positions against a rectangle given in camera units, for elements that report
 * touches and mouse moves through the Controller interface. The rectangle is scaled to the visible
 * size on each call by the ratio of visible to camera size, and its vertical edges are shifted by
 * the camera's Y center. Both input methods return the same test, so neither changes state.
 */
package de.valvadex.xbattle.model.elements;

import com.badlogic.gdx.math.Rectangle;

import de.valvadex.xbattle.interfaces.Controller;
import de.valvadex.xbattle.render.Camera;

public abstract class Element implements Controller {
    Camera camera;
    Rectangle element;

    /**
     * The rectangle is copied, so later changes to the caller's rectangle do not move this
     * element.
     */
    public Element(Camera camera, Rectangle pos){
        this.camera = camera;
        element = new Rectangle(pos);
    }

    public Element(Camera camera, float x, float y, float width, float height){
        this.camera = camera;
        element = new Rectangle(x, y, width, height);
    }

    private float getWidthScaling(float width){
        return width / camera.getCameraWidth();
    }

    private float getHeightScaling(float height){
        return height / camera.getCameraHeight();
    }

    /**
     * The camera's Y center, scaled like the rest, is added to the top and bottom edges only, so
     * scrolling moves the hit area vertically but never horizontally.
     */
    private float getVerticalScrollPosition(float height){
        return camera.getYCenter() * getHeightScaling(height);
    }

    private float getLeftBorder(float width){
        return getWidthScaling(width) * element.x;
    }

    private float getRightBorder(float width){
        return getWidthScaling(width) * (element.x + element.width);
    }

    private float getTopBorder(float height){
        return getHeightScaling(height) * element.y + getVerticalScrollPosition(height);
    }

    private float getBottomBorder(float height){
        return getHeightScaling(height) * (element.y+element.height) + getVerticalScrollPosition(height);
    }

    /**
     * Comparisons are strict, so a point exactly on an edge misses. Example: camera width 800,
     * visible width 1600, x 100 and width 50 give edges 200 and 300, so x 250 hits and x 200 does
     * not.
     */
    private boolean intersect(float x, float y, float width, float height) {
        return x > getLeftBorder(width) && x < getRightBorder(width) && y > getTopBorder(height) && y < getBottomBorder(height);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button, int visibleWidth, int visibleHeight) {
        return intersect(screenX, screenY, visibleWidth, visibleHeight);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY, int visibleWidth, int visibleHeight) {
        return intersect(screenX, screenY, visibleWidth, visibleHeight);
    }
}
