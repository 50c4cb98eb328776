/*
 * Holds the one shared arena world: the player's mech, fixed-size arrays of level objects,
 * background sprites, input flags, sound level and arena score counters. getInstance builds it
 * once; the constructor creates the three selectable mechs, puts the account's choice into mech
 * slot 0, loads the backgrounds and allocates the object arrays. login, setMission and setDuel
 * each begin with clearWorld, which resets the counters and re-equips slot 0 from the account.
 * login then picks one of four spawn points and generates a random level of walls, teleports, an
 * optional Ki, boxes and barrels. logout pays credits and skill points to the server only outside
 * missions, duels and rocket league, then marks the mech OUT.
 */
package de.valvadex.xbattle.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Language;
import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.enums.TeleportType;
import de.valvadex.xbattle.enums.WallType;
import de.valvadex.xbattle.helper.WorldHelper;
import de.valvadex.xbattle.interfaces.Updatable;
import de.valvadex.xbattle.model.objects.Barrel;
import de.valvadex.xbattle.model.objects.Box;
import de.valvadex.xbattle.model.objects.DeadMech;
import de.valvadex.xbattle.model.objects.Ki;
import de.valvadex.xbattle.model.objects.Mech;
import de.valvadex.xbattle.model.objects.Mine;
import de.valvadex.xbattle.model.objects.Teleport;
import de.valvadex.xbattle.model.objects.Wall;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.network.server.ArenaServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Singleton: the constructor is private, so the only instance comes from getInstance.
 */
public class World {

	/*** Konstanten ***/
	public final byte COUNT_MECHS_MAX = 5;

	/**
	 * Size of the wreck array; once all 20 slots are filled, createDeadMech adds nothing more.
	 */
	public final byte COUNT_DEADMECHS_MAX = 20;

	/**
	 * Background slots: index 0 holds a mech background, indices 1 to 7 hold the atlas regions
	 * "01" to "07".
	 */
	public final byte COUNT_BACKGROUND_MAX = 8;

	public final byte COUNT_TELEPORT_MAX = 4;

	public final byte COUNT_WALL_MAX = 15;

	public final byte COUNT_BOX_MAX = 93;

	public final byte COUNT_BARREL_MAX = 24;

	/**
	 * 127 is the largest value a byte can hold.
	 */
	public final byte COUNT_MINE_MAX = 127;

	public final byte COUNT_KI_MAX = 9;

	public final short ARENA_WIDTH = 859;

	public final short ARENA_HEIGHT = 534;

	public static final byte ARENA_X = 33;

	public static final byte ARENA_Y = 30;

	// Screen offset of the arena, at which every arena position is drawn.
	public static final byte xOffset = ARENA_X, yOffset = ARENA_Y;

	/*** Variablen ***/
	public boolean inputFire[];
	public boolean inputWeapon;
	public boolean inputSpecial;
	public boolean inputFlag;

	// global Cheat
	public boolean cheatSlowly;
	public long cheatStateTime;
	public long cheatRenderTime;

	public boolean controllerInfobox=true;

	/**
	 * Ranges from 1 to 4 and is mapped to soundVolume by both setSoundVolume methods; the default
	 * of 2 matches the 0.3f default.
	 */
	public byte soundLevel=2;
	/**
	 * Rewritten on every login by setLogoutTime: 5 for premium accounts, 20 otherwise.
	 */
	public byte logoutTime=5;
	public boolean logout;
	public boolean mouseOverLogout;
	public long startLogout;
	public float soundVolume=0.3f;

	/**
	 * clearWorld zeroes these counters except arenaAnzSkillpointKills and arenaAnzPercent, which
	 * calcSkillpointKills recomputes from the others.
	 */
	public int arenaAnzCredits;
	public int arenaAnzSkillpointKills;
	public int arenaAnzSkillpoints;
	public short arenaAnzJackpot;
	public int arenaAnzEnemies;
	public int arenaAnzTowers;
	public int arenaAnzBox;

	public int arenaAnzPercent;

	public Vector2 lastTouch=new Vector2();

	private Random random;

	private Sprite[] spBGrounds;
	private Sprite spBGround;
	private Sprite[] spBackgroundsMechs;

	private Duel duel;
	private Mission mission;
	private IngamePoint ingame;

