/*
 * Models a destructible box that carries an item, with an animated joker variant. A constructor
 * sets the type id, either given or random. createSprite then picks the bottom and top sprites
 * from the box atlas by sprite id, copies resistance and bounds from the matching BoxType, builds
 * the joker animation when the id is JOKER, and creates a default JOKER item at the corner of the
 * bounds. createJoker switches an existing box to the joker type and reruns createSprite, which
 * rebuilds the sprites and replaces the item. Automatic collection and destruction are plain
 * flags.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.BoxType;
import de.valvadex.xbattle.enums.ItemType;
import de.valvadex.xbattle.interfaces.Destroyable;

import java.util.Random;

public class Box extends GameObject implements Destroyable {

    private Item item;
    private boolean automaticCollect;
    private boolean destroyed;
    private Animation<TextureRegion> jokerAnimation;

    public Box(BoxType boxType, Vector2 pos) {
        super(boxType.getId(), pos);
        createSprite();
    }

    public Box(Vector2 pos) {
        super(1, pos);
        this.setRandomBoxTypeId();
        createSprite();
    }

    private void setRandomBoxTypeId() {
        Random random = new Random();
        // nextInt(last - first + 1) yields 0 to last - first, and adding first shifts that onto
        // the inclusive id range.
        int id = random.nextInt((BoxType.getLastId() - BoxType.getFirstId()) + 1) + BoxType.getFirstId();
        setId(id);
    }

    private void createSprite() {
        TextureAtlas taBox = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.BOX);
        if (super.getSpriteId() > 0) {
            super.setSpriteBottom(new Sprite(taBox.findRegion(getSpriteSource(super.getSpriteId()))));
            // Sprite id 11 gets only a bottom sprite; every other positive id takes the next atlas
            // region as its top.
            if (super.getSpriteId() != 11) {
                super.setSpriteTop(new Sprite(taBox.findRegion(getSpriteSource(super.getSpriteId()+1))));
            }
        }

        for (BoxType boxType : BoxType.values()) {
            if (super.getId() == boxType.getId()) {
                setResistance(boxType.getResistance());
                // Bounds are set only when the id matches a BoxType, and setItem below reads them
                // to place the item.
                super.setBoundsRelativFromPositionBottom(17,12,32,23);
                super.setPositionTopRelativFromBottom(0, 0);
                break;
            }
        }
        if (super.getId() == BoxType.JOKER.getId()) {
            this.destroyed = false;
            this.createJokerAnimation(taBox);
            // Replaces the zero top offset set in the loop above, so this step must run after that
            // loop.
            super.setPositionTopRelativFromBottom(-8,-3);
        }
        super.setSpritePositionBottom();
        // Each run of createSprite resets the item to JOKER with power 0, not hidden; call setItem
        // afterwards to give the box a different item.
        setItem(ItemType.JOKER, 0);
    }

    private void createJokerAnimation(TextureAtlas textureAtlas) {
        TextureRegion[] frames = new TextureRegion[20];
        for (int runningFrame = 0; runningFrame < 14; runningFrame++) {
            String sprName = "joker-";
            // Pads the number to two digits: index 8 becomes "09" and index 9 becomes "10".
            if (runningFrame < 9)
                sprName += "0" + (runningFrame + 1);
            else
                sprName += (runningFrame + 1);
            frames[runningFrame] = textureAtlas.findRegion(sprName);
        }
        // Frames 14 to 19 replay regions 13 down to 08, so one cycle of 20 frames runs forward to
        // 14 and then partly back.
        frames[14] = textureAtlas.findRegion("joker-13");
        frames[15] = textureAtlas.findRegion("joker-12");
        frames[16] = textureAtlas.findRegion("joker-11");
        frames[17] = textureAtlas.findRegion("joker-10");
        frames[18] = textureAtlas.findRegion("joker-09");
        frames[19] = textureAtlas.findRegion("joker-08");

        jokerAnimation = new Animation<TextureRegion>(RUNNING_FRAME_DURATION, frames);
    }

    final public void createJoker() {
        // Changing the id alone would not change the look; createSprite rebuilds the sprites, the
        // animation and the item from the new id.
        super.setId(BoxType.JOKER.getId());
        createSprite();
    }

    public Box setCollectAutomatically() {
        this.automaticCollect = true;
        return this;
    }

    public void createRandomItem() {
    }

    @Override
    public void destroy() {
        this.destroyed = true;
    }

    final public Box setItem(ItemType itemType, int power) {
        setItem(itemType, power, false);
        return this;
    }

    final public Box setItem(ItemType itemType, int power, boolean hidden) {
        // The position is a snapshot of the lower-left corner of the bounds at call time, so the
        // item is placed relative to the box as it is now.
        this.item = new Item(itemType, new Vector2(super.getBounds().x, super.getBounds().y), power, hidden);
        return this;
    }

    final public boolean isCollectAutomatically() {
        return this.automaticCollect;
    }

    @Override
    final public boolean isDestroyed() {
        return this.destroyed;
    }

    final public Animation<TextureRegion> getAnimation() {
        return this.jokerAnimation;
    }
    final public Item getItem() {
        return this.item;
    }

}
