/*
 * Sets up, runs and ends one tutorial mission inside a World. start() builds the walls, boxes,
 * barrels, mines and kis for the mission id, saves the player's weapon limit and mech index, and
 * copies the objects into the world's arrays slot for slot. A touch on the start button calls
 * running(); repeated update(delta) calls then check the death of the mech in slot 0, the per-id
 * win condition and the countdown. completeMission() puts the saved mech back, clears the world
 * and, on a win, reports the rewards to DuelServer. A touch on the result button then calls
 * exit().
 */
package de.valvadex.xbattle.model;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.enums.BarrelType;
import de.valvadex.xbattle.enums.BoxType;
import de.valvadex.xbattle.enums.ItemType;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MissionState;
import de.valvadex.xbattle.enums.MissionType;
import de.valvadex.xbattle.enums.WallType;
import de.valvadex.xbattle.helper.WorldHelper;
import de.valvadex.xbattle.model.objects.Barrel;
import de.valvadex.xbattle.model.objects.Box;
import de.valvadex.xbattle.model.objects.Ki;
import de.valvadex.xbattle.model.objects.Mine;
import de.valvadex.xbattle.model.objects.Wall;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.network.server.DuelServer;

import java.util.Random;

/**
 * The lifecycle follows state: start() sets START, running() sets RUNNING, completeMission() sets
 * FAIL or COMPLETE, and exit() sets OUT. touchDown, eventListener and testTimer all branch on
 * these values.
 */
public class Mission {

    /**
     * The world this mission writes its mechs, objects and background into. Slot 0 of getMechs()
     * is treated as the player's mech throughout.
     */
    private World world;
    /**
     * bufferWeaponMax and bufferMechId are saved by create() before a mission changes the mech,
     * and completeMission() writes them back. bufferMechId is the mech id minus one, so it is used
     * directly as an index into world.mechs.
     */
    private short id, bufferWeaponMax, bufferMechId;
    /**
     * Set to TUTORIAL by the constructor and never reassigned in this class, so create() always
     * enters the tutorial branch.
     */
    private MissionType type;
    /**
     * create() sets this to 1, and start() passes it as both background arguments.
     */
    private byte backgroundId;
    /**
     * Null until start() or completeMission() assigns it.
     */
    private MissionState state;
    /**
     * Created fresh by each create(). start() loads it with timerSek and running() starts it. It
     * is stopped whenever a win or death delay begins.
     */
    private Timer timer;
    /**
     * Spawn point and heading that start() hands to setSpawnPosition. timerSek is the countdown
     * value given to Timer.setTimer.
     */
    private Vector2 startPos;
    private short startPosDirection, timerSek;
    /**
     * Each mission's layout arrays stay null when that mission has none of that object. Because
     * start() copies them index for index, slot i here matches slot i in the world's arrays, and
     * the win checks rely on that.
     */
    private Wall wall[];
    private Box box[];
    private Barrel barrel[];
    private Mine mine[];
    private Ki ki[];
    /**
     * Slot 0 holds a title and the following slots hold the wrapped description lines. Slots past
     * the last line stay null.
     */
    private String missionText[];
    private String missionFail[];
    private String missionComplete[];
    /**
     * System time in milliseconds when the current death or win delay began. 0 means no delay is
     * pending. Both delays share this field and reset it to 0 when they fire.
     */
    private long currentTime;
    /**
     * Bonus added to the account's arena skillpoints when a win is reported. It is also formatted
     * into the completion text.
     */
    private int winSkillpoints;

    /**
     * Only stores the world and the id, narrowed to short. Nothing is built until start().
     */
    public Mission(World world, int id) {
        this.world = world;
        this.id = (short) id;
        this.type = MissionType.TUTORIAL;
    }

    /**
     * Called from touchDown once the start button is hit. startMission() adjusts the kis, the
     * player's mech leaves the INVISIBLE state set by start(), and the countdown is started only
     * here, so it begins after the start screen.
     */
    public void running() {
        startMission();
        this.world.getMechs()[0].setState(MechState.IDLE);
        setState(MissionState.RUNNING);
        this.timer.startTimer();
    }

    /**
     * OUT makes testTimer and the win checks in eventListener skip all further work, and it raises
     * world.logout.
     */
    public void exit() {
        setState(MissionState.OUT);
        this.world.logout = true;
    }

    /**
     * Advances the countdown first, then checks death and win conditions, then the timeout.
     * testTimer skips only FAIL and OUT, so it still runs after eventListener has set COMPLETE in
     * the same call.
     */
    public void update(float delta) {
        this.timer.update(delta);
        eventListener();
        testTimer();
    }

    /**
     * Ends the mission with FAIL or COMPLETE. It restores the player's original mech and weapon
     * limit, resets the background and objects, and reports rewards only on COMPLETE.
     */
    public void completeMission(MissionState state) {
        setState(state);

        // The saved weapon limit is written to whichever mech is in slot 0 now. This must happen
        // before the next line replaces slot 0.
        this.world.getMechs()[0].weaponMax = (byte) bufferWeaponMax;
        // Puts back the mech saved by create(). bufferMechId is its id minus one, so a mech with
        // id 2 is taken from mechs[1].
        this.world.getMechs()[0] = this.world.mechs[bufferMechId];
        this.world.getMechs()[0].setState(MechState.INVISIBLE);
        // The third background argument is the restored mech's id minus one, the same index as
        // bufferMechId.
        this.world.setBGround(0, 0, this.world.mechs[bufferMechId].getId() - 1);
        this.world.clearObjects();
        this.world.controllerInfobox = false;

        // A FAIL sends nothing to the server. For example, a win in mission 4 with
        // arenaAnzSkillpoints at 300 reports 300 + 1500 = 1800 skillpoints, while credits and
        // jackpot are passed on unchanged.
        if (state.equals(MissionState.COMPLETE)) {
            DuelServer.getInstance().completeMission(this.id, 0, 0, this.world.arenaAnzCredits, this.world.arenaAnzSkillpoints + this.winSkillpoints, this.world.arenaAnzJackpot);
        }
    }

