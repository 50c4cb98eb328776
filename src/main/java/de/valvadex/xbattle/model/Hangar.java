/*
 * Holds the hangar screen's state as a lazily created singleton: the menu point, hover and
 * selection flags, buy and error ids, gamepad and touch-button settings, and the Camera,
 * HangarRenderer and HangarController built around this instance. Most fields are public, so other
 * code reads and writes them directly. create() chooses the starting menu from the mechs the
 * Account owns and wires up the view objects; calcRecycling returns a percentage of a value as a
 * whole number.
 */
package de.valvadex.xbattle.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Language;
import de.valvadex.xbattle.asset.HangarAssets;
import de.valvadex.xbattle.controller.HangarController;
import de.valvadex.xbattle.enums.ChangePasswordError;
import de.valvadex.xbattle.enums.Event;
import de.valvadex.xbattle.enums.HangarInfobox;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.model.elements.SpriteElement;
import de.valvadex.xbattle.network.ChatController;
import de.valvadex.xbattle.network.DuelController;
import de.valvadex.xbattle.network.data.model.HighscoreMessage;
import de.valvadex.xbattle.render.Camera;
import de.valvadex.xbattle.render.HangarRenderer;
import de.valvadex.xbattle.render.InputKeyboardField;

public class Hangar {
    private static Hangar instance;
    public HangarInfobox hangarInfobox;
    public HighscoreMessage.Topic highscoreTopic;
    public byte hangarBuyWid;
    public byte hangarBuyTyp;
    public byte errorHangarId;
    public boolean mouseOverZurArena;
    public MechType mechTyp;
    public MechType selectFirstMech;
    public MechType lastSelectedMech;
    public boolean clickFlag;
    public byte mouseOverFlagId;
    public byte mouseOverFlagIdAddon;
    public IngamePoint ingame;
    public byte defaultFlagId;
    public boolean androidOneButton;
    public Vector2 footer;
    /**
     * Copied once from World's constants in the constructor.
     */
    public final byte ARENA_X;
    public final byte ARENA_Y;
    public boolean loadedStartArena;
    public boolean[] mouseOverMenuPoint;
    public boolean[] mouseOverIcon;
    public boolean[] gamepadKeysCheck;
    public int mappingKeyId;
    public boolean gamepadAnalog;
    public float androidButtonsOpacity;
    public float androidButtonsSize;
    public float androidButtonsSpacing;
    public Event event;
    public ChangePasswordError changePasswordError;
    public MenuPoint menu;
    public SpriteElement elementXCalculator;
    public ChatController chatController;
    public DuelController duelController;
    public World world;
    public HangarRenderer renderer;
    private HangarController controller;
    private Camera camera;
    private InputKeyboardField inputKeyboardField;

    /**
     * Sets the defaults and then calls create(), which overrides the LOGIN menu with MECHSELECTION
     * or LOAD_HANGAR, so LOGIN never survives construction.
     */
    private Hangar() {
        this.ARENA_X = World.ARENA_X;
        this.ARENA_Y = World.ARENA_Y;
        this.defaultFlagId = 2;
        this.mappingKeyId = -1;
        this.gamepadAnalog = true;
        this.mouseOverMenuPoint = new boolean[5];
        this.mouseOverIcon = new boolean[10];
        this.gamepadKeysCheck = new boolean[28];
        this.androidButtonsOpacity = 0.5f;
        this.androidButtonsSize = 0.5f;
        this.androidButtonsSpacing = 0.3f;
        this.event = Event.NO_EVENT;
        this.changePasswordError = ChangePasswordError.NOERROR;
        this.menu = MenuPoint.LOGIN;
        this.inputKeyboardField = InputKeyboardField.getInstance();
        create();
    }

    /**
     * Camera must exist before elementXCalculator, which is built with it. The renderer and
     * controller both get this instance, so they see every field set above them. Calling create()
     * again replaces the camera, renderer and controller with new objects.
     */
    public void create() {
        // Enters mech selection only when none of the account's first three mech flags is set.
        if (!Account.getInstance().getMechs()[0] && !Account.getInstance().getMechs()[1] && !Account.getInstance().getMechs()[2]) {
            startMechSelection();
        } else {
            this.menu = MenuPoint.LOAD_HANGAR;
        }
        this.highscoreTopic = HighscoreMessage.Topic.MECHSTRENGTH;
        this.hangarInfobox = HangarInfobox.NOTHING;
        this.mechTyp = Account.getInstance().getSelectedMech();
        this.camera = new Camera();
        this.footer = new Vector2();
        this.footer.set(6, -175);
        this.renderer = new HangarRenderer(this);
        this.controller = new HangarController(this);
        TextureAtlas taHangarMech = HangarAssets.getInstance().get(HangarAssets.TextureAtlasResource.HANGAR_MECH);
        this.elementXCalculator = new SpriteElement(this.camera, 55f, 502f, 59f, 69f, taHangarMech.findRegion("hangar-mech-x-calculator"));
    }

    /**
     * Builds the Hangar on the first call; every later call returns the same instance.
     */
    public static Hangar getInstance() {
        if (instance == null) {
            instance = new Hangar();
        }
        return instance;
    }

    /**
     * First-mech selection with DEFENDER preselected, for an account that owns no mech.
     */
    public void startMechSelection() {
        this.menu = MenuPoint.MECHSELECTION;
        this.selectFirstMech = MechType.DEFENDER;
        this.lastSelectedMech = MechType.DEFENDER;
    }

    public void setMenuPoint(MenuPoint menu) {
        this.menu = menu;
    }

    public HangarRenderer getRenderer() {
        return this.renderer;
    }

    public HangarController getController() {
        return this.controller;
    }

    public MenuPoint getMenuPoint() {
        return this.menu;
    }

    public Event getEvent() {
        return this.event;
    }

    public Camera getCamera() {
        return this.camera;
    }

    /**
     * Uses the account's current recycling percentage.
     */
    public long calcRecycling(long value) {
        return calcRecycling(Account.getInstance().getRecyclingValue(), value);
    }

    /**
     * Integer division truncates, so a recyclingValue of 33 with a value of 10 gives 330 / 100 =
     * 3, and 30 with 1000 gives 300. The product is formed before dividing and must fit in a long.
     */
    public long calcRecycling(long recyclingValue, long value) {
        return recyclingValue * value / 100;
    }

    /**
     * Returns the account's Language object, not a string; callers look up texts through it.
     */
    public Language getText() {
        return Account.getInstance().getLanguage();
    }

    /**
     * Widens the stored byte to int; the value keeps its sign, so a negative byte stays negative.
     */
    public int getBuyWid() {
        return this.hangarBuyWid;
    }

    public byte getBuyTyp() {
        return this.hangarBuyTyp;
    }

    public byte getBuyErrorId() {
        return this.errorHangarId;
    }

    public InputKeyboardField getInputKeyboardField() {
        return this.inputKeyboardField;
    }

}
