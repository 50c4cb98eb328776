/*
 * Runs one duel for the account's mech in world slot 0 against the mechs in the other slots. The
 * constructor calls create() and start(), which build the arena and texts and copy them into the
 * World; countdown(), then repeated update() calls, move the state through COUNTDOWN and RUNNING
 * to FAIL or COMPLETE. completeDuel() restores the account's mech and reports the result to
 * DuelServer, and touchDown() handles the exit buttons. Duel types other than ROCKETLIGA and
 * NORMAL end as COMPLETE inside the constructor.
 */
package de.valvadex.xbattle.model;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.DuelState;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.WallType;
import de.valvadex.xbattle.model.objects.Barrel;
import de.valvadex.xbattle.model.objects.Box;
import de.valvadex.xbattle.model.objects.Ki;
import de.valvadex.xbattle.model.objects.Mine;
import de.valvadex.xbattle.model.objects.Wall;
import de.valvadex.xbattle.network.DuelController;
import de.valvadex.xbattle.network.server.DuelServer;

public class Duel {

    public String ip;
    public String loginName;
    /**
     * Set by setLoginName to System.currentTimeMillis() when loginName changes.
     */
    public long loginNameTime;

    /**
     * Start in milliseconds of the three-second wait before a duel ends; 0 means no wait has
     * started, and it is reset to 0 when the wait ends.
     */
    private long currentTime;
    private Vector2 startPos;
    private short startPosDirection;
    private short timerSek;
    private byte backgroundId;
    private Timer timer;
    private Timer countdownTimer;
    private Wall[] wall;
    private Box[] box;
    private Barrel[] barrel;
    private Mine[] mine;
    private Ki[] ki;
    private World world;
    /**
     * Hold the mech's weaponMax and its array index (id minus 1) from before the duel, so
     * completeDuel can put them back.
     */
    private short bufferWeaponMax;
    private short bufferMechId;
    private DuelState state;
    private DuelType duelType;
    private int winSkillpoints;
    private Sound soundCountdown;
    private String[] duelText;
    private String[] duelCountdown;
    private String[] duelFail;
    private String[] duelComplete;

    /**
     * timerSek is the fight length in seconds and is truncated to a short.
     */
    public Duel(World world, DuelType duelType, int timerSek) {
        this.world = world;
        this.duelType = duelType;
        this.timerSek = (short) timerSek;
        start();
    }

    /**
     * Must run before update(), which calls countdownTimer.update and would hit a null field
     * otherwise. The countdown timer is set to 3, and testCountdown moves on to running() once it
     * is over.
     */
    public void countdown(float volCountdown) {
        this.countdownTimer = new Timer();
        this.countdownTimer.setTimer(3);
        this.countdownTimer.startTimer();
        this.soundCountdown.play(volCountdown);
        setState(DuelState.COUNTDOWN);
    }

    public void testCountdown() {
        if (this.countdownTimer.getTimerOver()) {
            running();
        }
    }

    /**
     * Puts every non-null mech into IDLE, then starts the round timer that was set to timerSek in
     * start().
     */
    public void running() {
        this.world.getMechs()[0].setState(MechState.IDLE);
        for (int i = 0; i < this.world.COUNT_MECHS_MAX; i++) {
            if (this.world.getMechs()[i] != null) {
                this.world.getMechs()[i].setState(MechState.IDLE);
            }
        }
        setState(DuelState.RUNNING);
        this.timer.startTimer();
    }

    /**
     * world.logout is raised together with the OUT state, so the World can leave the duel.
     */
    public void exit() {
        setState(DuelState.OUT);
        this.world.logout = true;
    }

    /**
     * Both timers advance each frame, but only one drives the state: the countdown timer in
     * COUNTDOWN, and in every other state the death check and round-time check run. DuelController
     * is updated last, whatever the state.
     */
    public void update(float delta) {
        this.countdownTimer.update(delta);
        this.timer.update(delta);

        if (getState().equals(DuelState.COUNTDOWN)) {
            testCountdown();
        } else {
            eventListener();
            testTimer();
        }
        DuelController.getInstance().update(delta);
    }

