/*
 * Builds the wreck sprite for a mech: the mech type's id picks a region from the dead-mech atlas,
 * and the result is set as the bottom sprite, the only one this class sets. Ids other than the
 * three listed types get an empty Sprite.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.MechType;

public class DeadMech extends GameObject {

    public DeadMech(MechType mechType, Vector2 pos) {
        // Passes a fresh copy of pos, so the caller's vector is not shared with this object.
        super(mechType.getId(), new Vector2(pos.x, pos.y));
        createSprite();
    }

    private void createSprite() {
        TextureAtlas textureAtlas = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.DEAD_MECH);
        Sprite sprite;
        if (super.getId() == MechType.DEFENDER.getId())
            sprite = new Sprite(textureAtlas.findRegion("defender"));
        else if (super.getId() == MechType.HUNTER.getId())
            sprite = new Sprite(textureAtlas.findRegion("hunter"));
        else if (super.getId() == MechType.RANGER.getId())
            sprite = new Sprite(textureAtlas.findRegion("ranger"));
        else
            // Empty sprite for unknown mech types
            sprite = new Sprite();
        super.setSpriteBottom(sprite);
    }

}