	public Polygon polyboundArena;
	public float[] boundArena;

	/**
	 * Holds the current teleports; clearObjects empties it and setLevelRandom refills it with the
	 * newly built ones.
	 */
	private final List<Updatable> updatableObjects = new ArrayList<>();

	Ki[] ki;
	/**
	 * Session slots, of which slot 0 is always the player; clearObjects nulls every other slot but
	 * keeps slot 0.
	 */
	Mech[] mech;
	/**
	 * The three prebuilt mechs, indexed by the account's mech id: 0 DEFENDER, 1 HUNTER, 2 RANGER.
	 */
	public Mech[] mechs;
	Teleport[] teleport;
	DeadMech[] deadMech;
	Wall[] wall;
	Box[] box;
	Barrel[] barrel;
	Mine[] mine;

	// singelton
	private static World instance = null;

	/* Instanzen */
	private final Account account = Account.getInstance();
	private final Hangar hangar = Hangar.getInstance();

	/* begin singelton */
	private World() {
		mech = new Mech[COUNT_MECHS_MAX];
		mechs = new Mech[3];

		// Four corners of the playable area: at y 60 it spans x 83 to 843, at y 510 it narrows to
		// x 163 to 763.
		boundArena = new float[]{
				ARENA_X + 50,            ARENA_Y + 30,
				ARENA_WIDTH - 16,    ARENA_Y + 30,
				ARENA_WIDTH - 96,    ARENA_HEIGHT - 24,
				ARENA_X + 130,            ARENA_HEIGHT - 24
		};
		polyboundArena = new Polygon(boundArena);

		// Must run after both mech arrays exist, because it fills mechs and copies one of them
		// into mech slot 0.
		loadTextures();
	}

	/**
	 * Creates the world on the first call; the account's mech id must already be 0, 1 or 2 because
	 * the constructor uses it to index mechs.
	 */
	public static World getInstance() {
		if (instance == null) {
			instance = new World();
		}
		return instance;
	}
	/* end singelton */

	/*** Texturen laden ***/
	private void loadTextures() {
		// Hintergrund und Teleport erzeugen
		random = new Random();

		mechs[0] = new Mech(40, 25, 45, MechType.DEFENDER);
		mechs[1] = new Mech(40, 25, 45, MechType.HUNTER);
		mechs[2] = new Mech(40, 25, 45, MechType.RANGER);

		// AutoSet
		mech[0] = mechs[account.getMechId()];

		// Allocated only on touch devices, one flag per finger; on other devices it stays null.
		if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
			// Platz für 10 Finger
			inputFire = new boolean[10];
		}

