/*
 * Abstract base for placed game objects: it holds an id, a Coordinates instance for the bottom and
 * top positions, bounds and zone, a current and maximum resistance, and up to three sprites. The
 * position setters first update Coordinates and then move the matching sprite, so a sprite and its
 * stored position stay together. The relative setters read the bottom position or the bounds at
 * call time, so the bottom position has to be set before they are called. Sprite region names are
 * derived from the id as two-digit strings.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public abstract class GameObject {

    public static final float RUNNING_FRAME_DURATION = 0.06f;
    public static final int DEFAULT_RESISTANCE = 1234567890;
    protected int id;
    /**
     * Final, so every position, bounds and zone change goes through this one object for the
     * object's lifetime.
     */
    private final Coordinates coordinates;
    private int resistanceMax = DEFAULT_RESISTANCE;
    private int resistance = DEFAULT_RESISTANCE;
    // Frames Sprites
    private Sprite spriteBottom;
    private Sprite spriteTop;
    private Sprite spriteDead;

    GameObject(int id, Vector2 position) {
        this.id = id;
        this.coordinates = new Coordinates(position);
    }

    GameObject(int id) {
        this(id, new Vector2(0, 0));
    }

    public void damage(int damage) {
        // No lower bound is applied, so resistance can drop below zero, and resistanceMax is left
        // unchanged.
        resistance -= damage;
    }

    public final float getRunningFrameDuration() {
        return RUNNING_FRAME_DURATION;
    }

    public final Vector2 getPositionTop() {
        return coordinates.getPosTop();
    }

    public final Vector2 getPositionBottom() {
        return coordinates.getPosBottom();
    }

    public final Rectangle getBounds() {

        return coordinates.getBounds();
    }

    public final Rectangle getZone() {

        return coordinates.getZone();
    }

    public final int getId() {
        return id;
    }

    public final int getResistanceMax() {
        return resistanceMax;
    }

    public final int getResistance() {
        return resistance;
    }

    public final boolean existSpriteTop() {
        return getSpriteTop() != null;
    }

    public Sprite getSpriteBottom() {
        return spriteBottom;
    }

    public Sprite getSpriteTop() {
        return spriteTop;
    }

    public final Sprite getSpriteDead() {
        return spriteDead;
    }

    final int getSpriteId() {
        // Id 1 maps to 1 and any other id n maps to 2n-1, for example id 3 gives sprite 5.
        return getId() != 1 ? getId() * 2 - 1 : 1;
    }

    final String getSpriteSource() {
        return getSpriteSource(getSpriteId());
    }

    final String getSpriteSource(int spriteId) {
        // Pads single digits with a leading zero, so 5 becomes "05" and 12 stays "12".
        return spriteId < 10 ? "0" + spriteId : String.valueOf(spriteId);
    }

    final void setPositionTopRelativFromBottom(float x, float y) {

        // Example: bottom (10,20) with offset (0,32) puts the top at (10,52).
        setPositionTop(getPositionBottom().x + x, getPositionBottom().y + y);
    }

    final void setPositionTop(float x, float y) {
        coordinates.setPositionTop(x, y);
        setSpritePositionTop();
    }

    final void setSpritePositionTop() {
        // A missing top sprite is skipped, so position-only objects can use the same setter.
        if (spriteTop != null)
            spriteTop.setPosition(getPositionTop().x, getPositionTop().y);
    }

    final void addPositionBottom(float x, float y) {

        // Unlike setPositionBottom, this does not move the bottom sprite.
        coordinates.setPositionBottom(getPositionBottom().x + x, getPositionBottom().y + y);
    }

    final void setPositionBottom(float x, float y) {
        coordinates.setPositionBottom(x, y);
        setSpritePositionBottom();
    }

    final void setSpritePositionBottom() {
        if (spriteBottom != null)
            spriteBottom.setPosition(getPositionBottom().x, getPositionBottom().y);
    }

    final void setSpriteDeadRelativFromPositionBottom(float x, float y) {
        if (spriteDead != null)
            spriteDead.setPosition(getPositionBottom().x + x, getPositionBottom().y + y);
    }

    final void setBoundsRelativFromPositionBottom(float x, float y, int width, int height) {

        setBounds(getPositionBottom().x + x, getPositionBottom().y + y, width, height);
    }


    final void setBounds(float x, float y, int width, int height) {

        coordinates.setBounds(x, y, width, height);
    }

    final void setZoneRelativFromBounds(float x, float y, int size, int range) {
        // The offset is taken from the current bounds, so setBounds must come first.
        coordinates.setZone(getBounds().x + x, getBounds().y + y, size, range);
    }

    final void setZone(float x, float y, int size, int range) {
        coordinates.setZone(x, y, size, range);
    }

    final void setId(int id) {
        this.id = id;
    }

    public final void setResistance(int resistance) {
        // Sets current and maximum to the same value, which fills the object to full resistance.
        setResistance(resistance, resistance);
    }

    public final void setResistance(int resistance, int resistanceMax) {
        this.resistance = resistance;
        this.resistanceMax = resistanceMax;
    }

    final void setSpriteTop(Sprite spriteTop) {
        // The libGDX Sprite copy constructor is used, so later changes to the argument do not move
        // this object's sprite.
        this.spriteTop = new Sprite(spriteTop);
    }

    final void setSpriteBottom(Sprite spriteBottom) {
        this.spriteBottom = new Sprite(spriteBottom);
    }


    final void copySpriteTop(Sprite sprite) {
        // Requires a top sprite to be set already, because its position is read and carried over
        // to the new sprite, which is then stored without copying.
        sprite.setPosition(this.spriteTop.getX(), this.spriteTop.getY());
        this.spriteTop = sprite;
    }


    final void copySpriteBottom(Sprite sprite) {
        sprite.setPosition(this.spriteBottom.getX(), this.spriteBottom.getY());
        this.spriteBottom = sprite;
    }

    final void setSpriteDead(Sprite spriteDead) {
        this.spriteDead = spriteDead;
    }

}
