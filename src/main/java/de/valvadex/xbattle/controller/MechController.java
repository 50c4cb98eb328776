/*
 * Drives the player's mech frame by frame and turns raw input into game actions. Key handlers only
 * flip entries in a shared key map. update(delta) then reads that map, sets the mech's
 * acceleration and predicts a test box one step ahead. The arena, teleport, mech, box, barrel,
 * mine, KI and wall checks each cut or redirect one shared acceleration vector before mechPosition
 * applies it and mechWeapon fires. The same pass advances damage, blast and text timers, rolls
 * loot, clears finished objects and feeds the arena counters in World. Touch and mouse handlers
 * map screen points into a 925 by 581 layout and trigger the matching keys, weapons, flags or menu
 * actions.
 */
package de.valvadex.xbattle.controller;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Language;
import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.BoxType;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.DuelState;
import de.valvadex.xbattle.enums.Event;
import de.valvadex.xbattle.enums.FlagType;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.ItemType;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.enums.MissionState;
import de.valvadex.xbattle.enums.WallType;
import de.valvadex.xbattle.helper.MechHelper;
import de.valvadex.xbattle.helper.WeaponHelper;
import de.valvadex.xbattle.interfaces.Controller;
import de.valvadex.xbattle.interfaces.Updatable;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.model.objects.FlagSprite;
import de.valvadex.xbattle.model.objects.Mech;
import de.valvadex.xbattle.model.objects.Teleport;
import de.valvadex.xbattle.model.objects.Wall;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.network.DuelController;
import de.valvadex.xbattle.network.server.DuelServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

/**
 * The private steps of update pass their results to one another through scratch fields (test box,
 * next position, acceleration). Those fields are only meaningful inside one update call, with the
 * steps run in the order update uses.
 */
public class MechController implements Controller {

    /**
     * Static, so every MechController instance shares one key state. Press and release handlers
     * write it, mechAcceleration and mechWeapon read it, and several steps clear entries to
     * consume a press.
     */
    static Map<Keys, Boolean> keys = new HashMap<>();
    /**
     * World, account and language are singletons captured when the controller is built; every step
     * reads and writes game state through world.
     */
    private final World world = World.getInstance();
    private final Account account = Account.getInstance();
    private final Language language = account.getLanguage();
    /**
     * The teleport array reference is taken once at construction, and mechTeleport iterates that
     * same reference on every frame.
     */
    private final Teleport[] teleports = world.getTeleports();
    /**
     * Always mechs[0], refreshed at the start of each update; every input and weapon rule applies
     * to this mech only.
     */
    private Mech currentMech;
    /**
     * The world's mech array for this frame. Index 0 is the current mech and other indices are
     * opponents, which mechMech walks from index 1.
     */
    private Mech[] mechs;
    /**
     * The current mech's box moved to the predicted next position. Collision tests use it to see
     * whether the coming step would overlap an obstacle.
     */
    private Rectangle testBounds;
    /**
     * The acceleration that will actually be applied this frame. It starts as the arena-checked
     * copy of the mech's acceleration, and every collision step may zero or replace its components
     * before mechPosition uses it.
     */
    private Vector2 acceleration;
    /**
     * Predicted position used to build testBounds; mechPosition reuses the same vector to hold the
     * final position.
     */
    private Vector2 nextPosition;
    /**
     * Frame time in seconds as passed to update; animation timers add it directly.
     */
    private float delta;
    /**
     * 60 * delta: about 1 at 60 fps and about 2 at 30 fps. Per-frame steps are multiplied by it so
     * that their speed per second stays the same at any frame rate.
     */
    private float fpsLimiter;
    private Random random = new Random();
    /**
     * Time of the last special stop in milliseconds. It starts at 0, so the 2000 ms special
     * cooldown does not block the first use.
     */
    private long specialStateTime;

    static {
        // All six keys start released. Seeding every entry keeps keys.get from returning null,
        // which the keys.get(...).equals(Boolean.TRUE) checks would otherwise turn into a
        // NullPointerException.
        keys.put(Keys.LEFT, false);
        keys.put(Keys.RIGHT, false);
        keys.put(Keys.UP, false);
        keys.put(Keys.DOWN, false);
        keys.put(Keys.FIRE, false);
        keys.put(Keys.SPECIAL, false);
    }

    /**
     * Ingame Mechbefehle
     */
    public void update(final float delta) {

        // delta and fpsLimiter are stored before any step runs because every step below scales its
        // timers and movement by them.
        this.delta = delta;
        // Example: delta 0.0333 at 30 fps gives fpsLimiter 2.0, so rotation and movement cover
        // twice as much per frame as at 60 fps.
        this.fpsLimiter = (60 * delta);
        this.mechs = this.world.getMechs();
        // The current mech is reloaded every frame, so a changed mech array in World takes effect
        // on the next update.
        this.currentMech = this.world.getMechs()[0];

        // The steps run in a fixed order. Updatables first; then input sets acceleration;
        // mechTesting predicts the box; mechArena builds the working acceleration; the collision
        // steps below trim it.
        update();
        mechAcceleration();
        mechTesting();
        // mechArena must come after mechTesting because it reads nextPosition and testBounds, and
        // it replaces the acceleration field wholesale, so it has to run before any step that only
        // adjusts it.
        mechArena();

        // From here on, each obstacle step may call testCollisionSide, which zeroes components of
        // the shared acceleration; their effects add up.
        mechFlag();
        mechTeleport();
        mechMech();
        mechBox();
        mechBarrel();
        mechMine();
        mechKi();
        mechWall();
        // Movement is applied only after every collision step has had its say on the acceleration.
        mechPosition();
        // Weapons run last, so they are placed with the mech's bounds and direction after this
        // frame's move.
        mechWeapon();
    }

    // KEYS CONTROL
    /**
     * Input key "Left"
     */
    public void leftPressed() {
        // Only records the press; turning happens in the next update. Left is checked before Right
        // there, so holding both turns the mech left.
        keys.put(Keys.LEFT, true);
    }

    /**
     * Input key "Right"
     */
    public void rightPressed() {
        // Right raises the direction angle by rotation times fpsLimiter each frame; with direction
        // 0 moving along +y and 90 along +x, this turns clockwise.
        keys.put(Keys.RIGHT, true);
    }

    /**
     * Input key "Up"
     */
    public void upPressed() {
        // Up is checked before Down in mechAcceleration, so holding both walks forward.
        keys.put(Keys.UP, true);
    }

    /**
     * Input key "Down"
     */
    public void downPressed() {
        // Down moves the mech backwards along its current facing at full speed and sets the
        // BACKWARD state.
        keys.put(Keys.DOWN, true);
    }

    /**
     * Input key click Flaggen
     *
     */
    public void FlagPressed(FlagType type) {
        // Gender flags carry the account's gender, and every other flag type carries the current
        // language as the second argument. Flags created here are trimmed once inactive by
        // mechFlag.
        this.currentMech.createFlags(type, (type.equals(FlagType.GENDER)) ? this.account.getPersonGender() : this.language.getCurrentLanguage());
    }

    /**
     * Input key "Fire"
     */
    public void firePressed() {
        // mechWeapon reads Fire for every weapon slot whose weapon id equals the selected
        // weaponId.
        keys.put(Keys.FIRE, true);
    }

    /**
     * Input key "Special"
     */
    public void specialPressed() {
        // mechWeapon reads Special for slots 0 and 1. It and mechTeleport clear the key again once
        // a special ends, so each press is consumed rather than held.
        keys.put(Keys.SPECIAL, true);
    }

    /**
     * Input key Logout
     */
    public void logoutPressed() {
        // Logout toggling is ignored in missions, duels and the rocket league; those modes are
        // left through the exit icon handled in touchDown.
        if (!this.world.getIngamePoint().equals(IngamePoint.MISSION) && !this.world.getIngamePoint().equals(IngamePoint.DUEL) && !this.world.getIngamePoint().equals(IngamePoint.ROCKETLIGA)) {
            // A second press while logging out cancels it: the timer is cleared and the mech goes
            // back to IDLE.
            if (this.currentMech.getState().equals(MechState.LOGOUT)) {
                world.startLogout = 0;
                this.currentMech.setState(MechState.IDLE);
            } else {
                // startLogout records when logout began. In LOGOUT state mechAcceleration stops
                // the mech, and the mission-free exit icon in touchDown uses the same pair of
                // assignments.
                world.startLogout = System.currentTimeMillis();
                this.currentMech.setState(MechState.LOGOUT);
            }
        }
    }

    /**
     * Input key Weaponselected
     */
    public void weaponPressed(final int id) {
        // Ids above weaponMax are ignored. Every caller in this class passes at least 1, so slot
        // ids count from 1.
        if (id <= this.currentMech.weaponMax) {
            if (this.currentMech.weaponId != id) {
                // The change sound plays only when the selection actually changes; re-selecting
                // the active weapon is silent.
                Sound soundWeaponChange = IngameAssets.getInstance().get(IngameAssets.SoundResource.WEAPON_CHANGE);
                soundWeaponChange.play(world.soundVolume);
                // weaponId is stored as a byte. It also indexes weaponAmmo and
                // optionAndroidSmartButtons elsewhere in this class.
                this.currentMech.weaponId = (byte) id;
            }
        }
    }

    /**
     * Input key "Left" release
     */
    public void leftReleased() {
        keys.put(Keys.LEFT, false);
    }

    /**
     * Input key "Right" release
     */
    public void rightReleased() {
        keys.put(Keys.RIGHT, false);
    }

    /**
     * Input key "Up" release
     */
    public void upReleased() {
        keys.put(Keys.UP, false);
    }

    /**
     * Input key "Down" release
     */
    public void downReleased() {
        keys.put(Keys.DOWN, false);
    }

    /**
     * Input key "Fire" release
     */
    public void fireReleased() {
        // With Fire released, mechWeapon sets no weaponShot flag, so every slot from index 2 goes
        // through fireReleased on the next frame.
        keys.put(Keys.FIRE, false);
    }

    /**
     * Input key "Special" release
     */
    public void specialReleased() {
        // While Special is released, the special loop in mechWeapon only advances damage
        // animations for slots 0 and 1; it neither fires nor calls fireReleased.
        keys.put(Keys.SPECIAL, false);
    }

    // ********************************************
    // ************ Mech operation ****************
    // ********************************************

    // MECH
    private boolean mechAcceleration() {

        // Detects a slow frame while moving. If more than 200 ms have passed since
        // world.cheatRenderTime, cheatSlowly is raised and its start time recorded, and the branch
        // further down freezes the mech for five seconds.
        if ((currentMech.getState().equals(MechState.WALKING) || currentMech.getState().equals(MechState.BACKWARD)) && System.currentTimeMillis() - world.cheatRenderTime > 200) {
            world.cheatStateTime = System.currentTimeMillis();
            world.cheatSlowly = true;
            System.out.println("CHEAT: "+ (System.currentTimeMillis() - world.cheatRenderTime));
            }

        // A mech with no armour that is still on the field stops here. Skill points from kills are
        // calculated and any pending logout is cancelled; no input is read for the rest of this
        // frame.
        if (currentMech.armor <= 0 && !currentMech.getState().equals(MechState.OUT) && !currentMech.getState().equals(MechState.INVISIBLE)) {
            this.world.calcSkillpointKills();
            this.currentMech.getAcceleration().x = 0;
            this.currentMech.getAcceleration().y = 0;
            world.startLogout = 0;

            // The slow-frame lock still expires after 5000 ms on this path, so it does not outlast
            // the death state.
            if (world.cheatSlowly && System.currentTimeMillis() - world.cheatStateTime > 5000)
                world.cheatSlowly = false;

            // The boolean only says whether input was applied; update ignores it.
            return false;
        }
        // A confused mech is forced into PARALYZED and stopped on every frame that confused stays
        // set, regardless of held keys.
        if (currentMech.confused) {
            currentMech.setState(MechState.PARALYZED);
            currentMech.getAcceleration().x = 0;
            currentMech.getAcceleration().y = 0;

            return false;
        }
        // During a teleport the previous acceleration is kept. mechTeleport only starts a teleport
        // when that acceleration is zero, so the mech stands still until the level changes.
        if (currentMech.teleport) {
            return false;
        }
        // Logout, out and invisible all freeze movement and recalculate kill skill points, like
        // the dead path above.
        if (currentMech.getState().equals(MechState.LOGOUT) || currentMech.getState().equals(MechState.OUT) || currentMech.getState().equals(MechState.INVISIBLE)) {
            this.world.calcSkillpointKills();
            this.currentMech.getAcceleration().x = 0;
            this.currentMech.getAcceleration().y = 0;

            if (world.cheatSlowly && System.currentTimeMillis() - world.cheatStateTime > 5000)
            world.cheatSlowly = false;
            return false;
        }

        // While the slow-frame lock is active the mech is paralysed and stopped. After 5000 ms
        // every key is released, so a key held during the freeze must be pressed again.
        if (world.cheatSlowly) {
            currentMech.setState(MechState.PARALYZED);
            currentMech.getAcceleration().x = 0;
            currentMech.getAcceleration().y = 0;

            if (System.currentTimeMillis() - world.cheatStateTime > 5000) {
                // Only the put has an effect here: it releases the key. The surrounding get reads
                // a value and discards it.
                keys.get(keys.put(Keys.UP, false));
                keys.get(keys.put(Keys.DOWN, false));
                keys.get(keys.put(Keys.LEFT, false));
                keys.get(keys.put(Keys.RIGHT, false));
                keys.get(keys.put(Keys.FIRE, false));
                keys.get(keys.put(Keys.SPECIAL, false));
                world.cheatSlowly = false;
            }

            return false;
        }
        this.currentMech.go(delta);

        // Example: direction 90, rotation 3, fpsLimiter 1 gives 87 after one frame holding Left.
        if (keys.get(Keys.LEFT).equals(Boolean.TRUE)) {
            this.currentMech.setDirection(this.currentMech.getDirection() - this.currentMech.getRotation() * this.fpsLimiter);
        } else if (keys.get(Keys.RIGHT).equals(Boolean.TRUE)) {
            this.currentMech.setDirection(this.currentMech.getDirection() + this.currentMech.getRotation() * this.fpsLimiter);
        }
        // Speed is split by the direction angle: x uses sine and y uses cosine, so direction 0
        // moves along +y. Example: speed 2 at direction 90 gives (2, about 0); Down gives the
        // negated vector.
        if (keys.get(Keys.UP).equals(Boolean.TRUE)) {
            this.currentMech.setState(MechState.WALKING);
            this.currentMech.getAcceleration().x = (float) (this.currentMech.getSpeed() * Math.sin(Math.toRadians(this.currentMech.getDirection())));
            this.currentMech.getAcceleration().y = (float) (this.currentMech.getSpeed() * Math.cos(Math.toRadians(this.currentMech.getDirection())));
        } else if (keys.get(Keys.DOWN).equals(Boolean.TRUE)) {
            this.currentMech.setState(MechState.BACKWARD);
            this.currentMech.getAcceleration().x = (float) (-this.currentMech.getSpeed() * Math.sin(Math.toRadians(this.currentMech.getDirection())));
            this.currentMech.getAcceleration().y = (float) (-this.currentMech.getSpeed() * Math.cos(Math.toRadians(this.currentMech.getDirection())));
        } else {
            // With no movement key held the state drops to IDLE and the acceleration to zero,
            // which is what lets mechTeleport accept a standing mech.
            this.currentMech.setState(MechState.IDLE);
            this.currentMech.getAcceleration().x = 0;
            this.currentMech.getAcceleration().y = 0;
        }

        return true;
    }