    /**
     * Puts weaponMax back, then replaces slot 0 with world.mechs[bufferMechId] and hides it. The
     * other mechs stay visible only on FAIL. The result is sent to DuelServer last, after the
     * local state is already set.
     */
    public void completeDuel(DuelState state) {
        setState(state);
        this.world.getMechs()[0].weaponMax = (byte) this.bufferWeaponMax;
        this.world.getMechs()[0] = this.world.mechs[this.bufferMechId];
        this.world.getMechs()[0].setState(MechState.INVISIBLE);
        for (int i = 1; i < this.world.COUNT_MECHS_MAX; i++) {
            if (this.world.getMechs()[i] != null) {
                this.world.getMechs()[i].setState(state.equals(DuelState.FAIL) ? MechState.VISIBLE : MechState.INVISIBLE);
            }
        }
        this.world.controllerInfobox = false;
        if (state.equals(DuelState.COMPLETE)) {
        }
        DuelServer.getInstance().completeDuel(duelType, state);
    }

    /**
     * Returns false, with only duelComplete filled, for duel types other than ROCKETLIGA and
     * NORMAL. Otherwise it sets up the arena, the mech's weapons and all four text arrays and
     * returns true. The buffers are read before ROCKETLIGA changes weaponMax, so the old value is
     * kept.
     */
    private boolean create() {
        startPos = new Vector2();
        this.world.clearObjects();

        timer = new Timer();
        this.soundCountdown = IngameAssets.getInstance().get(IngameAssets.SoundResource.COUNTDOWN);

        // 3 is the default background; only ROCKETLIGA switches it to 1.
        backgroundId = 3;
        bufferWeaponMax = this.world.getMechs()[0].weaponMax;
        bufferMechId = (byte) (this.world.getMechs()[0].getId() - 1);
        if (duelType.equals(DuelType.ROCKETLIGA)) {
            backgroundId = 1;
            this.world.getMechs()[0].weaponMax = 9;
            this.world.getMechs()[0].setWeaponDuelRocket(this.world.getAccount(), 10, 15, 20, 20);
            this.startPos.x = 90;
            this.startPos.y = 420;
            this.startPosDirection = 90;

            // Both duel types build the same nine walls; only wall[3] gets an explicit position,
            // (699, 265).
            wall = new Wall[9];
            wall[0] = new Wall(WallType.MIDDLE);
            wall[1] = new Wall(WallType.TOP_VERTICAL);
            wall[2] = new Wall(WallType.LEFT_HORIZONTAL);
            wall[3] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(699, 265);
            wall[4] = new Wall(WallType.BOTTOM_VERTICAL);
            wall[5] = new Wall(WallType.TOP_LEFT_CORNER);
            wall[6] = new Wall(WallType.TOP_RIGHT_CORNER);
            wall[7] = new Wall(WallType.BOTTOM_LEFT);
            wall[8] = new Wall(WallType.BOTTOM_RIGHT_CORNER);

            winSkillpoints = 0;

        } else if (duelType.equals(DuelType.NORMAL)) {
            this.startPos.x = 90;
            this.startPos.y = 420;
            this.startPosDirection = 90;

            wall = new Wall[9];
            wall[0] = new Wall(WallType.MIDDLE);
            wall[1] = new Wall(WallType.TOP_VERTICAL);
            wall[2] = new Wall(WallType.LEFT_HORIZONTAL);
            wall[3] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(699, 265);
            wall[4] = new Wall(WallType.BOTTOM_VERTICAL);
            wall[5] = new Wall(WallType.TOP_LEFT_CORNER);
            wall[6] = new Wall(WallType.TOP_RIGHT_CORNER);
            wall[7] = new Wall(WallType.BOTTOM_LEFT);
            wall[8] = new Wall(WallType.BOTTOM_RIGHT_CORNER);

            winSkillpoints = 0;

        } else {
            // Title at index 0, and the description is wrapped by cutStr at 65 and split on
            // newlines into indexes 1 onward. The array holds six entries, so the description must
            // wrap to at most five lines.
            duelComplete = new String[6];
            duelComplete[0] = this.world.getAccount().getLanguage().getText("DuelCompleteTitle");
            String[] arrayTmp = this.world.getAccount().getLanguage().cutStr(this.world.getAccount().getLanguage().getText("DuelCompleteDescription"), 65).split("\n");
            for (int i = 0; i < arrayTmp.length; i++) {
                duelComplete[i + 1] = arrayTmp[i];
            }
            return false;
        }

        this.world.clearWeapons();
        this.world.getMechs()[0].weaponId = 2;

        duelText = new String[6];
        // duelText has no title line, so it holds only the lines of the wrapped description.
        duelText = this.world.getAccount().getLanguage().cutStr(this.world.getAccount().getLanguage().getText("DuelWaitDescription"), 65).split("\n");

        duelCountdown = new String[6];
        duelCountdown[0] = this.world.getAccount().getLanguage().getText("DuelCountdownTitle");
        String[] arrayTmp = this.world.getAccount().getLanguage().cutStr(this.world.getAccount().getLanguage().getText("DuelCountdownDescription"), 65).split("\n");
        for (int i = 0; i < arrayTmp.length; i++) {
            duelCountdown[i + 1] = arrayTmp[i];
        }

        duelFail = new String[6];
        duelFail[0] = this.world.getAccount().getLanguage().getText("DuelFailTitle");
        arrayTmp = this.world.getAccount().getLanguage().cutStr(this.world.getAccount().getLanguage().getText("DuelFailDescription", 0), 65).split("\n");
        for (int i = 0; i < arrayTmp.length; i++) {
            duelFail[i + 1] = arrayTmp[i];
        }

        duelComplete = new String[6];
        duelComplete[0] = this.world.getAccount().getLanguage().getText("DuelCompleteTitle");
        arrayTmp = this.world.getAccount().getLanguage().cutStr(this.world.getAccount().getLanguage().getText("DuelCompleteDescription", 0), 65).split("\n");
        for (int i = 0; i < arrayTmp.length; i++) {
            duelComplete[i + 1] = arrayTmp[i];
        }
        return true;

    }

