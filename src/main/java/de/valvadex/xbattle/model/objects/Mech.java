/*
 * Models one player mech: its position with the obstacle bounds and hitbox derived from it, its
 * facing, an animation clock, its armor and shield, weapon slots with per-weapon damage and ammo
 * tables, and a list of flag sprites. Every constructor runs create(), which sets the type first,
 * builds the weapon slots and the 12-direction animation from it, then places the mech and applies
 * the type's speed baseline. The account-based setters fill the damage and ammo tables, where
 * weapon slots s and s+1 share table index s/2. go(delta) keeps stateTime inside the frame band of
 * the current direction, and damage() drains shield before armor, raising changeLive until
 * resetChangeLive clears it.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.config.GameValues;
import de.valvadex.xbattle.enums.FlagType;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.model.objects.weapons.WeaponFactory;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;
import de.valvadex.xbattle.network.data.model.duel.CoordinatesDirection;
import de.valvadex.xbattle.network.data.model.duel.Flag;
import de.valvadex.xbattle.network.data.model.duel.response.BaseMechData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Mech {

    private MechType type;
    private List<FlagSprite> flagSpriteList;
    /**
     * Frames per direction; createAnimation sets it to 20 for every type, so the whole animation
     * holds framesLength * 12 frames.
     */
    private byte framesLength; // Laenge des Feldes animlaufen.num;
    private Animation<TextureRegion> aniMech; // Must declare frame type (TextureRegion)
    public final byte MECH_WIDTH = 106;
    public final byte MECH_HEIGHT = 90;
    /**
     * Size of the obstacle box that setPosition applies to bounds; getReticle adds 20, half of it,
     * to start from the box centre.
     */
    public final byte BOUNDING_WIDTH = 40;
    public final byte BOUNDING_HEIGHT = 40;
    /**
     * With 20 frames per direction, one direction band spans 20 * 0.06 = 1.2 seconds of stateTime.
     */
    private final float RUNNING_FRAME_DURATION = 0.06f; // Geschwindigkeit von der Animation
    /**
     * Side length of the square hitbox that setPosition centres on the bounds box.
     */
    private byte sizeHitbox = 30;

    /**
     * speedOriginal and rotationOriginal hold the type baseline set by balancing; speed and
     * rotation are the current values that setFeatures raises and later restores from the
     * baseline.
     */
    private float speed = 1.0f, speedOriginal = 1.0f, rotation = 1.0f, rotationOriginal = 1.0f; // Geschiwindigkeit
    private float direction;
    private float directionBefore;
    /**
     * Animation clock read through getStateTime; setSpawnPosition replaces this start value with
     * the start of the spawn direction's band.
     */
    private float stateTime = 0.1f;// FPS+Start
    /**
     * Only setAccountId and getAccountId use this; getId returns the type id instead.
     */
    private int id = 0;// Wird Akkount bezogen war
    private String name = "Turnier";
    public boolean confused;
    public boolean teleport;

    /**
     * While true, damage() changes nothing and returns false; special() toggles it for DEFENDER
     * only.
     */
    private boolean invincibleShield;
    /**
     * lastMovement and showLastFlag carry getMovement's state from one call to the next.
     */
    private boolean lastMovement;
    private boolean showLastFlag;

    /**
     * Millisecond timestamp of the current confusion; checkStatus ends confusion after
     * confusedStopTime seconds from here.
     */
    private long confusedStateTime;
    private byte confusedStopTime; //Dauer von der Verwirrung Sekunden

    public byte weaponId = 2; //Welche Waffe ist Aktuell im Einsatz, Standarteinsatz = Chainsaw
    public byte weaponMax = 9; //Welche ist die kreftigste Waffe

    public float soundVolume = 0.f; //Autosound
    public long startTeleporterAnimation = 0, stopTeleporterAnimation = 2; //Beginn/Ende von der Animation

    public int armorMax = 1200, armor = 1200;
    public int shieldMax = 200, shield = 200;

    /**
     * 20 entries, one per weapon slot, while the damage and ammo tables below have 10; slot s maps
     * to table index s / 2, as in getDamage.
     */
    public boolean[] weaponShot = new boolean[20];//Welche Waffen schiesen
    public int[] weaponDamage = new int[10];//Schaden
    public int[] weaponDamageMax = new int[10];
    public int[] weaponAmmo = new int[10];//Magazin
    public int[] weaponAmmoMax = new int[10];

    /**
     * 20 slots filled sparsely by createWeapons; unfilled slots stay null, which getMovement
     * checks before reading fire flags.
     */
    private Weapon[] weapon;
    private MechState state = MechState.OUT;
    private Vector2 pos = new Vector2();
    private Vector2 acceleration = new Vector2();
    private Rectangle bounds = new Rectangle(); //Rechteck fuer Hindernis
    private Rectangle hitbox = new Rectangle(); //Rechteck fuer Gegenerischlag

    /**
     * Set by every change in damage, repairShield and absorbDamage; only resetChangeLive clears
     * it.
     */
    private boolean changeLive;
    private Sound soundDamage;
    /**
     * Ids of damage waves that already hit this mech, stored from the front; -1 marks a free entry
     * and ends the search in damageWave.
     */
    public byte[] lastDamageWaveId;

    public boolean[] optionAndroidSmartButtons = new boolean[10];

    /**
     * Guards the replacement of flagSpriteList in createFlags(List); getFlagLock lets other code
     * take the same lock.
     */
    AtomicBoolean lockFlags = new AtomicBoolean(false);

    public Mech(int px, int py, int direction, MechType typ) {
        create(new Vector2(px, py), direction, typ); // Startposition
    }

    public Mech(Vector2 position, int direction, MechType typ) {
        create(position, direction, typ);
    }

    /**
     * The coordinates and direction are truncated to int before use, so x 10.7 becomes 10.
     */
    public Mech(CoordinatesDirection cd, MechType typ) {
        create(new Vector2((int) cd.x, (int) cd.y), (int) cd.d, typ);
    }

    /**
     * Order matters: type is set first because createWeapons and createAnimation branch on it, and
     * setSpawnPosition needs framesLength from createAnimation to compute the starting stateTime.
     */
    private void create(Vector2 position, int direction, MechType typ) {
        // Gives every ammo maximum a value of 1 until one of the account-based setters replaces
        // it.
        for (int i = 0; i < weaponAmmoMax.length; ++i) {
            weaponAmmoMax[i] = 1; // Munition, wenn kein Level 1 ist
        }
        type = typ;
        createWeapons();
        flagSpriteList = new ArrayList<>(GameValues.MAX_FLAGS);
        // 50 free entries, each marked -1, for damageWave's record of hits.
        lastDamageWaveId = new byte[50];
        for (int i = 0; i < lastDamageWaveId.length; ++i) {
            lastDamageWaveId[i] = -1;
        }
        soundDamage = IngameAssets.getInstance().get(IngameAssets.SoundResource.MECH_DAMAGE);
        createAnimation();
        setSpawnPosition((int) position.x, (int) position.y, direction);
        // Runs last and resets speed and rotation to the type baseline.
        balancing();//Attribute vom Robbi anpassen
    }

    /**
     * Slots shared by all types are filled first, then the switch adds the type's special in slot
     * 0 and its own weapons; RANGER leaves slots 11 and 19 null, DEFENDER leaves 19 null, and an
     * unlisted type gets only the shared slots. Each slot gets its own getWeapon call.
     */
    private void createWeapons() {
        WeaponFactory weaponFactory = new WeaponFactory();
        weapon = new Weapon[20];
        weapon[2] = weaponFactory.getWeapon(WeaponType.CIRCULAR_SAW);
        weapon[4] = weaponFactory.getWeapon(WeaponType.GUN);
        weapon[5] = weaponFactory.getWeapon(WeaponType.GUN);
        weapon[6] = weaponFactory.getWeapon(WeaponType.GRENADELAUNCHER);
        weapon[8] = weaponFactory.getWeapon(WeaponType.MINE);
        weapon[9] = weaponFactory.getWeapon(WeaponType.MINE);
        weapon[14] = weaponFactory.getWeapon(WeaponType.SHOCKWAVE);
        weapon[16] = weaponFactory.getWeapon(WeaponType.MISSILE);
        weapon[17] = weaponFactory.getWeapon(WeaponType.MISSILE);
        switch (type) {
            case DEFENDER:
                weapon[0] = weaponFactory.getWeapon(WeaponType.SPECIAL_SHIELD);
                weapon[10] = weaponFactory.getWeapon(WeaponType.LASER);
                weapon[11] = weaponFactory.getWeapon(WeaponType.LASER);
                weapon[12] = weaponFactory.getWeapon(WeaponType.FLAMETHROWER);
                weapon[18] = weaponFactory.getWeapon(WeaponType.IMPULSE_WEAPON);
                break;

            case HUNTER:
                weapon[0] = weaponFactory.getWeapon(WeaponType.SPECIAL_EMP);
                weapon[10] = weaponFactory.getWeapon(WeaponType.PLASMAGUN);
                weapon[11] = weaponFactory.getWeapon(WeaponType.PLASMAGUN);
                weapon[12] = weaponFactory.getWeapon(WeaponType.GATLINGGUN);
                weapon[18] = weaponFactory.getWeapon(WeaponType.PENDULUM_GUN);
                weapon[19] = weaponFactory.getWeapon(WeaponType.PENDULUM_GUN);
                break;

            case RANGER:
                weapon[0] = weaponFactory.getWeapon(WeaponType.SPECIAL_NITRO);
                weapon[10] = weaponFactory.getWeapon(WeaponType.LIGHTSABER);
                weapon[12] = weaponFactory.getWeapon(WeaponType.THUNDERBOLT);
                weapon[18] = weaponFactory.getWeapon(WeaponType.ION_CANNON);
                break;
            default:
                break;
        }
    }

    public AtomicBoolean getFlagLock() {
        return lockFlags;
    }

    /**
     * Delegates with the language tag "en_US".
     */
    public void createFlags(FlagType type) {
        createFlags(type, "en_US");
    }

    public void createFlags(List<Flag> serverFlags) {
        // If the lock is already held the call returns at once, so this server update is dropped
        // instead of waited for.
        if (lockFlags.compareAndSet(false, true)) {
            try {
                flagSpriteList.clear();
                // Replaces the whole list; each flag position is shifted back by the FlagSprite
                // offsets and truncated to int.
                serverFlags.forEach(f -> flagSpriteList.add(new FlagSprite(f.s, FlagType.getTypeByName(f.t), (int) (f.c.x - FlagSprite.OFFSET_X), (int) (f.c.y - FlagSprite.OFFSET_Y))));
            } finally {
                // Runs in finally so the lock is released even if building a sprite throws.
                lockFlags.set(false);
            }
        }
    }

    public void createFlags(FlagType type, String language) {
        // A flag is only recorded while the mech is in a state other than DEAD, OUT or INVISIBLE;
        // in those three states the call does nothing.
        if (!getState().equals(MechState.DEAD) && !getState().equals(MechState.OUT) && !getState().equals(MechState.INVISIBLE)) {
            flagSpriteList.add(new FlagSprite(language, type, (int) getPosition().x, (int) getPosition().y));
            // Adding first and then trimming at MAX_FLAGS keeps at most MAX_FLAGS - 1 entries, dropping
            // the oldest.
            if (flagSpriteList.size() >= GameValues.MAX_FLAGS) {
                flagSpriteList.remove(0);//Es gibt 101 Eintraege auf 100 Begrenzung
            }
        } // Nicht ziechnen, wenn Leiche
    }

    /**
     * Attribute werden angepasst
     */
    public void balancing() {
        // RANGER gets a 1.1 baseline, every other type 1.0; copying the baseline into speed and
        // rotation below also ends any boost from setFeatures.
        if (getType().equals(MechType.HUNTER)) {
            speedOriginal = 1.f;//Default
            rotationOriginal = 1.f;//Default
        } else if (getType().equals(MechType.RANGER)) {
            speedOriginal = 1.1f;//Gesch 110% vom Defender
            rotationOriginal = 1.1f;//Rot 110% vom Defender
        } else { // Defender
            speedOriginal = 1.f;//Default
            rotationOriginal = 1.f;//Default
        }
        speed = speedOriginal;
        rotation = rotationOriginal;
    }

    /**
     * Region names have the form "DD-FF": DD is the direction 0 to 11 and FF the frame 1 to
     * framesLength, both zero-padded to two digits.
     */
    private void createAnimation() {
        TextureAtlas taMech;
        if (type.equals(MechType.HUNTER)) {
            taMech = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.HUNTER);
            framesLength = 20;
        } else if (type.equals(MechType.RANGER)) {
            taMech = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.RANGER);
            framesLength = 20;
        } else {//DEFENDER == DEFAULT
            taMech = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.DEFENDER);
            framesLength = 20;
        }
        TextureRegion[] framesMech = new TextureRegion[framesLength * 12];
        for (int i = 0; i < framesLength * 12; i++) {
            //Animation
            int d = i / framesLength;//Division
            // Example with framesLength 20: i = 45 gives d = 2 and f = 6, so the region "02-06" is
            // looked up.
            int f = i % framesLength + 1;//Frame Rest
            String s = String.valueOf(d);
            if (d < 10) {
                s = "0" + d;
            }
            String g = String.valueOf(f);
            if (f < 10) {
                g = "0" + f;
            }
            framesMech[i] = taMech.findRegion(s + "-" + g);//Bilder einlesen
        }
        // Frames play in index order, so direction d occupies stateTime from d * 1.2 up to (d + 1)
        // * 1.2 seconds.
        aniMech = new Animation<>(RUNNING_FRAME_DURATION, framesMech);
    }

    public void checkStatus() {
        // Needs repeated calls to end confusion; confusedStopTime is in seconds, hence the factor
        // 1000.
        if (confused && System.currentTimeMillis() - confusedStateTime > confusedStopTime * 1000) {
            setConfused(false);
        }
    }

    public Vector2 getPosition() {
        return pos;
    }

    public Vector2 getAcceleration() {
        return acceleration;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Rectangle getHitbox() {
        return hitbox;
    }

    public int getDirectionFrame() {
        // Splits the circle into 12 sectors of 30 degrees, shifted by 15 so each sector is centred
        // on a multiple of 30; for example 44 degrees gives 59 / 30 = 1.
        int directionFrames = (int) (direction + 15.f) / 30; //Winkel des Bot ist + 15 gedreht begin 0 Grad!!!
        // 345 degrees and above give 12, which wraps to sector 0, so for a direction in [0, 360)
        // the result is 0 to 11.
        directionFrames = directionFrames == 12 ? 0 : directionFrames;
        return directionFrames;
    }

    public float getDirection() {
        return direction;
    }

    /**
     * Returns a new vector, so callers can change it without moving the mech.
     */
    public Vector2 getReticle(float distance) {
        Vector2 pos = new Vector2();
        pos.set(getPosition());

        // Starts at the bounds centre; 0 degrees points along +y and 90 along +x, so direction 90
        // with distance 100 gives x = bounds.x + 120 and y about bounds.y + 20.
        float x = getBounds().x + 20 + (float) Math.sin(Math.toRadians(getDirection())) * distance;
        float y = getBounds().y + 20 + (float) Math.cos(Math.toRadians(getDirection())) * distance;
        pos.x = x;
        pos.y = y;

        return pos;
    }

    public Weapon[] getWeapons() {
        return weapon;
    }

    public MechState getState() {
        return state;
    }

    /**
     * Outside the four listed states the answer is always true. Inside them it is true while flags
     * exist, once more when the list has just emptied, true again after a turn or while any weapon
     * fires, and true once more after the last movement before it turns false.
     */
    public boolean getMovement() {
        if (getState().equals(MechState.IDLE) || getState().equals(MechState.DEAD) || getState().equals(MechState.INVISIBLE) || getState().equals(MechState.LOGOUT)) {//Nur bei Flags nur rendern
            if (getFlagList().size() > 0) {
                showLastFlag = true;
                lastMovement = true;
                return true;//Den ersten Frame mit ziechnen
            } else if ((getFlagList().size()) == 0 && (showLastFlag)) {//Liste der Flaggen gleich LastFlag darstellen
                showLastFlag = false;
                return true;//Den ersten Frame mit ziechnen
            }
            // setDirection stores the previous value in directionBefore, so the two differ only
            // after a turn since the last sync below.
            if (direction == directionBefore) {
                boolean weaponAttack = false;
                // Any non-null slot whose fire or fireHit flag is set counts as an attack.
                for (int i = 0; i < getWeapons().length; ++i) {
                    if (getWeapons()[i] != null && (getWeapons()[i].fire || getWeapons()[i].fireHit)) {//fireHit neuer Schuss hier nicht weil, Waffenfeuer!!!
                        weaponAttack = true;
                    }
                }
                if (!weaponAttack) {
                    if (!lastMovement) {
                        return false;//Darauf Warten das eine Bewegung gemacht werden muss
                    }
                    lastMovement = false;
                    return true;//Den ersten Frame ziechnen
                }
            }
            // Syncs directionBefore so the next call sees no turn unless setDirection runs again.
            directionBefore = direction;
        }
        lastMovement = true;
        return true;//Bewegung muss gemacht werden
    }

    public boolean getChangeLive() {
        return changeLive;
    }

    public String getName() {
        return name;
    }

    public MechType getType() {
        return type;
    }

    /**
     * Maps a numeric code to a type: 2 is HUNTER, 3 is RANGER, any other value DEFENDER; this
     * mech's own type is not changed.
     */
    public MechType getTyp(int typ) {
        switch (typ) {
            case 2:
                return MechType.HUNTER;
            case 3:
                return MechType.RANGER;
            default:
                return MechType.DEFENDER;
        }
    }

    /**
     * The account-based setters pass getId() - 1 to the account level lookups, and getId() itself
     * to the value tables.
     */
    public int getId() {
        return type.getId();
    }

    public float getSpeed() {
        return speed;
    }

    public float getRotation() {
        return rotation;
    }

    public List<FlagSprite> getFlagList() {
        return flagSpriteList;
    }

    public int getResistance() {
        return armor + shield;
    }

    /**
     * WALKING moves the clock forward and BACKWARD backward; other states leave it, but it is
     * still pulled into the band of the current direction below.
     */
    public void go(float delta) {
        if (getState().equals(MechState.WALKING)) {
            stateTime += delta; // Zeit hochzaehlen
        } else if (getState().equals(MechState.BACKWARD)) {
            stateTime -= delta; // Zeit runterzaehlen
        }
        // 20 frames * 0.06 s = 1.2 s, the length of one direction band.
        float elapsedInterval = framesLength * RUNNING_FRAME_DURATION;
        // Band 11 starts at 13.2; a time below 12.0, for example 0.5 left over after turning
        // across 0 degrees from band 0, jumps straight to 13.3 instead of moving one interval per
        // call.
        if (getDirectionFrame() == 11) {//Spezielle Verzoegerung um/ab Drehung von 0 Grad
            if (stateTime < 10 * elapsedInterval) {
                stateTime = 11 * elapsedInterval + 0.1f;
            }
        } else if (getDirectionFrame() == 0) {
            if (stateTime > 1 * elapsedInterval) {//Nicht kleiner wie 1
                stateTime = 0.03f;
            }
        }
        // Each call shifts by at most one interval toward the current band, so walking forward
        // loops inside it; with band 3 (3.6 to 4.8), 4.85 becomes 3.65.
        for (int i = 0; i < 12; ++i) {// 1 Bild = Drehung Richtungen 11 Drehwinkel+Richtung deltas
            if (getDirectionFrame() == i) {
                if (stateTime < (i * elapsedInterval)) {
                    stateTime += elapsedInterval;
                }
                if (stateTime > (i + 1) * elapsedInterval) {
                    stateTime -= elapsedInterval;
                }
            }
        }
        // Final floor so the animation lookup never gets a negative time.
        if (stateTime < 0) {
            stateTime = 0;//Nullpunkt
        }
    }

    public float getStateTime() {
        return stateTime;
    }

    public Animation<TextureRegion> getAnimation() {
        return aniMech;
    }

    /**
     * Converts a weapon slot to a table index; slots 4 and 5 both read weaponDamage[2], and slot
     * 19 reads index 9.
     */
    public int getDamage(int i) {
        return weaponDamage[i / 2];
    }

    public Sound getSoundDamage() {
        return soundDamage;
    }

    /**
     * Setzt die richtung des Mechs und korigiert bei grad bei bedarf den Grad
     *
     * @param direction
     */
    public void setDirection(float direction) {
        // The old value is kept so getMovement can notice the turn.
        this.directionBefore = this.direction;//Lasttry Wert Letzte Richtung
        this.direction = direction; //-90 / -270 = 130 Werte wiederrum bringen den Mech auf die Richtige seite
        // One correction of 360 each way, so inputs in [-360, 720) end in [0, 360); for example
        // -30 becomes 330 and 370 becomes 10.
        if (direction >= 360) {
            this.direction -= 360;
        } else if (direction < 0) { // rotation im ggz zeigersinn
            this.direction += 360;
        }
    }

    public void setState(MechState newState) {
        state = newState;
    }

    public void setType(MechType newTyp) {
        type = newTyp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountId(int id) {
        this.id = id;
    }

    public int getAccountId() {
        return id;
    }

    public void setMaxEnergie() {
        armor = armorMax;
        shield = shieldMax;
    }

    /**
     * Even slots 2 to 18 give p = 1 to 9, always equal to i / 2; each damage is base plus step
     * times the account's damage level, and index 0 is left as it was.
     */
    public void setWeaponDamage(Account account) {
        int p = 1;
        for (int i = 2; i < getWeapons().length; ++i) {
            if (i % 2 == 0) {
                weaponDamage[p] = account.getValues().getWeaponDamage(i / 2, getId()) + account.getValues().getWeaponDamageStep(i / 2, getId()) * account.getLevelWeaponDamage(getId() - 1, p);
                weaponDamageMax[p] = weaponDamage[p];
                p++;
            }
        }
    }

    /**
     * Armor comes from level row 0 and shield from row 1; both current values start full.
     */
    public void setWeaponArmor(Account account) {
        int armorMax = account.getValues().getWeaponArmor(account.getLevelWeaponArmor(account.getMechId(), 0), 0);
        int shieldMax = account.getValues().getWeaponArmor(account.getLevelWeaponArmor(account.getMechId(), 1), 1);
        // A negative shield level at index 1 sets shield and its maximum to 0.
        if (account.getLevelWeaponArmor(1) >= 0) {//Level 0 Shield verfuegbar
            setLive(armorMax, armorMax, shieldMax, shieldMax);
        } else {
            setLive(armorMax, armorMax, 0, 0);
        }
    }

    public void resetChangeLive() {
        changeLive = false;
    }

    public void setWeaponAmmo(Account account) {
        int p = 1;
        // The special's base ammo is capped by the account's stock for index 0.
        weaponAmmoMax[0] = weaponAmmo[0] = account.getValues().getWeaponAmmo(0, getId());

        if (weaponAmmo[0] > account.getWeaponAmmo(getId() - 1, 0)) {
            weaponAmmo[0] = weaponAmmoMax[0] = account.getWeaponAmmo(getId() - 1, 0);
        }
        // For p = 1 to 9, ammo is base plus step times the magazine level, capped by the account's
        // stock, and the maximum follows the capped value.
        for (int i = 2; i < getWeapons().length; ++i) {//Plasmagewehr Level 0 Anzahl
            if (i % 2 == 0) {
                //Munitionsvorrat dazurechenen
                weaponAmmo[p] = account.getValues().getWeaponAmmo(i / 2, getId()) + account.getValues().getWeaponAmmoStep(i / 2, getId()) * account.getLevelWeaponMagazine(getId() - 1, p);
                if (weaponAmmo[p] > account.getWeaponAmmo(getId() - 1, i / 2)) {
                    weaponAmmo[p] = account.getWeaponAmmo(getId() - 1, i / 2);
                }
                weaponAmmoMax[p] = weaponAmmo[p];
                p++;
            }
        }
        // Sets index 1 again from base plus step times magazine level, with no comparison against
        // the account stock, replacing the value the loop stored.
        weaponAmmoMax[1] = weaponAmmo[1] = account.getValues().getWeaponAmmo(1, getId()) + account.getValues().getWeaponAmmoStep(1, getId()) * account.getLevelWeaponMagazine(getId() - 1, 1);
    }

    /**
     * Specials get 3 charges; every other index gets level-0 base damage and ammo with no upgrade
     * steps, and damage index 0 stays untouched.
     */
    public void setWeaponMission(Account account) {
        int p = 1;
        weaponAmmoMax[0] = weaponAmmo[0] = 3;//Specials

        for (int i = 2; i < getWeapons().length; ++i) {//Plasmagewehr Level 0 Anzahl
            if (i % 2 == 0) {
                //Level auf 0, ohne Upgrad
                weaponDamage[p] = account.getValues().getWeaponDamage(i / 2, getId());
                weaponDamageMax[p] = weaponDamage[p];
                weaponAmmo[p] = account.getValues().getWeaponAmmo(i / 2, getId());
                weaponAmmoMax[p] = weaponAmmo[p];
                p++;
            }
        }
    }

    /**
     * Uses the given levels instead of the account's: damage for all damage steps, ammoSpecial for
     * every ammo step, and armor and shield as levels for getWeaponArmor.
     */
    public void setWeaponDuelRocket(Account account, int damage, int ammoSpecial, int armor, int shield) {
        weaponAmmo[0] = weaponAmmoMax[0] = 3;//Specials
        weaponAmmo[1] = weaponAmmoMax[1] = account.getValues().getWeaponAmmo(1, getId()) + account.getValues().getWeaponAmmoStep(1, getId()) * ammoSpecial;//Magazin Nitro

        int p = 1;
        for (int i = 2; i < getWeapons().length; ++i) {//Plasmagewehr Level 0 Anzahl
            if (i % 2 == 0) {
                //Level auf 0, ohne Upgrad
                weaponDamage[p] = account.getValues().getWeaponDamage(i / 2, getId()) + account.getValues().getWeaponDamageStep(i / 2, getId()) * damage;//Schaden Level 0 (DAMAGE von UI)
                weaponDamageMax[p] = weaponDamage[p];
                weaponAmmo[p] = account.getValues().getWeaponAmmo(i / 2, getId()) + account.getValues().getWeaponAmmoStep(i / 2, getId()) * ammoSpecial;//Level 0 (Specials MUNITION von UI)
                weaponAmmoMax[p] = weaponAmmo[p];
                p++;
            }
        }

        int armorMax = account.getValues().getWeaponArmor(armor, 0);
        int shieldMax = account.getValues().getWeaponArmor(shield, 1);
        setLive(armorMax, armorMax, shieldMax, shieldMax);

        // Speziealisierte Waffen
        if (getType().equals(MechType.DEFENDER)) {
            weaponDamage[5] = account.getValues().getWeaponDamage(5, getId()) + account.getValues().getWeaponDamageStep(5, getId()) * 48;//Schaden Minen (DAMAGE von UI)
            weaponDamageMax[5] = weaponDamage[5];
            weaponDamage[6] = account.getValues().getWeaponDamage(6, getId()) + account.getValues().getWeaponDamageStep(6, getId()) * 8;//Schaden Minelauncher (DAMAGE von UI)
            weaponDamageMax[6] = weaponDamage[6];
            weaponDamage[9] = account.getValues().getWeaponDamage(9, getId()) + account.getValues().getWeaponDamageStep(9, getId()) * 28;//Schaden Minen (DAMAGE von UI)
            weaponDamageMax[9] = weaponDamage[9];
        } else if (getType().equals(MechType.HUNTER)) {
            weaponDamage[5] = account.getValues().getWeaponDamage(5, getId()) + account.getValues().getWeaponDamageStep(5, getId()) * 15;//Schaden Minen (DAMAGE von UI)
            weaponDamageMax[5] = weaponDamage[5];
            weaponDamage[6] = account.getValues().getWeaponDamage(6, getId()) + account.getValues().getWeaponDamageStep(6, getId()) * 15;//Schaden Minelauncher (DAMAGE von UI)
            weaponDamageMax[6] = weaponDamage[6];
            weaponDamage[9] = account.getValues().getWeaponDamage(9, getId()) + account.getValues().getWeaponDamageStep(9, getId()) * 35;//Schaden Minen (DAMAGE von UI)
            weaponDamageMax[9] = weaponDamage[9];
        } else {//DEFAULT
            weaponDamage[5] = account.getValues().getWeaponDamage(5, getId()) + account.getValues().getWeaponDamageStep(5, getId()) * 25;//Schaden Minen (DAMAGE von UI)
            weaponDamageMax[5] = weaponDamage[5];
            weaponDamage[6] = account.getValues().getWeaponDamage(6, getId()) + account.getValues().getWeaponDamageStep(6, getId()) * 16;//Schaden Minelauncher (DAMAGE von UI)
            weaponDamageMax[6] = weaponDamage[6];
            weaponDamage[9] = account.getValues().getWeaponDamage(9, getId()) + account.getValues().getWeaponDamageStep(9, getId()) * 27;//Schaden Minen (DAMAGE von UI)
            weaponDamageMax[9] = weaponDamage[9];
        }
    }

    /**
     * Null fields are skipped; setLive(armor, shield) keeps the current maxima, and a false
     * confused flag does not end a running confusion.
     */
    public void setBaseMechData(BaseMechData data) {
        if (data.name != null) {
            setName(data.name);
        }
        if (data.life != null) {
            setLive(data.life.armor, data.life.shield);
        }
        if (data.confused) {
            setConfused(true);
        }
    }

    public void setLive() {
        setLive(armorMax, armorMax, shieldMax, shieldMax);
    }

    public void setLive(int armor, int shield) {
        setLive(armor, armorMax, shield, shieldMax);
    }

    /**
     * Values are stored as given, with no clamping of current to maximum.
     */
    public void setLive(int armor, int armorMax, int shield, int shieldMax) {
        this.armor = armor;
        this.armorMax = armorMax;
        this.shield = shield;
        this.shieldMax = shieldMax;
    }

    public void setPosition(int x, int y) {
        setPosition(new Vector2(x, y));
    }

    public void setPosition(float x, float y) {
        setPosition(new Vector2(x, y));
    }

    /**
     * Activation makes DEFENDER invincible and boosts RANGER; HUNTER gets no change here.
     * Deactivation also clears the fire flag of slot 0 for every type.
     */
    public void special(boolean show) {
        if (show) {
            if (getType().equals(MechType.DEFENDER)) {
                setShield(true);
            } else if (!getType().equals(MechType.HUNTER) && getType().equals(MechType.RANGER)) {
                setFeatures(true);
            }
        } else {
            getWeapons()[0].fire = false;//Schuss stoppen
            if (getType().equals(MechType.DEFENDER)) {
                setShield(false);
            } else if (!getType().equals(MechType.HUNTER) && getType().equals(MechType.RANGER)) {
                setFeatures(false);
            }
        }
    }

    /**
     * Erhoeht Geschwindigkeit und Drehung oder setzt sie zurueck
     */
    private void setFeatures(boolean show) {
        // Fixed values, not multiples of the baseline, so RANGER's 1.1 baseline plays no part
        // while boosted.
        if (show) {
            speed = 2.0f;
            rotation = 1.5f;
        } else {
            speed = speedOriginal;
            rotation = rotationOriginal;
        }
    }

    /**
     * Schaltet die Unverwundbarkeit durch das Schild
     */
    private void setShield(boolean show) {
        // Read only by damage(), which ignores every hit while this is true.
        invincibleShield = show;
    }

    /**
     * Berechnet alle anderen Koordinaten
     *
     * @param pos
     */
    public void setPosition(Vector2 pos) {
        // The caller's vector object is kept, not copied; changing it later moves pos without
        // updating bounds or hitbox.
        this.pos = pos;
        // Example: pos (100, 200) gives bounds (124, 216), 40 by 40.
        bounds.x = pos.x + 24;
        bounds.y = pos.y + 50 - 34;
        bounds.width = BOUNDING_WIDTH;
        bounds.height = BOUNDING_HEIGHT;

        // Centres the 30 by 30 hitbox on the bounds centre and raises it 10; with bounds (124,
        // 216) the hitbox is at (129, 231).
        hitbox.x = bounds.x + 20 - sizeHitbox / 2;
        hitbox.y = bounds.y + 20 - sizeHitbox / 2 + 10;
        hitbox.width = sizeHitbox;
        hitbox.height = sizeHitbox;
    }

    public void setSpawnPosition(int xpos, int ypos, int direction) {
        setSpawnPosition((float) xpos, ypos, direction);
    }

    public void setSpawnPosition(float xpos, float ypos, int direction) {
        setPosition(new Vector2(xpos, ypos));
        setDirection(direction);
        // Starts at the beginning of the direction's band plus 0.1; direction 90 gives frame 3, so
        // 3 * 20 * 0.06 + 0.1 = 3.7.
        stateTime = getDirectionFrame() * framesLength * RUNNING_FRAME_DURATION + 0.1f;//Get Direction ist Richtung in Frame
    }

    public void setAcceleration(Vector2 acceleration) {
        this.acceleration = acceleration;
    }

    /**
     * setPosition writes into whatever rectangle is held here, so a replaced rectangle is updated
     * on the next move.
     */
    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public void setStateTime(float stateTime) {
        this.stateTime = stateTime;
    }

    /**
     * Stops at the first negative level; with levels 0 to 4 set and 5 negative, weaponMax becomes
     * 4. If level 0 is negative, weaponMax keeps its previous value.
     */
    public void setWeaponMax(Account account) {
        for (int i = 0; i < 10 && account.getLevelWeaponDamage(i) >= 0; ++i) {
            weaponMax = (byte) i;
        }
    }

    public void setConfused(boolean stun) {
        setConfused(stun, 3);
    }

    /**
     * The duration is stored as a byte, and is set even when stun is false.
     */
    public void setConfused(boolean stun, int time) {
        confusedStopTime = (byte) time;//Verwirrung

        // The start time is only reset once the previous period has run out, so confusing an
        // already confused mech does not extend it.
        if (stun && System.currentTimeMillis() - confusedStateTime > confusedStopTime * 1000) {
            confusedStateTime = System.currentTimeMillis();//Zeit setzen wenn Verwirrung weg ist
        }
        confused = stun;
    }

    public void playSound(Sound sound) {
        playSound(sound, soundVolume);
    }

    /**
     * A volume of 0 or less stays silent; soundVolume starts at 0, so playSound(sound) is silent
     * until soundVolume is raised.
     */
    public void playSound(Sound sound, float volume) {
        if (volume > 0) {
            sound.play(volume);
        }
    }

    public void damageWave(int dmg, int id) {
        int i = 0;
        // Scans filled entries up to the first -1; a matching id returns without damage, so each
        // wave hurts this mech once.
        for (; i < lastDamageWaveId.length; ++i) {
            if (lastDamageWaveId[i] == -1) {
                break;
            }
            if (id == lastDamageWaveId[i]) {
                return;//Keinen Schaden machen DELAY
            }
        }
        // Records the wave in the first free entry before applying damage.
        lastDamageWaveId[i] = (byte) id;
        playSound(soundDamage);
        damage(dmg);
    }

    /**
     * Setzt den Schaden von einem Schuss
     *
     * @param dmg Ziehe dmg von der Energie ab
     * @return Schaden erhalten oder nicht (unverwundbares Schild)
     */
    public boolean damage(int dmg) {
        // Shield takes damage first and only the rest reaches armor; shield 50, armor 1200 and dmg
        // 80 leave shield 0 and armor 1170.
        if (!invincibleShield) {
            if (shield >= 0) {
                if (shield >= dmg) {
                    shield -= dmg;
                    changeLive = true;
                    return true;
                } else {
                    dmg -= shield;
                    shield = 0;
                    changeLive = true;
                }
            }
            if (armor >= 0) {
                if (armor >= dmg) {
                    armor -= dmg;
                    changeLive = true;
                    return true;
                } else {
                    // Damage beyond the remaining armor is discarded; armor floors at 0 and the
                    // call still returns true.
                    armor = 0;
                    changeLive = true;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gibt Schild zurueck
     *
     * @param i Den Wert Hochzaehlen
     */
    public void repairShield(int i) {
        // Clamps at shieldMax and raises changeLive even when the shield is already full.
        if (shield + i >= shieldMax) {
            shield = shieldMax;//ist der Wert groesser, dann ist der Wert gleich den Hoechst Wert
            changeLive = true;
        } else {
            shield += i;
            changeLive = true;
        }
    }

    /**
     * Gibt Schild zurueck
     *
     * @param dmg Der Schaden bekommt ein Absorbtion Wert ab
     */
    public void absorbDamage(int dmg) {
        // Integer arithmetic: dmg 95 gives 950 / 100 = 9 shield points, clamped at shieldMax like
        // repairShield.
        dmg = dmg * 10 / 100;//Zehn Prozent
        if (shield + dmg >= shieldMax) {
            shield = shieldMax;//ist der Wert groesser, dann ist der Wert gleich den Hoechst Wert
            changeLive = true;
        } else {
            shield += dmg;
            changeLive = true;
        }
    }
}
