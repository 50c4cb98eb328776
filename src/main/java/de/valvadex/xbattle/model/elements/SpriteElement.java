/*
 * Draws a texture region at an Element's rectangle and inherits its hit testing. The rectangle is
 * converted to the sprite's bottom-origin coordinates on every draw.
 */
package de.valvadex.xbattle.model.elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import de.valvadex.xbattle.interfaces.Drawable;
import de.valvadex.xbattle.render.Camera;

public class SpriteElement extends Element implements Drawable {
    Sprite sprite;

    public SpriteElement(Camera camera, Rectangle pos, TextureRegion textureRegion){
        super(camera,pos);
        sprite = new Sprite(textureRegion);
    }

    public SpriteElement(Camera camera, float x, float y, float width, float height, TextureRegion textureRegion){
        super(camera, x, y, width, height);
        sprite = new Sprite(textureRegion);
    }

    private void transformSpriteCoordinates(){
        // Flips y using the camera height: height 480, y 100 and element height 50 put the sprite
        // at 330.
        sprite.setPosition(element.x, camera.getCameraHeight() - element.height - element.y);
    }

    @Override
    public void draw(Batch batch) {
        // Positioning on each draw means changes to the rectangle show up without extra calls.
        transformSpriteCoordinates();
        sprite.draw(batch);
    }
}