		createBGround();
		createObjects();
	}

	/**
	 * Shared reset used by login, setMission and setDuel before each session starts.
	 */
	private void clearWorld() {
		startLogout = 0;
		// Reset Arena
		arenaAnzBox = 0;
		arenaAnzCredits = 0;
		arenaAnzSkillpoints = 0;
		arenaAnzJackpot = 0;
		arenaAnzEnemies = 0;
		arenaAnzTowers = 0;
		// Set Mech
		mech[0] = mechs[account.getMechId()];
		mech[0].setName(account.getAccountName());
		mech[0].setWeaponDamage(account);
		mech[0].setWeaponArmor(account);
		mech[0].setWeaponAmmo(account);
		mech[0].setWeaponMax(account);
		mech[0].weaponId = 2;
		mech[0].setLive();
		// focus field
		getHangar().getInputKeyboardField().unfocusAll();
	}

	public void setMission(int point) {
		clearWorld();
		// Overrides the default values set by setLive() in clearWorld before the mission starts.
		mech[0].setLive(1200, 1200, 200, 200);
		mission = new Mission(this, point);
		mission.start();

		// Every entry is set to -1, the same reset the spawn step performs for arena logins.
		for (int i = 0; i < mech[0].lastDamageWaveId.length; i++)
			mech[0].lastDamageWaveId[i] = -1;
	}

	public void setDuel(DuelType type, int timerSek) {
		// Reset Duel
		clearWorld();
		duel = new Duel(this, type, timerSek);
		for (int i = 0; i < mech[0].lastDamageWaveId.length; i++)
			mech[0].lastDamageWaveId[i] = -1;
	}


	/*** SetLogin ***/
	public void login() {
		// Einmal pro Arenalogin die LogoutTime neu setzen
		setLogoutTime();
		clearWorld();
		// Random Position auf der Map
		setRandomMechPosition();
		// Setzt ein neuen zufälligen level
		newRandomLevel();
	}

	public void logout() {
		// Rewards are paid only for plain arena play; in missions, duels and rocket league the
		// counters are discarded.
		if ((!getIngamePoint().equals(IngamePoint.MISSION) && !getIngamePoint().equals(IngamePoint.DUEL) && !getIngamePoint().equals(IngamePoint.ROCKETLIGA))) {
			// Übergabe an den Account
			calcSkillpointKills();
			ArenaServer.getInstance().addPayment(arenaAnzCredits, arenaAnzSkillpointKills, arenaAnzJackpot);
			// Ammo übernehmen
			for (int i = 0; i < getMechs()[0].weaponAmmoMax.length; i++)
				getAccount().subWeaponAmmo(getAccount().getMechId(), i, getMechs()[0].weaponAmmoMax[i] - getMechs()[0].weaponAmmo[i]);
		}
		ingame = IngamePoint.NOTHING;
		getMechs()[0].setState(MechState.OUT);
		if (getHangar().chatController != null && getHangar().chatController.isChatOpen())
			setIngameChat(false);
		cheatSlowly = false;
	}

	/**
	 * Sets startLogout to 1, which the next clearWorld resets to 0.
	 */
	public void fastLogout() {
		startLogout = 1;
		getMechs()[0].setState(MechState.LOGOUT);
	}

	/**
	 * Each enemy counts 9 percent and each tower 1 percent of bonus on the skill points. For
	 * example, 2 enemies, 3 towers and 100 points give 21 percent, so 121 points; with 10 points,
	 * integer division gives 210/100 = 2, so 12.
	 */
	public void calcSkillpointKills() {
		arenaAnzPercent = (arenaAnzEnemies * 9) + arenaAnzTowers;
		arenaAnzSkillpointKills = ((arenaAnzPercent * arenaAnzSkillpoints) / 100) + arenaAnzSkillpoints;
	}

	private void setLogoutTime() {
		if (account.getPremium()) {
			logoutTime = 5;
		} else {
			logoutTime = 20;
		}
	}


	/*** Hintergrund ***/
	private void createBGround() {
		// Loads slots 1 to 7 from two-digit region names, because i stays below 10.
		TextureAtlas taBGround = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.BACKGROUNDS);
		spBGrounds = new Sprite[COUNT_BACKGROUND_MAX];
		for (int i = 1; i < COUNT_BACKGROUND_MAX; i++) {
			String source = String.valueOf(i);
			if (i < 10)
				source = "0" + i;
			spBGrounds[i] = new Sprite(taBGround.findRegion(source));
		}
		spBGround = spBGrounds[0];

		spBackgroundsMechs = new Sprite[3];
		for (int i = 0; i < spBackgroundsMechs.length; i++) {
			spBackgroundsMechs[i] = new Sprite(taBGround.findRegion("00-" + i));
		}
		// Slot 0 takes the second mech background, region "00-1".
		spBGrounds[0] = spBackgroundsMechs[1];
	}

	/**
	 * Picks a uniform id in the range start to end inclusive and clamps it to 0 to 7. An id of 0
	 * selects the background for mechId, which must be 0, 1 or 2. For example, setBGround(1, 7)
	 * never picks 0.
	 */
	public void setBGround(int start, int end, int mechId) {
		int id = random.nextInt(end - start + 1) + start;
		if (id < 0)
			id = 0;
		if (id >= COUNT_BACKGROUND_MAX - 1)
			id = COUNT_BACKGROUND_MAX - 1;
		if (id == 0)
			spBGround = spBackgroundsMechs[mechId];
		else
			spBGround = spBGrounds[id];
	}

	public void setBGround(int start, int end) {
		setBGround(start, end, 0);
	}

	public void newRandomLevel() {
		setRandomMechPosition();
		setLevelRandom();
	}

	private void setRandomMechPosition() {
		// nextInt(4) + 1 yields 1 to 4, one per spawn corner.
		int mechPosition = random.nextInt(5 - 1) + 1;
		if (mechPosition == 1)
			mech[0].setSpawnPosition(172, 396, 135);
		else if (mechPosition == 2)
			mech[0].setSpawnPosition(612, 396, 200);
		else if (mechPosition == 3)
			mech[0].setSpawnPosition(102, 50, 50);
		else if (mechPosition == 4)
			mech[0].setSpawnPosition(682, 50, 300);

		for (int i = 0; i < mech[0].lastDamageWaveId.length; i++)
			mech[0].lastDamageWaveId[i] = -1;
	}

	/*** Level und Objekte ***/
	public List<Updatable> getUpdatableObjects() {
		return this.updatableObjects;
	}

	// Objekte
	public void createObjects() {
		teleport = new Teleport[COUNT_TELEPORT_MAX];
		wall = new Wall[COUNT_WALL_MAX];
		box = new Box[COUNT_BOX_MAX];
		barrel = new Barrel[COUNT_BARREL_MAX];
		mine = new Mine[COUNT_MINE_MAX];
		ki = new Ki[COUNT_KI_MAX];
		deadMech = new DeadMech[COUNT_DEADMECHS_MAX];

		Collections.addAll(updatableObjects, teleport);
	}

	public void clearObjects() {
		for (int i = 0; i < teleport.length; i++)
			teleport[i] = null;
		updatableObjects.clear();
		for (int i = 0; i < wall.length; i++)
			wall[i] = null;
		for (int i = 0; i < box.length; i++)
			box[i] = null;
		for (int i = 0; i < barrel.length; i++)
			barrel[i] = null;
		for (int i = 0; i < mine.length; i++)
			mine[i] = null;
		for (int i = 0; i < ki.length; i++)
			ki[i] = null;
		// Starts at 1 so that the player's mech survives a level change.
		for (int i = 1; i < mech.length; i++)
			mech[i] = null;
		for (int i = 0; i < deadMech.length; i++)
			deadMech[i] = null;

		// Alle Schüsse entfernen
		clearWeapons();
	}


	/**
	 * Places a mine in the given slot; returns false and changes nothing if the slot is taken. An
	 * index outside 0 to 126 throws ArrayIndexOutOfBoundsException.
	 */
	public boolean createMine(int mineId, int dmg, float posX, float posY) {
		// Mine schon vorhanden?
		if (getMines()[mineId] != null)
			return false;
		getMines()[mineId] = new Mine(0, posX, posY);
		getMines()[mineId].setDamage(dmg);
		getMines()[mineId].resetChangeCreate();
		return true;
	}

	/**
	 * Uses the first free slot at the position and damage of the player's weapon; when all 127
	 * slots are full, nothing is placed.
	 */
	public void createMine(int weaponId) {
		for (int i = 0; i < getMines().length; i++) {
			if (getMines()[i] == null) {
				getMines()[i] = new Mine(0, getMechs()[0].getWeapons()[weaponId].getPosition());
				getMines()[i].setDamage(getMechs()[0].getDamage(weaponId));
				break;
			}
		}
	}

	public void createDeadMech(Mech dMech) {
		for (int i = 0; i < getDeadMech().length; i++) {
			if (getDeadMech()[i] == null) {
				getDeadMech()[i] = new DeadMech(dMech.getType(), dMech.getPosition());
				break;
			}
		}
	}

	/**
	 * entfernt alle Schüsse und Lasers
	 */
	public void clearWeapons() {
		for (int i = 0; i < getMechs()[0].getWeapons().length; i++)
			if (getMechs()[0].getWeapons()[i] != null)
				getMechs()[0].getWeapons()[i].resetFire();
	}


	/*** Level ***/
	public void setLevelRandom() {
		clearObjects();
		// Background setzen
		setBGround(1, 7);
		// Teleport setzen
		for (int i = 0; i < teleport.length; i++) {
			// Teleport type ids run from 1 to 4.
			teleport[i] = new Teleport(TeleportType.getTypeById(i + 1));
		}
		Collections.addAll(updatableObjects, teleport);

		// erzeuge Level
		int start = 1;
		int end = 13;
		int anzWall = random.nextInt(end - start + 1) + start;
		int c = 0;

		// Test ab wo Wand allso gesetzt werden soll
		int[] walltest = new int[anzWall];

		// Draws anzWall distinct wall ids from 1 to 13. A duplicate decrements i so the same slot
		// is drawn again; because anzWall is at most 13, enough distinct ids always exist.
		for (int i = 0; i < anzWall; i++) {
			int test = random.nextInt(end - start + 1) + start;
			boolean exit = false;
			for (int j = 0; j < i; j++) {
				if (test == walltest[j]) {
					exit = true;
					i--;
				}
			}
			if (!exit)
				walltest[i] = test;
		}

		// Wenn Mitte zu oft komplett Mitte zu
		c = 0;
		int j = 0;
		for (int i = 0; i < anzWall; i++) {
			if (walltest[i] == 7 || walltest[i] == 9 || walltest[i] == 10 || walltest[i] == 12)
				c++;
			if (c > 3) {
				int[] killTest = Arrays.copyOf(walltest, walltest.length);
				walltest = new int[anzWall - 1];
				j = 0;
				for (int k = 0; k < anzWall; k++) {
					if (!(i == k)) {
						walltest[j] = killTest[k];
						j++;
					}
				}
				break;
			}
		}

		// Array sortieren
		Arrays.sort(walltest);
		for (int i = 0; i < walltest.length; i++) {
			wall[i] = new Wall(WallType.getTypeById(walltest[i]));
			// 10% Resistance
			start = 1;
			end = 10;
			int resisten = random.nextInt(end - start + 1) + start;
			if (resisten == 10) {
				wall[i].setResistance(1400);
				wall[i].setInvincible(false);
			}
		}

		// KI setzen
		start = 0;
		end = 6;
		// A draw from 0 to 6 gives a laser Ki (type 1) on 0 or 1, a missile Ki (type 2) on 5, and
		// no Ki otherwise.
		int aniRandKI = random.nextInt(end - start + 1) + start;
		if (aniRandKI == 0 || aniRandKI == 1) {
			ki[0] = new Ki(1, WorldHelper.getFreeValidPosition(getWalls(), 3, 3), WeaponType.LASER_KI);
		}
		if (aniRandKI == 5) {
			ki[0] = new Ki(2, WorldHelper.getFreeValidPosition(getWalls(), 3, 3), WeaponType.MISSILE);
		}

		// Boxen setzen
		// 10 x 10 grid of taken cells, shared by the Ki, boxes and barrels so no two land in the
		// same cell. The Ki always takes cell 3,3.
		boolean[][] boxTest = new boolean[10][10];
		if (ki[0] != null)
			boxTest[3][3] = true;
		start = 3;
		end = 12;
		// Places 3 to 12 boxes. The loop retries the same index until a cell has a valid position
		// and is not already taken.
		int anzBoxes = random.nextInt(end - start + 1) + start;
		for (int i = 0; i < anzBoxes; i++) {
			int rx = random.nextInt(10);
			int ry = random.nextInt(10);
			Vector2 pos = WorldHelper.getFreeValidPosition(getWalls(), rx, ry);
			if (pos != null) {
				if (!boxTest[rx][ry]) {
					boxTest[rx][ry] = true;
					box[i] = new Box(pos);
				} else {
					i--;
				}
			} else {
				i--;
			}
		}

		// Barrels setzen
		start = 3;
		end = 8;
		// Places 3 to 8 barrels and claims cells in the same grid as the boxes, so no barrel
		// shares a box's cell.
		int anzBarrel = random.nextInt(end - start + 1) + start;
		for (int i = 0; i < anzBarrel; i++) {
			// Position Set
			start = 0;
			end = 10;
			int rx = random.nextInt(end - start + 1) + start;
			start = 0;
			end = 10;
			int ry = random.nextInt(end - start + 1) + start;
			Vector2 pos = WorldHelper.getFreeValidPosition(getWalls(), rx, ry);
			// Position Get
			if (pos != null) {
				start = 1;
				end = 2;
				int randBarrel = random.nextInt(end - start + 1) + start;
				if (!boxTest[rx][ry]) {
					boxTest[rx][ry] = true;
					barrel[i] = new Barrel(pos);
				} else {
					i--;
				}
			} else {
				i--;
			}
		}
		// Mech auf Idle setzen
		getMechs()[0].setState(MechState.IDLE);
	}


	/*** Kollision ***/

	public float[] getFloatPositionArena(float[] p) {
		float[] f = new float[p.length];

		f[0] = p[0] + ARENA_X;
		f[1] = p[1] + ARENA_Y;

		f[2] = p[2] + ARENA_X;
		f[3] = p[3] + ARENA_Y;

		f[4] = p[4] + ARENA_X;
		f[5] = p[5] + ARENA_Y;

		f[6] = p[6] + ARENA_X;
		f[7] = p[7] + ARENA_Y;
		return f;
	}

	/*** Sound ***/
	public void setSoundVolume(boolean plus) {
		if (plus) {
			if (soundLevel < 4) {
				soundLevel++;
			}
		} else {
			if (soundLevel > 1) {
				soundLevel--;
			}
		}
		if (soundLevel == 1) {
			soundVolume = 0.0f;
		} else if (soundLevel == 2) {
			soundVolume = 0.3f;
		} else if (soundLevel == 3) {
			soundVolume = 0.6f;
		} else if (soundLevel == 4) {
			soundVolume = 1.0f;
		}
	}

	/**
	 * Cycles the level 1, 2, 3, 4 and wraps from 4 back to 1, so level 1 mutes the sound.
	 */
	public void setSoundVolume() {
		if (soundLevel == 4) {
			soundLevel = 1;
		} else {
			soundLevel++;
		}
		if (soundLevel == 1) {
			soundVolume = 0.0f;
		} else if (soundLevel == 2) {
			soundVolume = 0.3f;
		} else if (soundLevel == 3) {
			soundVolume = 0.6f;
		} else if (soundLevel == 4) {
			soundVolume = 1.0f;
		}
	}

	public void setIngamePoint(IngamePoint ingame) {
		this.ingame = ingame;
	}

	/**
	 * clearWorld later replaces this with the account's prebuilt mech again.
	 */
	public void setOwnMech(Mech mech) {
		this.mech[0] = mech;
	}

	/**
	 * Toggles the chat. Returns true only when it opened the chat, and does nothing when no chat
	 * controller exists.
	 */
	public boolean setIngameChat() {
		if (hangar.chatController != null) {
			if (!hangar.getInputKeyboardField().getFieldChat().isVisible()) {
				setIngameChat(true);
				return true;
			} else {
				setIngameChat(false);
			}
		}
		return false;
	}

	/**
	 * Showing the chat also gives the chat field keyboard focus; it uses chatController without a
	 * null check, which logout performs before calling it.
	 */
	public boolean setIngameChat(boolean status) {
		if (status) {
			hangar.getInputKeyboardField().getFieldChat().setVisible(true);
			hangar.getInputKeyboardField().getFieldChat().setDisabled(false);
			hangar.getInputKeyboardField().getAreaChat().setDisabled(false);
			hangar.getInputKeyboardField().getFieldChat().getStage().setKeyboardFocus(hangar.getInputKeyboardField().getFieldChat());
			hangar.chatController.setVisible(true);
			return true;
		}
		hangar.getInputKeyboardField().getFieldChat().setVisible(false);
		hangar.getInputKeyboardField().getFieldChat().setDisabled(true);
		hangar.getInputKeyboardField().getAreaChat().setDisabled(true);
		hangar.chatController.setVisible(false);
		return false;
	}

	/*** Getter ***/
	public Account getAccount() {
		return this.account;
	}

	/**
	 * Returns the session slots, not the three prebuilt mechs, so index 0 is the mech currently
	 * played.
	 */
	public Mech[] getMechs() {
		return mech;
	}

	public Wall[] getWalls() {
		return wall;
	}

	public Teleport[] getTeleports() {
		return teleport;
	}

	public Box[] getBoxes() {
		return box;
	}

	public Barrel[] getBarrels() {
		return barrel;
	}

	public Mine[] getMines() {
		return mine;
	}

	public Ki[] getKis() {
		return ki;
	}

	public DeadMech[] getDeadMech() {
		return deadMech;
	}

	public Sprite getBackground() {
		return spBGround;
	}

	public IngamePoint getIngamePoint() {
		return ingame;
	}

	public Mission getMission() {
		return mission;
	}

	public Duel getDuel() {
		return duel;
	}

	public Hangar getHangar() {
		return this.hangar;
	}

	public Language getText() {
		return getAccount().getLanguage();
	}

}