    /**
     * When create() fails, no arena is set up and the duel ends at once as COMPLETE, which also
     * restores the mech and notifies DuelServer.
     */
    private void start() {
        if (create()) {
            this.world.getMechs()[0].setState(MechState.INVISIBLE);
            setState(DuelState.START);
            this.world.setBGround(this.backgroundId, this.backgroundId);
            this.world.getMechs()[0].setSpawnPosition(startPos.x, startPos.y, startPosDirection);
            this.world.getMechs()[0].setName(this.world.getAccount().getAccountName());
            this.world.getMechs()[0].setMaxEnergie();
            // Each array is copied into the matching World array from index 0 onward; create()
            // only fills wall, so the null checks skip the box, barrel, mine and ki loops.
            if (wall != null) {
                for (int i = 0; i < wall.length; i++) {
                    this.world.getWalls()[i] = wall[i];
                }
            }
            if (box != null) {
                for (int i = 0; i < box.length; i++) {
                    this.world.getBoxes()[i] = box[i];
                }
            }
            if (barrel != null) {
                for (int i = 0; i < barrel.length; i++) {
                    this.world.getBarrels()[i] = barrel[i];
                }
            }
            if (mine != null) {
                for (int i = 0; i < mine.length; i++) {
                    this.world.getMines()[i] = mine[i];
                }
            }
            if (ki != null) {
                for (int i = 0; i < ki.length; i++) {
                    this.world.getKis()[i] = ki[i];
                }
            }

            this.timer.setTimer(timerSek);

        } else {
            completeDuel(DuelState.COMPLETE);
        }
    }

    /**
     * After time runs out, the mech with the highest resistance wins. The comparison is strict, so
     * a tie keeps id 0: with slot 0 at 50 and slot 2 at 50, the result is COMPLETE. Slot 2 at 60
     * would give FAIL. Once the state is FAIL or OUT, nothing is checked.
     */
    private void testTimer() {
        if (getState().equals(DuelState.FAIL) || getState().equals(DuelState.OUT)) {
        } else if (this.timer.getTimerOver()) {
            int id = 0;
            int resistance = 0;
            if (this.world.getMechs()[0] != null) {
                resistance = this.world.getMechs()[0].getResistance();
            }
            for (int i = 1; i < this.world.COUNT_MECHS_MAX; i++) {
                if (this.world.getMechs()[i] != null) {
                    if (this.world.getMechs()[i].getResistance() > resistance) {
                        id = i;
                        resistance = this.world.getMechs()[i].getResistance();
                    }
                }
            }
            if (id == 0) {
                completeDuel(DuelState.COMPLETE);
            } else {
                completeDuel(DuelState.FAIL);
            }
        }
    }

