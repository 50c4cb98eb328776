/*
 * Holds the shared state and per-update motion of a weapon attached to a mech, with behaviour
 * chosen by the weaponId and mechTypeId pair taken from its WeaponType. The constructor loads the
 * sprite and damage sound from IngameAssets and parks bounds at OUT_POSX/OUT_POSY. setMechBounds
 * hands over the live mech rectangle and setStartBounds copies a launch origin. setPosition(delta)
 * then advances stateTime and moves bounds and spriteBounds along the path for that pair.
 * fireReleased compares the milliseconds since startFireTime with the stop, load or reload time to
 * arm fireDamage, play the stop sound, start the damage animation and finally call resetFire,
 * which clears flags and hit sets and parks the weapon again.
 */
package de.valvadex.xbattle.model.objects.weapons.type;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.manager.EventManager;
import de.valvadex.xbattle.manager.events.Event;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.render.RenderUtils;

import java.util.HashSet;
import java.util.Set;

public abstract class Weapon {
    protected Sprite spDamageWave;
    /**
     * The wave branches of setPosition and resetFire, and the weaponId 3 and 9/1 reset,
     * dereference this circle directly, so it must be non-null before those paths run.
     */
    protected Circle clWave;
    protected Animation<TextureRegion> aniDamage;
    protected Animation<TextureRegion> aniWeapon;
    protected Sprite spWeapon;
    private Sound soundWeaponDamage;
    protected Sound soundWeaponStop;
    protected Rectangle bounds;
    /**
     * Filled by setDamageAnimation with copied coordinates, so later moves of bounds do not shift
     * a running damage animation.
     */
    private Rectangle damageBounds;
    /**
     * startBounds is a copy of the mech rectangle taken at launch, so projectiles measure travel
     * from a fixed origin; spriteBounds is where the sprite is placed and may differ from bounds.
     */
    protected Rectangle startBounds, spriteBounds;
    /**
     * Holds the reference passed to setMechBounds rather than a copy, so it follows every later
     * change to that rectangle.
     */
    protected Rectangle mechBounds;

    public float stateTimeWave, stateTime, stateTimeHalfWave, stateTimeDamage;
    protected float stateTimeWeapon;
    /**
     * idleFireTime and startFireTime are System.currentTimeMillis() stamps, while stopFireTime,
     * loadFireTime and reloadFireTime are seconds that the code multiplies by 1000 before
     * comparing them with elapsed milliseconds.
     */
    public long idleFireTime;
    public long startFireTime;
    public float stopFireTime;
    public float mechDirection;
    public float direction;

    /**
     * Seconds per frame for createAnimation; a 12-frame animation therefore loops every 0.72 s.
     */
    public final float RUNNING_FRAME_DURATION = 0.06f;

    /**
     * Parking position that every hide and reset path writes into bounds and spriteBounds.
     */
    protected final short OUT_POSX = -130;
    protected final short OUT_POSY = 0;

    protected WeaponType type;
    protected int weaponId;
    protected int mechTypeId;
    protected IngameAssets.SoundResource weaponStartSoundResource;
    public float reloadFireTime;
    public float loadShotTime;
    public float loadShotTimeStop;
    public float loadFireTime;
    public boolean loadShot;
    public boolean waitReload;
    public boolean shot, fire, fireDamage, fireHit;
    /**
     * Ids of mechs already hit; cleared on reset and, for weaponId 9 with mechTypeId 2, at each
     * swing reversal so the next pass can hit them again.
     */
    public Set<Integer> hitMechIds = new HashSet<>();
    public Set<Integer> waveHitMechIds = new HashSet<>();
    public boolean fireDamageAnimation = false;
    /**
     * Volume used by the one-argument playSound; as a float field it starts at 0, so nothing plays
     * until it is set above 0.
     */
    public float soundVolume;
    public float stateTimeSpeed = 4f;
    public float stateTimeEnd = 100f;

    protected EventManager eventManager = EventManager.getInstance();

    public Weapon(String weaponSprite, DamageType damageType, IngameAssets.SoundResource startSound, WeaponType type, Vector2 size) {
        newInit(weaponSprite, damageType, startSound, type, size);
    }

    public IngameAssets.SoundResource getWeaponStartSoundResource() {
        return weaponStartSoundResource;
    }