    /**
     * Builds the layout for this.id and the three text arrays. It returns true for ids 1 to 12.
     * Any other id only gets the completion text and returns false, which makes start() end the
     * mission at once. The world is cleared, a new timer is made and the buffers are saved before
     * any branch runs.
     */
    private boolean create() {
        this.startPos = new Vector2();
        this.world.clearObjects();
        this.timer = new Timer();

        this.backgroundId = 1;
        // Saved before any branch changes weaponMax or calls setOwnMech, so completeMission() can
        // restore the values from before the mission.
        this.bufferWeaponMax = this.world.getMechs()[0].weaponMax;
        // The index is narrowed to byte, then widened into the short field.
        this.bufferMechId = (byte) (this.world.getMechs()[0].getId() - 1);

        //TUTORIAL
        if (this.type.equals(MissionType.TUTORIAL)) {
            // Mission 1 is won once world box slot 0 becomes null, followed by a 2 second delay.
            // The gold box holds 100 credits and is set to be collected automatically. Its
            // position and the first barrel's come from WorldHelper.getFreeValidPosition with this
            // wall layout.
            if (this.id == 1) {
                this.world.getMechs()[0].weaponMax = 3;
                this.startPos.x = 90;
                this.startPos.y = 420;
                this.startPosDirection = 90;

                this.wall = new Wall[9];
                this.wall[0] = new Wall(WallType.MIDDLE);
                this.wall[1] = new Wall(WallType.TOP_VERTICAL);
                this.wall[2] = new Wall(WallType.LEFT_HORIZONTAL);
                // Only this wall gets an explicit position. The other eight are built from their
                // type alone.
                this.wall[3] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(699, 265);
                this.wall[4] = new Wall(WallType.BOTTOM_VERTICAL);
                this.wall[5] = new Wall(WallType.TOP_LEFT_CORNER);
                this.wall[6] = new Wall(WallType.TOP_RIGHT_CORNER);
                this.wall[7] = new Wall(WallType.BOTTOM_LEFT);
                this.wall[8] = new Wall(WallType.BOTTOM_RIGHT_CORNER);

                this.box = new Box[1];
                this.box[0] = new Box(BoxType.GOLD_BOX, WorldHelper.getFreeValidPosition(this.wall, 8, 7)).setItem(ItemType.CREDITS, 100).setCollectAutomatically();

                this.barrel = new Barrel[3];
                this.barrel[0] = new Barrel(BarrelType.YELLOW_BARREL, WorldHelper.getFreeValidPosition(this.wall, 6, 5));
                this.barrel[1] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(599, 43));
                this.barrel[2] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(603, 0));

                // Countdown 180, reward 500 skillpoints. The same pair of fields is set at the end
                // of every mission branch.
                this.timerSek = 180;
                this.winSkillpoints = 500;
            }
            else if (this.id == 2) {
                //************SHOT KI
                this.world.getMechs()[0].weaponMax = 3;
                // Mission 2 is won when world ki slot 0 is destroyed, followed by a 5 second
                // delay. Two silver boxes hold 100 shield each, and the ki carries a gun with
                // damage 30 and resistance 1000.
                this.startPos.x = 682;
                this.startPos.y = 50;
                this.startPosDirection = 270;

                this.wall = new Wall[9];
                this.wall[0] = new Wall(WallType.MIDDLE);
                this.wall[1] = new Wall(WallType.TOP_VERTICAL);
                this.wall[2] = new Wall(WallType.LEFT_HORIZONTAL);
                this.wall[3] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(699, 265);
                this.wall[4] = new Wall(WallType.BOTTOM_VERTICAL);
                this.wall[5] = new Wall(WallType.TOP_LEFT_CORNER);
                this.wall[6] = new Wall(WallType.TOP_RIGHT_CORNER);
                this.wall[7] = new Wall(WallType.BOTTOM_LEFT);
                this.wall[8] = new Wall(WallType.BOTTOM_RIGHT_CORNER);

                this.box = new Box[2];
                this.box[0] = new Box(BoxType.SILVER_BOX, new Vector2(489, 313)).setItem(ItemType.SHIELD, 100);
                this.box[1] = new Box(BoxType.SILVER_BOX, new Vector2(300, 173)).setItem(ItemType.SHIELD, 100);

                this.barrel = new Barrel[2];
                this.barrel[0] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(609, 278));
                this.barrel[1] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(210, 203));

                this.ki = new Ki[1];
                // The first Ki argument is the rival of the player's mech id plus 10. A player
                // mech with id 2 has rival 3, so the Ki gets 13.
                this.ki[0] = new Ki(getRivalMechId(this.world.getMechs()[0].getId()) + 10, WorldHelper.getFreeValidPosition(this.wall, 3, 2), WeaponType.GUN);
                this.ki[0].setResistance(1000);
                this.ki[0].setWeaponDamage(30);
                this.ki[0].setDirection(90);

                this.timerSek = 300;
                this.winSkillpoints = 1000;
            }
            else if (this.id == 3) {
                // Mission 3 uses the same win check as mission 1: box slot 0 gone, then 2 seconds.
                // Here the gold box holds 20 credits inside a layout of four square walls.
                this.world.getMechs()[0].weaponMax = 3;
                this.startPos.x = 682;
                this.startPos.y = 50;
                this.startPosDirection = 270;

                this.wall = new Wall[4];
                this.wall[0] = new Wall(WallType.TOP_SQUARE);
                this.wall[1] = new Wall(WallType.LEFT_SQUARE);
                this.wall[2] = new Wall(WallType.RIGHT_SQUARE);
                this.wall[3] = new Wall(WallType.BOTTOM_SQUARE);

                this.box = new Box[1];
                this.box[0] = new Box(BoxType.GOLD_BOX, new Vector2(339, 233)).setItem(ItemType.CREDITS, 20).setCollectAutomatically();

                this.barrel = new Barrel[2];
                this.barrel[0] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(609, 278));
                this.barrel[1] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(140, 203));

                this.timerSek = 300;
                this.winSkillpoints = 1250;
            }
            else if (this.id == 4) {
                //************SHOOT KI
                this.world.getMechs()[0].weaponMax = 4;
                // Mission 4 is won when the ki is destroyed, followed by a 5 second delay, with
                // only 60 on the countdown. Barrels get raised max damage (500, 500 and 1200) and
                // six mines each deal 700.
                this.startPos.x = 682;
                this.startPos.y = 50;
                this.startPosDirection = 270;

                this.wall = new Wall[4];
                this.wall[0] = new Wall(WallType.MIDDLE);
                this.wall[1] = new Wall(WallType.TOP_LEFT_CORNER);
                this.wall[2] = new Wall(WallType.RIGHT_SQUARE);
                this.wall[3] = new Wall(WallType.BOTTOM_SQUARE);

                this.box = new Box[1];
                this.box[0] = new Box(BoxType.GOLD_BOX, new Vector2(541, 182)).setItem(ItemType.SHIELD, 200);

                this.barrel = new Barrel[3];
                this.barrel[0] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(280, 385)).setMaxDamage(500);
                this.barrel[1] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(181, 320)).setMaxDamage(500);
                this.barrel[2] = new Barrel(BarrelType.FULL_BARREL, new Vector2(121, 435)).setMaxDamage(1200);

                this.mine = new Mine[6];
                this.mine[0] = new Mine(0, 281, 475);
                this.mine[0].setDamage(700);
                this.mine[1] = new Mine(0, 281, 455);
                this.mine[1].setDamage(700);
                this.mine[2] = new Mine(0, 211, 455);
                this.mine[2].setDamage(700);
                this.mine[3] = new Mine(0, 161, 405);
                this.mine[3].setDamage(700);
                this.mine[4] = new Mine(0, 91, 365);
                this.mine[4].setDamage(700);
                this.mine[5] = new Mine(0, 131, 365);
                this.mine[5].setDamage(700);

                this.ki = new Ki[1];
                // This ki gets a fixed first argument of 1, unlike missions 2 and 5, which derive
                // it from the player's mech.
                this.ki[0] = new Ki(1, new Vector2(161, 385), WeaponType.GUN);
                this.ki[0].setResistance(3000);
                this.ki[0].setItemValue(100);
                this.ki[0].setDirection(245);

                this.timerSek = 60;
                this.winSkillpoints = 1500;
            }
            else if (this.id == 5) {
                // Mission 5 needs both conditions: the ki is destroyed, and every one of the five
                // box slots is null or destroyed. It then waits 3 seconds. setOwnMech runs before
                // weaponMax is set, so the limit of 5 goes to whatever getMechs()[0] returns
                // afterwards.
                this.world.setOwnMech(this.world.mechs[0]);
                this.world.getMechs()[0].weaponMax = 5;
                this.startPos.x = 392;
                this.startPos.y = 420;
                this.startPosDirection = 180;

                this.wall = new Wall[3];
                this.wall[0] = new Wall(WallType.TOP_SQUARE_RIFT);
                this.wall[1] = new Wall(WallType.LEFT_SQUARE).setPosition(214, 282);
                this.wall[2] = new Wall(WallType.RIGHT_SQUARE).setPosition(571, 282);

                this.box = new Box[5];
                this.box[0] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 1, 9));
                this.box[1] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 4, 9));
                this.box[2] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 9, 9));
                this.box[3] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 6, 7));
                this.box[4] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 3, 3));

                this.ki = new Ki[1];
                // This Ki has no weapon argument. Its first argument is the rival mech id plus 20,
                // so a player mech with id 3 gives rival 1 and a value of 21.
                this.ki[0] = new Ki(getRivalMechId(this.world.getMechs()[0].getId()) + 20, WorldHelper.getFreeValidPosition(this.wall, 5, 8));
                this.ki[0].setResistance(600);
                this.ki[0].setDirection(90);

                this.timerSek = 180;
                this.winSkillpoints = 1750;
            }
            else if (this.id == 6) {
                //************COLLECT GOLD BOX
                this.world.setOwnMech(this.world.mechs[1]);
                // Mission 6 is won once box slot 0 is gone, followed by a 1 second delay. Eleven
                // walls get resistance 9000. Walls 3, 6, 10 and 14 are also passed
                // setInvincible(false) and get only 300.
                this.world.getMechs()[0].weaponMax = 6;
                this.startPos.x = 100;
                this.startPos.y = 400;
                this.startPosDirection = 120;

                this.wall = new Wall[15];
                this.wall[0] = new Wall(WallType.LEFT_SQUARE).setPosition(159, 282);
                this.wall[0].setResistance(9000);
                this.wall[1] = new Wall(WallType.BOTTOM_LEFT).setPosition(193, 162);
                this.wall[1].setResistance(9000);
                this.wall[2] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(420, 415);
                this.wall[2].setResistance(9000);
                this.wall[3] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(530, 415).setInvincible(false);
                this.wall[3].setResistance(300);
                this.wall[4] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(640, 415);
                this.wall[4].setResistance(9000);
                this.wall[5] = new Wall(WallType.TOP_RIGHT_CORNER).setPosition(520, 330);
                this.wall[5].setResistance(9000);
                this.wall[6] = new Wall(WallType.LEFT_SQUARE).setPosition(144, 82).setInvincible(false);
                this.wall[6].setResistance(300);
                this.wall[7] = new Wall(WallType.BOTTOM_LEFT).setPosition(289, 340);
                this.wall[7].setResistance(9000);
                this.wall[8] = new Wall(WallType.LEFT_SQUARE).setPosition(344, 82);
                this.wall[8].setResistance(9000);
                this.wall[9] = new Wall(WallType.TOP_SQUARE).setPosition(480, 230);
                this.wall[9].setResistance(9000);
                this.wall[10] = new Wall(WallType.TOP_LEFT_CORNER).setPosition(480, 170).setInvincible(false);
                this.wall[10].setResistance(300);
                this.wall[11] = new Wall(WallType.BOTTOM_VERTICAL).setPosition(570, 100);
                this.wall[11].setResistance(9000);
                this.wall[12] = new Wall(WallType.BOTTOM_SQUARE).setPosition(20, 50);
                this.wall[12].setResistance(9000);
                this.wall[13] = new Wall(WallType.BOTTOM_SQUARE).setPosition(370, 50);
                this.wall[13].setResistance(9000);
                this.wall[14] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(720, 67).setInvincible(false);
                this.wall[14].setResistance(300);

                this.box = new Box[1];
                this.box[0] = new Box(BoxType.GOLD_BOX, WorldHelper.getFreeValidPosition(this.wall, 0, 9)).setItem(ItemType.CREDITS, 20);

                this.barrel = new Barrel[5];
                this.barrel[0] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(250, 270));
                this.barrel[1] = new Barrel(BarrelType.FULL_BARREL, new Vector2(220, 170));
                this.barrel[2] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(320, 385));
                this.barrel[3] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(480, 380));
                this.barrel[4] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(480, 200));

                this.ki = new Ki[1];
                // A single laser ki with resistance 10000 and item value 200 guards the area.
                // Destroying it is not part of the win check.
                this.ki[0] = new Ki(1, new Vector2(330, 280), WeaponType.LASER_KI);
                this.ki[0].setResistance(10000);
                this.ki[0].setItemValue(200);
                this.ki[0].setDirection(245);

                this.timerSek = 180;
                this.winSkillpoints = 2000;
            }
            else if (this.id == 7) {
                //Collect Credits
                this.world.setOwnMech(this.world.mechs[2]);
                // Mission 7 is won only when all eight world box slots are null, followed by a 1
                // second delay, within a 60 countdown.
                this.world.getMechs()[0].weaponMax = 6;
                this.startPos.x = 302;
                this.startPos.y = 260;
                this.startPosDirection = 180;

                this.wall = new Wall[5];
                this.wall[0] = new Wall(WallType.MIDDLE);
                this.wall[1] = new Wall(WallType.TOP_SQUARE);
                this.wall[2] = new Wall(WallType.LEFT_SQUARE);
                this.wall[3] = new Wall(WallType.RIGHT_SQUARE);
                this.wall[4] = new Wall(WallType.BOTTOM_SQUARE);

                this.box = new Box[8];
                this.box[0] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 3, 1));
                this.box[1] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 7, 1));
                this.box[2] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 8, 2));
                this.box[3] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 1, 4));
                this.box[4] = new Box(BoxType.SILVER_BOX, new Vector2(619, 193));
                this.box[5] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 2, 6));
                this.box[6] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 4, 7));
                this.box[7] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 7, 7));

                // Runs after all eight boxes exist, giving each 10 credits, 80 in total.
                for (Box boxTmp : this.box) {
                    boxTmp.setItem(ItemType.CREDITS, 10);
                }

                this.barrel = new Barrel[8];
                this.barrel[0] = new Barrel(BarrelType.YELLOW_BARREL, WorldHelper.getFreeValidPosition(this.wall, 4, 1));
                this.barrel[1] = new Barrel(BarrelType.FULL_BARREL, new Vector2(269, 333));
                this.barrel[2] = new Barrel(BarrelType.FULL_BARREL, new Vector2(519, 333));
                this.barrel[3] = new Barrel(BarrelType.YELLOW_BARREL, WorldHelper.getFreeValidPosition(this.wall, 8, 3));
                this.barrel[4] = new Barrel(BarrelType.FULL_BARREL, new Vector2(254, 193));
                this.barrel[5] = new Barrel(BarrelType.FULL_BARREL, new Vector2(530, 193));
                this.barrel[6] = new Barrel(BarrelType.YELLOW_BARREL, WorldHelper.getFreeValidPosition(this.wall, 1, 5));
                this.barrel[7] = new Barrel(BarrelType.YELLOW_BARREL, WorldHelper.getFreeValidPosition(this.wall, 5, 7));

                this.timerSek = 60;
                this.winSkillpoints = 2250;
            }
            else if (this.id == 8) {
                //Collect SkillPoints
                this.world.setOwnMech(this.world.mechs[0]);
                // Mission 8 has no walls, so it uses the two-argument getFreeValidPosition. 24
                // silver boxes fill the grid, and the mission is won when every slot is null or
                // destroyed, followed by 3 seconds, within a countdown of only 30.
                this.world.getMechs()[0].weaponMax = 6;
                this.startPos.x = 682;
                this.startPos.y = 50;
                this.startPosDirection = 270;

                this.box = new Box[24];
                this.box[0] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(7, 1));
                this.box[1] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(7, 2));
                this.box[2] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(7, 3));
                this.box[3] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(7, 4));
                this.box[4] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(7, 5));
                this.box[5] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(7, 6));
                this.box[6] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(7, 7));
                this.box[7] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(7, 8));
                this.box[8] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(4, 1));
                this.box[9] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(4, 2));
                this.box[10] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(4, 3));
                this.box[11] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(4, 4));
                this.box[12] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(4, 5));
                this.box[13] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(4, 6));
                this.box[14] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(4, 7));
                this.box[15] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(4, 8));
                this.box[16] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(1, 1));
                this.box[17] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(1, 2));
                this.box[18] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(1, 3));
                this.box[19] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(1, 4));
                this.box[20] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(1, 5));
                this.box[21] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(1, 6));
                this.box[22] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(1, 7));
                this.box[23] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(2, 8));

                for (Box boxTmp : this.box) {
                    // nextInt(11) yields 0 to 10, so each box holds 10 to 20 skillpoints. A new
                    // Random is made per box.
                    boxTmp.setItem(ItemType.SKILLPOINTS, new Random().nextInt(11) + 10, true);
                }

                this.timerSek = 30;
                this.winSkillpoints = 2500;
            }
            else if (this.id == 9) {
                //Jockers
                this.world.setOwnMech(this.world.mechs[1]);
                // Mission 9 places 93 silver boxes on the free grid cells in order. The mission is
                // won once world box slot 9 is gone, followed by a 1 second delay.
                this.world.getMechs()[0].weaponMax = 6;
                this.startPos.x = 612;
                this.startPos.y = 386;
                this.startPosDirection = 200;

                this.box = new Box[93];
                // h counts grid cells and runs ahead of the box index i whenever a cell is
                // skipped, so box i need not sit in cell i.
                int h = 0;
                // box indices that hold no joker
                short[] weg = new short[]{4, 11, 13, 16, 20, 22, 23, 27, 29, 31, 37, 38, 40, 41, 47, 50, 51, 55, 56, 57, 58, 59, 62, 64, 72, 74, 77, 78, 84, 85, 86, 87, 89, 90, 91};

                for (int i = 0; i < this.box.length; i++) {
                    // The first argument cycles 0 to 9 while the second rises every ten steps, so
                    // h = 23 asks for (3, 2). Cells where the helper returns null are skipped.
                    while (WorldHelper.getFreeValidPosition(h % 10, h / 10) == null) {
                        h++;
                    }
                    // The box is a joker unless i is listed in weg. For example, i = 4 gets EMPTY,
                    // and i = 5 gets JOKER.
                    boolean joker = true;
                    for (int w : weg) {
                        if (i == w) {
                            joker = false;
                        }
                    }

                    this.box[i] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(h % 10, h / 10));
                    if (joker) {
                        this.box[i].setItem(ItemType.JOKER, 0, true);
                    } else {
                        this.box[i].setItem(ItemType.EMPTY, 0, true);
                    }

                    h++;
                }
                // Box 9, the one the win check watches, is overwritten with 100 credits and
                // destroy() is called on it during setup.
                this.box[9].setItem(ItemType.CREDITS, 100).destroy();

                // An empty array, not null, so the copy loop in start() runs zero times.
                this.barrel = new Barrel[0];

                this.timerSek = 180;
                this.winSkillpoints = 2750;
            }
            else if (this.id == 10) {
                // Mission 10 is won once box slot 0 is gone, followed by a 1 second delay. That
                // box is silver and holds 200 credits, while three gold boxes give shield. Twelve
                // mines deal 200 each, and a missile ki with weapon damage 2000 sits nearby.
                this.world.setOwnMech(this.world.mechs[2]);
                this.world.getMechs()[0].weaponMax = 6;
                this.startPos.x = 100;
                this.startPos.y = 400;
                this.startPosDirection = 120;

                this.wall = new Wall[9];
                this.wall[0] = new Wall(WallType.LEFT_SQUARE).setPosition(159, 282);
                this.wall[1] = new Wall(WallType.LEFT_SQUARE).setPosition(144, 82);
                this.wall[2] = new Wall(WallType.LEFT_SQUARE).setPosition(304, 202);
                this.wall[3] = new Wall(WallType.LEFT_SQUARE).setPosition(289, 2);
                this.wall[4] = new Wall(WallType.RIGHT_SQUARE).setPosition(479, 282);
                this.wall[5] = new Wall(WallType.RIGHT_SQUARE).setPosition(494, 82);
                this.wall[6] = new Wall(WallType.RIGHT_SQUARE).setPosition(629, 202);
                this.wall[7] = new Wall(WallType.RIGHT_SQUARE).setPosition(644, 2);
                this.wall[8] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(695, 75);

                this.box = new Box[4];
                this.box[0] = new Box(BoxType.SILVER_BOX, WorldHelper.getFreeValidPosition(this.wall, 9, 8)).setItem(ItemType.CREDITS, 200);
                this.box[1] = new Box(BoxType.GOLD_BOX, WorldHelper.getFreeValidPosition(this.wall, 0, 9)).setItem(ItemType.SHIELD, 200);
                this.box[2] = new Box(BoxType.GOLD_BOX, WorldHelper.getFreeValidPosition(this.wall, 2, 0)).setItem(ItemType.SHIELD, 200);
                this.box[3] = new Box(BoxType.GOLD_BOX, WorldHelper.getFreeValidPosition(this.wall, 7, 9)).setItem(ItemType.SHIELD, 200);

                this.barrel = new Barrel[6];
                this.barrel[0] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(59, 282)).setMaxDamage(200);
                this.barrel[1] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(109, 282)).setMaxDamage(200);
                this.barrel[2] = new Barrel(BarrelType.FULL_BARREL, new Vector2(520, 50)).setMaxDamage(1400);
                this.barrel[3] = new Barrel(BarrelType.FULL_BARREL, new Vector2(520, 5)).setMaxDamage(1400);
                this.barrel[4] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(700, 100)).setMaxDamage(200);
                this.barrel[5] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(750, 100)).setMaxDamage(200);

                this.mine = new Mine[12];
                this.mine[0] = new Mine(0, 300, 0);
                this.mine[0].setDamage(200);
                this.mine[1] = new Mine(0, 350, 25);
                this.mine[1].setDamage(200);
                this.mine[2] = new Mine(0, 400, 50);
                this.mine[2].setDamage(200);
                this.mine[3] = new Mine(0, 450, 75);
                this.mine[3].setDamage(200);
                this.mine[4] = new Mine(0, 450, 50);
                this.mine[4].setDamage(200);
                this.mine[5] = new Mine(0, 450, 25);
                this.mine[5].setDamage(200);
                this.mine[6] = new Mine(0, 60, 100);
                this.mine[6].setDamage(200);
                this.mine[7] = new Mine(0, 110, 100);
                this.mine[7].setDamage(200);
                this.mine[8] = new Mine(0, 240, 352);
                this.mine[8].setDamage(200);
                this.mine[9] = new Mine(0, 290, 352);
                this.mine[9].setDamage(200);
                this.mine[10] = new Mine(0, 550, 352);
                this.mine[10].setDamage(200);
                this.mine[11] = new Mine(0, 600, 352);
                this.mine[11].setDamage(200);

                this.ki = new Ki[1];
                this.ki[0] = new Ki(2, new Vector2(470, 40), WeaponType.MISSILE);
                this.ki[0].setResistance(3000);
                this.ki[0].setWeaponDamage(2000);
                this.ki[0].setItemValue(250);
                this.ki[0].setDirection(245);

                this.timerSek = 60;
                this.winSkillpoints = 3000;
            }
            else if (this.id == 11) {
                //Survive until the timer runs out, the kis are confused
                this.world.setOwnMech(this.world.mechs[1]);
                // Mission 11 has no walls, boxes or barrels. It is won by outlasting the countdown
                // of 30, which testTimer turns into COMPLETE.
                this.world.getMechs()[0].weaponMax = 4;
                this.startPos.x = 720;
                this.startPos.y = 120;
                this.startPosDirection = 270;

                this.mine = new Mine[24];
                int g = 0;
                // x takes six values (292 to 542) and y takes four (190 to 340), which fills
                // exactly the 24 mines. g = xIndex * 4 + yIndex.
                for (int x = 292; x < 592; x += 50) {
                    for (int y = 190; y < 390; y += 50) {
                        // g = 10 is x 392, y 290 and g = 14 is x 442, y 290. Both are moved down
                        // 25 to y 315.
                        if (g != 10 && g != 14) {
                            this.mine[g] = new Mine(0, x, y);
                        } else {
                            this.mine[g] = new Mine(0, x, y + 25);
                        }

                        this.mine[g].setDamage(2000);
                        g++;
                    }
                }

                this.ki = new Ki[5];
                this.ki[0] = new Ki(2, new Vector2(180, 390), WeaponType.MISSILE);
                this.ki[0].setDirection(100);
                this.ki[1] = new Ki(2, new Vector2(610, 350), WeaponType.MISSILE);
                this.ki[1].setDirection(260);
                this.ki[2] = new Ki(2, new Vector2(120, 100), WeaponType.MISSILE);
                this.ki[2].setDirection(80);
                this.ki[3] = new Ki(2, new Vector2(670, 60), WeaponType.MISSILE);
                this.ki[3].setDirection(280);
                this.ki[4] = new Ki(1, new Vector2(377, 260), WeaponType.LASER_KI);
                this.ki[4].setDirection(50);
                this.ki[4].setItemValue(1500);

                // Every ki gets resistance 10000, damage 2000 and range 500. The confusion value
                // 21600 set here is replaced by 17 when running() calls startMission().
                for (Ki kiTmp : this.ki) {
                    kiTmp.setResistance(10000);
                    kiTmp.setWeaponDamage(2000);
                    kiTmp.setRange(500);
                    kiTmp.setConfused(true, 21600);
                }

                this.timerSek = 30;
                this.winSkillpoints = 3250;
            }
            else if (this.id == 12) {
                //Destroy 2 Kis
                this.world.getMechs()[0].weaponMax = 2;
                // Mission 12 is won when world ki slots 0 and 1 are both destroyed, followed by a
                // 5 second delay, within a 60 countdown.
                this.startPos.x = 100;
                this.startPos.y = 400;
                this.startPosDirection = 120;

                // The array has 15 slots, but only 0 to 5 and 8 are filled. The others stay null
                // and are copied into the world as null.
                this.wall = new Wall[15];
                this.wall[0] = new Wall(WallType.MIDDLE);
                this.wall[1] = new Wall(WallType.BOTTOM_VERTICAL).setPosition(600, 120);
                this.wall[2] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(620, 200);
                this.wall[3] = new Wall(WallType.BOTTOM_VERTICAL).setPosition(710, 120);
                this.wall[4] = new Wall(WallType.RIGHT_HORIZONTAL).setPosition(620, 100);
                this.wall[5] = new Wall(WallType.BOTTOM_SQUARE).setPosition(60, 220);
                this.wall[8] = new Wall(WallType.LEFT_SQUARE).setPosition(440, 270);

                this.box = new Box[1];
                this.box[0] = new Box(BoxType.GOLD_BOX, new Vector2(10, 50)).setItem(ItemType.SKILLPOINTS, 20);

                this.barrel = new Barrel[19];
                this.barrel[0] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(480, 350));
                this.barrel[1] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(540, 300));
                this.barrel[2] = new Barrel(BarrelType.FULL_BARREL, new Vector2(620, 365));
                this.barrel[3] = new Barrel(BarrelType.FULL_BARREL, new Vector2(580, 365)).setMaxDamage(200);
                this.barrel[4] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(730, 460));
                this.barrel[5] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(745, 375));
                this.barrel[6] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(720, 280));
                this.barrel[7] = new Barrel(BarrelType.FULL_BARREL, new Vector2(710, 220)).setMaxDamage(200);
                this.barrel[8] = new Barrel(BarrelType.FULL_BARREL, new Vector2(670, 230)).setMaxDamage(200);
                this.barrel[9] = new Barrel(BarrelType.FULL_BARREL, new Vector2(680, 50)).setMaxDamage(200);
                this.barrel[10] = new Barrel(BarrelType.FULL_BARREL, new Vector2(630, 40)).setMaxDamage(200);
                this.barrel[11] = new Barrel(BarrelType.FULL_BARREL, new Vector2(570, 60)).setMaxDamage(200);
                this.barrel[12] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(530, 30));
                this.barrel[13] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(450, 25));
                this.barrel[14] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(360, 20));
                this.barrel[15] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(270, 15));
                this.barrel[16] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(180, 10));
                this.barrel[17] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(90, 5));
                this.barrel[18] = new Barrel(BarrelType.YELLOW_BARREL, new Vector2(0, 0));

                this.ki = new Ki[2];
                this.ki[0] = new Ki(1, new Vector2(630, 140), WeaponType.GUN);
                this.ki[0].setResistance(1000);
                this.ki[0].setWeaponDamage(30);
                this.ki[0].setDirection(90);
                this.ki[0].setItemValue(200);
                this.ki[1] = new Ki(1, new Vector2(625, 425), WeaponType.GUN);
                this.ki[1].setResistance(500);
                this.ki[1].setWeaponDamage(30);
                this.ki[1].setDirection(90);
                this.ki[1].setItemValue(200);

                this.timerSek = 60;
                this.winSkillpoints = 3500;
            }
            else {
                //No mission with this id: only the completion text is prepared
                this.missionComplete = new String[6];
                // Reached for any id without a layout. The completion description is formatted
                // without a skillpoints argument here, and returning false skips weapon setup and
                // the other texts.
                this.missionComplete[0] = this.world.getAccount().getLanguage().getText("MissionCompleteTitle");
                String[] arrayTmp = this.world.getAccount().getLanguage().cutStr(this.world.getAccount().getLanguage().getText("MissionCompleteDescription"), 65).split("\n");
                for (int i = 0; i < arrayTmp.length; i++) {
                    this.missionComplete[i + 1] = arrayTmp[i];
                }
                return false;
            }

        }

        // Runs after every layout branch: clears the world's weapons, then selects weapon 2 on the
        // mech in slot 0.
        this.world.clearWeapons();
        this.world.getMechs()[0].weaponId = 2;

        this.missionText = new String[10];
        String stringId = String.valueOf(this.id);
        // Pads the id to three digits with two checks. For example, 7 becomes "07" and then "007",
        // so the key is "MissionTutorialTitle007", while 12 becomes only "012".
        if (stringId.length() < 2) {
            stringId = "0" + stringId;
        }
        if (stringId.length() < 3) {
            stringId = "0" + stringId;
        }
        this.missionText[0] = this.world.getAccount().getLanguage().getText("MissionTutorialTitle" + stringId);
        // The description is wrapped with width 65 and split on newlines, and line i goes into
        // slot i + 1 after the title.
        String[] arrayTmp = this.world.getAccount().getLanguage().cutStr(this.world.getAccount().getLanguage().getText("MissionTutorialDescription" + stringId), 65).split("\n");
        for (int i = 0; i < arrayTmp.length; i++) {
            this.missionText[i + 1] = arrayTmp[i];
        }

        // The fail and complete arrays have six slots: a title plus up to five wrapped lines.
        this.missionFail = new String[6];
        this.missionFail[0] = this.world.getAccount().getLanguage().getText("MissionFailTitle");
        arrayTmp = this.world.getAccount().getLanguage().cutStr(this.world.getAccount().getLanguage().getText("MissionFailDescription"), 65).split("\n");
        for (int i = 0; i < arrayTmp.length; i++) {
            this.missionFail[i + 1] = arrayTmp[i];
        }

        this.missionComplete = new String[6];
        this.missionComplete[0] = this.world.getAccount().getLanguage().getText("MissionCompleteTitle");
        // The complete description receives winSkillpoints formatted through the "FormatNumber"
        // text, so the reward appears in the message.
        arrayTmp = this.world.getAccount().getLanguage().cutStr(this.world.getAccount().getLanguage().getText("MissionCompleteDescription", this.world.getAccount().getLanguage().getText("FormatNumber", this.winSkillpoints)), 65).split("\n");
        for (int i = 0; i < arrayTmp.length; i++) {
            this.missionComplete[i + 1] = arrayTmp[i];
        }

        return true;
    }

    /**
     * Runs from running() just before the countdown starts. It resets every ki's confusion to 17
     * for ids 11 and 13 and does nothing for other ids.
     */
    private void startMission() {
        if (this.id == 11 || this.id == 13) {
            for (Ki ki : this.ki) {
                ki.setConfused(true, 17);
            }
        }
    }

    /**
     * Entry point after construction. If create() builds a layout, the mech is placed hidden at
     * the spawn point and the objects are copied into the world; otherwise the mission is
     * completed at once.
     */
    public void start() {
        if (create()) {
            // The mech stays INVISIBLE until running() sets IDLE.
            this.world.getMechs()[0].setState(MechState.INVISIBLE);
            setState(MissionState.START);
            this.world.setBGround(backgroundId, backgroundId);
            this.world.getMechs()[0].setSpawnPosition(this.startPos.x, this.startPos.y, this.startPosDirection);
            this.world.getMechs()[0].setName(this.world.getAccount().getAccountName());
            this.world.getMechs()[0].setName("Mission " + id);
            this.world.getMechs()[0].setMaxEnergie();
            this.world.getMechs()[0].setWeaponMission(this.world.getAccount());
            // Ammo slot 0 is zeroed after setWeaponMission has equipped the mech.
            this.world.getMechs()[0].weaponAmmo[0] = 0;

            // Each layout array is copied index for index. The world's arrays must be at least as
            // long as the mission's, and a null array is skipped, leaving those world slots as
            // clearObjects() left them.
            if (this.wall != null) {
                for (int i = 0; i < this.wall.length; i++) {
                    this.world.getWalls()[i] = this.wall[i];
                }
            }

            if (this.box != null) {
                for (int i = 0; i < this.box.length; i++) {
                    this.world.getBoxes()[i] = this.box[i];
                }
            }

            if (this.barrel != null) {
                for (int i = 0; i < this.barrel.length; i++) {
                    this.world.getBarrels()[i] = this.barrel[i];
                }
            }

            if (this.mine != null) {
                for (int i = 0; i < this.mine.length; i++) {
                    this.world.getMines()[i] = this.mine[i];
                }
            }

            if (this.ki != null) {
                for (int i = 0; i < this.ki.length; i++) {
                    this.world.getKis()[i] = this.ki[i];
                }
            }

            // The countdown is loaded here but not started until running().
            this.timer.setTimer(this.timerSek);
        } else {
            // An unknown id reaches COMPLETE without a RUNNING phase. The server is then told
            // winSkillpoints, which create() never set on this path.
            completeMission(MissionState.COMPLETE);
        }
    }

    /**
     * Once the countdown is over, ids 11 and 13 end as COMPLETE and every other id ends as FAIL.
     * FAIL and OUT are ignored so a finished mission is not ended twice.
     */
    private void testTimer() {
        if (!getState().equals(MissionState.FAIL)
                && !getState().equals(MissionState.OUT)) {
            if (this.timer.getTimerOver()) {
                //These missions are won by outlasting the timer
                if (this.id == 11 || this.id == 13) {
                    completeMission(MissionState.COMPLETE);
                } else {
                    completeMission(MissionState.FAIL);
                }
            }
        }
    }

    /**
     * Polled from update(). First it handles the death of the mech in slot 0, then the win
     * condition for the current id. Both wait a number of seconds, measured with currentTime,
     * before ending the mission.
     */
    private void eventListener() {
        // This check does not look at the mission state. After completeMission() the mech in slot
        // 0 is set INVISIBLE, so it is no longer DEAD.
        if (this.world.getMechs()[0].getState().equals(MechState.DEAD)) {
            int waitTime = 3;
            timer.stopTimer();
            if (currentTime == 0) {
                currentTime = System.currentTimeMillis();
            }
            // The check fires on the first call more than 3000 ms after the delay began. A death
            // at time t ends the mission at the first update after t + 3 seconds.
            if (System.currentTimeMillis() - currentTime > waitTime * 1000) {
                currentTime = 0;

                completeMission(MissionState.FAIL);
            }
        }

        // Skipped once the mission is finished or left, so the win delay cannot complete it a
        // second time.
        if (!getState().equals(MissionState.FAIL)
                && !getState().equals(MissionState.COMPLETE)
                && !getState().equals(MissionState.OUT)) {
            // A waitTime of 0 means the win condition is not met yet. Each id sets its own delay
            // once the condition holds.
            int waitTime = 0;
            //TUTORIAL
            if (this.id == 1) {
                //BOX GOLD
                if (this.world.getBoxes()[0] == null) {
                    waitTime = 2;
                }
            } else if (this.id == 2) {
                //KI KILL
                if (this.world.getKis()[0].isDestroyed()) {
                    waitTime = 5;
                }
            } else if (this.id == 3) {
                //BOX GOLD
                if (this.world.getBoxes()[0] == null) {
                    waitTime = 2;
                }
            } else if (this.id == 4) {
                //KI KILL
                if (this.world.getKis()[0].isDestroyed()) {
                    waitTime = 5;
                }
            } else if (this.id == 5) {
                //KI KILL
                if (this.world.getKis()[0].isDestroyed()) {
                    //All boxes gone
                    int rescued = 0;
                    // A box counts when its world slot is null or the box reports destroyed. The
                    // check passes once the count reaches the number of boxes in the layout.
                    for (int i = 0; i < this.box.length; i++) {
                        if (this.world.getBoxes()[i] == null) {
                            rescued++;
                        } else if (this.world.getBoxes()[i].isDestroyed()) {
                            rescued++;
                        }
                    }
                    if (rescued >= this.box.length) {
                        waitTime = 3;
                    }
                }
            } else if (this.id == 6) {
                //BOX GOLD
                if (this.world.getBoxes()[0] == null) {
                    waitTime = 1;
                }
            } else if (this.id == 7) {
                //ALL BOXES
                boolean allCreditsCollected = true;
                for (int i = 0; i < this.box.length; i++) {
                    // Any remaining box, even a destroyed one, keeps the mission open. Only null
                    // slots count here.
                    if (this.world.getBoxes()[i] != null) {
                        allCreditsCollected = false;
                    }
                }

                if (allCreditsCollected) {
                    waitTime = 1;
                }
            } else if (this.id == 8) {
                //SkillPoints
                int rescued = 0;
                for (int i = 0; i < this.box.length; i++) {
                    if (this.world.getBoxes()[i] == null) {
                        rescued++;
                    } else if (this.world.getBoxes()[i].isDestroyed()) {
                        rescued++;
                    }
                }
                if (rescued >= this.box.length) {
                    waitTime = 3;
                }
            } else if (this.id == 9) {
                //Jocker
                if (this.world.getBoxes()[9] == null) {
                    waitTime = 1;
                }
            } else if (this.id == 10) {
                //CREDITS BOX
                if (this.world.getBoxes()[0] == null) {
                    waitTime = 1;
                }
            } else if (this.id == 12) {
                //ALL KI KILL
                if (this.world.getKis()[0].isDestroyed() && this.world.getKis()[1].isDestroyed()) {
                    waitTime = 5;
                }
            }

            // The countdown is stopped when the win is detected, so the delay cannot also expire
            // the timer.
            if (waitTime > 0) {
                timer.stopTimer();
                if (currentTime == 0) {
                    currentTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - currentTime > waitTime * 1000) {
                    currentTime = 0;

                    completeMission(MissionState.COMPLETE);
                }
            }

        }
    }

    /**
     * Maps the touch to a 925 by 581 reference screen. On a 1850 by 1162 screen the start button
     * spans x 968 to 1296 and y 452 to 540. The FAIL and COMPLETE states share one result button
     * at reference x 324 to 488, y 266 to 310, which calls exit(). It returns true only when a
     * button was hit.
     */
    public boolean touchDown(int x, int y, int pointer, int button, int screenWidth, int screenHeight) {
        //Start Mission
        if (getState().equals(MissionState.START)) {
            if (y > screenHeight / 581f * 226 && y < screenHeight / 581f * 270 && x > screenWidth / 925f * 484 && x < screenWidth / 925f * 648) {
                running();
                return true;
            }
        }
        //Fail
        if (getState().equals(MissionState.FAIL)) {
            if (y > screenHeight / 581f * 266 && y < screenHeight / 581f * 310 && x > screenWidth / 925f * 324 && x < screenWidth / 925f * 488) {
                exit();
                return true;
            }
        }
        //Complete
        if (getState().equals(MissionState.COMPLETE)) {
            if (y > screenHeight / 581f * 266 && y < screenHeight / 581f * 310 && x > screenWidth / 925f * 324 && x < screenWidth / 925f * 488) {
                exit();
                return true;
            }
        }

        return false;
    }

    public void setState(MissionState state) {
        this.state = state;
    }

    public int getId() {
        return this.id;
    }

    public MissionState getState() {
        return this.state;
    }

    public Timer getTimer() {
        return timer;
    }

    /**
     * Returns the array itself. Slots past the wrapped lines are null.
     */
    public String[] getMissionText() {
        return missionText;
    }

    public String[] getMissionFail() {
        return missionFail;
    }

    public String[] getMissionComplete() {
        return missionComplete;
    }

    public int getWinSkillpoints() {
        return winSkillpoints;
    }

    /**
     * Cycles mech ids 1 to 3: 1 gives 2, 2 gives 3, and 3 gives 1. Any other id gives id + 1, for
     * example 4 gives 5.
     */
    private int getRivalMechId(int id) {
        return id == 3 ? 1 : id + 1;
    }
}
