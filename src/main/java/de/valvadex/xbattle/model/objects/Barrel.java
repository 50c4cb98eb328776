/*
 * Models a destructible barrel whose look follows its remaining resistance. A constructor fixes
 * the type id, either from a BarrelType or drawn at random. createSprite then loads four bottom
 * and four top sprites, a wave sprite and a 19-frame damage animation, copies resistance and
 * damage from the matching BarrelType, and places the object. Each later call to getSpriteTop or
 * getSpriteBottom copies the sprite that fits the current resistance percentage into the base
 * object before returning it, so the look follows damage without a separate update step.
 * Destruction is only a flag that destroy sets.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.BarrelType;
import de.valvadex.xbattle.interfaces.Destroyable;

import java.util.Random;

public class Barrel extends GameObject implements Destroyable {
    /**
     * Thresholds are scanned from the highest down, and the first one that the resistance
     * percentage strictly exceeds picks the sprite at that same index.
     */
    private final int[] CHANGE_SPRITE_AFTER_RESISTANCE_IN_PERCENT = new int[]{0, 25, 50, 75};
    private Sprite[] spBarrelBottom;
    private Sprite[] spBarrelTop;
    private Animation<TextureRegion> aniDamage;
    private Sprite      spBarrelWave;
    private Circle      damageWave;
    public float        stateTimeWave;
    public final float  stateTimeSpeed        = 4f;
    public float        stateTimeDamage;
    public final short  stateTimeEnd          = 210;
    private int         maxDamage;
    public int          aniDamageFrames;
    public boolean      noDamage;
    public boolean      mechsDamage;
    public boolean[]    mechDamageId          = new boolean[4 + 1];
    private boolean     destroyed;

    public Barrel(BarrelType type, Vector2 pos) {
        super(type.getId(), pos);
        createSprite();
    }

    public Barrel(Vector2 pos) {
        // Id 1 is only temporary: it is replaced by a random id before createSprite reads it.
        super(1, pos);
        this.setRandomBarrelTypeId();
        createSprite();
    }

    private void setRandomBarrelTypeId() {
        Random random = new Random();
        // Draws uniformly from firstId to lastId inclusive; with ids 1 to 4, nextInt(4) yields 0
        // to 3 and adding 1 gives 1 to 4.
        int id = random.nextInt((BarrelType.getLastId() - BarrelType.getFirstId()) + 1) + BarrelType.getFirstId();
        setId(id);
    }

    private void createSprite() {
        this.damageWave = new Circle();
        TextureAtlas taBarrel = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.BARREL);
        this.spBarrelBottom = new Sprite[4];
        this.spBarrelBottom[0] = new Sprite(taBarrel.findRegion(getSpriteSource(1) + "-025"));
        this.spBarrelBottom[1] = new Sprite(taBarrel.findRegion(getSpriteSource(1) + "-050"));
        this.spBarrelBottom[2] = new Sprite(taBarrel.findRegion(getSpriteSource(1) + "-075"));
        this.spBarrelBottom[3] = new Sprite(taBarrel.findRegion(getSpriteSource(1) + "-100"));
        this.spBarrelTop = new Sprite[4];
        this.spBarrelTop[0] = new Sprite(taBarrel.findRegion(getSpriteSource(2) + "-025"));
        this.spBarrelTop[1] = new Sprite(taBarrel.findRegion(getSpriteSource(2) + "-050"));
        this.spBarrelTop[2] = new Sprite(taBarrel.findRegion(getSpriteSource(2) + "-075"));
        this.spBarrelTop[3] = new Sprite(taBarrel.findRegion(getSpriteSource(2) + "-100"));
        TextureAtlas taWeapon = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.WEAPONS);
        this.spBarrelWave = new Sprite(taWeapon.findRegion("weapon-07"));
        TextureRegion[] fbDamage = new TextureRegion[19];
        for (int i = 0; i < fbDamage.length; i++) {
            fbDamage[i] = taWeapon.findRegion("reddamage-" + getSpriteSource(i+1));
        }
        this.aniDamageFrames = fbDamage.length;
        aniDamage = new Animation<TextureRegion>(getRunningFrameDuration(), fbDamage);

        // Type id minus one picks the starting sprites, so type 1 starts on index 0; if no
        // BarrelType matches the id, no sprites, resistance or damage are set here.
        for (BarrelType barrelType : BarrelType.values()) {
            if (super.getId() == barrelType.getId()) {
                super.setSpriteBottom(this.spBarrelBottom[barrelType.getId() - 1]);
                super.setSpriteTop(this.spBarrelTop[barrelType.getId() - 1]);
                // The maximum is at least FULL_BARREL's resistance, so a type with lower
                // resistance starts below 100 percent and therefore on a lower sprite index in the
                // getters below.
                setResistance(barrelType.getResistance(), Math.max(barrelType.getResistance(), BarrelType.FULL_BARREL.getResistance()));
                setMaxDamage(barrelType.getDamage());
                break;
            }
        }

        // Final --> Set Position on Map
        setPosition(getPositionBottom());
    }

    final public Barrel setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    /**
     * The bottom position is set first because the bounds and the top position are then derived
     * from it; the top takes a zero offset from the bottom.
     */
    final public void setPosition(Vector2 pos) {
        super.setPositionBottom(pos.x, pos.y);
        super.setBoundsRelativFromPositionBottom(16, 11, 38, 29);
        super.setPositionTopRelativFromBottom(0f, 0f);

    }

    final public Sprite getSpriteWave() {
        return this.spBarrelWave;
    }

    final public Circle getDamageWave() {
        return this.damageWave;
    }

    public Animation<TextureRegion> getAnimationDamage() {
        return this.aniDamage;
    }

    final public int getDamage() {
        return this.maxDamage;
    }

    @Override
    final public Sprite getSpriteTop() {
        for (int i = (this.CHANGE_SPRITE_AFTER_RESISTANCE_IN_PERCENT.length-1); i >=0; i--) {
            // Example: resistance 60 of a maximum of 100 gives 60, which exceeds 50 but not 75, so
            // index 2 (the "-075" region) is copied. At 0 percent or below, no threshold is
            // exceeded and the sprite copied last time is kept.
            if (super.getResistance() * 100 / super.getResistanceMax() > this.CHANGE_SPRITE_AFTER_RESISTANCE_IN_PERCENT[i]) {
                super.copySpriteTop(this.spBarrelTop[i]);
                break;
            }
        }
        return super.getSpriteTop();
    }

    @Override
    final public Sprite getSpriteBottom() {
        for (int i = (this.CHANGE_SPRITE_AFTER_RESISTANCE_IN_PERCENT.length-1); i >=0; i--) {
            // Same selection as in getSpriteTop, applied to the bottom sprites; both arrays must
            // keep four entries to match the four thresholds.
            if (super.getResistance() * 100 / super.getResistanceMax() > this.CHANGE_SPRITE_AFTER_RESISTANCE_IN_PERCENT[i]) {
                super.copySpriteBottom(this.spBarrelBottom[i]);
                break;
            }
        }
        return super.getSpriteBottom();
    }

    @Override
    public void destroy() {
        this.destroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        return this.destroyed;
    }
}