    private void newInit(String weaponSprite, DamageType damageType, IngameAssets.SoundResource startSound, WeaponType type, Vector2 size){
        this.type = type;
        // Both ids are cached once here, and every branch in the methods below picks its behaviour
        // from this pair.
        weaponId = this.type.getWeaponId();
        mechTypeId = this.type.getMechTypeId();
        weaponStartSoundResource = startSound;
        TextureAtlas taWeapons = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.WEAPONS);
        // An empty name leaves spWeapon and spDamageWave null; otherwise the one atlas region goes
        // to the field that matches damageType.
        if(!weaponSprite.equals("")){
            final Sprite sprite = new Sprite(taWeapons.findRegion(weaponSprite));
            switch (damageType) {
                case NORMAL:
                    spWeapon = sprite;
                    break;
                case WAVE:
                    spDamageWave = sprite;
                    break;
            }
        }

        // Dimensionen der Waffe abhängig vom Waffentyp und Sprite setzen
        bounds = new Rectangle(OUT_POSX, OUT_POSY, size.x, size.y);
        // A separate copy, so spriteBounds can later move apart from bounds.
        spriteBounds = new Rectangle(bounds);
        damageBounds = new Rectangle();
        startBounds = new Rectangle();
        soundWeaponDamage = IngameAssets.getInstance().get(IngameAssets.SoundResource.WEAPON_DAMAGE);
    }

    /**
     * Frames come from createTextureFrames and each lasts RUNNING_FRAME_DURATION.
     */
    protected Animation<TextureRegion> createAnimation(String prefix, int nFrames) {
        return new Animation<>(RUNNING_FRAME_DURATION, createTextureFrames(prefix, nFrames));
    }


    private TextureRegion[] createTextureFrames(String prefix, int nFrames) {
        final TextureAtlas textureAtlas = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.WEAPONS);
        return createTextureFrames(prefix, nFrames, textureAtlas);
    }

    private TextureRegion[] createTextureFrames(String prefix, int nFrames, TextureAtlas textureAtlas) {
        final TextureRegion[] frames = new TextureRegion[nFrames];
        for (int i = 0; i < frames.length; i++) {
            String frameIndex = String.valueOf(i + 1);
            // Indices 1 to 9 get a leading zero, so prefix "fx" with nFrames 11 looks up fx01 to
            // fx09, then fx10 and fx11; a name missing from the atlas leaves a null frame from
            // findRegion.
            if (i < 9) {
                frameIndex = "0" + (i + 1);
            }
            frames[i] = textureAtlas.findRegion(prefix + frameIndex);
        }
        return frames;
    }

    public void setMechBounds(final Rectangle bounds) {
        mechBounds = bounds;
    }

    public void setDamageAnimation() {
        setDamageAnimation(bounds.x, bounds.y);
    }

    /**
     * Restarts the damage and wave timers at zero and takes the weapon's current size; nothing in
     * this class sets fireDamageAnimation back to false.
     */
    public void setDamageAnimation(final float x, final float y) {
        fireDamageAnimation = true;
        stateTimeDamage = 0;
        stateTimeWave = 0;
        damageBounds.x = x;
        damageBounds.y = y;
        damageBounds.width = bounds.width;
        damageBounds.height = bounds.height;
    }

    /**
     * Runs only while loadShot is false: it swaps in another atlas sprite, stamps idleFireTime and
     * sets loadShot. weaponId 4 in setPosition then waits at least one second after this stamp
     * before arming damage, and resetFire clears loadShot again for that id.
     */
    public void setMineOutCircle() {
        if(!loadShot) {
            TextureAtlas taWeapons = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.WEAPONS);
            spWeapon = new Sprite(taWeapons.findRegion("weapon-04a"));
            idleFireTime = System.currentTimeMillis();
            loadShot = true;
        }

    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Rectangle getSpriteBounds() {
        return spriteBounds;
    }

    /**
     * Each call advances stateTimeWeapon by the frame delta and builds a new Sprite from the
     * looping key frame, so calling it twice per frame runs the animation at double speed.
     */
    public Sprite getSprite() {
        if(aniWeapon != null) {
            stateTimeWeapon += RenderUtils.getDeltaTime();
            spWeapon = new Sprite(aniWeapon.getKeyFrame(stateTimeWeapon, true));
        }
        return spWeapon;
    }

    public Sound getSoundDamage(){
        // Since && binds tighter than ||, this returns the stop sound for weaponId 3 with any mech
        // type and for weaponId 9 only with mechTypeId 1.
        if(weaponId == 3 || weaponId == 9 && mechTypeId == 1){
            return soundWeaponStop;
        }else {
            return soundWeaponDamage;
        }
    }

    public Sound getSoundStop(){
        return soundWeaponStop;
    }

    public Rectangle getDamageBounds() {
        return damageBounds;
    }

    public Sprite getSpriteWave() {
        return spDamageWave;
    }

    public Circle getCircleWave() {
        return clWave;
    }

    public Animation<TextureRegion> getAnimationDamage() {
        return aniDamage;
    }

    public WeaponType getType() {
        return type;
    }

    public int getWeaponId() {
        return weaponId;
    }

    public int getMechTypeId() {
        return mechTypeId;
    }

    /**
     * Returns a new vector each call, so changing it does not move the weapon.
     */
    public Vector2 getPosition(){
        return new Vector2(bounds.x, bounds.y);
    }

    public void playSound(final Sound sound) {
        playSound(sound, soundVolume);
    }

    public void playSound(final Sound sound, float volume) {
        // A null sound or a volume of 0 or less plays nothing.
        if(sound != null && volume > 0.0f){
            sound.play(volume);
        }
    }

    public void stopSound(final Sound sound) {
        if(sound != null){
            sound.stop();
        }
    }

    /**
     * Copies the fields instead of keeping the reference, so the launch origin stays fixed while
     * the mech moves, and restarts stateTime so travel begins at zero.
     */
    public void setStartBounds(final Rectangle mechBounds){
        startBounds.x = mechBounds.x;
        startBounds.y = mechBounds.y;
        startBounds.width = mechBounds.width;
        startBounds.height = mechBounds.height;
        stateTime = 0;
    }

    public void setPosition(float x, float y) {
        bounds.x = x;
        bounds.y = y;

        // Neue Basis Position für Flamebombardierung
        if ((weaponId == 0 && mechTypeId == 1)) {
            // Centres the weapon on the mech and lifts it 12 units along y, ignoring the x and y
            // just set.
            bounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2;
            bounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + 12;
            spriteBounds.x = bounds.x;
            spriteBounds.y = bounds.y;
        }else if ((weaponId == 6 && mechTypeId == 1) || (weaponId == 6 && mechTypeId == 3) ){
            // The sprite sits a fixed distance of twice three quarters of the mech size along
            // direction, with sin on x and cos on y so direction 0 points along +y; a 64-wide mech
            // puts it (64 - 16) * 2 = 96 units out.
            spriteBounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2 + ((mechBounds.width - mechBounds.width / 4) * 2) * (float)Math.sin(Math.toRadians(direction));
            spriteBounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + ((mechBounds.height - mechBounds.height / 4) * 2) * (float)Math.cos(Math.toRadians(direction));
        }else if ((weaponId == 7) || (weaponId == 0 && mechTypeId == 2)) {
            // Here the radius follows stateTime without advancing it; reaching 180 drops it to 0
            // and clears fire, whereas the delta overload only wraps the radius.
            clWave.radius = stateTime;
            if(clWave.radius >= 180){
                clWave.radius = 0;
                fire = false;
            }
            clWave.x = startBounds.x + mechBounds.width / 2;
            clWave.y = startBounds.y + mechBounds.height / 2;
            // The sprite becomes a square of side 2r centred on the circle, e.g. radius 40 around
            // (100, 100) gives an 80 by 80 box at (60, 60).
            spriteBounds.width = clWave.radius * 2;
            spriteBounds.height = clWave.radius * 2;
            spriteBounds.x = clWave.x - spriteBounds.width / 2;
            spriteBounds.y = clWave.y - spriteBounds.height / 2;
            spWeapon.setBounds(spriteBounds.x, spriteBounds.y, spriteBounds.width, spriteBounds.height);
        }else{
            if (weaponId == 5 && mechTypeId == 3){
                spriteBounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2 + ((mechBounds.width - mechBounds.width / 4) * 2) * (float)Math.sin(Math.toRadians(direction));
                spriteBounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + ((mechBounds.height - mechBounds.height / 4) * 2) * (float)Math.cos(Math.toRadians(direction));
            }else{
                // Every other pair places the sprite exactly at bounds.
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
            }
        }
    }

    /**
     * MAIN Weapon Betweenpositioning
     * @param delta
     */
    public void setPosition(float delta) {
        // Scales per-frame steps to a 60 Hz baseline: delta 1/60 gives 1, delta 1/30 gives 2, so
        // speeds stay the same per second when the frame rate drops.
        final float fpsLimiter = 60f * delta;
        // Neue Basis Position für Flamebombardierung
        if ((weaponId == 0 && mechTypeId == 1)) {
            bounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2;
            bounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + 12;
            spriteBounds.x = bounds.x;
            spriteBounds.y = bounds.y;
        }
        if (weaponId == 1) {
            direction = mechDirection;
            // stateTime is pinned at 1.2, so this weapon stays 1.2 times three quarters of the
            // mech size out along mechDirection and is re-centred on every call; a 64-wide mech
            // gives 48 * 1.2 = 57.6 units.
            stateTime = (1.2f) * 1;
            bounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2 + ((mechBounds.width - mechBounds.width / 4) * stateTime) * (float)Math.sin(Math.toRadians(direction));
            bounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + ((mechBounds.height - mechBounds.height / 4) * stateTime) * (float)Math.cos(Math.toRadians(direction));
            spriteBounds.x = bounds.x;
            spriteBounds.y = bounds.y;
        } else if (weaponId == 2) {
            if (fireDamage) {
                // Travel advances only while fireDamage is set, by 0.1 per 60 Hz frame; the offset
                // stateTime * 30 moves 3 units per frame, 180 per second, from the centre of
                // startBounds, and while fire is false stateTime still grows but bounds stay put.
                stateTime += 0.1f * fpsLimiter;
                if (fire) {
                    bounds.x = startBounds.x + startBounds.width / 2 - bounds.width / 2 + ((stateTime * 30) * (float) Math.sin(Math.toRadians(direction)));
                    bounds.y = startBounds.y + startBounds.height / 2 - bounds.height / 2 + ((stateTime * 30) * (float) Math.cos(Math.toRadians(direction)));
                    spriteBounds.x = bounds.x;
                    spriteBounds.y = bounds.y;
                }
            }
        } else if (weaponId == 3) {
            if (fire) {
                if(!loadShot){
                    // Outward progress grows by loadFireTime / 8 per 60 Hz frame and pauses while
                    // loadShot is set.
                    stateTime += (loadFireTime / 8) * fpsLimiter;
                    stateTimeHalfWave += 0.1f * fpsLimiter;
                }
                // After loadFireTime plus 1.2 frame deltas in milliseconds (delta 0.016 gives 19.2
                // ms) the shot is parked; inside that short window the next check returns early
                // and freezes the position.
                if(System.currentTimeMillis() - startFireTime > loadFireTime * 1000 + RenderUtils.getDeltaTime() * 1200){
                    bounds.x = OUT_POSX;
                    bounds.y = OUT_POSY;
                    return;
                }
                if (System.currentTimeMillis() - startFireTime > loadFireTime * 1000) {
                    return;
                }
                // With loadFireTime 2 and stateTimeHalfWave 6 after 60 frames, prozent is 6 * 100
                // / 2 / 600 = 0.5 and wave is π / 8; x scales with sin(wave) and y with cos(wave),
                // so the path bends as time passes.
                float prozent = stateTimeHalfWave * 100 / loadFireTime / 600;
                float wave = (float) Math.PI * prozent / 4;
                bounds.x = startBounds.x + startBounds.width / 2 - bounds.width / 2 + ((startBounds.width - startBounds.width / 4) * stateTime) * (float)Math.sin(Math.toRadians(direction)) * (float)Math.sin(wave);
                bounds.y = startBounds.y + startBounds.height / 2 - bounds.height / 2 + ((startBounds.height - startBounds.height / 4) * stateTime) * (float)Math.cos(Math.toRadians(direction)) * (float)Math.cos(wave);
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
            }
        }else if (weaponId == 4) {
            if (fire && loadShot) {
                // Damage is armed only once reloadFireTime seconds have passed since startFireTime
                // and at least one second has passed since setMineOutCircle stamped idleFireTime.
                if ((System.currentTimeMillis() - startFireTime > reloadFireTime * 1000) && (System.currentTimeMillis() - idleFireTime) > 1000) {
                    fireDamage = true;
                }
            }
        }else if ((weaponId == 5 && mechTypeId == 0) || (weaponId == 5 && mechTypeId == 1) || (weaponId == 5 && mechTypeId == 2) || (weaponId == 9 && mechTypeId == 3) || weaponId == 8) {
            if (fireDamage) {
                stateTime += 0.1f * fpsLimiter;
                if (fire) {
                    bounds.x = startBounds.x + startBounds.width / 2 - bounds.width / 2 + ((stateTime * 30) * (float) Math.sin(Math.toRadians(direction)));
                    bounds.y = startBounds.y + startBounds.height / 2 - bounds.height / 2 + ((stateTime * 30) * (float) Math.cos(Math.toRadians(direction)));
                    spriteBounds.x = bounds.x;
                    spriteBounds.y = bounds.y;
                }
            }
        }else if ((weaponId == 6 && mechTypeId == 1) || (weaponId == 6 && mechTypeId == 3)){
            direction = mechDirection;
            stateTime += (0.04f) * fpsLimiter;
            // stateTime climbs to π/4 in 0.04 steps, about 20 frames at 60 Hz, then restarts; |sin
            // t · cos t| equals |sin 2t| / 2 and rises from 0 to 0.5, so bounds slide out to about
            // 6.2 * 0.75 * 0.5 ≈ 2.3 mech sizes and snap back while spriteBounds keeps the fixed 2
            // * 0.75 offset.
            if (stateTime >= Math.PI / 4) {
                stateTime = 0f;
            }
            bounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2 + (((mechBounds.width - mechBounds.width / 4)  * 6.2f * (float)Math.sin(Math.toRadians(direction))) * Math.abs((float)Math.sin(stateTime) * (float)Math.cos(stateTime)));
            bounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + (((mechBounds.height - mechBounds.height / 4) * 6.2f * (float)Math.cos(Math.toRadians(direction))) * Math.abs((float)Math.sin(stateTime) * (float)Math.cos(stateTime)));
            spriteBounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2 + ((mechBounds.width - mechBounds.width / 4) * 2) * (float)Math.sin(Math.toRadians(direction));
            spriteBounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + ((mechBounds.height - mechBounds.height / 4) * 2) * (float)Math.cos(Math.toRadians(direction));
        }else if ((weaponId == 6 && mechTypeId == 2)){
            direction = mechDirection;
            // Same sweep with 0.03 steps, about 27 frames, and a 5.5 factor that peaks near 2.06
            // mech sizes; spriteBounds is left unchanged here.
            stateTime += (0.03f) * fpsLimiter;
            if (stateTime >= Math.PI / 4) {
                stateTime = 0f;
            }
            bounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2 + (((mechBounds.width - mechBounds.width / 4)  * 5.5f * (float)Math.sin(Math.toRadians(direction))) * Math.abs((float)Math.sin(stateTime) * (float)Math.cos(stateTime)));
            bounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + (((mechBounds.height - mechBounds.height / 4) * 5.5f * (float)Math.cos(Math.toRadians(direction))) * Math.abs((float)Math.sin(stateTime) * (float)Math.cos(stateTime)));
        } else if ((weaponId == 7) || (weaponId == 0 && mechTypeId == 2)) {
            if (fire) {
                // The radius grows one unit per 60 Hz frame and wraps to 0 at 180, about 3 s at 60
                // Hz; the centre adds half the live mech size to the fixed launch position.
                stateTime += 1 * fpsLimiter;
                clWave.radius = stateTime;
                if(clWave.radius >= 180){
                    clWave.radius = 0;
                }
                clWave.x = startBounds.x + mechBounds.width / 2;
                clWave.y = startBounds.y + mechBounds.height / 2;
                spriteBounds.width = clWave.radius * 2;
                spriteBounds.height = clWave.radius * 2;
                spriteBounds.x = clWave.x - spriteBounds.width / 2;
                spriteBounds.y = clWave.y - spriteBounds.height / 2;
                spWeapon.setBounds(spriteBounds.x, spriteBounds.y, spriteBounds.width, spriteBounds.height);
            }
        }else if((weaponId == 9 && mechTypeId == 1)){
            if (fire) {
                if(!loadShot){
                    // Progress uses loadFireTime / 14, but the cut-offs below are measured against
                    // stopFireTime.
                    stateTime += (loadFireTime / 14) * fpsLimiter;
                }
                // The grace window here uses the delta argument instead of
                // RenderUtils.getDeltaTime().
                if(System.currentTimeMillis() - startFireTime > stopFireTime * 1000 + delta * 1200){
                    bounds.x = OUT_POSX;
                    bounds.y = OUT_POSY;
                    return;
                }
                if (System.currentTimeMillis() - startFireTime > stopFireTime * 1000) {
                    return;
                }
                bounds.x = startBounds.x + startBounds.width / 2 - bounds.width / 2 + ((startBounds.width - startBounds.width / 4) * stateTime) * (float)Math.sin(Math.toRadians(direction));
                bounds.y = startBounds.y + startBounds.height / 2 - bounds.height / 2 + ((startBounds.height - startBounds.height / 4) * stateTime) * (float)Math.cos(Math.toRadians(direction));
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
            }
        }else if ((weaponId == 9 && mechTypeId == 2)) {
            stateTime += (0.05f)  * fpsLimiter;
            if(fire){
                // sin v · cos v equals sin(stateTime) / 2, and wavetest looks 0.1 of stateTime
                // ahead, so each branch fires when the sign will flip within that step, near every
                // multiple of π. At 0.05 per frame the first flip comes around frame 63; each one
                // clears fireHit and hitMechIds and re-arms damage.
                final float v = stateTime * 0.5f;
                final float wavetest = (stateTime + 0.1f * fpsLimiter)* 0.5f;
                if((float)Math.sin(v) * (float)Math.cos(v) >= 0.0f && (float)Math.sin(wavetest) * (float)Math.cos(wavetest) <= 0.0f)  {
                    fireHit = false;
                    hitMechIds.clear();
                    fireDamage = true;
                }
                if((float)Math.sin(v) * (float)Math.cos(v) <= 0.0f && (float)Math.sin(wavetest) * (float)Math.cos(wavetest) >= 0.0f) {
                    fireHit = false;
                    hitMechIds.clear();
                    fireDamage = true;
                }
                // The swing amplitude (30 - stateTime) * 15 shrinks over time: 450 at the start,
                // so at most 225 units out since sin · cos peaks at 0.5.
                bounds.x = startBounds.x + startBounds.width / 2 - bounds.width / 2 + ((30 - stateTime) * 15 * (float) Math.sin(Math.toRadians(direction))) * (float)Math.sin(v) * (float)Math.cos(v);
                bounds.y = startBounds.y + startBounds.height / 2 - bounds.height / 2 + ((30 - stateTime) * 15 * (float) Math.cos(Math.toRadians(direction))) * (float)Math.sin(v) * (float)Math.cos(v);
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
            }
        }else if ((weaponId == 5 && mechTypeId == 3)){
            direction = mechDirection;
            stateTime += (0.04f) * fpsLimiter;
            if (stateTime >= Math.PI / 4) {
                stateTime = 0f;
            }
            // Same sweep as weaponId 6 with a 6.5 factor, peaking near 6.5 * 0.75 * 0.5 ≈ 2.44
            // mech sizes.
            bounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2 + (((mechBounds.width - mechBounds.width / 4)  * 6.5f * (float)Math.sin(Math.toRadians(direction))) * Math.abs((float)Math.sin(stateTime) * (float)Math.cos(stateTime)));
            bounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + (((mechBounds.height - mechBounds.height / 4) * 6.5f * (float)Math.cos(Math.toRadians(direction))) * Math.abs((float)Math.sin(stateTime) * (float)Math.cos(stateTime)));
            spriteBounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2 + ((mechBounds.width - mechBounds.width / 4) * 2) * (float)Math.sin(Math.toRadians(direction));
            spriteBounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2 + ((mechBounds.height - mechBounds.height / 4) * 2) * (float)Math.cos(Math.toRadians(direction));
        }
    }

    /**
     * Clears shot; after a registered hit it also disarms damage and parks the weapon, but only
     * for WeaponFireArms instances.
     */
    public void fire() {
        shot = false;
        if (fireHit) {
            fireDamage = false;
            if(this instanceof WeaponFireArms){
                bounds.x = OUT_POSX;
                bounds.y = OUT_POSY;
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
            }
        }
    }

    public void fireReleased() {
        shot = false;
        if (fireHit) {
            fireDamage = false;
            // For these projectile ids a registered hit parks the shot at once.
            if(weaponId == 2 || (weaponId == 5 &&  mechTypeId == 0) || (weaponId == 5 &&  mechTypeId == 1) || (weaponId == 5 &&  mechTypeId == 2) || (weaponId == 5 &&  mechTypeId == 3) || weaponId == 8){
                bounds.x = OUT_POSX;
                bounds.y = OUT_POSY;
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
            }
        }

        // Neue Basis Position
        if ((weaponId == 0 && mechTypeId == 1) && fire){
            // For this pair fireDamage is cleared on every call while firing, and the reset waits
            // until stopFireTime seconds have passed.
            fireDamage = false;
            if ((System.currentTimeMillis() - startFireTime > stopFireTime * 1000)) {
                resetFire();
            }
        }
        // Neue Basis Position
        if ((weaponId == 0 && mechTypeId == 3) && fire){
            fireDamage = false;
            if ((System.currentTimeMillis() - startFireTime > stopFireTime * 1000)) {
                resetFire();
            }
        }
        // These ids share one rule: once stopFireTime seconds have passed since startFireTime,
        // resetFire ends the shot.
        if ((weaponId == 1 || weaponId == 2 || weaponId == 5 && mechTypeId == 0 || (weaponId == 5 && mechTypeId == 1) || (weaponId == 5 && mechTypeId == 2) || (weaponId == 5 && mechTypeId == 3) || (weaponId == 6 && mechTypeId == 1)||
                (weaponId == 6 && mechTypeId == 2) || (weaponId == 6 && mechTypeId == 3) ||  weaponId == 8 || weaponId == 9 &&  mechTypeId == 2||  weaponId == 9 &&  mechTypeId == 3) && (fire)) {
            if ((System.currentTimeMillis() - startFireTime > stopFireTime * 1000)) {
                resetFire();
            }
        }
        if (((weaponId == 7) || (weaponId == 0 && mechTypeId == 2)) && fire ){
            // The fade starts at half of stopFireTime; the loop takes 0.01 off alpha for each j
            // from 1000 down in steps of 10 that is at least the remaining time. With stopFireTime
            // 2 and 1500 ms elapsed, 500 ms remain, 51 steps run and alpha is about 0.49; with
            // more than 1000 ms remaining alpha stays 1, and at or past the end it clamps to 0.
            if (System.currentTimeMillis() - startFireTime > stopFireTime * 1000 - stopFireTime * 1000 / 2) {
                float alpha = 1f;
                float j = 1000;
                while (System.currentTimeMillis() - startFireTime >= stopFireTime * 1000 - j) {
                    if (alpha >= 0.01f) {
                        alpha -= 0.01f;
                    } else {
                        alpha = 0;
                    }
                    j -= 10;
                }
            spWeapon.setAlpha(alpha);
            }
            if ((System.currentTimeMillis() - startFireTime > stopFireTime * 1000)) {
                resetFire();
            }

        }
        if(weaponId == 3 || (weaponId == 9 &&  mechTypeId == 1)){
            // A positive loadShotTime marks the shot as loaded and runs fire().
            if(loadShotTime > 0){
                loadShot = true;
                fire();
            }
            if (fire) {
                if(!fireHit){
                    if(weaponId == 3){
                        // Damage is armed once the shot is within 1.2 frame deltas of its end
                        // time, unless a hit has already been registered.
                        if (System.currentTimeMillis() - startFireTime > (loadFireTime * 1000) - RenderUtils.getDeltaTime() * 1200) {
                            fireDamage = true;
                        }
                    }else{
                        if (System.currentTimeMillis() - startFireTime > (stopFireTime * 1000) - RenderUtils.getDeltaTime() * 1200) {
                            fireDamage = true;
                        }
                    }
                }
                if(weaponId == 3){
                    if (System.currentTimeMillis() - startFireTime > (loadFireTime * 1000)) {
                        // waitReload makes this run once per shot: the stop sound plays and
                        // setDamageAnimation captures bounds before they are parked, so the
                        // animation appears where the shot ended; doing the parking first would
                        // start it at OUT_POSX/OUT_POSY.
                        if(!waitReload){
                            playSound(getSoundStop());
                            setDamageAnimation();
                            waitReload = true;
                            bounds.x = OUT_POSX;
                            bounds.y = OUT_POSY;
                            spriteBounds.x = bounds.x;
                            spriteBounds.y = bounds.y;
                        }
                    }
                }else{
                    if (System.currentTimeMillis() - startFireTime > (stopFireTime * 1000)) {
                        if(!waitReload){
                            playSound(getSoundStop());
                            setDamageAnimation();
                            waitReload = true;
                            bounds.x = OUT_POSX;
                            bounds.y = OUT_POSY;
                            spriteBounds.x = bounds.x;
                            spriteBounds.y = bounds.y;
                        }
                    }
                }
            }
            // The reset waits 1.3 times reloadFireTime from startFireTime, e.g. 2 s gives 2600 ms.
            if (System.currentTimeMillis() - startFireTime > (reloadFireTime * 1000) * 1.3f) {
                resetFire();
            }
        }
    }

    /**
     *
     * Reset fire state and position
     */
    public void resetFire() {
        // Without fire set nothing happens, so a second call without a new shot changes nothing.
        if (fire) {
            if ((weaponId == 0 && mechTypeId == 1)) {
                fire = false;
                bounds.x = OUT_POSX;
                bounds.y = OUT_POSY;
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
            }
            // This pair first re-centres bounds on the mech, but the wave block further down
            // matches it too and leaves bounds at OUT_POSX/OUT_POSY, which is the final state.
            if ((weaponId == 0 && mechTypeId == 2)) {
                fire = false;
                fireDamage = false;
                fireHit = false;
                hitMechIds.clear();
                waveHitMechIds.clear();
                clWave.x = OUT_POSX;
                clWave.y = OUT_POSY;
                spriteBounds.x = clWave.x;
                spriteBounds.y = clWave.y;
                stateTime = 0;
                bounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2;
                bounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2;
                stateTimeWeapon = 0;
                spWeapon.setBounds(OUT_POSX, OUT_POSY, 0, 0);
                spWeapon.setAlpha(1f);
            }
            if ((weaponId == 0 && mechTypeId == 3)) {
                fire = false;
            }
            if (weaponId == 1 || weaponId == 2 ||(weaponId == 5 && mechTypeId == 0) || (weaponId == 5 && mechTypeId == 1) || (weaponId == 5 && mechTypeId == 2) || (weaponId == 5 && mechTypeId == 3)
                || (weaponId == 6 && mechTypeId == 1) || (weaponId == 6 && mechTypeId == 2) || (weaponId == 6 && mechTypeId == 3) || weaponId == 8 || weaponId == 9 &&  mechTypeId == 2||  weaponId == 9 &&  mechTypeId == 3) {
                final int soundId = weaponId;
                // Only weaponIds 1 and 6 post a STOP_SOUND event for weaponStartSoundResource
                // through the EventManager.
                if(soundId == 1 || soundId == 6){
                    eventManager.submit(new Event(weaponStartSoundResource,EventType.STOP_SOUND));
                }
                fire = false;
                fireDamage = false;
                fireHit = false;
                hitMechIds.clear();
                bounds.x = OUT_POSX;
                bounds.y = OUT_POSY;
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
                stateTime = 0;
                stateTimeWeapon = 0;
                if(weaponId == 7){
                    spWeapon.setBounds(OUT_POSX, OUT_POSY, 0, 0);
                }
            }
            if (weaponId == 4) {
                fire = false;
                fireDamage = false;
                fireHit = false;
                hitMechIds.clear();
                waveHitMechIds.clear();
                // Clearing loadShot lets setMineOutCircle load the next shot.
                loadShot = false;
                bounds.x = OUT_POSX;
                bounds.y = OUT_POSY;
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
            }
            if ((weaponId == 7) || (weaponId == 0 && mechTypeId == 2)) {
                fire = false;
                fireDamage = false;
                fireHit = false;
                hitMechIds.clear();
                waveHitMechIds.clear();
                clWave.x = OUT_POSX;
                clWave.y = OUT_POSY;
                spriteBounds.x = clWave.x;
                spriteBounds.y = clWave.y;
                stateTime = 0;
                bounds.x = OUT_POSX;
                bounds.y = OUT_POSY;
                stateTimeWeapon = 0;
                spWeapon.setBounds(OUT_POSX, OUT_POSY, 0, 0);
                spWeapon.setAlpha(1f);
            }
            if(weaponId == 3 || (weaponId == 9 &&  mechTypeId == 1)){
                fire = false;
                fireDamage = false;
                fireHit = false;
                hitMechIds.clear();
                waveHitMechIds.clear();
                // Zeroes the radius through getCircleWave, so these ids also need a non-null
                // clWave.
                getCircleWave().radius = 0;
            }
        }
    }
}