    private void mechTesting() {
        // The prediction adds one unscaled acceleration step; mechPosition later applies the
        // trimmed acceleration scaled by fpsLimiter.
        this.nextPosition = new Vector2(this.currentMech.getPosition());
        this.acceleration = new Vector2(this.currentMech.getAcceleration());
        this.nextPosition.add(this.acceleration.x, this.acceleration.y);

        // Update rectangles
        this.testBounds = new Rectangle(this.currentMech.getBounds());
        // The test box copies the mech's size but sits at the predicted position, offset by 22 in
        // x and 16 (50 - 34) in y.
        this.testBounds.x = this.nextPosition.x + 22;
        this.testBounds.y = this.nextPosition.y + 50 - 34f;

        // Every living mech, not just the current one, gets its status check here; DEAD mechs are
        // skipped, so createDeadMech runs only on the frame a mech turns DEAD.
        for (int m = 0; m < this.mechs.length; m++) {
            if (this.mechs[m] != null) {
                if (!this.mechs[m].getState().equals(MechState.DEAD)) {
                    this.mechs[m].checkStatus();
                    // Reaching zero armour while on the field clears confusion first, so a dead
                    // mech is not left paralysed, then marks it DEAD and asks World for its wreck.
                    if (this.mechs[m].armor <= 0 && !this.mechs[m].getState().equals(MechState.OUT) && !this.mechs[m].getState().equals(MechState.INVISIBLE)) {
                        this.mechs[m].setConfused(false);
                        this.mechs[m].setState(MechState.DEAD);
                        this.world.createDeadMech(this.mechs[m]);
                    }
                }
            }
        }
    }

    private void mechArena() {
        // Replaces the working acceleration with a fresh, arena-clamped copy; this resets anything
        // an earlier frame left in the field.
        this.acceleration = checkArenaBounds(this.nextPosition);
    }

    private void mechFlag() {
        // Null slots in the mech array are skipped; flags of every mech, not only the current one,
        // are trimmed.
        for (Mech mech : mechs) {
            if (mech == null) {
                continue;
            }

            // The flag lock works as a try-lock. If another holder has the list, this frame skips
            // that mech instead of waiting, and finally always releases it.
            if (mech.getFlagLock().compareAndSet(false, true)) {
                try {
                    removeFlagAfterShowing(mech.getFlagList());
                } finally {
                    mech.getFlagLock().set(false);
                }
            }
        }
    }

    private void removeFlagAfterShowing(List<FlagSprite> flagSpriteList) {
        // Counts inactive flags anywhere in the list, then removes that many from the front. This
        // relies on flags expiring in list order, so the inactive ones are the leading ones.
        int removeFlags = 0;
        for (FlagSprite flagSprite : flagSpriteList) {
            if (!flagSprite.isActive()) {
                removeFlags++;
            }
        }

        if (removeFlags > 0) {
            // Clearing the subList view removes those elements from the backing list in one step.
            flagSpriteList.subList(0, removeFlags).clear();
        }
    }

    private Vector2 checkArenaBounds(final Vector2 testPosition) {
        // Works on a copy, so the mech's own acceleration stays the input value that each test
        // below reads.
        Vector2 acceleration = new Vector2(this.currentMech.getAcceleration());
        boolean polyDetection = false;

        // Arena Polygon Edge Collision
        Polygon boundArena = this.world.polyboundArena;
        // The mech polygon comes from the predicted test box; overlapConvexPolygons needs both
        // shapes convex, and a rectangle always is.
        Polygon polyBoundMech = createPolygonMech(this.testBounds);
        // The side rules apply only when the mech's polygon no longer overlaps the arena polygon.
        if (!Intersector.overlapConvexPolygons(boundArena, polyBoundMech)) {
            // Near the left side (x below 160) and not already moving right at 0.25 or more:
            // motion in x stops. If the mech is also heading up (y > 0), it is pushed right at
            // 0.25 instead. Example: x 150, acceleration (-1, 2) gives x acceleration 0.25, so the
            // mech slides along the slanted edge.
            if (testPosition.x < 160 && this.currentMech.getAcceleration().x < 0.25f) {
                polyDetection = true;
                if (this.currentMech.getAcceleration().y <= 0) {
                    acceleration.x = 0;
                } else {
                    acceleration.x = 0.25f;
                }
            }

            // Mirror rule for the right side beyond x 696: stop in x, or push left at -0.25 while
            // heading up.
            if (testPosition.x > 696 && this.currentMech.getAcceleration().x > -0.25f) {
                polyDetection = true;
                if (this.currentMech.getAcceleration().y <= 0) {
                    acceleration.x = 0;
                } else {
                    acceleration.x = -0.25f;
                }
            }
        }

        // Arena Edge Collision
        if (!polyDetection) {
            // The hard side limits at -10 and 789 apply only when neither slanted-edge rule fired,
            // so a slide set above is not cancelled here.
            if (testPosition.x < -10 && this.currentMech.getAcceleration().x < 0) {
                acceleration.x = 0;
            }
            if (testPosition.x > 789 && this.currentMech.getAcceleration().x > 0) {
                acceleration.x = 0;
            }
        }

        // Top and bottom limits (-20 and 452) always apply: they only zero the component that
        // would push further out.
        if (testPosition.y < -20 && this.currentMech.getAcceleration().y < 0) {
            acceleration.y = 0;
        }
        if (testPosition.y > 452 && this.currentMech.getAcceleration().y > 0) {
            acceleration.y = 0;
        }

        // Returns the clamped copy; mechArena stores it as the working acceleration for the rest
        // of the frame.
        return acceleration;
    }

    private void update() {
        // Every non-null updatable in World is advanced once per frame, before any mech logic
        // runs.
        for (Updatable object : this.world.getUpdatableObjects()) {
            if (object == null) {
                continue;
            }

            object.update();
        }
    }

    private void mechTeleport() {
        // The scan stops at the first null, so teleports are expected to fill the array from the
        // front.
        for (int i = 0; i < this.teleports.length; i++) {
            if (this.teleports[i] == null) {
                return;
            }

            this.teleports[i].update();

            // A disabled teleport acts as a solid block for the test box.
            if (this.teleports[i].isDisabled()) {
                testCollisionSide(this.testBounds, this.teleports[i].getBounds());
            } else {
                if (Intersector.overlaps(this.testBounds, this.teleports[i].getZone())) {
                    // Teleporting only starts while the working acceleration is zero in both axes,
                    // that is when the mech stands on the zone.
                    if (this.acceleration.x == 0 && this.acceleration.y == 0) {
                        // The start time is stamped only on the first frame of a teleport; later
                        // frames keep it so the wait can elapse.
                        if (!this.currentMech.teleport) {
                            this.currentMech.startTeleporterAnimation = System.currentTimeMillis();
                        }

                        this.currentMech.teleport = true;

                        // stopTeleporterAnimation is in seconds. Example: 2 means the level
                        // changes once more than 2000 ms have passed since the start stamp.
                        if (System.currentTimeMillis() - this.currentMech.startTeleporterAnimation > this.currentMech.stopTeleporterAnimation * 1000L) {
                            // Weapon slots from 2 upward are reset before the new level, and slot
                            // 0 is reset just after it.
                            for (int j = 2; j < this.currentMech.getWeapons().length; j++) {
                                if (this.currentMech.getWeapons()[j] != null) {
                                    this.currentMech.getWeapons()[j].resetFire();
                                }
                            }
                            // A new random level is loaded, and the pending logout, the teleport
                            // flag and the Special key are cleared so the mech starts the level
                            // idle and without an active special.
                            this.world.newRandomLevel();

                            this.world.startLogout = 0;

                            this.currentMech.teleport = false;
                            keys.get(keys.put(Keys.SPECIAL, false));
                            this.currentMech.getWeapons()[0].resetFire();
                            this.currentMech.special(false);
                        }
                    }
                }
            }
        }
    }

    private boolean isWeapon(final int m, final int j, final WeaponType weaponType) {
        // Matches a weapon slot of mechs[m] against a WeaponType. Generic weapons (mech type id 0)
        // compare weapon ids only.
        if (this.mechs[m].getWeapons()[j].getMechTypeId() == 0) {
            if (this.mechs[m].getWeapons()[j].getWeaponId() == weaponType.getWeaponId()) {
                return true;
            }
        } else {
            // For DEFENDER, HUNTER and RANGER weapons, both the slot and the requested type must
            // carry the same id from that mech's four-id list, and the requested type must belong
            // to the same mech type. Example: isWeapon(0, j, LIGHTSABER) holds only for a RANGER
            // weapon with LIGHTSABER's id.
            if (this.mechs[m].getWeapons()[j].getMechTypeId() == MechType.DEFENDER.getId()) {
                boolean value = false;

                for (int weaponId : new int[]{WeaponType.SPECIAL_SHIELD.getWeaponId(), WeaponType.LASER.getWeaponId(), WeaponType.FLAMETHROWER.getWeaponId(), WeaponType.IMPULSE_WEAPON.getWeaponId()}) {
                    if (this.mechs[m].getWeapons()[j].getWeaponId() == weaponId && weaponType.getWeaponId() == weaponId && weaponType.getMechTypeId() == MechType.DEFENDER.getId()) {
                        value = true;
                    }
                }
                return value;
            } else if (this.mechs[m].getWeapons()[j].getMechTypeId() == MechType.HUNTER.getId()) {
                boolean value = false;

                for (int weaponId : new int[]{WeaponType.SPECIAL_EMP.getWeaponId(), WeaponType.GATLINGGUN.getWeaponId(), WeaponType.PLASMAGUN.getWeaponId(), WeaponType.PENDULUM_GUN.getWeaponId()}) {
                    if (this.mechs[m].getWeapons()[j].getWeaponId() == weaponId && weaponType.getWeaponId() == weaponId && weaponType.getMechTypeId() == MechType.HUNTER.getId()) {
                        value = true;
                    }
                }

                return value;
            } else if (this.mechs[m].getWeapons()[j].getMechTypeId() == MechType.RANGER.getId()) {
                boolean value = false;

                for (int weaponId : new int[]{WeaponType.SPECIAL_NITRO.getWeaponId(), WeaponType.LIGHTSABER.getWeaponId(), WeaponType.THUNDERBOLT.getWeaponId(), WeaponType.ION_CANNON.getWeaponId()}) {
                    if (this.mechs[m].getWeapons()[j].getWeaponId() == weaponId && weaponType.getWeaponId() == weaponId && weaponType.getMechTypeId() == MechType.RANGER.getId()) {
                        value = true;
                    }
                }

                return value;
            }
        }

    // Any other mech type id never matches.
    return false;
    }

