/*
 * Models a destroyable unit whose look, stats and hit boxes depend on its id. Ids up to 10 use one
 * bottom sprite plus twelve direction sprites from the KI atlas, 11 to 20 use twelve still
 * direction sprites from a mech atlas, and 21 to 30 use one frame animation that covers twelve
 * directions. Every constructor sets the position through the superclass, builds two weapons of
 * one type, then builds sprites and stats, so the weapon array exists before setWeaponDamage runs.
 * Per tick a caller turns the unit with setDirectionTarget or checkStatus, moves it with go and
 * fires or releases its paired weapons. The direction in degrees is the shared state that drives
 * motion, weapon aim and which sprite or animation frame is drawn.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.interfaces.Destroyable;
import de.valvadex.xbattle.model.objects.weapons.WeaponFactory;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;
import de.valvadex.xbattle.render.RenderUtils;

/**
 * Ki construction
 */
public class Ki extends GameObject implements Destroyable{

    // Ki attributes
    private final String name = "KI";
    /**
     * Single value returned by getDamage; written only by setWeaponDamage.
     */
    private int damageValue;
    /**
     * Ids of damage waves already applied, filled from index 0 onward; -1 marks a free slot, and
     * createSprite sets all 50 slots to -1. Ids are stored cast to byte.
     */
    public byte[] lastDamageWaveId;
    /**
     * Reward shown by getItemText, e.g. 850 for id 1.
     */
    private int itemValue;
    // weapons
    private Weapon[] weapon;
    public boolean findTarget;

    /**
     * Rectangle handed to the weapons on every fire or release; derived once from the hit bounds
     * in createSprite.
     */
    private Rectangle fireBounds;
    /**
     * Heading in degrees used by go with sin for x and cos for y, so 0 moves along +y and 90 along
     * +x; checkStatus and setDirectionTarget wrap it into 0 to 360, setDirection does not.
     */
    private float direction;
    public float stateTimeTextAnimation;

    // sprites and textures
    private Sprite[] spKiBottom;
    /**
     * Twelve top sprites indexed by getDirectionFrame; only built for ids up to 10, as is
     * spriteDeadTop.
     */
    private Sprite[] spKiTop;
    private Sprite spriteDeadTop;

    // animation
    private Animation<TextureRegion> aniKi;
    // animation timer
    public float stateTime = 0.1f;

    // ranges
    public short rangeMin;
    /**
     * Circle centred on the bounds whose radius starts at rangeMin; setRange changes both,
     * normalRange restores the radius from rangeMin.
     */
    private Circle clRange;
    // search objects
    public boolean collectSkillpoints;
    // confused
    public boolean confused;
    /**
     * Milliseconds timestamp taken when confusion is switched on; checkStatus measures the elapsed
     * time from it.
     */
    private long confusedStateTime;
    /**
     * Confusion length in seconds; setConfused resets it to 6 on each call.
     */
    private byte confusedStopTime;
    /**
     * Set true on each hit by damage; nothing in this class resets it.
     */
    public boolean damage;
    
    // animation duration
    private byte framesLength;
    
    // destroyable
    private boolean destroyed;


    /**
     * create ki with position x and y
     * 
     * @param id of ki
     * @param posx position x
     * @param posy position y
     */
    public Ki(int id, int posx, int posy) {
        // Defaults to a GUN weapon; createWeapon must run before createSprite, whose stat setup
        // calls setWeaponDamage and loops over the weapon array.
        super(id, new Vector2(posx, posy));
        createWeapon(WeaponType.GUN);
        createSprite();
    }

    /**
     * create ki with position vector
     * 
     * @param id of ki
     * @param pos vector position
     */
    public Ki(int id, Vector2 pos) {
        super(id, pos);
        createWeapon(WeaponType.GUN);
        createSprite();
    }