    /**
     * Two checks share currentTime. If the account's mech is dead, the round timer stops and FAIL
     * follows more than 3000 ms after the first check. Otherwise, when all mechs but at most one
     * are dead, COMPLETE follows after the same wait. When FAIL is set first, the second check is
     * skipped in that same call.
     */
    private void eventListener() {
        if (this.world.getMechs()[0].getState().equals(MechState.DEAD)) {
            int waitTime = 3;//Sekunden
            if (waitTime > 0) {
                this.timer.stopTimer();
                if (currentTime == 0) {
                    currentTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - currentTime > waitTime * 1000) {
                    currentTime = 0;
                    completeDuel(DuelState.FAIL);
                }
            }
        }
        if (getState().equals(DuelState.FAIL) || getState().equals(DuelState.COMPLETE) || getState().equals(DuelState.OUT)) {
        } else {
            int waitTime = 0;
            int deadMechs = 0;
            int countMechs = 0;
            if (duelType.equals(DuelType.ROCKETLIGA)) {
                for (int i = 0; i < this.world.COUNT_MECHS_MAX; i++) {
                    if (this.world.getMechs()[i] != null) {
                        countMechs = countMechs + 1;
                        if (this.world.getMechs()[i].getState().equals(MechState.DEAD)) {
                            deadMechs = deadMechs + 1;
                        }
                    }
                }
            } else if (duelType.equals(DuelType.NORMAL)) {
                for (int i = 0; i < this.world.COUNT_MECHS_MAX; i++) {
                    if (this.world.getMechs()[i] != null) {
                        countMechs = countMechs + 1;
                        if (this.world.getMechs()[i].getState().equals(MechState.DEAD)) {
                            deadMechs = deadMechs + 1;
                        }
                    }
                }
            }
            // With 3 mechs, 2 deaths give 2 >= 2 and start the wait. A lone mech passes with 0
            // deaths, since 0 >= 0.
            if (deadMechs >= countMechs - 1) {
                waitTime = 3;//Sekunden
            }
            if (waitTime > 0) {
                this.timer.stopTimer();
                if (currentTime == 0) {
                    currentTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - currentTime > waitTime * 1000) {
                    currentTime = 0;
                    completeDuel(DuelState.COMPLETE);
                }
            }
        }
    }

    /**
     * Returns true only when a press hit the button for the current state. The bounds scale
     * linearly with the UI size: at uiHeight 1162 the START button spans y 452 to 540. FAIL and
     * COMPLETE share one button region, and both clear the world objects before exit().
     */
    public boolean touchDown(int x, int y, int pointer, int button, int uiWidth, int uiHeight) {
        if (getState().equals(DuelState.START)) {
            if (y > uiHeight / 581f * 226 && y < uiHeight / 581f * 270
                    && x > uiWidth / 925f * 484 && x < uiWidth / 925f * 648) {
                exit();
                return true;
            }
        } else if (getState().equals(DuelState.FAIL)) {
            if (y > uiHeight / 581f * 266 && y < uiHeight / 581f * 310
                    && x > uiWidth / 925f * 324 && x < uiWidth / 925f * 488) {
                this.world.clearObjects();
                exit();
                return true;
            }
        } else if (getState().equals(DuelState.COMPLETE)) {
            if (y > uiHeight / 581f * 266 && y < uiHeight / 581f * 310
                    && x > uiWidth / 925f * 324 && x < uiWidth / 925f * 488) {
                this.world.clearObjects();
                exit();
                return true;
            }
        }
        return false;
    }

    public void setState(DuelState state) {
        this.state = state;
    }

    public void setLoginName(String loginName) {
        this.loginNameTime = System.currentTimeMillis();
        this.loginName = loginName;
    }

    public DuelType getDuelType() {
        return this.duelType;
    }

    public DuelState getState() {
        return this.state;
    }

    /**
     * Returns the countdown timer only in COUNTDOWN, so a display shows the remaining countdown
     * first and the round time afterwards.
     */
    public Timer getTimer() {
        if (getState().equals(DuelState.COUNTDOWN)) {
            return countdownTimer;
        } else {
            return timer;
        }
    }

    public String[] getDuelText() {
        return duelText;
    }

    public String[] getDuelCountdown() {
        return duelCountdown;
    }

    public String[] getDuelFail() {
        return duelFail;
    }

    public String[] getDuelComplete() {
        return duelComplete;
    }

    public int getWinSkillpoints() {
        return winSkillpoints;
    }
}