    private void setBoxItem(final int i) {

        // An item id of -1 means the box has not rolled its loot yet. Rolling happens when the
        // box's resistance reaches zero.
        if (this.world.getBoxes()[i].getItem().getId() == -1) {

            boolean hidden = false;

            // The first roll is inclusive, 1 to 5; during the April event outside missions it
            // widens to 0 to 5, which allows the joker.
            int startId = 1;
            int endId = 5;

            if (this.world.getHangar().getEvent().equals(Event.APRIL)) {
                if (!this.world.getIngamePoint().equals(IngamePoint.MISSION)) {
                    startId = 0;
                }
            }

            // nextInt(end - start + 1) + start gives an inclusive range. Example: start 1 and end
            // 5 give nextInt(5) + 1, that is 1 to 5.
            int randId = random.nextInt(endId - startId + 1) + startId;
            // 0: Joker, 1:nix, 2:nix ,3:Skillpoints ,4:Credits, 5:Shield
            // 6:Nothing / Bomb 7:Jackpot
            if (randId == 2) {
                // A roll of 2 makes the item hidden and rerolls inside 3 to 6.
                hidden = true;
                startId = 3;
                endId = 6;
                randId = random.nextInt(endId - startId + 1) + startId;

                // A reroll of 6 draws again from 3 to 5 and then tries for the jackpot (7), with a
                // chance built from arena statistics.
                if (randId == 6) {

                    startId = 3;
                    endId = 5;
                    randId = random.nextInt(endId - startId + 1) + startId;

                    // Example: boxes 120 add 3 (one per full 50), enemies 10 add 10, towers 4 add
                    // 2 (one per 2, rounded up), jackpot 20 subtracts 4 (one per 5). chance is 11,
                    // so the jackpot wins when rand100 is 10 or less, 11 of 101 values.
                    int chance = 0;

                    // Boxes add one point per started 50 up to 200 points.
                    for (int j = 0; j < 10000; j = j + 50) {
                        if (this.world.arenaAnzBox > j) {
                            chance++;
                        }
                    }
                    // Enemies add one point each up to 100.
                    for (int j = 0; j < 100; j++) {
                        if (this.world.arenaAnzEnemies > j) {
                            chance++;
                        }
                    }
                    // Towers add one point per started 2 up to 50.
                    for (int j = 0; j < 100; j = j + 2) {
                        if (this.world.arenaAnzTowers > j) {
                            chance++;
                        }
                    }
                    // The account's jackpot subtracts one point per started 5 up to 400, so a
                    // large jackpot drives the chance below zero.
                    for (int j = 0; j < 2000; j = j + 5) {
                        if (this.account.getJackpot() > j) {
                            chance--;
                        }
                    }

                    startId = 0;
                    endId = 100;
                    final int rand100 = random.nextInt(endId - startId + 1) + startId;

                    // rand100 is inclusive 0 to 100, so a chance of 0 or less never yields the
                    // jackpot and a chance above 100 always does.
                    if (chance > rand100) {
                        randId = 7;
                    }
                }
            }

            // After the item is fixed, start and end are reused as the value range. Skill points:
            // 25 to 204 for silver boxes and 50 to 408 for every other box.
            if (randId == ItemType.SKILLPOINTS.getId()) {
                if (this.world.getBoxes()[i].getId() == BoxType.SILVER_BOX.getId()) {
                    startId = 25;
                    endId = 204;
                } else if (this.world.getBoxes()[i].getId() == BoxType.GOLD_BOX.getId()) {
                    startId = 50;
                    endId = 408;
                } else {
                    startId = 50;
                    endId = 408;
                }

            } else if (randId == ItemType.CREDITS.getId()) {
                // Credits: 5 to 9 for silver boxes, 6 to 15 for box id 2 and 10 to 18 otherwise.
                // The upper end drops by one at 100 credits collected in the arena and by another
                // at 200.
                if (this.world.getBoxes()[i].getId() == BoxType.SILVER_BOX.getId()) {
                    startId = 5;
                    endId = 9;
                } else if (this.world.getBoxes()[i].getId() == 2) {
                    startId = 6;
                    endId = 15;
                } else {
                    startId = 10;
                    endId = 18;
                }

                if (this.world.arenaAnzCredits >= 100) {
                    endId--;
                }
                if (this.world.arenaAnzCredits >= 200) {
                    endId--;
                }

            } else if (randId == ItemType.SHIELD.getId()) {
                // Shields roll in hundreds. Dividing 100 to 200 by 100 gives 1 to 2, so the value
                // is 100 or 200.
                startId = 100;
                endId = 200;
            } else if (randId == ItemType.SPECIAL.getId()) {
                startId = 1;
                endId = 1;
            } else if (randId == ItemType.EURO.getId()) {
                startId = 1;
                endId = 1;
            } else {
                startId = 1;
                endId = 1;
            }

            int randValue;

            if (randId == 5) {
                // SHIELD
                startId /= 100;
                endId /= 100;
                randValue = random.nextInt(endId - startId + 1) + startId;
                randValue *= 100;
            } else {
                randValue = random.nextInt(endId - startId + 1) + startId;
            }

            // setItem receives the item type, the rolled value and whether the roll went through
            // the hidden path.
            this.world.getBoxes()[i].setItem(ItemType.getTypeById(randId), randValue, hidden);
            // A joker keeps its box intact; only the box counter rises.
            if (randId == 0) {
                this.world.arenaAnzBox++;
                return;
            }
        } else if (this.world.getBoxes()[i].getItem().getId() == 0) {
            this.world.getBoxes()[i].createJoker();
            this.world.arenaAnzBox++;
            return;
        }

        // Every other outcome, fresh roll or an item already set, destroys the box and counts it.
        this.world.getBoxes()[i].destroy();
        this.world.arenaAnzBox++;
    }