    /**
     * create ki with position vector and weaponType
     * 
     * @param id of ki
     * @param pos vector position
     * @param weaponType of weapon
     */
    public Ki(int id, Vector2 pos, WeaponType weaponType) {
        // Same construction order as the other constructors, with a caller-chosen weapon type.
        super(id, pos);
        createWeapon(weaponType);
        createSprite();
    }

    /**
     * create ki sprites
     */
    private void createSprite() {
        // Fifty slots of wave history, all marked -1 so the scan in damageWave stops at the first
        // free slot.
        lastDamageWaveId = new byte[50];
        for (int i = 0; i < lastDamageWaveId.length; i++) {
            lastDamageWaveId[i] = -1;
        }

        TextureAtlas taKi;
        TextureAtlas taDeadMech;
        // build ki
        if (getId() <= 10) {
            // Region names are numeric offsets from id*100: the base is the bottom sprite, +1 to
            // +12 the top direction sprites, +13 the dead sprite and +14 the dead top sprite; for
            // id 2 that is 200, 201 to 212, 213 and 214.
            int i = getId() * 100;
            taKi = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.KI);
            spKiTop = new Sprite[12];
            spKiBottom = new Sprite[1];
            spKiBottom[0] = new Sprite(taKi.findRegion(Integer.toString(i)));
            super.setSpriteDead(new Sprite(taKi.findRegion(Integer.toString(i + 13))));
            spriteDeadTop = new Sprite(taKi.findRegion(Integer.toString(i + 14)));
            for (int index = 0; index < spKiTop.length; index++) {
                spKiTop[index] = new Sprite(taKi.findRegion(Integer.toString(i + index + 1)));
            }
        } else if (getId() >= 11 && getId() <= 20) {
            // build mech
            taDeadMech = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.DEAD_MECH);
            // Id 12 picks the hunter atlas and id 13 the ranger atlas; every other id from 11 to
            // 20 falls back to the defender atlas and its dead sprite.
            if (getId() == 12) {
                taKi = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.HUNTER);
                super.setSpriteDead(new Sprite(taDeadMech.findRegion("hunter")));
            } else if (getId() == 13) {
                taKi = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.RANGER);
                super.setSpriteDead(new Sprite(taDeadMech.findRegion("ranger")));
            } else {
                taKi = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.DEFENDER);
                super.setSpriteDead(new Sprite(taDeadMech.findRegion("defender")));
            }
            // One still sprite per direction; index i holds prefix i+1 and index 11 holds prefix
            // 00, matching getDirectionFrame, which shifts the direction sector down by one, so
            // sector n always shows region n. The ranger takes frame 01 of each direction, the
            // others frame 04.
            spKiBottom = new Sprite[12];
            if (getId() == 13) {
                spKiBottom[0] = new Sprite(taKi.findRegion("01-01"));
                spKiBottom[1] = new Sprite(taKi.findRegion("02-01"));
                spKiBottom[2] = new Sprite(taKi.findRegion("03-01"));
                spKiBottom[3] = new Sprite(taKi.findRegion("04-01"));
                spKiBottom[4] = new Sprite(taKi.findRegion("05-01"));
                spKiBottom[5] = new Sprite(taKi.findRegion("06-01"));
                spKiBottom[6] = new Sprite(taKi.findRegion("07-01"));
                spKiBottom[7] = new Sprite(taKi.findRegion("08-01"));
                spKiBottom[8] = new Sprite(taKi.findRegion("09-01"));
                spKiBottom[9] = new Sprite(taKi.findRegion("10-01"));
                spKiBottom[10] = new Sprite(taKi.findRegion("11-01"));
                spKiBottom[11] = new Sprite(taKi.findRegion("00-01"));
            } else {
                spKiBottom[0] = new Sprite(taKi.findRegion("01-04"));
                spKiBottom[1] = new Sprite(taKi.findRegion("02-04"));
                spKiBottom[2] = new Sprite(taKi.findRegion("03-04"));
                spKiBottom[3] = new Sprite(taKi.findRegion("04-04"));
                spKiBottom[4] = new Sprite(taKi.findRegion("05-04"));
                spKiBottom[5] = new Sprite(taKi.findRegion("06-04"));
                spKiBottom[6] = new Sprite(taKi.findRegion("07-04"));
                spKiBottom[7] = new Sprite(taKi.findRegion("08-04"));
                spKiBottom[8] = new Sprite(taKi.findRegion("09-04"));
                spKiBottom[9] = new Sprite(taKi.findRegion("10-04"));
                spKiBottom[10] = new Sprite(taKi.findRegion("11-04"));
                spKiBottom[11] = new Sprite(taKi.findRegion("00-04"));
            }
        } else if (getId() >= 21 && getId() <= 30) {
            // build mech with animations

            // is hunter?
            taDeadMech = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.DEAD_MECH);
            // framesLength is the number of frames per direction: 20 for hunter and defender, 2
            // for ranger; it also sizes the time slices in getStateTime.
            if (getId() == 22) {
                taKi = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.HUNTER);
                super.setSpriteDead(new Sprite(taDeadMech.findRegion("hunter")));
                framesLength = 20;
            } else if (getId() == 23) {
                taKi = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.RANGER);
                super.setSpriteDead(new Sprite(taDeadMech.findRegion("ranger")));
                framesLength = 2;
            } else {
                taKi = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.DEFENDER);
                super.setSpriteDead(new Sprite(taDeadMech.findRegion("defender")));
                framesLength = 20;
            }

            // build animation, regions are named "<direction>-<frame>"
            TextureRegion[] frames = new TextureRegion[framesLength * 12];
            for (int i = 0; i < frames.length; i++) {
                int dir = i / framesLength;
                int frame = (i % framesLength) + 1;
                String textA = String.valueOf(dir);
                // Pads both parts to two digits to match the atlas names.
                if (dir < 10) {
                    textA = "0" + dir;
                }
                String textB = String.valueOf(frame);
                if (frame < 10) {
                    textB = "0" + frame;
                }
                frames[i] = taKi.findRegion(textA + "-" + textB);
            }
            // One animation over all 240 or 24 frames; getStateTime keeps the playback time inside
            // the slice of the current direction.
            aniKi = new Animation<>(RUNNING_FRAME_DURATION, frames);
            
            // Bounds start empty here; getSpriteBottomKi places them relative to the current
            // position on each call.
            super.setBounds(0, 0, 0, 0);
            super.setZoneRelativFromBounds(10, 10, 30, 30);

        }
        
        fireBounds = new Rectangle();

        // set ki stats
        clRange = new Circle();
        // Stats by id: ids 1 and 2 get their own values, 11 to 20 share one set, and 21 to 30 are
        // set below; other ids keep the fields' default values here.
        if (getId() == 1) {
            itemValue = 850;
            rangeMin = 200;
            clRange.radius = rangeMin;
            super.setResistance(1200);
            // Works only because the constructors created the weapon array first.
            setWeaponDamage(150);
            // Every sprite sits at position bottom plus (14, 11), and all twelve top sprites share
            // that spot, so turning only swaps the image.
            spKiBottom[0].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            super.setBoundsRelativFromPositionBottom(31, 12, 44, 34);
            spKiTop[0].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[1].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[2].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[3].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[4].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[5].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[6].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[7].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[8].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[9].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[10].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            spKiTop[11].setPosition(super.getPositionBottom().x + 14, super.getPositionBottom().y + 11);
            super.setSpriteDeadRelativFromPositionBottom(14, 11);
            // The dead top sprite is aligned with the top sprites so a destroyed unit stays in
            // place.
            spriteDeadTop.setPosition(spKiTop[0].getX(), spKiTop[0].getY());
            super.setSpriteBottom(spKiBottom[0]);
            super.setSpriteTop(spKiTop[0]);
            super.setZoneRelativFromBounds(6, 9, 32, 25);
        } else if (getId() == 2) {
            itemValue = 1750;
            rangeMin = 250;
            clRange.radius = rangeMin;
            super.setResistance(2400);
            setWeaponDamage(300);
            // Id 2 uses the larger offset (-26, -50) for all its sprites and the dead sprite.
            spKiBottom[0].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            super.setBoundsRelativFromPositionBottom(9, -2, 48, 38);
            spKiTop[0].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[1].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[2].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[3].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[4].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[5].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[6].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[7].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[8].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[9].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[10].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            spKiTop[11].setPosition(super.getPositionBottom().x + -26, super.getPositionBottom().y + -50);
            super.setSpriteDeadRelativFromPositionBottom(-26, -50);
            spriteDeadTop.setPosition(spKiTop[0].getX(), spKiTop[0].getY());
            super.addPositionBottom(-20, 8);
            super.setSpriteBottom(spKiBottom[0]);
            super.setSpriteTop(spKiTop[0]);
            super.setZoneRelativFromBounds(0, 2, 48, 36);

        } else if (getId() >= 11 && getId() <= 20) {
            itemValue = 100;
            rangeMin = 200;
            clRange.radius = rangeMin;
            super.setResistance(1000);

            // All twelve direction sprites share one offset, so the frame picked by direction
            // never shifts the drawing.
            spKiBottom[0].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[1].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[2].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[3].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[4].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[5].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[6].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[7].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[8].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[9].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[10].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);
            spKiBottom[11].setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y + 0);

            super.setBoundsRelativFromPositionBottom(29, 21, 50, 60);
            super.setSpriteDeadRelativFromPositionBottom(-10, -20);
            super.setZoneRelativFromBounds(10, 10, 30, 30);
        }
        
        // Animated mechs get reward and resistance here only; rangeMin and the circle radius stay
        // at their defaults until setRange is called.
        if(getId() >= 21 && getId() <= 30){
            itemValue = 100;
            super.setResistance(1000);
        }

        // Fire bounds copy the hit bounds; for ids below 11 the y is raised by 20 for id 1 and by
        // 30 otherwise.
        if (getId() < 11) {
            if (getId() == 1) {
                fireBounds.set(super.getBounds().x, super.getBounds().y + 20, super.getBounds().width, super.getBounds().height);
            } else {
                fireBounds.set(super.getBounds().x, super.getBounds().y + 30, super.getBounds().width, super.getBounds().height);
            }
        } else {
            // Ids from 11 upward use the bounds unchanged; for ids 21 to 30 these are still the
            // empty bounds set above.
            fireBounds.set(super.getBounds().x, super.getBounds().y, super.getBounds().width, super.getBounds().height);
        }
        // Range circle sits at the centre of the bounds, e.g. bounds at (100, 50) sized 44 by 34
        // give (122, 67); it is set only here and nothing in this class re-centres it after
        // movement.
        clRange.x = super.getBounds().x + super.getBounds().width / 2;
        clRange.y = super.getBounds().y + super.getBounds().height / 2;

    }

    /**
     * create weapon with weaponType
     * 
     * @param weaponType type of weapon
     */
    private void createWeapon(WeaponType weaponType) {
        // Two slots filled by separate factory calls with the same type; fire treats slots 0 and 1
        // as a pair.
        weapon = new Weapon[2];
        WeaponFactory weaponFactory = new WeaponFactory();
        weapon[0] = weaponFactory.getWeapon(weaponType);
        weapon[1] = weaponFactory.getWeapon(weaponType);
    }

    @Override
    public final void damage(int resistanceDamage) {
        // Flags the hit before the superclass applies the resistance damage.
        damage = true;
        super.damage(resistanceDamage);
    }

    /**
     * reset range
     */
    public final void normalRange() {
        // Undoes any change made to the radius through the circle returned by getCircleRange.
        clRange.radius = rangeMin;
    }

    /**
     * move ki or mech
     * 
     * @param fpsLimiter for limit the motion
     * @param polyboundArena arena hit box
     * @param polyboundKi ki hit box
     */
    public final void go(float fpsLimiter, Polygon polyboundArena, Polygon polyboundKi) {
        // Destroyed units no longer move.
        if (destroyed) {
            return;
        }
        // When the unit's polygon no longer overlaps the arena polygon, it is turned back toward x
        // = 400: 90 degrees if left of it, 270 if right, and unchanged at exactly 400.
        if (!Intersector.overlapConvexPolygons(polyboundArena, polyboundKi)) {
            if (super.getPositionBottom().x < 400) {
                setDirection(90);
            }
            if (super.getPositionBottom().x > 400) {
                setDirection(270);
            }
        }

        // Steps fpsLimiter units along the heading, e.g. direction 90 and fpsLimiter 2 add 2 to x
        // and about 0 to y.
        super.getPositionBottom().x += ((float) Math.sin(Math.toRadians(getDirection())) * fpsLimiter);
        super.getPositionBottom().y += ((float) Math.cos(Math.toRadians(getDirection())) * fpsLimiter);

        // Resets the zone to cover the full bounds after the move.
        super.setZoneRelativFromBounds(0, 0, (int) super.getBounds().width, (int) super.getBounds().height);

    }

    /**
     * shoot with weapon
     * 
     * @param wid of weapon
     */
    public final void fire(int wid) {
        // Weapons alternate in pairs: an even slot may shoot if its odd partner is absent, not
        // firing, or has reloaded; an odd slot shoots only when its even partner is firing and has
        // reloaded, so the two never start together.
        boolean shoot = false;
        if (wid % 2 == 0) {
            if (getWeapon()[wid + 1] != null) {
                if (getWeapon()[wid + 1].fire) {
                    // reloadFireTime is in seconds and the clock in milliseconds, e.g. a reload of
                    // 0.5 needs more than 500 ms since startFireTime.
                    if ((System.currentTimeMillis() - getWeapon()[wid + 1].startFireTime) > getWeapon()[wid + 1].reloadFireTime * 1000) {
                        shoot = true;
                    }
                } else {
                    shoot = true;
                }
            } else {
                shoot = true;
            }
        } else {
            if (getWeapon()[wid - 1].fire) {
                if ((System.currentTimeMillis() - getWeapon()[wid - 1].startFireTime) > getWeapon()[wid - 1].reloadFireTime * 1000) {
                    shoot = true;
                }
            }
        }
        // Either branch gives the weapon the fire bounds, heading and frame delta first; a blocked
        // shot is turned into a release.
        if (shoot) {
            getWeapon()[wid].setMechBounds(fireBounds);
            getWeapon()[wid].mechDirection = getDirection();
            getWeapon()[wid].setPosition(RenderUtils.getDeltaTime());
            weapon[wid].fire();
        } else {
            fireReleased(wid);
        }
    }

    /**
     * release weapon
     * 
     * @param wid of weapon
     */
    public final void fireReleased(int wid) {
        // Updates the weapon's position and aim even on release, so its state follows the unit.
        getWeapon()[wid].setMechBounds(fireBounds);
        getWeapon()[wid].mechDirection = getDirection();
        getWeapon()[wid].setPosition(RenderUtils.getDeltaTime());
        weapon[wid].fireReleased();
    }

    /**
     * check if ki damaged by damage wave
     * @param damagePerSecond damage of the wave
     * @param id of damage wave
     */
    public final void damageWave(int damagePerSecond, int id) {
        // Scans the filled start of the history; a known id returns without damage, else the first
        // -1 slot takes the id, so each wave hits once. With [3, 7, -1, ...], id 7 does nothing
        // and id 9 is stored at index 2 and deals damage.
        int index;
        for (index = 0; index < lastDamageWaveId.length; index++) {
            if (lastDamageWaveId[index] != -1) {
                if (id == lastDamageWaveId[index]) {
                    return;
                }
            } else {
                break;
            }
        }
        lastDamageWaveId[index] = (byte) id;
        damage(damagePerSecond);
    }

    /**
     * check status like confused
     * @param deltaTime elapsed time
     */
    public final void checkStatus(float deltaTime) {
        // While confused the unit spins at 60 degrees per second, and confusion ends once
        // confusedStopTime seconds have passed since confusedStateTime.
        if (confused) {
            direction = direction + (60f * deltaTime);
            if (System.currentTimeMillis() - confusedStateTime > confusedStopTime * 1000) {
                setConfused(false);
            }
        }

        // A single wrap step keeps the heading in 0 to 360 as long as each turn stays below 360
        // degrees.
        if (direction >= 360f) {
            direction = direction - 360f;
        } else if (direction < 0f) {
            direction = direction + 360f;
        }
    }

    /**
     * Set damage value for weapons
     * @param weaponDamage
     */
    public final void setWeaponDamage(int weaponDamage) {
        // Stores one value in damageValue for getDamage; the weapons themselves are not changed
        // here.
        for (int i = 0; i < weapon.length; i++) {
            damageValue = weaponDamage;
        }
    }

    /**
     * Set direction
     * @param direction
     */
    public final void setDirection(float direction) {
        // No wrapping here; go passes only 90 or 270.
        this.direction = direction;
    }

    /**
     * Set target direction
     * @param target_d This is the target direction
     * @param deltaTime
     */
    public final void setDirectionTarget(float target_d, float deltaTime) {
        // Turns at 60 degrees per second the shorter way, skips confused units and a 2 degree dead
        // band. E.g. heading 350, target 10: (10 - 350 + 360) % 360 = 20, at most 180, so it turns
        // up and wraps past 360 toward 0.
        if (!confused && Math.abs(target_d - direction) > 2) {
            if ((target_d - direction + 360) % 360 <= 180) {
                direction = direction + (60f * deltaTime);
            } else {
                direction = direction - (60f * deltaTime);
            }
        }

        if (direction >= 360f) {
            direction = direction - 360f;
        } else if (direction < 0f) {
            direction = direction + 360f;
        }
    }

    /**
     * Set confused
     * @param confused
     */
    public final void setConfused(boolean confused) {
        // Each call resets the length to 6 seconds; the start time is stamped only when turning
        // confusion on.
        confusedStopTime = 6;
        if (confused) {
            confusedStateTime = System.currentTimeMillis();
        }
        this.confused = confused;
    }

    /**
     * Set confused and confused time
     * @param confused
     * @param confusedStopTime 
     */
    public final void setConfused(boolean confused, int confusedStopTime) {
        // Delegates first, then replaces the default 6 seconds; the byte cast keeps durations up
        // to 127 seconds.
        setConfused(confused);
        this.confusedStopTime = (byte) confusedStopTime;
    }

    /**
     * Set item value
     * @param itemValue 
     */
    public final void setItemValue(int itemValue) {
        this.itemValue = itemValue;
    }

    /**
     * Set range 
     * @param value new range
     */
    public final void setRange(int value) {
        // Base and current radius change together, so normalRange later restores this value;
        // rangeMin is a short.
        rangeMin = (short) value;
        clRange.radius = value;
    }

    /**
     * Get the fire bound
     * @return fire bound
     */
    public final Rectangle getFireBounds() {
        // Returns the same rectangle instance that fire and fireReleased give the weapons.
        return fireBounds;
    }

    /**
     * Get direction frame
     * @return int frame
     */
    public final int getDirectionFrame() {
        // Rounds the heading to one of twelve 30 degree sectors, then shifts down by one so sector
        // 0 maps to index 11; e.g. 100 degrees gives 115 / 30 = 3, index 2, and 350 gives 12,
        // wrapped to 0, index 11.
        int dir = (int) (direction + 15) / 30;
        dir = dir == 12 ? 0 : dir;
        dir -= 1;
        if (dir == -1) {
            return 11;
        } else {
            return dir;
        }
    }

    /**
     * Get direction for mech
     * @return frame
     */
    public final int getDirectionFrameMech() {
        // Same sectors without the shift: sector 0 covers 345 up to 360 and 0 up to 15 degrees.
        int dir = (int) (direction + 15) / 30;
        dir = dir == 12 ? 0 : dir;
        return dir;
    }

    /**
     * Get bottom sprite
     * @return bottom sprite
     */
    public final Sprite getSpriteBottomKi() {
        // For animated ids a new sprite is built from the current key frame on each call, and
        // bounds and dead sprite offset are re-applied from the position; this call is what keeps
        // those units' bounds on their current spot.
        if(super.getId() >= 21 && super.getId()<=30){
            Sprite spKi = new Sprite(aniKi.getKeyFrame(getStateTime(), true));
            spKi.setPosition(super.getPositionBottom().x + 10, super.getPositionBottom().y);
            super.setBoundsRelativFromPositionBottom(39, 31, 30, 30);
            super.setSpriteDeadRelativFromPositionBottom(-10, -20);
            return spKi;
        }else{
            // Still mechs pick one of twelve sprites by heading; ids up to 10 have one bottom
            // sprite; null when no bottom sprites were built.
            if (spKiBottom != null) {
                if (spKiBottom.length > 1) {
                    return spKiBottom[getDirectionFrame()];
                } else {
                    return spKiBottom[0];
                }
            }
        }
        return null;
    }

    /**
     * Get top sprite
     * @return top sprite
     */
    public final Sprite getSpriteTopKi() {
        // Only valid for ids up to 10, where spKiTop is built.
        return this.spKiTop[getDirectionFrame()];
    }

    /**
     * Get circle
     * @return circle 
     */
    public final Circle getCircleRange() {
        return clRange;
    }

    /**
     * Get ki name
     * @return name
     */
    public final String getName() {
        return name;
    }

    /**
     * Get damage value
     * @return damage
     */
    public final int getDamage() {
        return damageValue;
    }

    /**
     * Get item value
     * @return item value
     */
    public final int getItemValue() {
        return itemValue;
    }

    /**
     * Get item text
     * @return item text
     */
    public final String getItemText() {
        // E.g. "+850 Skills" for id 1.
        return "+" + itemValue + " Skills";
    }

    /**
     * Get direction
     * @return direction
     */
    public final float getDirection() {
        return direction;
    }

    /**
     * Get weapons
     * @return weapons
     */
    public final Weapon[] getWeapon() {
        return weapon;
    }
    
    /**
     * Keep the animation state time inside the frame range of the current direction
     * @return state time
     */
    public final float getStateTime(){
        // Each mech direction i owns the time slice from faktor*i to faktor*(i+1); on a turn the
        // time moves one slice per call until it lands there. With 20 frames of 0.05 seconds
        // faktor is 1, so direction 3 turns 2.4 into 3.4; directions 11 and 0 jump across the
        // loop's wrap.
        float faktor = framesLength * getRunningFrameDuration();
        
        if(getDirectionFrameMech() == 11){
            stateTime = stateTime < (faktor * 10) ? (faktor * 11) + 0.1f : stateTime;
        }else if(getDirectionFrameMech() == 0){
            stateTime = stateTime > (faktor * 1) ? (getRunningFrameDuration() / 2) : stateTime;
        }
        
        for(int i=0; i < 12; i++){
            if(getDirectionFrameMech() == i){
                stateTime = stateTime < (faktor*i) ? stateTime+faktor :stateTime;
                stateTime = stateTime > (faktor*(i+1)) ? stateTime-faktor :stateTime;
            }
        }
        
        return stateTime;
    }
    
    
    /**
     * Only set for ids up to 10; other ids return null.
     */
    public final Sprite getSpriteDeadTop(){
        return spriteDeadTop;
    }

    @Override
    public void destroy() {
        // Only sets the flag; go checks it and stops moving the unit.
        destroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }
    
}