    private void mechMech() {
        // Starts at 1 because index 0 is the current mech; only the current mech's weapons are
        // tested against the others.
        for (int m = 1; m < this.mechs.length; m++) {
            if (this.mechs[m] == null) {
                continue;
            }

            // Collision and hits need both mechs alive and the target visible.
            if (!this.currentMech.getState().equals(MechState.DEAD) && !this.mechs[m].getState().equals(MechState.DEAD) && !this.mechs[m].getState().equals(MechState.INVISIBLE)) {

                // The other mech is a solid block for the predicted test box.
                testCollisionSide(this.testBounds, this.mechs[m].getBounds());
                for (int j = 0; j < this.currentMech.getWeapons().length; j++) {
                    // Mines are left out here; their damage comes from mechMine.
                    if (this.currentMech.getWeapons()[j] != null && !isWeapon(0, j, WeaponType.MINE)) {
                        // A weapon may hit when it is in its damage phase; shockwave and EMP
                        // qualify at any time.
                        if (this.currentMech.getWeapons()[j].fireDamage || isWeapon(0, j, WeaponType.SHOCKWAVE) || isWeapon(0, j, WeaponType.SPECIAL_EMP)) {
                            if (Intersector.overlaps(this.currentMech.getWeapons()[j].getBounds(), this.mechs[m].getHitbox())) {
                                // The lightsaber returns absorbed damage to its owner only when
                                // damage reports the hit as taken.
                                if (this.mechs[m].damage(this.currentMech.getDamage(j))) {
                                    if (isWeapon(0, j, WeaponType.LIGHTSABER)) {
                                        this.currentMech.absorbDamage(this.currentMech.getDamage(j));
                                    }
                                }
                                // The mech index is recorded in hitMechIds, and the weapon is
                                // flagged as hit, animated and given a sound. In a duel room the
                                // new mech data is sent to the server after each hit.
                                this.currentMech.getWeapons()[j].hitMechIds.add(m);
                                this.currentMech.getWeapons()[j].fireHit = true;
                                this.currentMech.getWeapons()[j].setDamageAnimation();
                                this.currentMech.getWeapons()[j].playSound(this.currentMech.getWeapons()[j].getSoundDamage(), this.world.soundVolume);
                                if (DuelController.getInstance().getCurrentDuelRoom() != null) {
                                    DuelServer.getInstance().sendMechData(DuelController.getInstance().getCurrentDuelRoom());
                                }
                            }

                            // Wave weapons also hurt through their circle, but only before any
                            // direct hit this frame, except shockwave and EMP, which always check
                            // the circle.
                            if (this.currentMech.getWeapons()[j].getCircleWave() != null) {
                                if (!this.currentMech.getWeapons()[j].fireHit || isWeapon(0, j, WeaponType.SHOCKWAVE) || isWeapon(0, j, WeaponType.SPECIAL_EMP)) {
                                    if (Intersector.overlaps(this.currentMech.getWeapons()[j].getCircleWave(), this.mechs[m].getHitbox())) {
                                        // WAVES
                                        final int mechId = m;
                                        // waveHitMechIds makes a wave damage each mech at most
                                        // once per wave, however many frames the circle overlaps
                                        // it.
                                        final Optional<Integer> hitId = this.currentMech.getWeapons()[j].waveHitMechIds.stream().filter(id -> id == mechId).findFirst();
                                        if (!hitId.isPresent()) {
                                            this.currentMech.getWeapons()[j].hitMechIds.add(m);
                                            this.currentMech.getWeapons()[j].waveHitMechIds.add(m);
                                            this.mechs[m].damage(this.currentMech.getDamage(j));
                                            this.currentMech.getWeapons()[j].fireHit = true;
                                            if (isWeapon(0, j, WeaponType.SHOCKWAVE)) {
                                                this.currentMech.getWeapons()[j].setDamageAnimation(this.mechs[m].getHitbox().x + this.mechs[m].getHitbox().width / 2, this.mechs[m].getHitbox().y + this.mechs[m].getHitbox().height / 2);
                                            } else if (isWeapon(0, j, WeaponType.SPECIAL_EMP)) {
                                                this.currentMech.getWeapons()[j].setDamageAnimation(this.mechs[m].getHitbox().x + this.mechs[m].getHitbox().width / 2, this.mechs[m].getHitbox().y + this.mechs[m].getHitbox().height / 2);
                                                // An EMP wave also confuses the target, which makes
                                                // mechAcceleration paralyse that mech.
                                                this.mechs[m].setConfused(true);
                                            } else if (!isWeapon(0, j, WeaponType.GRENADELAUNCHER) && !isWeapon(0, j, WeaponType.IMPULSE_WEAPON)) {
                                                this.currentMech.getWeapons()[j].setDamageAnimation();
                                            }
                                            this.currentMech.getWeapons()[j].playSound(this.currentMech.getWeapons()[j].getSoundDamage(), this.world.soundVolume);
                                            if (DuelController.getInstance().getCurrentDuelRoom() != null) {
                                                DuelServer.getInstance().sendMechData(DuelController.getInstance().getCurrentDuelRoom());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Timers of every opponent's weapons advance here, whether or not the mech was alive
            // for the checks above.
            for (int i = 0; i < this.mechs[m].getWeapons().length; i++) {
                if (this.mechs[m].getWeapons()[i] != null) {
                    // stateTime advances in frame units (fpsLimiter) while the weapon fires.
                    if (this.mechs[m].getWeapons()[i].fire) {
                        this.mechs[m].getWeapons()[i].stateTime += this.fpsLimiter;
                    }
                    if (this.mechs[m].getWeapons()[i].fireDamageAnimation) {
                        // The damage animation is given 0.06 s per key frame. Example: 10 frames
                        // run until stateTimeDamage reaches 0.6 s, then the flag drops.
                        if (this.mechs[m].getWeapons()[i].stateTimeDamage < this.mechs[m].getWeapons()[i].getAnimationDamage().getKeyFrames().length * 0.06f) {
                            this.mechs[m].getWeapons()[i].stateTimeDamage += this.delta;
                        } else {
                            this.mechs[m].getWeapons()[i].fireDamageAnimation = false;
                        }
                        if (this.mechs[m].getWeapons()[i].getWeaponId() == 3 || this.mechs[m].getWeapons()[i].getWeaponId() == 9 && this.mechs[m].getId() == 1) {
                            this.mechs[m].getWeapons()[i].stateTimeWave += this.mechs[m].getWeapons()[i].stateTimeSpeed * this.fpsLimiter;
                        }
                    }
                }
            }
        }
    }

    private void mechBox() {
        // Null slots are boxes already collected and removed further down.
        for (int i = 0; i < this.world.getBoxes().length; i++) {
            if (this.world.getBoxes()[i] == null) {
                continue;
            }

            if (!this.world.getBoxes()[i].isDestroyed()) {
                // Boxes with id -1 run their item text timer even while intact.
                if (this.world.getBoxes()[i].getId() == -1) {
                    this.world.getBoxes()[i].getItem().runningStateTimeTextAnimation(this.delta);
                }

                // An intact box blocks the predicted test box.
                testCollisionSide(this.testBounds, this.world.getBoxes()[i].getBounds());
                for (int j = 0; j < this.currentMech.getWeapons().length; j++) {
                    if (this.currentMech.getWeapons()[j] != null && this.world.getBoxes()[i] != null) {
                        // Only the current mech's weapons in their damage phase hurt boxes here;
                        // tower shots are handled in mechKi.
                        if (this.currentMech.getWeapons()[j].fireDamage) {
                            if (Intersector.overlaps(this.currentMech.getWeapons()[j].getBounds(), this.world.getBoxes()[i].getBounds())) {
                                this.world.getBoxes()[i].damage(this.currentMech.getDamage(j));
                                this.currentMech.getWeapons()[j].fireHit = true;
                                this.currentMech.getWeapons()[j].setDamageAnimation();
                                this.currentMech.getWeapons()[j].playSound(this.currentMech.getWeapons()[j].getSoundDamage(), this.world.soundVolume);
                                // At zero resistance setBoxItem rolls or applies the loot. For
                                // most items that destroys the box, which moves it to the
                                // destroyed branch next frame.
                                if (this.world.getBoxes()[i].getResistance() <= 0) {
                                    setBoxItem(i);
                                }
                            }
                        }
                    }
                }
            } else { // IF DESTROYED
                // An uncollected item can be taken in three ways: automatically, by the RANGER
                // weapon in slot 12 while it fires, or by the mech's bounds touching the item.
                if (!this.world.getBoxes()[i].getItem().isCollected()) { // noch nicht gesammelt
                    if (this.world.getBoxes()[i].isCollectAutomatically()) {
                        collectBoxItem(i);
                    } else {
                        // Prüfe Rangergun
                        if (this.currentMech.getType().equals(MechType.RANGER)) {
                            // Slot 12 is assumed present for RANGER mechs; its bounds must overlap
                            // the item and the weapon must be firing.
                            if (Intersector.overlaps(this.world.getBoxes()[i].getItem().getBounds(), this.currentMech.getWeapons()[12].getBounds())) {
                                if (this.currentMech.getWeapons()[12].fire) {
                                    collectBoxItem(i);
                                }
                            }
                        }
                        // Prüfe ob Mech unmittelbar über Item steht.
                        if (Intersector.overlaps(this.world.getBoxes()[i].getItem().getBounds(), this.currentMech.getBounds())) {
                            // Standing on the item collects it without firing.
                            collectBoxItem(i);
                        }
                    }
                }

                // A collected item keeps its text animation running, and after more than 3 seconds
                // of delta the box slot is cleared.
                if (this.world.getBoxes()[i].getItem().isCollected()) {
                    this.world.getBoxes()[i].getItem().runningStateTimeTextAnimation(this.delta);
                    if (this.world.getBoxes()[i].getItem().getStateTimeTextAnimation() > 3) {
                        this.world.getBoxes()[i] = null;
                    }
                }
            }
        }
    }

    private void collectBoxItem(final int id) {
        // Each item id feeds its own counter: 3 adds skill points, 4 credits and 7 the arena
        // jackpot, while 5 repairs the mech's shield by the item's value.
        if (this.world.getBoxes()[id].getItem().getId() == 3) {
            this.world.arenaAnzSkillpoints = this.world.arenaAnzSkillpoints + this.world.getBoxes()[id].getItem().getValue();
        }
        if (this.world.getBoxes()[id].getItem().getId() == 4) {
            this.world.arenaAnzCredits = this.world.arenaAnzCredits + this.world.getBoxes()[id].getItem().getValue();
        }
        if (this.world.getBoxes()[id].getItem().getId() == 5) {
            this.currentMech.repairShield(this.world.getBoxes()[id].getItem().getValue());
        }
        if (this.world.getBoxes()[id].getItem().getId() == 6) {
            // Bomb
        }
        if (this.world.getBoxes()[id].getItem().getId() == 7) {
            this.world.arenaAnzJackpot += this.world.getBoxes()[id].getItem().getValue();
        }
        // The item is marked collected in every case, which stops mechBox from collecting it
        // again.
        this.world.getBoxes()[id].getItem().collect();
    }

    private void mechBarrel() {
        // Barrels are scanned by index; a slot becomes null once its blast has run out.
        for (int i = 0; i < this.world.getBarrels().length; i++) {
            if (this.world.getBarrels()[i] == null) {
                continue;
            }

            // If damage zone
            if (this.world.getBarrels()[i].mechsDamage) {
                // After a barrel has hurt a mech, its damage animation runs until aniDamageFrames
                // times the frame duration has passed.
                if (this.world.getBarrels()[i].stateTimeDamage < this.world.getBarrels()[i].aniDamageFrames * this.world.getBarrels()[i].getRunningFrameDuration()) {
                    this.world.getBarrels()[i].stateTimeDamage += this.delta;
                }
            }
            // An intact barrel blocks the test box, and every mech's weapons can damage it, not
            // only the current mech's.
            if (!this.world.getBarrels()[i].isDestroyed()) {
                testCollisionSide(this.testBounds, this.world.getBarrels()[i].getBounds());
                // Barrels are broken by weapons from any mech, so opponents' shots also set off
                // blasts near the player.
                for (final Mech mech : this.mechs) {
                    if (mech == null) {
                        continue;
                    }

                    for (int j = 0; j < mech.getWeapons().length; j++) {
                        if (mech.getWeapons()[j] != null && this.world.getBarrels()[i] != null) {
                            if (mech.getWeapons()[j].fireDamage) {
                                if (Intersector.overlaps(mech.getWeapons()[j].getBounds(), this.world.getBarrels()[i].getBounds())) {
                                    this.world.getBarrels()[i].damage(mech.getDamage(j));
                                    mech.getWeapons()[j].fireHit = true;
                                    mech.getWeapons()[j].setDamageAnimation();
                                    mech.getWeapons()[j].playSound(mech.getWeapons()[j].getSoundDamage(), this.world.soundVolume);
                                    if (this.world.getBarrels()[i].getResistance() <= 0) {
                                        this.world.getBarrels()[i].destroy();
                                    }
                                }
                            }
                        }
                    }
                }
            } else { // IF DESTROYED
                // Remove it with animation
                waveBarrel(i);
                // The blast timer grows by 4 frame units per frame; at 60 fps it passes 710 after
                // about 178 frames, roughly 3 seconds, and the slot is cleared.
                this.world.getBarrels()[i].stateTimeWave += this.fpsLimiter * 4;
                if (this.world.getBarrels()[i].stateTimeWave > 710) {
                    this.world.getBarrels()[i] = null;
                }
            }
        }
    }

    private void waveBarrel(final int i) { // DAMAGE HURTZONE
        // A destroyed barrel's damage wave is checked against every mech in the arena, each KI and
        // each intact barrel, on every frame until the barrel is removed.
        for (int m = 0; m < this.mechs.length; m++) {
            if (this.mechs[m] != null) {
                // CHECK HURTBOX MECH
                final MechState mechState = this.mechs[m].getState();
                // Mechs that MechHelper reports as not in the arena are not touched by the wave.
                if (!MechHelper.isNotInArena(mechState)) {
                    if (Intersector.overlaps(this.world.getBarrels()[i].getDamageWave(), this.mechs[m].getHitbox())) {
                        if (!this.world.getBarrels()[i].noDamage) {
                            this.world.getBarrels()[i].mechDamageId[m] = true;
                            this.world.getBarrels()[i].mechsDamage = true;
                            this.mechs[m].soundVolume = this.world.soundVolume;
                            // damageWave receives the barrel index along with the damage, and the
                            // barrel records which mech index it reached in mechDamageId.
                            this.mechs[m].damageWave(this.world.getBarrels()[i].getDamage(), i);
                        }
                    }
                }
            }
        }

        // KIs inside the wave take wave damage and are destroyed at zero resistance.
        for (int j = 0; j < this.world.getKis().length; j++) {
            if (this.world.getKis()[j] != null) {
                if (!this.world.getKis()[j].isDestroyed()) {
                    if (Intersector.overlaps(this.world.getBarrels()[i].getDamageWave(), this.world.getKis()[j].getBounds())) {
                        if (!this.world.getBarrels()[i].noDamage) {
                            this.world.getKis()[j].damageWave(this.world.getBarrels()[i].getDamage(), i);
                            if (this.world.getKis()[j].getResistance() <= 0) {
                                this.world.getKis()[j].destroy();
                            }
                        }
                    }
                }
            }
        }

        // Intact barrels inside the wave are destroyed and set off their own blasts on later
        // frames, giving a chain of explosions.
        for (int j = 0; j < this.world.getBarrels().length; j++) {
            if (this.world.getBarrels()[j] != null) {
                if (!this.world.getBarrels()[j].isDestroyed()) {
                    if (Intersector.overlaps(this.world.getBarrels()[i].getDamageWave(), this.world.getBarrels()[j].getBounds())) {
                        this.world.getBarrels()[j].destroy();
                    }
                }
            }
        }

    }

    private void mechMine() {
        // Mines are checked even while the current mech is not on the field; only the mine's own
        // status update waits for it.
        for (int i = 0; i < this.world.getMines().length; i++) {
            if (this.world.getMines()[i] == null) {
                continue;
            }

            // Mine status only advances while the current mech is alive and on the field.
            if (!this.currentMech.getState().equals(MechState.DEAD) && !this.currentMech.getState().equals(MechState.OUT) && !this.currentMech.getState().equals(MechState.INVISIBLE)) {
                this.world.getMines()[i].checkStatus(this.delta);
            }

            // Any living mech touching an unexploded mine that is not confused sets it off.
            for (int m = 0; m < this.mechs.length; m++) {
                if (this.mechs[m] != null) {
                    if (!this.mechs[m].getState().equals(MechState.DEAD)) {
                        // mechsDamage and confused both keep a mine from triggering by touch: the
                        // first means it already hurt a mech, the second that it has been
                        // disarmed.
                        if (!this.world.getMines()[i].mechsDamage && !this.world.getMines()[i].confused) { // BOMB
                            if (Intersector.overlaps(this.world.getMines()[i].getBounds(), this.mechs[m].getBounds())) {
                                // Generate Wavegfx
                                this.world.getMines()[i].mechDamageId[m] = true;
                                this.world.getMines()[i].mechsDamage = true;
                                this.world.getMines()[i].kill = true;
                                this.currentMech.soundVolume = this.world.soundVolume;
                                this.currentMech.playSound(this.currentMech.getSoundDamage());
                                // Only the current mech (index 0) takes damage on contact; other
                                // mechs set the mine off but are spared here. Setting mechsDamage
                                // also stops waveMine from hurting any mech with this mine later.
                                if (m == 0) {
                                    this.mechs[m].damage(this.world.getMines()[i].getDamage());
                                }
                            }
                        }
                    }
                }
            }

            // A mech with id 2 confuses mines touched by the circle wave of its slot 0 weapon
            // while it fires, which keeps them from triggering.
            if (this.currentMech.getId() == 2) { // Hunter
                if (this.currentMech.getWeapons()[0].getCircleWave() != null) {
                    if (this.currentMech.getWeapons()[0].fire) {
                        if (!this.world.getMines()[i].confused) { // BOMB
                            if (Intersector.overlaps(this.currentMech.getWeapons()[0].getCircleWave(), this.world.getMines()[i].getBounds())) {
                                this.world.getMines()[i].setConfused(true);
                            }
                        }
                    }
                }
            }
            if (this.world.getMines()[i].kill) {
                // Wave
                if (this.world.getMines()[i].stateTimeDamage < this.world.getMines()[i].aniDamageFrames * this.world.getMines()[i].getRunningFrameDuration()) {
                    // The damage animation runs until aniDamageFrames times the frame duration has
                    // passed.
                    this.world.getMines()[i].stateTimeDamage += this.delta;
                }
                // The blast runs each frame while the mine is exploding; once stateTimeWave passes
                // stateTimeEnd the slot is cleared.
                waveMine(i);
                this.world.getMines()[i].stateTimeWave += this.world.getMines()[i].getStateTimeSpeed() * fpsLimiter;
                if (this.world.getMines()[i].stateTimeWave > this.world.getMines()[i].stateTimeEnd) {
                    this.world.getMines()[i] = null;
                }
            }
        }
    }

    private void waveMine(final int i) { // DAMAGE HURTZONE
        // mechsDamage is a once-only flag: the first mech the wave reaches is hurt, and later
        // overlaps, including contact triggers, cause no more mech damage from this mine.
        for (int m = 0; m < this.mechs.length; m++) {
            if (this.mechs[m] != null) {
                if (!this.mechs[m].getState().equals(MechState.DEAD) && !this.mechs[m].getState().equals(MechState.OUT) && !this.mechs[m].getState().equals(MechState.INVISIBLE)) {
                    if (Intersector.overlaps(this.world.getMines()[i].getCircleWave(), this.mechs[m].getHitbox())) {
                        // A mine set off by a chain reaction still has mechsDamage false, so its
                        // wave can hurt the first mech it meets.
                        if (!this.world.getMines()[i].mechsDamage) {
                            this.world.getMines()[i].mechDamageId[m] = true;
                            this.world.getMines()[i].mechsDamage = true;
                            this.mechs[m].soundVolume = this.world.soundVolume;
                            this.mechs[m].playSound(this.mechs[m].getSoundDamage());
                            this.mechs[m].damage(this.world.getMines()[i].getDamage());
                        }
                    }
                }
            }
        }

        // noDamage is the same kind of once-only flag for KIs: only the first KI inside the wave
        // is damaged.
        for (int j = 0; j < this.world.getKis().length; j++) {
            if (this.world.getKis()[j] != null) {
                if (!this.world.getKis()[j].isDestroyed()) {
                    if (Intersector.overlaps(this.world.getMines()[i].getCircleWave(), this.world.getKis()[j].getBounds())) {
                        if (!this.world.getMines()[i].noDamage) {
                            this.world.getKis()[j].damage(this.world.getMines()[i].getDamage());
                            this.world.getMines()[i].noDamage = true;
                            if (this.world.getKis()[j].getResistance() <= 0) {
                                this.world.getKis()[j].destroy();
                            }
                        }
                    }
                }
            }
        }

        // Barrels inside the wave are destroyed, which starts their own blasts in mechBarrel.
        for (int j = 0; j < this.world.getBarrels().length; j++) {
            if (this.world.getBarrels()[j] != null) {
                if (!this.world.getBarrels()[j].isDestroyed()) {
                    if (Intersector.overlaps(this.world.getMines()[i].getCircleWave(), this.world.getBarrels()[j].getBounds())) {
                        this.world.getBarrels()[j].destroy();
                    }
                }
            }
        }

        // Other mines inside the wave are set to explode and run their own wave from the next
        // pass.
        for (int j = 0; j < this.world.getMines().length; j++) {
            if (this.world.getMines()[j] != null) {
                if (!this.world.getMines()[j].kill) {
                    if (Intersector.overlaps(this.world.getMines()[i].getCircleWave(), this.world.getMines()[j].getBounds())) {
                        this.world.getMines()[j].kill = true; // Chainreaktion
                    }
                }
            }
        }
    }

    private void mechKi() {

        // KIs with id below 20 are towers that aim and shoot; all others are footsoldiers that
        // walk. Both can be hit by the current mech's weapons.
        for (int i = 0; i < this.world.getKis().length; i++) {

            // Set when the tower should stop firing this frame: the target is not on the field or
            // is out of range.
            boolean shotreleased = false;

            if (this.world.getKis()[i] == null) {
                continue;
            }

            // KI status advances only while the current mech is alive and on the field.
            if (!this.currentMech.getState().equals(MechState.DEAD) && !this.currentMech.getState().equals(MechState.OUT) && !this.currentMech.getState().equals(MechState.INVISIBLE)) {
                this.world.getKis()[i].checkStatus(this.delta);
            }

            // Tower logic runs only while the range circle touches the current mech and the tower
            // still stands.
            if (this.world.getKis()[i].getId() < 20) { // TOWER

                // Towerattack
                if (Intersector.overlaps(this.world.getKis()[i].getCircleRange(), this.currentMech.getBounds()) && !this.world.getKis()[i].isDestroyed()) {

                    // The damage flag is forced false while the mech is inside the range circle;
                    // the out-of-range branch reads it to choose between widening and normalRange.
                    this.world.getKis()[i].damage = false;

                    // Once locked on, the range shrinks by 20 units per second down to rangeMin.
                    // Example: delta 0.016 takes 0.32 off per frame.
                    if (this.world.getKis()[i].findTarget) {
                        if (this.world.getKis()[i].getCircleRange().radius > this.world.getKis()[i].rangeMin) {
                            this.world.getKis()[i].getCircleRange().radius = this.world.getKis()[i].getCircleRange().radius - (20 * this.delta);
                        }
                    } else {
                        // On first sight the range widens by 100 in a single step, unless the mech
                        // is invisible.
                        if (!this.currentMech.getState().equals(MechState.INVISIBLE)) {
                            this.world.getKis()[i].getCircleRange().radius = this.world.getKis()[i].getCircleRange().radius + 100;
                        }
                    }

                    // Aiming and firing need the mech alive, on the field and visible; otherwise
                    // the tower's weapons are released.
                    if (!this.currentMech.getState().equals(MechState.DEAD) && !this.currentMech.getState().equals(MechState.OUT) && !this.currentMech.getState().equals(MechState.INVISIBLE)) {
                        this.world.getKis()[i].findTarget = true;
                        // atan2 takes the x difference first, matching the sine-for-x,
                        // cosine-for-y convention of mech directions. Example: a tower straight
                        // above the mech gives atan2(0, positive) = 0, minus pi is -180 degrees.
                        double angle = Math.toDegrees(Math.atan2(this.world.getKis()[i].getFireBounds().x - this.currentMech.getHitbox().x, this.world.getKis()[i].getFireBounds().y - this.currentMech.getHitbox().y) - Math.PI);
                        // Adding 720 before the modulo keeps the result in 0 to 360; in the
                        // example, (720 - 180) % 360 = 180, pointing the tower along -y at the
                        // mech.
                        angle = (720 + angle) % 360;
                        this.world.getKis()[i].setDirectionTarget((float) angle, this.delta);

                        // Every weapon slot of the tower fires on each frame the target is valid,
                        // with the current sound volume.
                        for (int j = 0; j < this.world.getKis()[i].getWeapon().length; j++) {
                            if (this.world.getKis()[i].getWeapon()[j] != null) {
                                this.world.getKis()[i].getWeapon()[j].soundVolume = this.world.soundVolume;
                                this.world.getKis()[i].fire(j);
                            }
                        }
                    } else {
                        shotreleased = true;
                    }
                } else {
                    // Out of range, a standing tower that has been hit but has no target widens
                    // its range by 250 units per second; otherwise normalRange restores it. Either
                    // way it loses its target.
                    if (!this.world.getKis()[i].isDestroyed()) {
                        if (this.world.getKis()[i].damage) {
                            if (!this.world.getKis()[i].findTarget) {
                                this.world.getKis()[i].getCircleRange().radius = this.world.getKis()[i].getCircleRange().radius + (250 * this.delta);
                            }
                        } else {
                            this.world.getKis()[i].normalRange();
                        }
                        this.world.getKis()[i].findTarget = false;
                    }
                    shotreleased = true;
                }

                // Released weapons get fireReleased on every slot, so shots already in flight can
                // finish.
                if (shotreleased) {
                    for (int j = 0; j < this.world.getKis()[i].getWeapon().length; j++) {
                        if (this.world.getKis()[i].getWeapon()[j] != null) {
                            this.world.getKis()[i].getWeapon()[j].soundVolume = this.world.soundVolume;
                            this.world.getKis()[i].fireReleased(j);
                        }
                    }
                }

                // Weapons
                for (int j = 0; j < this.world.getKis()[i].getWeapon().length; j++) {

                    // Projectile timers and hit tests run for every tower weapon slot, whether or
                    // not the tower fired this frame.
                    if (this.world.getKis()[i].getWeapon() != null) {
                        if (this.world.getKis()[i].getWeapon()[j].fireDamageAnimation) {
                            if (this.world.getKis()[i].getWeapon()[j].stateTimeDamage < this.world.getKis()[i].getWeapon()[j].getAnimationDamage().getKeyFrames().length * 0.06f) {
                                this.world.getKis()[i].getWeapon()[j].stateTimeDamage += this.delta;
                            }
                        }
                    }

                    // A tower projectile overlapping the current mech's hitbox hurts it by the
                    // tower's damage while the mech is on the field.
                    if (Intersector.overlaps(this.world.getKis()[i].getWeapon()[j].getBounds(), this.currentMech.getHitbox())) {
                        if (!this.currentMech.getState().equals(MechState.DEAD) && !this.currentMech.getState().equals(MechState.OUT) && !this.currentMech.getState().equals(MechState.INVISIBLE)) {

                            this.currentMech.damage(this.world.getKis()[i].getDamage());
                            this.world.getKis()[i].getWeapon()[j].fireHit = true;
                            this.world.getKis()[i].getWeapon()[j].setDamageAnimation();
                            this.world.getKis()[i].getWeapon()[j].playSound(this.world.getKis()[i].getWeapon()[j].getSoundDamage(), this.world.soundVolume);

                        }
                    }

                    // Tower shots are stopped by intact, non-permeable walls; both bounds of a
                    // two-part wall are tested, and each overlap damages the wall.
                    for (int k = 0; k < this.world.getWalls().length; k++) {
                        if (this.world.getWalls()[k] != null) {
                            if (this.world.getWalls()[k].getResistance() > 0) {
                                if (!this.world.getWalls()[k].getPermeable()) {
                                    if (this.world.getKis()[i].getWeapon()[j] != null) {
                                        if (this.world.getKis()[i].getWeapon()[j].fireDamage) {
                                            if (Intersector.overlaps(this.world.getKis()[i].getWeapon()[j].getBounds(), this.world.getWalls()[k].getBounds())) {
                                                this.world.getKis()[i].getWeapon()[j].fireHit = true;
                                                this.world.getKis()[i].getWeapon()[j].setDamageAnimation();
                                                this.world.getKis()[i].getWeapon()[j].playSound(this.world.getKis()[i].getWeapon()[j].getSoundDamage(), this.world.soundVolume);
                                                this.world.getWalls()[k].damage(this.world.getKis()[i].getDamage());
                                            }
                                        }
                                        // Doppelbounds?
                                        if (this.world.getWalls()[k].hasTwoBounds()) {
                                            if (this.world.getKis()[i].getWeapon()[j].fireDamage) {
                                                if (Intersector.overlaps(this.world.getKis()[i].getWeapon()[j].getBounds(), this.world.getWalls()[k].getTwoBounds())) {
                                                    this.world.getKis()[i].getWeapon()[j].fireHit = true;
                                                    this.world.getKis()[i].getWeapon()[j].setDamageAnimation();
                                                    this.world.getKis()[i].getWeapon()[j].playSound(this.world.getKis()[i].getWeapon()[j].getSoundDamage(), this.world.soundVolume);
                                                    this.world.getWalls()[k].damage(this.world.getKis()[i].getDamage());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Tower shots can also break boxes, which rolls their loot through setBoxItem
                    // exactly as the player's shots do.
                    for (int k = 0; k < this.world.getBoxes().length; k++) {
                        if (this.world.getKis()[i].getWeapon()[j] != null) {
                            if (this.world.getBoxes()[k] != null) {
                                if (!this.world.getBoxes()[k].isDestroyed()) {
                                    if (this.world.getKis()[i].getWeapon()[j].fireDamage) {
                                        if (Intersector.overlaps(this.world.getKis()[i].getWeapon()[j].getBounds(), this.world.getBoxes()[k].getBounds())) {
                                            this.world.getBoxes()[k].damage(this.world.getKis()[i].getDamage());
                                            this.world.getKis()[i].getWeapon()[j].fireHit = true;
                                            this.world.getKis()[i].getWeapon()[j].setDamageAnimation();
                                            this.world.getKis()[i].getWeapon()[j].playSound(this.world.getKis()[i].getWeapon()[j].getSoundDamage(), this.world.soundVolume);
                                            if (this.world.getBoxes()[k].getResistance() <= 0) {
                                                setBoxItem(k);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Tower shots damage intact barrels and destroy them at zero resistance.
                    for (int k = 0; k < this.world.getBarrels().length; k++) {
                        if (this.world.getKis()[i].getWeapon()[j] != null) {
                            if (this.world.getBarrels()[k] != null) {
                                if (!this.world.getBarrels()[k].isDestroyed()) {
                                    if (this.world.getKis()[i].getWeapon()[j].fireDamage) {
                                        if (Intersector.overlaps(this.world.getKis()[i].getWeapon()[j].getBounds(), this.world.getBarrels()[k].getBounds())) {
                                            this.world.getBarrels()[k].damage(this.world.getKis()[i].getDamage());
                                            this.world.getKis()[i].getWeapon()[j].fireHit = true;
                                            this.world.getKis()[i].getWeapon()[j].setDamageAnimation();
                                            this.world.getKis()[i].getWeapon()[j].playSound(this.world.getKis()[i].getWeapon()[j].getSoundDamage(), this.world.soundVolume);
                                            if (this.world.getBarrels()[k].getResistance() <= 0) {
                                                this.world.getBarrels()[k].destroy();
                                            }
                                        }
                                    }
                                } else {
                                    // For a destroyed barrel this loop also runs its blast again,
                                    // once per tower weapon slot, in addition to the run in
                                    // mechBarrel.
                                    waveBarrel(k);
                                }
                            }
                        }
                    }
                }
            } else {
                // FOOTSOLDIER
                this.world.getKis()[i].stateTime += this.delta;
                // Footsoldiers move by frame units inside the arena polygon, using a polygon built
                // from their bounds with the same offsets as the mech's.
                this.world.getKis()[i].go(this.fpsLimiter, this.world.polyboundArena, createPolygonMech(this.world.getKis()[i].getBounds()));
            }

            // Check mech weapons hitting the KI
            if (!this.world.getKis()[i].isDestroyed() || this.world.getKis()[i].existSpriteTop()) {
                // Destroyed KIs still block movement and draw hits while existSpriteTop holds.
                testCollisionSide(this.testBounds, this.world.getKis()[i].getBounds());
                for (int z = 0; z < this.currentMech.getWeapons().length; z++) {
                    if (this.currentMech.getWeapons()[z] != null && this.world.getKis()[i] != null) {
                        // Weapons with id 4 never hit KIs here.
                        if (this.currentMech.getWeapons()[z].getWeaponId() != 4) {
                            if (this.currentMech.getWeapons()[z].fireDamage) {
                                if (Intersector.overlaps(this.currentMech.getWeapons()[z].getBounds(), this.world.getKis()[i].getZone())) {
                                    // Hits on a destroyed KI still count on the weapon side
                                    // (fireHit, animation, sound) but deal no damage. Weapon id 5
                                    // of mech type 3 returns the dealt damage through
                                    // absorbDamage.
                                    if (!this.world.getKis()[i].isDestroyed()) {
                                        this.world.getKis()[i].damage(this.currentMech.getDamage(z));
                                        if (this.currentMech.getWeapons()[z].getWeaponId() == 5 && this.currentMech.getWeapons()[z].getMechTypeId() == 3) { // RANGER
                                            this.currentMech.absorbDamage(this.currentMech.getDamage(z));
                                        }
                                    }
                                    this.currentMech.getWeapons()[z].fireHit = true;
                                    this.currentMech.getWeapons()[z].setDamageAnimation();
                                    this.currentMech.getWeapons()[z].playSound(this.currentMech.getWeapons()[z].getSoundDamage(), this.world.soundVolume);
                                    if (this.world.getKis()[i].getResistance() <= 0) {
                                        this.world.getKis()[i].destroy();
                                        this.world.getKis()[i].setConfused(false);
                                    }
                                }
                                // Wave damage to a KI is applied only when no direct hit was
                                // flagged on the weapon this frame.
                                if (this.currentMech.getWeapons()[z].getCircleWave() != null) {
                                    if (!this.currentMech.getWeapons()[z].fireHit) {
                                        if (Intersector.overlaps(this.currentMech.getWeapons()[z].getCircleWave(), this.world.getKis()[i].getBounds())) {
                                            if (!this.world.getKis()[i].isDestroyed()) {
                                                this.world.getKis()[i].damage(this.currentMech.getDamage(z));
                                            }
                                            this.currentMech.getWeapons()[z].fireHit = true;
                                            if (this.currentMech.getWeapons()[z].getWeaponId() == 7) { // GRENADELAUNCHER
                                                this.currentMech.getWeapons()[z].setDamageAnimation(this.world.getKis()[i].getBounds().x + this.world.getKis()[i].getBounds().width / 2, this.world.getKis()[i].getBounds().y + this.world.getKis()[i].getBounds().height / 2);
                                            } else if (this.currentMech.getWeapons()[z].getWeaponId() == 0 && this.currentMech.getWeapons()[z].getMechTypeId() == 2) {
                                                this.currentMech.getWeapons()[z].setDamageAnimation(this.world.getKis()[i].getBounds().x + this.world.getKis()[i].getBounds().width / 2, this.world.getKis()[i].getBounds().y + this.world.getKis()[i].getBounds().height / 2);
                                                this.world.getKis()[i].setConfused(true);
                                            } else if (this.currentMech.getWeapons()[z].getWeaponId() == 3 || this.currentMech.getWeapons()[z].getWeaponId() == 9 && this.currentMech.getWeapons()[z].getMechTypeId() == 1) {
                                                // nix
                                            } else {
                                                this.currentMech.getWeapons()[z].setDamageAnimation();
                                            }
                                            this.currentMech.getWeapons()[z].playSound(this.currentMech.getWeapons()[z].getSoundDamage(), this.world.soundVolume);
                                            if (this.world.getKis()[i].getResistance() <= 0) {
                                                this.world.getKis()[i].destroy();
                                                this.world.getKis()[i].setConfused(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A destroyed KI, tower or footsoldier, adds one to arenaAnzTowers and its item value
            // to the skill points. collectSkillpoints guards the add so later frames skip it,
            // while the text timer runs until it reaches 3 seconds of delta.
            if (this.world.getKis()[i].isDestroyed() && this.world.getKis()[i].stateTimeTextAnimation < 3) {
                if (!this.world.getKis()[i].collectSkillpoints) {
                    this.world.arenaAnzTowers++;
                    this.world.arenaAnzSkillpoints = this.world.arenaAnzSkillpoints + this.world.getKis()[i].getItemValue();
                }
                this.world.getKis()[i].collectSkillpoints = true;
                this.world.getKis()[i].stateTimeTextAnimation = this.world.getKis()[i].stateTimeTextAnimation + this.delta;
            }

        }
    }

    private void mechWall() {
        // Wall handling runs in three passes: slanted walls as polygons, other walls as rectangles
        // for movement, then all walls against the current mech's shots.
        boolean detectCollision = false;
        int j;
        // A copy of the predicted box, so switching it after a hit does not change testBounds
        // itself.
        Rectangle testWallBounds = new Rectangle(this.testBounds);

        // Test Scälte
        for (int i = 0; i < this.world.getWalls().length; i++) {
            if (this.world.getWalls()[i] != null) {
                if (this.world.getWalls()[i].getResistance() > 0) {
                    if (this.world.getWalls()[i].getId() == WallType.LEFT_SQUARE.getId()
                            || this.world.getWalls()[i].getId() == WallType.RIGHT_SQUARE.getId()) {

                        // Slanted walls (LEFT_SQUARE and RIGHT_SQUARE) are turned into arena-space
                        // polygons so their diagonal edge can be tested exactly.
                        float[] floatWall = this.world.getFloatPositionArena(this.world.getWalls()[i].getFloatPosition());
                        final Polygon polyBoundWall = new Polygon(floatWall);

                        // Scäle Wall berührungskollision
                        testCollisionPoly(createPolygonMech(this.testBounds), polyBoundWall, this.world.getWalls()[i]);
                    }
                }
            }
        }
        // Wall-Accekleration
        for (int i = 0; i < this.world.getWalls().length; i++) {
            // Walls are scanned back to front when moving left and front to back otherwise. The
            // order matters because the test box changes after the first hit.
            if (this.acceleration.x < 0) {
                j = world.getWalls().length - 1 - i;
            } else {
                j = i;
            }
            if (this.world.getWalls()[j] != null) {
                if (this.world.getWalls()[j].getResistance() > 0) {
                    // Walls with ids 9 and 10 take no part in the side test.
                    if (this.world.getWalls()[j].getId() != 9 && this.world.getWalls()[j].getId() != 10) {
                        boolean testCollision = testCollisionSide(testWallBounds, this.world.getWalls()[j].getBounds());
                        if (!detectCollision) {
                            detectCollision = testCollision;
                        }
                        // detectCollision stays true once set, so after any hit the remaining
                        // walls are tested against the mech's current bounds instead of the
                        // predicted box.
                        if (detectCollision) {
                            testWallBounds = this.currentMech.getBounds();
                        }
                        if (this.world.getWalls()[j].hasTwoBounds()) {
                            testCollision = testCollisionSide(testWallBounds, this.world.getWalls()[j].getTwoBounds());
                            if (!detectCollision) {
                                detectCollision = testCollision;
                            }
                            if (detectCollision) {
                                testWallBounds = this.currentMech.getBounds();
                            }
                        }
                    }
                }
            }
        }

        // Wall-Weaponkollision
        for (int i = 0; i < this.world.getWalls().length; i++) {
            if (this.world.getWalls()[i] != null) {
                if (this.world.getWalls()[i].getResistance() > 0) {
                    // Only weapon slots from 2 upward are checked against walls; slots 0 and 1 are
                    // not tested here.
                    for (j = 2; j < this.currentMech.getWeapons().length; j++) {
                        if (!this.world.getWalls()[i].getPermeable()) {
                            // Slots whose index WeaponHelper lets through walls are skipped.
                            // Others in their damage phase flag a hit and damage the wall for each
                            // overlapping bounds, so a two-part wall can be damaged twice in one
                            // frame.
                            if (this.currentMech.getWeapons()[j] != null && !WeaponHelper.canWeaponThroughWalls(j)) {
                                if (this.currentMech.getWeapons()[j] != null) {
                                    if (this.currentMech.getWeapons()[j].fireDamage) {
                                        if (Intersector.overlaps(this.currentMech.getWeapons()[j].getBounds(), this.world.getWalls()[i].getBounds())) {
                                            this.currentMech.getWeapons()[j].fireHit = true;
                                            this.currentMech.getWeapons()[j].setDamageAnimation();
                                            this.currentMech.getWeapons()[j].playSound(this.currentMech.getWeapons()[j].getSoundDamage(), this.world.soundVolume);
                                            this.world.getWalls()[i].damage(this.currentMech.getDamage(j));
                                        }
                                    }
                                    if (this.world.getWalls()[i].hasTwoBounds()) {
                                        if (this.currentMech.getWeapons()[j].fireDamage) {
                                            if (Intersector.overlaps(this.currentMech.getWeapons()[j].getBounds(), this.world.getWalls()[i].getTwoBounds())) {
                                                this.currentMech.getWeapons()[j].fireHit = true;
                                                this.currentMech.getWeapons()[j].setDamageAnimation();
                                                this.currentMech.getWeapons()[j].playSound(this.currentMech.getWeapons()[j].getSoundDamage(), this.world.soundVolume);
                                                this.world.getWalls()[i].damage(this.currentMech.getDamage(j));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean testCollisionSide(final Rectangle testCollisionBounds, final Rectangle bound) {
        // Half the summed sizes are the largest centre distances at which the boxes still overlap
        // or touch.
        final float width = (testCollisionBounds.width + bound.width) * 0.5f;
        final float height = (testCollisionBounds.height + bound.height) * 0.5f;

        // dx and dy run from the obstacle's centre to the test box's centre.
        final float dx = testCollisionBounds.x + testCollisionBounds.width / 2 - (bound.x + bound.width / 2);
        final float dy = testCollisionBounds.y + testCollisionBounds.height / 2 - (bound.y + bound.height / 2);

        // Overlap or touch means both centre distances are within the half sums, edges included.
        if (Math.abs(dx) <= width && Math.abs(dy) <= height) {
            final float wy = width * dy;
            final float hx = height * dx;

            // Comparing width * dy with height * dx scales the offsets by each other's extent to
            // find the side of entry. Example: test box 40x60 at (100,100) against 40x40 at
            // (100,150): dx 0, dy -40, wy -1600, hx 0, so the box is below, and upward
            // acceleration is zeroed.
            if (wy > hx) {
                if (wy > -hx) {
                    if (this.acceleration.y < 0) {
                        this.acceleration.y = 0;
                        return true;
                    }
                } else {
                    if (this.acceleration.x > 0) {
                        this.acceleration.x = 0;
                        return true;
                    }
                }
            } else {
                if (wy > -hx) {
                    if (this.acceleration.x < 0) {
                        this.acceleration.x = 0;
                        return true;
                    }
                } else {
                    if (this.acceleration.y > 0) {
                        this.acceleration.y = 0;
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private boolean testCollisionPoly(final Polygon testCollisionPoly, final Polygon polyWall, final Wall wall) {

        // left selects the threshold used for the sideways push below; right-slanted walls use a
        // different offset.
        boolean left = false;

        if (wall.getId() == WallType.LEFT_SQUARE.getId()) {
            left = true;
        }

        // Any overlap with a slanted wall changes the acceleration, and the method returns true on
        // every overlap path.
        if (Intersector.overlapConvexPolygons(testCollisionPoly, polyWall)) {
            // A box more than 5 units inside the wall's top edge that is moving down is pushed up
            // at 0.25.
            if (this.testBounds.y > wall.getBounds().y + wall.getBounds().height - 5) {
                if (this.acceleration.y < 0) {
                    this.acceleration.y = 0.25f;
                    return true;
                }
            }
            // A box more than 35 units below the wall's bottom edge that is moving up is pushed
            // down at -0.25.
            if (this.testBounds.y < wall.getBounds().y - 35) {
                if (this.acceleration.y > 0) {
                    this.acceleration.y = -0.25f;
                    return true;
                }
            }

            // The sideways threshold is -0.25 left of the wall's centre (shifted 10 for left
            // walls, 2 for right walls) and 0.25 to the right of it; exactly on the mark it stays
            // 0.
            float testWert = 0;

            if (left) {
                if (this.testBounds.x < wall.getBounds().x + wall.getBounds().width / 2 - 10) {
                    testWert = -0.25f;
                }
                if (this.testBounds.x > wall.getBounds().x + wall.getBounds().width / 2 - 10) {
                    testWert = 0.25f;
                }
            } else {
                if (this.testBounds.x < wall.getBounds().x + wall.getBounds().width / 2 - 2) {
                    testWert = -0.25f;
                }
                if (this.testBounds.x > wall.getBounds().x + wall.getBounds().width / 2 - 2) {
                    testWert = 0.25f;
                }
            }
            // Moving left of the threshold turns into a 0.25 push right, anything else into a 0.25
            // push left. Example: a left wall at x 200 with width 100 has its mark at 240; box x
            // 230 gives -0.25, and acceleration -1 becomes 0.25.
            if (this.acceleration.x < testWert) {
                this.acceleration.x = 0.25f;
                return true;
            }
            this.acceleration.x = -0.25f;
            return true;
        }
        return false;
    }

    private void mechPosition() {
        // Mech Position
        this.nextPosition.x = this.currentMech.getPosition().x;
        this.nextPosition.y = this.currentMech.getPosition().y;
        // Example: acceleration (2, 0) at delta 1/30 gives fpsLimiter 2, so the mech moves 4 units
        // in x this frame.
        this.nextPosition.add(this.acceleration.x * this.fpsLimiter, this.acceleration.y * this.fpsLimiter);
        this.currentMech.setPosition(this.nextPosition);
    }

    private Polygon createPolygonMech(final Rectangle bounds) {
        // The quad is the bounds shifted by 33 in x and 30 in y. Example: bounds (100, 50, 40, 60)
        // give corners (133,80), (173,80), (173,140), (133,140).
        final float[] coords = new float[8];

        coords[0] = bounds.x + 33;
        coords[1] = bounds.y + 30;
        coords[2] = bounds.x + 33 + bounds.width;
        coords[3] = bounds.y + 30;
        coords[4] = bounds.x + 33 + bounds.width;
        coords[5] = bounds.y + 30 + bounds.height;
        coords[6] = bounds.x + 33;
        coords[7] = bounds.y + 30 + bounds.height;

        return new Polygon(coords);
    }

    private void activateMine(final int i) {
        // The mine is flagged once its circle no longer touches the test box, that is once the
        // mech has moved off it.
        if (!Intersector.overlaps(this.currentMech.getWeapons()[i].getCircleWave(), this.testBounds)) {
            this.currentMech.getWeapons()[i].setMineOutCircle();
        }
    }

    private void mechWeapon() {
        // Slot weapons start at index 2; slots 0 and 1 are specials handled in the second loop.
        for (int i = 2; i < this.currentMech.getWeapons().length; i++) {
            if (this.currentMech.getWeapons()[i] == null) {
                continue;
            }

            // A firing mine weapon is placed into the world when it reaches its damage phase, and
            // its fire state is reset for the next mine.
            if (this.currentMech.getWeapons()[i].getType().equals(WeaponType.MINE)) {
                if (this.currentMech.getWeapons()[i].fire) {
                    activateMine(i);
                    if (this.currentMech.getWeapons()[i].fireDamage) {
                        this.world.createMine(i);
                        this.currentMech.getWeapons()[i].resetFire();
                    }
                }
            }
            // The damage animation is given 0.06 s per key frame, like the opponents' weapons in
            // mechMech.
            if (this.currentMech.getWeapons()[i].fireDamageAnimation) {
                if (this.currentMech.getWeapons()[i].stateTimeDamage < this.currentMech.getWeapons()[i].getAnimationDamage().getKeyFrames().length * 0.06f) {
                    this.currentMech.getWeapons()[i].stateTimeDamage += this.delta;
                } else {
                    this.currentMech.getWeapons()[i].fireDamageAnimation = false;
                }
                if (this.currentMech.getWeapons()[i].getWeaponId() == 3 || this.currentMech.getWeapons()[i].getWeaponId() == 9 && this.currentMech.getWeapons()[i].getMechTypeId() == 1) {
                    this.currentMech.getWeapons()[i].stateTimeWave += this.currentMech.getWeapons()[i].stateTimeSpeed * this.fpsLimiter;
                }
            }

            // weaponShot is rebuilt from scratch every frame, so a slot fires only while all
            // conditions below hold.
            this.currentMech.weaponShot[i] = false;

            // Firing needs the mech on the field, not logging out, not teleporting, alive and not
            // paralysed, with Fire held and this slot's weapon id selected.
            if (!this.currentMech.getState().equals(MechState.OUT) && !this.currentMech.getState().equals(MechState.LOGOUT) && !this.currentMech.getState().equals(MechState.INVISIBLE)) {
                if (!this.currentMech.teleport) {
                    if (!this.currentMech.getState().equals(MechState.DEAD) && !this.currentMech.getState().equals(MechState.PARALYZED)) {

                        if (keys.get(Keys.FIRE).equals(Boolean.TRUE) && this.currentMech.weaponId == this.currentMech.getWeapons()[i].getWeaponId()) {
                            // Slots form pairs (2 and 3, 4 and 5, and so on). An even slot fires
                            // if its partner is absent, idle, or started more than reloadFireTime
                            // seconds ago.
                            if (i % 2 == 0) {
                                if (this.currentMech.getWeapons()[i + 1] != null) {
                                    if (this.currentMech.getWeapons()[i + 1].fire) {
                                        if (System.currentTimeMillis() - this.currentMech.getWeapons()[i + 1].startFireTime > this.currentMech.getWeapons()[i + 1].reloadFireTime * 1000)
                                            this.currentMech.weaponShot[i] = true;
                                    } else {
                                        this.currentMech.weaponShot[i] = true;
                                    }
                                } else {
                                    this.currentMech.weaponShot[i] = true;
                                }
                            } else {
                                // An odd slot fires only while its even partner fires and that
                                // partner's reload time has passed. Example: reloadFireTime 0.5
                                // starts the odd slot 500 ms after the even one.
                                if (this.currentMech.getWeapons()[i - 1].fire) {
                                    if (System.currentTimeMillis() - this.currentMech.getWeapons()[i - 1].startFireTime > this.currentMech.getWeapons()[i - 1].reloadFireTime * 1000)
                                        this.currentMech.weaponShot[i] = true;
                                }
                            }
                        }
                    }
                }
            }

            // Ammo is checked for the selected weapon id, not per slot; with none left, every slot
            // is held back.
            if (this.currentMech.weaponAmmo[this.currentMech.weaponId] <= 0) {
                this.currentMech.weaponShot[i] = false;
            }

            // Volume, mech bounds, direction and position are refreshed every frame, even for idle
            // slots, so shots in flight follow the mech.
            this.currentMech.getWeapons()[i].soundVolume = this.world.soundVolume;
            this.currentMech.getWeapons()[i].setMechBounds(this.currentMech.getBounds());
            this.currentMech.getWeapons()[i].mechDirection = this.currentMech.getDirection();
            this.currentMech.getWeapons()[i].setPosition(this.delta);

            // Ammo drops by one each time fire or fireReleased reports a shot, and never goes
            // below zero.
            if (this.currentMech.weaponShot[i]) {
                this.currentMech.getWeapons()[i].fire();
                if (this.currentMech.getWeapons()[i].shot) {
                    if (this.currentMech.weaponAmmo[this.currentMech.weaponId] > 0) {
                        this.currentMech.weaponAmmo[this.currentMech.weaponId]--;
                    }
                }
            }
            if (!this.currentMech.weaponShot[i]) {
                this.currentMech.getWeapons()[i].fireReleased();
                if (this.currentMech.getWeapons()[i].shot) {
                    if (this.currentMech.weaponAmmo[this.currentMech.weaponId] > 0) {
                        this.currentMech.weaponAmmo[this.currentMech.weaponId]--;
                    }
                }
            }
        }
        // Special Mech
        for (int i = 0; i < 2; i++) {
            // Special slots 0 and 1 share the Special key, ammo index 0 and one cooldown.
            if (this.currentMech.getWeapons()[i] == null) {
                continue;
            }

            if (this.currentMech.getWeapons()[i].fireDamageAnimation) {
                if (this.currentMech.getWeapons()[i].stateTimeDamage < this.currentMech.getWeapons()[i].getAnimationDamage().getKeyFrames().length * 0.06f) {
                    this.currentMech.getWeapons()[i].stateTimeDamage += this.delta;
                } else {
                    this.currentMech.getWeapons()[i].fireDamageAnimation = false;
                }
            }

            // Specials need Special held and more than 2000 ms since the last special ended.
            if (keys.get(Keys.SPECIAL).equals(Boolean.TRUE) && System.currentTimeMillis() - this.specialStateTime > 2000) { // Special
                if (!this.currentMech.teleport && !this.currentMech.getState().equals(MechState.OUT) && !this.currentMech.getState().equals(MechState.LOGOUT) && !this.currentMech.getState().equals(MechState.DEAD) && !this.currentMech.getState().equals(MechState.INVISIBLE) && !this.currentMech.getState().equals(MechState.PARALYZED)) {

                    // A running special keeps firing even at zero ammo; a new one needs ammo in
                    // weaponAmmo[0].
                    if (this.currentMech.weaponAmmo[0] > 0 || this.currentMech.getWeapons()[i].fire) {
                        this.currentMech.getWeapons()[i].soundVolume = this.world.soundVolume;
                        this.currentMech.getWeapons()[i].setMechBounds(this.currentMech.getBounds());
                        this.currentMech.getWeapons()[i].mechDirection = this.currentMech.getDirection();
                        this.currentMech.getWeapons()[i].setPosition(this.delta);
                        this.currentMech.getWeapons()[i].fire();
                        // Each shot costs one special ammo. DEFENDER and RANGER also switch their
                        // mech-level special on.
                        if (this.currentMech.getWeapons()[i].shot) {
                            if (this.currentMech.weaponAmmo[0] > 0) {
                                this.currentMech.weaponAmmo[0]--;
                            }
                            if (this.currentMech.getType().equals(MechType.DEFENDER) || this.currentMech.getType().equals(MechType.RANGER)) {
                                this.currentMech.special(true);
                            }
                        }

                        // When the special stops firing, DEFENDER and RANGER switch it off, the
                        // key is cleared and the cooldown starts. Clearing the key in slot 0 also
                        // keeps slot 1 idle for the rest of the frame.
                        if (!this.currentMech.getWeapons()[i].fire) {
                            if (this.currentMech.getType().equals(MechType.DEFENDER) || this.currentMech.getType().equals(MechType.RANGER)) {
                                this.currentMech.special(false);
                            }
                            keys.get(keys.put(Keys.SPECIAL, false));
                            this.specialStateTime = System.currentTimeMillis();
                        }
                    }
                } else {
                    // In a blocked state (teleport, out, logout, dead, invisible or paralysed) a
                    // running special is released. Otherwise the press is dropped and the cooldown
                    // starts.
                    if (this.currentMech.getWeapons()[i].fire) {
                        this.currentMech.getWeapons()[i].soundVolume = this.world.soundVolume;
                        this.currentMech.getWeapons()[i].setMechBounds(this.currentMech.getBounds());
                        this.currentMech.getWeapons()[i].mechDirection = this.currentMech.getDirection();
                        this.currentMech.getWeapons()[i].setPosition(this.delta);
                        this.currentMech.getWeapons()[i].fireReleased();
                    } else {
                        // DEFENDER and RANGER turn their special off here too, so a blocked press
                        // leaves no special active.
                        if (this.currentMech.getType().equals(MechType.DEFENDER) || this.currentMech.getType().equals(MechType.RANGER)) {
                            this.currentMech.special(false);
                        }
                        keys.get(keys.put(Keys.SPECIAL, false));
                        this.specialStateTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    /**
     * The six inputs tracked in the static key map.
     */
    private enum Keys {
        LEFT, RIGHT, UP, DOWN, FIRE, SPECIAL
    }

    /**
     * Every hit-test scales a point of a 925 by 581 layout by width/925 and height/581. Example:
     * on a 1850 by 1162 screen the exit icon spans x 1440 to 1540. Checks run from overlays down
     * to buttons, and the first handled tap returns true.
     */
    @Override
    public boolean touchDown(final int x, final int y, final int pointer, final int button, int width, int height) {

        // While the controller infobox shows, its close button closes it and consumes the tap.
        if (this.world.controllerInfobox) {
            int x1 = 385;
            int x2 = 443;
            // On touch devices the close button sits 150 layout units further right.
            if (Account.getInstance().getDevice().equals(Device.TOUCH) && !Account.getInstance().getDevice().equals(Device.GAMEPAD)) {
                x1 = x1 + 150;
                x2 = x2 + 150;
            }
            if (x > (width / 925f) * x1 && x < (width / 925f) * x2 && y > (height / 581f) * 291 && y < (height / 581f) * 325) {
                this.world.controllerInfobox = false;
                return true;
            }
        }

        // MISSION
        if (this.world.getIngamePoint().equals(IngamePoint.MISSION)) {
            // Missions, duels and the rocket league get the tap first; if their UI handles it,
            // nothing below runs.
            if (this.world.getMission() != null) {
                if (this.world.getMission().touchDown(x, y, pointer, button, width, height)) {
                    return true;
                }
            }
        } else if (this.world.getIngamePoint().equals(IngamePoint.DUEL) || this.world.getIngamePoint().equals(IngamePoint.ROCKETLIGA)) {
            // DUEL / ROCKETLIGA
            if (this.world.getDuel() != null) {
                if (this.world.getDuel().touchDown(x, y, pointer, button, width, height)) {
                    return true;
                }
            }
        }

        // A dead mech outside missions can tap the logout button to leave.
        if (this.currentMech.getState().equals(MechState.DEAD)) {
            if (!this.world.getIngamePoint().equals(IngamePoint.MISSION)) {
                if (x > (width / 925f) * 630 && x < (width / 925f) * 760 && y > (height / 581f) * 380 && y < (height / 581f) * 420) {
                    this.world.logout = true;
                    return true;
                }
            }
        }

        // During logout, the cancel button stops the timer and returns the mech to IDLE.
        if (this.currentMech.getState().equals(MechState.LOGOUT)) {
            if (x > (width / 925f) * 440 && x < (width / 925f) * 570 && y > (height / 581f) * 310 && y < (height / 581f) * 350) {
                this.world.startLogout = 0;
                this.currentMech.setState(MechState.IDLE);
                return true;
            }
        } else {
            // Outside logout, the exit icon fails a mission, leaves and fails a duel or rocket
            // league, or starts a normal logout. Dead or invisible mechs cannot use it in missions
            // and duels.
            if (x > (width / 925f) * 720 && x < (width / 925f) * 770 && y > (height / 581f) * 1 && y < (height / 581f) * 50) {
                if (!this.currentMech.getState().equals(MechState.DEAD)) {
                    if (this.world.getIngamePoint().equals(IngamePoint.MISSION)) {
                        if (!this.currentMech.getState().equals(MechState.INVISIBLE)) {
                            this.world.getMission().completeMission(MissionState.FAIL);
                            return true;
                        }
                    } else if (this.world.getIngamePoint().equals(IngamePoint.DUEL) || this.world.getIngamePoint().equals(IngamePoint.ROCKETLIGA)) {
                        // DUEL
                        if (!this.currentMech.getState().equals(MechState.INVISIBLE)) {
                            // The duel server is told of the leave before the duel is marked
                            // failed locally.
                            DuelServer.getInstance().leaveDuel(DuelController.getInstance().getCurrentDuelRoom());
                            this.world.getDuel().completeDuel(DuelState.FAIL);
                            return true;
                        }
                    } else {
                        // Same assignments as logoutPressed; here they run in every mode not
                        // covered above.
                        this.world.startLogout = System.currentTimeMillis();
                        this.currentMech.setState(MechState.LOGOUT);
                        return true;
                    }
                }
            }
        }

        // Touch Buttons
        if (Account.getInstance().getDevice().equals(Device.TOUCH)) {

            //SoundKnopf Android
            if (y > (height / 581f) * 135 && y < (height / 581f) * 170 && x > (width / 925f) * 830 && x < (width / 925f) * 860) {
                // The sound button consumes the tap, unlike the smart-button toggle below, which
                // lets the tap go on to other controls.
                this.world.setSoundVolume();
                return true;
            }

            // Toggle smart button for the current weapon
            if (y > (height / 581f) * 57 && y < (height / 581f) * 153 && x > (width / 925f) * 1 && x < (width / 925f) * 40) {
                // The smart-button toggle is stored per weapon id; touchUp reads it to cycle
                // weapons after a shot.
                if (this.currentMech.optionAndroidSmartButtons[this.currentMech.weaponId]) {
                    this.currentMech.optionAndroidSmartButtons[this.currentMech.weaponId] = false;
                } else {
                    this.currentMech.optionAndroidSmartButtons[this.currentMech.weaponId] = true;
                }
            }

            // Taps in the middle half of the screen height arm the two gesture sides: right for
            // weapons in one-button mode, left for flags, both read by touchDragged and reset by
            // touchUp.
            if (y < height - height / 4 && y > height / 4) {
                if (x > width / 2) {
                    if (this.world.getHangar().androidOneButton) {
                        this.world.inputWeapon = true;
                        // A second tap within 10 pixels of the previous stored touch selects
                        // weapon 1.
                        if (this.world.lastTouch.x >= x - 10 && this.world.lastTouch.x <= x + 10 && this.world.lastTouch.y >= y - 10 && this.world.lastTouch.y <= y + 10) {
                            weaponPressed(1);
                        }
                    }
                } else {
                    this.world.inputFlag = true;
                }
            }

            // Button size in screen pixels; each button spans this much to the right of its scaled
            // x and above its scaled y. Example: size 0.5 on a 1200-pixel-wide screen gives 100
            // pixels.
            final float bounds = (this.world.getHangar().androidButtonsSize * width) / 6f;

            if (this.world.getHangar().androidOneButton) {

                // One-button mode has a single fire button at layout (820, 551) and a special
                // button at (820, 351).
                float xi = 820;
                float yi = 551;

                if (y > (height / 581f) * yi - bounds && y < (height / 581f) * yi && x > (width / 925f) * xi && x < (width / 925f) * xi + bounds) {
                    firePressed();
                    this.world.inputFire[0] = true;
                }
                xi = 820;
                yi = 351;

                if (y > (height / 581f) * yi - bounds && y < (height / 581f) * yi && x > (width / 925f) * xi && x < (width / 925f) * xi + bounds) {
                    specialPressed();
                    this.world.inputSpecial = true;
                }

            } else {
                // Weapon buttons form rows of three. Example: spacing 0.5 puts them at x 520, 670
                // and 820 before the next row restarts at 520.
                float xi = (660 - (this.world.getHangar().androidButtonsSpacing * 280));
                float yi = 351;

                // The grid moves down 100 layout units when there are fewer than 7 weapons and
                // again below 4. Example: 5 weapons start at y 451, with weapons 4 and 5 on the
                // row at 551.
                if (this.currentMech.weaponMax < 7) {
                    yi = yi + 100;
                }
                if (this.currentMech.weaponMax < 4) {
                    yi = yi + 100;
                }

                // A weapon button both selects its weapon (id i + 1) and presses Fire, so one tap
                // switches and shoots.
                for (int i = 0; i < this.currentMech.weaponMax; i++) {

                    if (y > (height / 581f) * yi - bounds && y < (height / 581f) * yi && x > (width / 925f) * xi && x < (width / 925f) * xi + bounds) {
                        this.currentMech.weaponId = (byte) (i + 1);
                        firePressed();
                        this.world.inputFire[i] = true;
                    }

                    // After every third button x returns to the row start and y moves down one
                    // row.
                    xi = xi + (this.world.getHangar().androidButtonsSpacing * 140) + 80;
                    if (i % 3 == 2) {
                        xi = (660 - (this.world.getHangar().androidButtonsSpacing * 280));
                        yi = yi + 100;
                    }
                }
                // The special button follows the same downward shifts as the weapon grid, so it
                // stays above the first row.
                xi = 820;
                yi = 251;

                if (this.currentMech.weaponMax < 7) {
                    yi = yi + 100;
                }
                if (this.currentMech.weaponMax < 4) {
                    yi = yi + 100;
                }

                if (y > (height / 581f) * yi - bounds && y < (height / 581f) * yi && x > (width / 925f) * xi && x < (width / 925f) * xi + bounds) {
                    specialPressed();
                    this.world.inputSpecial = true;
                }

            }

        }

        // PC Android Desktop
        if (!Account.getInstance().getDevice().equals(Device.TOUCH)) {
            //Flaggen
            if (y > (height / 581f) * 550 && y < (height / 581f) * 575) {

                // Seven flag cells sit side by side along the bottom bar, each about 27 layout
                // units wide.
                if (x > (width / 925f) * 685 && x < (width / 925f) * 712) {
                    FlagPressed(FlagType.LANGUAGE);
                }
                if (x > (width / 925f) * 714 && x < (width / 925f) * 741) {
                    FlagPressed(FlagType.GENDER);
                }
                if (x > (width / 925f) * 743 && x < (width / 925f) * 770) {
                    FlagPressed(FlagType.WHITE);
                }
                if (x > (width / 925f) * 772 && x < (width / 925f) * 798) {
                    FlagPressed(FlagType.YELLOW);
                }
                if (x > (width / 925f) * 801 && x < (width / 925f) * 827) {
                    FlagPressed(FlagType.GREEN);
                }
                if (x > (width / 925f) * 830 && x < (width / 925f) * 856) {
                    FlagPressed(FlagType.BLACK);
                }
                if (x > (width / 925f) * 859 && x < (width / 925f) * 885) {
                    FlagPressed(FlagType.RED);
                }
            }

            //Waffen
            if (x > (width / 925f) * 34 && x < (width / 925f) * 87) {
                // Weapon rows start at layout y 162 and are 32 units apart. Example: the third row
                // (i = 2) spans from 226 and selects weapon 3.
                int posy = 162;
                for (int i = 0; i < this.currentMech.weaponMax; i++) {
                    if (y > (height / 581f) * posy && y < (height / 581f) * posy + 31) {
                        weaponPressed(i + 1);
                    }
                    posy = posy + 32;
                }
            }

            //SoundKnopf
            if (y > (height / 581f) * 135 && y < (height / 581f) * 170 && x > (width / 925f) * 830 && x < (width / 925f) * 860) {
                this.world.setSoundVolume();
            }

            //Ingame CHAT
            if (y > (height / 581f) * 558 && y < (height / 581f) * 576 && x > (width / 925f) * 28 && x < (width / 925f) * 199) {
                // When setIngameChat returns true, movement and Fire keys are released so the mech
                // does not keep moving or shooting while the chat takes input.
                if (this.world.setIngameChat()) {
                    leftReleased();
                    rightReleased();
                    upReleased();
                    downReleased();
                    fireReleased();
                    }
            }
            // Ingamechat Scroller
            if (this.world.getHangar().chatController != null) {
                // The chat scroll strip has three zones: up five lines, down five lines and jump
                // to the last line.
                if (x > (width / 925f) * 673 && x < (width / 925f) * 691) {
                    final float vScroll = 0;
                    if (y > ((height / 581f) * 431) + vScroll && y < ((height / 581f) * 450) + vScroll) {
                        this.world.getHangar().getInputKeyboardField().getAreaChat().moveCursorLine(this.world.getHangar().getInputKeyboardField().getAreaChat().getCursorLine() - 5 < 0 ? 0 : this.world.getHangar().getInputKeyboardField().getAreaChat().getCursorLine() - 5);

                    } else if (y > ((height / 581f) * 451) + vScroll && y < ((height / 581f) * 470) + vScroll) {
                        // Moving down stops at the last line (getLines() - 1).
                        this.world.getHangar().getInputKeyboardField().getAreaChat().moveCursorLine(this.world.getHangar().getInputKeyboardField().getAreaChat().getCursorLine() + 5 >= this.world.getHangar().getInputKeyboardField().getAreaChat().getLines() ? this.world.getHangar().getInputKeyboardField().getAreaChat().getLines() - 1 : this.world.getHangar().getInputKeyboardField().getAreaChat().getCursorLine() + 5);
                    } else if (y > ((height / 581f) * 471) + vScroll && y < ((height / 581f) * 491) + vScroll) {
                        this.world.getHangar().getInputKeyboardField().getAreaChat().moveCursorLine(this.world.getHangar().getInputKeyboardField().getAreaChat().getLines() - 1);
                    }
                }
            }
        }

        // Only taps that no earlier check consumed become the new lastTouch, which double-tap and
        // drag gestures compare against.
        this.world.lastTouch.set(x, y);
        return false;
    }

    /**
     * Only touch devices act on release: gesture flags, Fire, every fire button flag and the
     * special flag are cleared.
     */
    public boolean touchUp(final int x, final int y, final int pointer, final int button, int width, int height) {
        if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
            this.world.inputWeapon = false;
            this.world.inputFlag = false;

            // In one-button mode, lifting from the lower right area after a fire tap can move on
            // to the next smart weapon.
            if (this.world.getHangar().androidOneButton) {

                if (x > (width / 925f) * 745 && y > height - height / 2) {

                    if (this.world.inputFire[0]) {
                        // Cycling happens only when the current weapon has its smart option on and
                        // more than one smart weapon from id 1 upward still has ammo.
                        if (this.currentMech.optionAndroidSmartButtons[this.currentMech.weaponId]) {
                            int c = 0;
                            for (int i = 1; i < this.currentMech.optionAndroidSmartButtons.length; i++) {
                                if (this.currentMech.optionAndroidSmartButtons[i]) {
                                    if (this.currentMech.weaponAmmo[i] > 0) {
                                        c++;
                                    }
                                }
                            }
                            if (c > 1) {
                                int j = this.currentMech.weaponId + 1;
                                boolean next = false;
                                for (int i = j; i < this.currentMech.optionAndroidSmartButtons.length; i++) {
                                    if (this.currentMech.optionAndroidSmartButtons[i]) {
                                        if (this.currentMech.weaponAmmo[i] > 0) {
                                            next = true;
                                        }
                                    }
                                }
                                // The search starts after the current weapon and wraps to id 1
                                // when nothing later qualifies. Example: smart weapons 1, 3 and 4
                                // with ammo and current 4 select 1; current 1 selects 3.
                                if (!next) {
                                    j = 1;
                                }
                                for (int i = j; i < this.currentMech.optionAndroidSmartButtons.length; i++) {
                                    if (this.currentMech.optionAndroidSmartButtons[i]) {
                                        if (this.currentMech.weaponAmmo[i] > 0) {
                                            weaponPressed(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    fireReleased();
                    this.world.inputFire[0] = false;
                }
            }
            // Fire and every fire button flag are cleared on every touch release, wherever the
            // finger lifts.
            fireReleased();
            for (int i = 0; i < 10; i++) {
                this.world.inputFire[i] = false;
            }
            this.world.inputSpecial = false;
        }
        return false;
    }

    /**
     * Drags longer than 50 pixels from lastTouch in the middle band pick a weapon on the right
     * half (one-button mode) or a flag on the left half, by the direction split into eight
     * 45-degree sectors.
     */
    public boolean touchDragged(final int x, final int y, final int pointer, int width, int height) {

        if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
            final Vector2 newTouch = new Vector2(x, y);
            // The drag is measured from lastTouch, the last unconsumed touchDown point, not from
            // the previous drag event.
            final Vector2 deltaTouch = newTouch.cpy().sub(this.world.lastTouch);
            if (this.world.lastTouch.y < height - height / 4 && this.world.lastTouch.y > height / 4) {
                // Adding 90 degrees puts an upward drag at 0, since screen y grows downward:
                // atan2(-1, 0) is -90, plus 90 is 0. Right drags give 90, down 180 and left 270.
                double touchdirection = Math.atan2(deltaTouch.y, deltaTouch.x);
                touchdirection = Math.toDegrees(touchdirection + Math.PI / 2);
                touchdirection = (720 + touchdirection) % 360;

                if (Math.sqrt(Math.pow(deltaTouch.x, 2) + Math.pow(deltaTouch.y, 2)) > 50) {
                    if (this.world.getHangar().androidOneButton) {
                        // Sectors run clockwise from up: weapon 2 up, 4 right, 6 down, 8 left,
                        // with odd ids on the diagonals. A direction exactly on a boundary, such
                        // as 22.5, selects nothing.
                        if (this.world.lastTouch.x > width / 2) {
                            if (touchdirection > 22.5 && touchdirection < 67.5) {
                                weaponPressed(3);
                            } else if (touchdirection > 67.5 && touchdirection < 112.5) {
                                weaponPressed(4);
                            } else if (touchdirection > 112.5 && touchdirection < 157.5) {
                                weaponPressed(5);
                            } else if (touchdirection > 157.5 && touchdirection < 202.5) {
                                weaponPressed(6);
                            } else if (touchdirection > 202.5 && touchdirection < 247.5) {
                                weaponPressed(7);
                            } else if (touchdirection > 247.5 && touchdirection < 292.5) {
                                weaponPressed(8);
                            } else if (touchdirection > 292.5 && touchdirection < 337.5) {
                                weaponPressed(9);
                            } else if (touchdirection > 337.5 || touchdirection < 22.5) {
                                weaponPressed(2);
                            }
                        }
                    }
                    // The left side runs in both button modes. Up picks WHITE, right GREEN, down
                    // RED, and left and up-left both pick LANGUAGE.
                    if (this.world.lastTouch.x < width / 2) {
                        if (touchdirection > 22.5 && touchdirection < 67.5) {
                            FlagPressed(FlagType.YELLOW);
                        } else if (touchdirection > 67.5 && touchdirection < 112.5) {
                            FlagPressed(FlagType.GREEN);
                        } else if (touchdirection > 112.5 && touchdirection < 157.5) {
                            FlagPressed(FlagType.BLACK);
                        } else if (touchdirection > 157.5 && touchdirection < 202.5) {
                            FlagPressed(FlagType.RED);
                        } else if (touchdirection > 202.5 && touchdirection < 247.5) {
                            FlagPressed(FlagType.GENDER);
                        } else if (touchdirection > 247.5 && touchdirection < 292.5) {
                            FlagPressed(FlagType.LANGUAGE);
                        } else if (touchdirection > 292.5 && touchdirection < 337.5) {
                            FlagPressed(FlagType.LANGUAGE);
                        } else if (touchdirection > 337.5 || touchdirection < 22.5) {
                            FlagPressed(FlagType.WHITE);
                        }
                        // Moving lastTouch to (-300, 0) puts it outside the middle band, so one
                        // drag sets at most one flag. The weapon side keeps lastTouch, so later
                        // drag events of the same gesture can still change the weapon.
                        this.world.lastTouch.x = -300;
                        this.world.lastTouch.y = 0;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hover state is recomputed on every move: both flags are cleared and set again only while the
     * pointer is over the exit icon or the chat field, using the same layout rectangles as
     * touchDown.
     */
    @Override
    public boolean mouseMoved(final int x, final int y, int width, int height) {

        // Exit
        this.world.mouseOverLogout = false;
        if (x > (width / 925f) * 720 && x < (width / 925f) * 770 && y > (height / 581f) * 1 && y < (height / 581f) * 50) {
            this.world.mouseOverLogout = true;
        }

        // Hangar icon index 3 marks the chat field hover.
        this.world.getHangar().mouseOverIcon[3] = false;
        if (y > (height / 581f) * 558 && y < (height / 581f) * 576 && x > (width / 925f) * 28 && x < (width / 925f) * 199) {
            this.world.getHangar().mouseOverIcon[3] = true;
        }

        return false;
    }
}
