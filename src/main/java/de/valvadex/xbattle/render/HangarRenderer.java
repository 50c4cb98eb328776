/*
 * Turns the shared Hangar model and the Account singleton into libGDX draw calls once per frame.
 * Outside the INGAME menu, render first updates the camera and sets hangar.footer from the current
 * screen's content. The background, the second green panel and the footer then all follow the page
 * length. After that it draws one screen branch, the arena side navigation where it applies, and
 * finally the header, footer, icons and flag dropdown on their own batch. Construction builds
 * every sprite once; render only moves, tints and redraws them, so shared sprites must be
 * positioned right before each draw.
 */
package de.valvadex.xbattle.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Language;
import de.valvadex.xbattle.asset.CommonAssets;
import de.valvadex.xbattle.asset.HangarAssets;
import de.valvadex.xbattle.config.Config;
import de.valvadex.xbattle.controller.GamepadController;
import de.valvadex.xbattle.controller.KeyController;
import de.valvadex.xbattle.enums.ChangePasswordError;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.enums.HangarInfobox;
import de.valvadex.xbattle.enums.InputKey;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.interfaces.Renderer;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.network.ResponseStatus;
import de.valvadex.xbattle.network.data.model.HighscoreMessage;
import java.util.Locale;

/**
 * Draws every hangar screen, chosen by hangar.menu each frame, including the ingame controller
 * infobox for the current input device, and provides helpers for weapon ids, hangar state and
 * localized text. It owns the sprites and fonts used for that and looks them up from the
 * HangarAssets and CommonAssets singletons. Those atlases must already be loaded when create runs,
 * because findRegion returns null for a missing region and Sprite cannot be built from null.
 * stateTime is shared between the mech selection turn and the hangar text pulse, so switching
 * screens carries its value over.
 */
public class HangarRenderer implements Renderer
{
    //android game fonts
    private BitmapFont fontArial10, fontArial12, fontArial12Bold, fontArial14Bold, fontGungsuh12Bold, fontTimesNewRoman12, fontTimesNewRoman12Bold;
    //renderer
    private SpriteBatch batchHeader, batchMain, batchBGround;
    /**
     * Background and frame sprites. spBGround is placed from hangar.footer every frame, and the
     * frame sprites are moved onto each card they outline right before drawing.
     */
    private Sprite spBGround, spBGroundGreen, spBGroundBlack, spTitleBGround, spPicBorder, spPicBorderValue, spPicBorderWeapon;
    /**
     * Public sprites. spHudNation is a reference to one entry of spFlags or spFlagsAddon, not a
     * copy, so any tint set on it in render also tints that list entry.
     */
    public Sprite spChatBGround, spIngameBGround, spHudNation;
    private Sprite startArena;
    private Sprite spInfobox;
    /**
     * One flag per Language flag id, in getFlagIds order, so a flag index also indexes
     * getFlagName, getFlagNameAddon and the rows of spFlagsAddon.
     */
    public Sprite[] spFlags;
    /**
     * Dropdown pieces as render uses them: [0] top cap, [1] plain row, [2] highlighted row, [3]
     * bottom cap.
     */
    private Sprite[] spFlagBGround;
    private Sprite spFlagArrow;
    private Sprite spArenaNav1, spArenaNav2, spArenaNav3;
    /**
     * Controller picture for the ingame infobox. create picks it by device, and loadAndroidInfobox
     * can replace it for touch devices.
     */
    private Sprite spControllerPc;
    /**
     * The red shadow variants mark a weapon whose ammo is below one full magazine; the plain
     * variants are used otherwise and for armor and shield rows.
     */
    private Sprite spHangarWeaponShadow, spHangarWeaponShadowRed, spHangarInfoboxShadow, spHangarInfoboxShadowRed, spHangarWeaponSkillpoint, spHangarWeaponCredit;
    private Sprite picNo;
    private Sprite spFooter, spIconProfile, spIconProfileM, spIconDevice, spIconDeviceM, spIconHelp, spIconHelpM, spIconChat, spIconChatM, spIconClan, spIconClanM, spIconPn, spIconPnM;
    private Sprite spLogout;
    private Sprite picDuel, picDuelRocket, spIngameLoading;
    private Sprite header, headerLogo;
    /**
     * picWeapons is indexed by the value getHWid returns. picKeys has a different size and content
     * for touch than for gamepad or keyboard.
     */
    private Sprite[] picCredits, picWeapons, picMechs, picArenas, picKeys;
    /**
     * Twelve mission cards; index i is mission i + 1.
     */
    public Sprite[] picMissions;
    private Sprite spShadowInfo1, spShadowInfo2, spShadowInfo3, spShadowInfo4, spShadowInfo5;
    /**
     * Sub-flags per flag, at most 10 per row. Entries stay null where Language has no addon id.
     */
    public Sprite[][] spFlagsAddon;
    /**
     * One layout reused for every centered or right-aligned text. setText overwrites width, so
     * each measurement has to come right before the draw it positions.
     */
    private GlyphLayout layAlign;
    private Sprite[] hangarMechs, hangarIconMechs;
    private Sprite hangarMech, hangarIconRecycling;
    /**
     * 36 frames of 0.16 s give a 5.76 s loop. The mech selection uses stateTime 0, 1.7 and 3.6 as
     * the DEFENDER, HUNTER and RANGER stops and wraps at 5.5.
     */
    private Animation<TextureRegion> aniChooseMech;
    private Sprite arrowLeft, arrowRight;
    /**
     * Direction of the hangar text pulse: true counts stateTime up, false counts it down.
     */
    private boolean hangarMechAnimation;
    private float stateTime;
    private final float RUNNING_FRAME_DURATION = 0.08f;

    /**
     * Draws the table lines of the upgrade infobox. It is only begun after batchMain has ended,
     * never while a sprite batch is active.
     */
    private ShapeRenderer shpHangar;
    /**
     * Wall-clock milliseconds of the last loadHangar call; the start-arena slide waits 1000 ms
     * after this moment.
     */
    private long loadHangar;
    //reference
    private Hangar hangar;

    public HangarRenderer(Hangar hangar)
    {
        // Set before create because create reads hangar.footer, defaultFlagId, mechTyp and
        // androidOneButton.
        this.hangar = hangar;
        create();
    }

    /**
     * Preconditions: hangar is set, and Account provides the device, flag and language. Steps run
     * in order. Positioned sprites come first, then setHangarMech, then fonts and flags, then the
     * infobox, and loadHangar runs last once everything it may draw exists.
     */
    private void create() {
        // Separate batches per layer. render draws the background batch first, main content next,
        // and header and footer last; each is begun and ended on its own.
        batchBGround = new SpriteBatch();
        batchHeader = new SpriteBatch();

        batchMain = new SpriteBatch();

        // Only used for the three table lines in the strength and magazine upgrade infobox.
        shpHangar = new ShapeRenderer();

        //Hintergrund
        TextureAtlas taHangarTexture = HangarAssets.getInstance().get(HangarAssets.TextureAtlasResource.HANGAR_TEXTURE);
        spBGround = new Sprite(taHangarTexture.findRegion("bg"));
        // Start value only; render places spBGround relative to the footer every frame.
        spBGround.setPosition(0, -440);

        spBGroundGreen = new Sprite(taHangarTexture.findRegion("bg-texture"));
        spBGroundGreen.setPosition(35, -118);

        // Same origin as the green panel. The black texture is drawn only on the mech selection
        // screen.
        spBGroundBlack = new Sprite(taHangarTexture.findRegion("bg-texture-mech"));
        spBGroundBlack.setPosition(35, -118);

        //**********************************************************************************************************
        // Header
        //**********************************************************************************************************

        header = new Sprite(taHangarTexture.findRegion("bg-header"));
        // Header and logo positions never change. They are drawn on batchHeader after all screen
        // content, so they cover it.
        header.setPosition(6, 397);

        headerLogo = new Sprite(taHangarTexture.findRegion("bg-window1-logo"));
        headerLogo.setPosition(47, 462);

        //**********************************************************************************************************
        // Footer
        //**********************************************************************************************************

        spFooter = new Sprite(taHangarTexture.findRegion("bg-footer"));
        // render resets this position every frame from hangar.footer after recomputing the footer.
        spFooter.setPosition(hangar.footer.x, hangar.footer.y);


        //**********************************************************************************************************
        // Arenen
        //**********************************************************************************************************
        picArenas = new Sprite[5];
        picArenas[0] = new Sprite(taHangarTexture.findRegion("pic-arena-start-05"));
        picArenas[1] = new Sprite(taHangarTexture.findRegion("pic-arena-start-04"));
        picArenas[2] = new Sprite(taHangarTexture.findRegion("pic-arena-start-03"));
        picArenas[3] = new Sprite(taHangarTexture.findRegion("pic-arena-start-02"));
        picArenas[4] = new Sprite(taHangarTexture.findRegion("pic-arena-start-01"));

        //**********************************************************************************************************
        // Missionen
        //**********************************************************************************************************
        picMissions = new Sprite[12];
        picMissions[0] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-01"));
        picMissions[1] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-02"));
        picMissions[2] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-03"));
        picMissions[3] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-04"));
        picMissions[4] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-05"));
        picMissions[5] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-06"));
        picMissions[6] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-07"));
        picMissions[7] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-08"));
        picMissions[8] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-09"));
        picMissions[9] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-10"));
        picMissions[10] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-11"));
        picMissions[11] = new Sprite(taHangarTexture.findRegion("pic-mission-learn-12"));

        //**********************************************************************************************************
        // Credits
        //**********************************************************************************************************
        picCredits = new Sprite[2];
        // [0] backs the credits exchange card and [1] the coupon card.
        picCredits[0] = new Sprite(taHangarTexture.findRegion("pic-credits-exchange"));
        picCredits[1] = new Sprite(taHangarTexture.findRegion("pic-credits-coupon"));


        //**********************************************************************************************************
        // Icons
        //**********************************************************************************************************

        TextureAtlas taHangar = HangarAssets.getInstance().get(HangarAssets.TextureAtlasResource.HANGAR);
        spLogout = new Sprite(taHangar.findRegion("icon-logout"));
        spLogout.setPosition(872, 475);

        // Each icon has a plain and a mouse-over sprite at the same spot. render always draws the
        // plain one and draws the hover one on top when the matching mouseOverIcon flag is set.
        spIconPn = new Sprite(taHangar.findRegion("icon-pn"));
        spIconPnM = new Sprite(taHangar.findRegion("icon-pn-mousemove"));
        spIconPn.setPosition(380, 505);
        spIconPnM.setPosition(380, 505);

        spIconChat = new Sprite(taHangar.findRegion("icon-chat"));
        spIconChatM = new Sprite(taHangar.findRegion("icon-chat-mousemove"));
        spIconChat.setPosition(380, 485);
        spIconChatM.setPosition(380, 485);

        spIconHelp = new Sprite(taHangar.findRegion("icon-help"));
        spIconHelpM = new Sprite(taHangar.findRegion("icon-help-mousemove"));
        spIconHelp.setPosition(380, 465);
        spIconHelpM.setPosition(380, 465);

        spIconProfile = new Sprite(taHangar.findRegion("icon-profile"));
        spIconProfileM = new Sprite(taHangar.findRegion("icon-profile-mousemove"));
        spIconProfile.setPosition(255, 505);
        spIconProfileM.setPosition(255, 505);

        spIconClan = new Sprite(taHangar.findRegion("icon-clan"));
        spIconClanM = new Sprite(taHangar.findRegion("icon-clan-mousemove"));
        spIconClan.setPosition(255, 485);
        spIconClanM.setPosition(255, 485);

        // Only these three devices get a device icon. For any other device spIconDevice and
        // spIconDeviceM stay null, and render draws them only for these three devices.
        if(Account.getInstance().getDevice().equals(Device.GAMEPAD)) {
            spIconDevice = new Sprite(taHangar.findRegion("icon-gamepad"));
            spIconDeviceM = new Sprite(taHangar.findRegion("icon-gamepad-mousemove"));
            spIconDevice.setPosition(256, 465);
            spIconDeviceM.setPosition(256, 465);
        } else if(Account.getInstance().getDevice().equals(Device.TOUCH)) {
            spIconDevice = new Sprite(taHangar.findRegion("icon-touchscreen"));
            spIconDeviceM = new Sprite(taHangar.findRegion("icon-touchscreen-mousemove"));
            spIconDevice.setPosition(255, 465);
            spIconDeviceM.setPosition(255, 465);
        } else if(Account.getInstance().getDevice().equals(Device.KEYBOARD)) {
            spIconDevice = new Sprite(taHangar.findRegion("icon-keyboard"));
            spIconDeviceM = new Sprite(taHangar.findRegion("icon-keyboard-mousemove"));
            spIconDevice.setPosition(255, 465);
            spIconDeviceM.setPosition(255, 465);
        }

        //**********************************************************************************************************

        startArena = new Sprite(taHangar.findRegion("start-arena"));
        // Start height of the slide-in. loadHangar resets it to 417, and render lowers the sprite
        // until it rests at 260.
        startArena.setPosition(400, 417);

        spHangarWeaponShadow = new Sprite(taHangar.findRegion("hangar-weapon-shadow"));
        spHangarWeaponShadowRed = new Sprite(taHangar.findRegion("hangar-weapon-shadow-red"));
        spHangarWeaponCredit =  new Sprite(taHangar.findRegion("credit"));
        spHangarWeaponSkillpoint =  new Sprite(taHangar.findRegion("skillpoint"));

        spHangarInfoboxShadow = new Sprite(taHangar.findRegion("hangar-shadow"));
        spHangarInfoboxShadow.setPosition(134,147);
        // Both infobox shadows share one position and 80 % alpha, so switching between the normal
        // and the red box does not shift the layout.
        spHangarInfoboxShadow.setColor(1, 1, 1, .8f);
        spHangarInfoboxShadowRed = new Sprite(taHangar.findRegion("hangar-shadow-red"));
        spHangarInfoboxShadowRed.setPosition(134,147);
        spHangarInfoboxShadowRed.setColor(1, 1, 1, .8f);


        //**********************************************************************************************************
        // Title
        //**********************************************************************************************************
        spTitleBGround = new Sprite(taHangar.findRegion("pic-header"));
        // Title strip drawn on every green-panel screen; the screen title is written over it at y
        // 397.
        spTitleBGround.setPosition(36, 360);

        //**********************************************************************************************************
        // Navigation für Arenen
        //**********************************************************************************************************
        spArenaNav1 = new Sprite(taHangar.findRegion("arena-nav1"));
        spArenaNav1.setPosition(790, 365);
        spArenaNav2 = new Sprite(taHangar.findRegion("arena-nav2"));
        spArenaNav3 = new Sprite(taHangar.findRegion("arena-nav3"));

        // Frame for the wide arena, mission and credits cards.
        spPicBorder = new Sprite(taHangar.findRegion("pic-border"));


        //**********************************************************************************************************
        // Shadow Arenen + Missionen
        //**********************************************************************************************************
        spShadowInfo1 = new Sprite(taHangar.findRegion("mission-shadow"));
        // These alpha values stay fixed for the renderer's life; render only moves these shadows.
        spShadowInfo1.setColor(1, 1, 1, .5f);
        spShadowInfo2 = new Sprite(taHangar.findRegion("mission-shadow-info"));
        spShadowInfo2.setColor(1, 1, 1, .6f);

        //**********************************************************************************************************
        // Credits + Skillpoints
        //**********************************************************************************************************
        spPicBorderWeapon = new Sprite(taHangar.findRegion("pic-border-weapon"));
        // Frame, value box and info shadow share the origin of the weapon pictures. render
        // repositions all of them per card, so these values only matter until the first draw.
        spPicBorderWeapon.setPosition(332, 158);
        spPicBorderValue = new Sprite(taHangar.findRegion("pic-border-value"));
        spPicBorderValue.setPosition(332, 158);
        spShadowInfo3 = new Sprite(taHangar.findRegion("weapon-shadow-info"));
        spShadowInfo3.setColor(1, 1, 1, .6f);
        spShadowInfo3.setPosition(332, 158);
        spShadowInfo4 = new Sprite(taHangar.findRegion("weapon-shadow-description"));
        spShadowInfo4.setColor(1, 1, 1, .5f);
        spShadowInfo4.setPosition(158, 260);
        spShadowInfo5 = new Sprite(taHangar.findRegion("duel-shadow-description"));
        spShadowInfo5.setColor(1, 1, 1, .5f);
        spShadowInfo5.setPosition(158, 260);

        //**********************************************************************************************************
        // Icons im Hangar
        //**********************************************************************************************************
        hangarIconMechs = new Sprite[6];
        hangarIconMechs[0] = new Sprite(taHangar.findRegion("hangar-icon-defender-false"));
        hangarIconMechs[0].setPosition(55, 285);
        hangarIconMechs[1] = new Sprite(taHangar.findRegion("hangar-icon-hunter-false"));
        hangarIconMechs[1].setPosition(55, 225);
        hangarIconMechs[2] = new Sprite(taHangar.findRegion("hangar-icon-ranger-false"));
        hangarIconMechs[2].setPosition(55, 345);
        hangarIconMechs[3] = new Sprite(taHangar.findRegion("hangar-icon-defender-true"));
        hangarIconMechs[3].setPosition(55, 285);
        hangarIconMechs[4] = new Sprite(taHangar.findRegion("hangar-icon-hunter-true"));
        hangarIconMechs[4].setPosition(55, 225);
        hangarIconMechs[5] = new Sprite(taHangar.findRegion("hangar-icon-ranger-true"));
        hangarIconMechs[5].setPosition(55, 345);

        //**********************************************************************************************************
        // Flaggen
        //**********************************************************************************************************
        TextureAtlas taLogin = CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.LOGIN);
        // Four dropdown pieces from the login atlas; render uses them for the flag list and its
        // sub-lists.
        spFlagBGround = new Sprite[4];
        spFlagBGround[0] = new Sprite(taLogin.findRegion("flaglist-01"));
        spFlagBGround[1] = new Sprite(taLogin.findRegion("flaglist-02"));
        spFlagBGround[2] = new Sprite(taLogin.findRegion("flaglist-03"));
        spFlagBGround[3] = new Sprite(taLogin.findRegion("flaglist-04"));
        // Arrow drawn at half alpha beside each flag that has a sub-list.
        spFlagArrow = new Sprite(taLogin.findRegion("flaglist-arrow"));

        spChatBGround = new Sprite(taHangar.findRegion("bg-chat"));
        spChatBGround.setPosition(240, 20);

        //**********************************************************************************************************
        // Mechs im Hangar
        //**********************************************************************************************************
        TextureAtlas taHangarMech = HangarAssets.getInstance().get(HangarAssets.TextureAtlasResource.HANGAR_MECH);
        // Drawn below the mech icons at y 170 on the hangar screen.
        hangarIconRecycling = new Sprite(taHangarMech.findRegion("hangar-mech-recycling"));
        hangarIconRecycling.setPosition(55, 170);
        // Order matches setHangarMech: 0 DEFENDER, 1 HUNTER, 2 RANGER.
        hangarMechs = new Sprite[3];
        hangarMechs[0] = new Sprite(taHangarMech.findRegion("hangar-mech-defender-00"));
        hangarMechs[0].setPosition(35, -118);
        hangarMechs[1] = new Sprite(taHangarMech.findRegion("hangar-mech-hunter-00"));
        hangarMechs[1].setPosition(35, -118);
        hangarMechs[2] = new Sprite(taHangarMech.findRegion("hangar-mech-ranger-00"));
        hangarMechs[2].setPosition(35, -118);

        picMechs = new Sprite[3];
        // Same order as the Account mech index. The weapons screen shows picMechs[i] for each mech
        // i the account does not own.
        picMechs[0] = new Sprite(taHangarMech.findRegion("hangar-mech-defender"));
        picMechs[0].setPosition(332, 158);
        picMechs[1] = new Sprite(taHangarMech.findRegion("hangar-mech-hunter"));
        picMechs[1].setPosition(332, 158);
        picMechs[2] = new Sprite(taHangarMech.findRegion("hangar-mech-ranger"));
        picMechs[2].setPosition(332, 158);

        //**********************************************************************************************************
        // Raketen
        //**********************************************************************************************************
        picDuel = new Sprite(taHangarMech.findRegion("hangar-duel-standard"));
        // picDuel serves both the create card in the left column and the standard-duel card on the
        // right; render repositions it before each draw.
        picDuel.setPosition(394, 230);
        picDuelRocket = new Sprite(taHangarMech.findRegion("hangar-duel-rocket"));
        picDuelRocket.setPosition(394, 140);

        //**********************************************************************************************************
        // Kein Bild
        //**********************************************************************************************************
        picNo = new Sprite(taHangarMech.findRegion("hangar-no-picture"));
        // Placeholder picture for every open duel card.
        picNo.setPosition(332, 158);

        //**********************************************************************************************************
        // Items im Weapon
        //**********************************************************************************************************
        picWeapons = new Sprite[17];
        picWeapons[0] = new Sprite(taHangarMech.findRegion("hangar-armor-01"));
        picWeapons[0].setPosition(332, 158);
        picWeapons[1] = new Sprite(taHangarMech.findRegion("hangar-armor-02"));
        picWeapons[1].setPosition(332, 158);
        picWeapons[2] = new Sprite(taHangarMech.findRegion("hangar-weapon-01"));
        picWeapons[2].setPosition(332, 158);
        picWeapons[3] = new Sprite(taHangarMech.findRegion("hangar-weapon-02"));
        picWeapons[3].setPosition(332, 158);
        picWeapons[4] = new Sprite(taHangarMech.findRegion("hangar-weapon-03"));
        picWeapons[4].setPosition(332, 158);
        picWeapons[5] = new Sprite(taHangarMech.findRegion("hangar-weapon-04"));
        picWeapons[5].setPosition(332, 158);
        picWeapons[6] = new Sprite(taHangarMech.findRegion("hangar-weapon-05d"));
        picWeapons[6].setPosition(332, 158);
        picWeapons[7] = new Sprite(taHangarMech.findRegion("hangar-weapon-05h"));
        picWeapons[7].setPosition(332, 158);
        picWeapons[8] = new Sprite(taHangarMech.findRegion("hangar-weapon-05r"));
        picWeapons[8].setPosition(332, 158);
        picWeapons[9] = new Sprite(taHangarMech.findRegion("hangar-weapon-06d"));
        picWeapons[9].setPosition(332, 158);
        picWeapons[10] = new Sprite(taHangarMech.findRegion("hangar-weapon-06h"));
        picWeapons[10].setPosition(332, 158);
        picWeapons[11] = new Sprite(taHangarMech.findRegion("hangar-weapon-06r"));
        picWeapons[11].setPosition(332, 158);
        picWeapons[12] = new Sprite(taHangarMech.findRegion("hangar-weapon-07"));
        picWeapons[12].setPosition(332, 158);
        picWeapons[13] = new Sprite(taHangarMech.findRegion("hangar-weapon-08"));
        picWeapons[13].setPosition(332, 158);
        picWeapons[14] = new Sprite(taHangarMech.findRegion("hangar-weapon-09d"));
        picWeapons[14].setPosition(332, 158);
        picWeapons[15] = new Sprite(taHangarMech.findRegion("hangar-weapon-09h"));
        picWeapons[15].setPosition(332, 158);
        picWeapons[16] = new Sprite(taHangarMech.findRegion("hangar-weapon-09r"));
        picWeapons[16].setPosition(332, 158);

        if(Account.getInstance().getDevice().equals(Device.GAMEPAD) || Account.getInstance().getDevice().equals(Device.KEYBOARD)) {
            // 23 slots with 9-11, 19 and 21 left null. The binding grid in render reads picKeys[t]
            // only with t in 0-8, 12-18, 20 and 22, which are exactly the filled slots.
            picKeys = new Sprite[23];
            picKeys[0] = new Sprite(taHangarMech.findRegion("hangar-keys-up"));
            picKeys[1] = new Sprite(taHangarMech.findRegion("hangar-keys-down"));
            picKeys[2] = new Sprite(taHangarMech.findRegion("hangar-keys-left"));
            picKeys[3] = new Sprite(taHangarMech.findRegion("hangar-keys-right"));
            picKeys[4] = new Sprite(taHangarMech.findRegion("hangar-keys-fire"));
            picKeys[5] = new Sprite(taHangarMech.findRegion("hangar-keys-special"));
            picKeys[6] = new Sprite(taHangarMech.findRegion("hangar-keys-logout"));
            picKeys[7] = new Sprite(taHangarMech.findRegion("hangar-keys-chat"));
            picKeys[8] = new Sprite(taHangarMech.findRegion("hangar-keys-analog"));
            picKeys[12] = new Sprite(taHangarMech.findRegion("hangar-keys-flag-white"));
            picKeys[13] = new Sprite(taHangarMech.findRegion("hangar-keys-flag-yellow"));
            picKeys[14] = new Sprite(taHangarMech.findRegion("hangar-keys-flag-green"));
            picKeys[15] = new Sprite(taHangarMech.findRegion("hangar-keys-flag-black"));
            picKeys[16] = new Sprite(taHangarMech.findRegion("hangar-keys-flag-red"));
            picKeys[17] = new Sprite(taHangarMech.findRegion("hangar-keys-flag-gender"));
            picKeys[18] = new Sprite(taHangarMech.findRegion("hangar-keys-flag-nation"));
            picKeys[20] = new Sprite(taHangarMech.findRegion("hangar-keys-weaponchange-down"));
            picKeys[22] = new Sprite(taHangarMech.findRegion("hangar-keys-weaponchange-up"));
        } else if(Account.getInstance().getDevice().equals(Device.TOUCH)) {
            // The touchscreen screen reads picKeys[0] to [3]. For a device outside the three
            // handled here, picKeys stays null.
            picKeys = new Sprite[4];
            picKeys[0] = new Sprite(taHangarMech.findRegion("hangar-touchscreen-buttons"));
            picKeys[1] = new Sprite(taHangarMech.findRegion("hangar-touchscreen-size"));
            picKeys[2] = new Sprite(taHangarMech.findRegion("hangar-touchscreen-spacing"));
            picKeys[3] = new Sprite(taHangarMech.findRegion("hangar-touchscreen-opacity"));
        }

        //**********************************************************************************************************
        // Animation beim Auswählen des Mechs im Hangar
        //**********************************************************************************************************
        TextureRegion[] framesAnimation = new TextureRegion[36];
        // Builds region names hanger_m0001 to hanger_m0036. i = 0 gives suffix "01" and i = 9
        // gives "10", each prefixed with "hanger_m00".
        String frameSuffix;
        for (int i = 0; i < framesAnimation.length; i++) {
            frameSuffix = String.valueOf(i + 1);
            if(i < 9) frameSuffix = "0"+(i+1);
            framesAnimation[i] = taHangar.findRegion("hanger_m00"+frameSuffix);
        }

        // 0.16 s per frame; getKeyFrame with looping wraps any stateTime past 5.76 s back to the
        // first frame.
        aniChooseMech =  new Animation<>(0.16f, framesAnimation);

        arrowLeft = new Sprite(taHangar.findRegion("arrow-left"));
        // Copy of the left arrow flipped horizontally, so one atlas region serves both arrows.
        // Flipping the copy leaves arrowLeft unchanged.
        arrowRight = new Sprite(arrowLeft);
        arrowRight.flip(true, false);

        // Needs hangarMechs, built above. With a null mechTyp it returns early and leaves
        // hangarMech null until called again.
        setHangarMech();

        //**********************************************************************************************************
        // Fonts
        //**********************************************************************************************************

        fontTimesNewRoman12 = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.TIMES_NEW_ROMAN_12);
        fontTimesNewRoman12Bold = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.TIMES_NEW_ROMAN_12_BOLD);
        fontGungsuh12Bold = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.GUNGSUH_12_BOLD);
        fontArial14Bold = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_14_BOLD);
        fontArial12 = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_12);
        fontArial12Bold = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_12_BOLD);
        fontArial10 = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_10);

        // Allocated once and reused for every text measurement.
        layAlign = new GlyphLayout();

        //**********************************************************************************************************
        // Flags
        //**********************************************************************************************************

        TextureAtlas taFlags = CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.FLAGS_RECTANGLE);

        // Region name is "flag-" plus the id lowercased with underscores turned into hyphens, so
        // id "AB_CD" gives "flag-ab-cd". Locale.ENGLISH keeps lowercasing independent of the
        // device locale.
        spFlags = new Sprite[getLanguage().getFlagLength()];
        String region = "flag-";
        String sFlag;
        for(int i = 0; i < getLanguage().getFlagLength(); i++) {
            sFlag = getLanguage().getFlagIds()[i].toLowerCase(Locale.ENGLISH).replace("_","-");
            spFlags[i] = new Sprite(taFlags.findRegion(region + sFlag));
        }

        // Starts from hangar.defaultFlagId, then searches the ids for the account flag. An exact
        // match, or a match on its first two characters, selects that index. The loop does not
        // stop at a hit, so the last matching index wins. substring(0, 2) needs a flag of at least
        // two characters whenever the exact match fails.
        spHudNation = spFlags[hangar.defaultFlagId];
        for(int i = 0; i < getLanguage().getFlagLength(); i++) {
            if (Account.getInstance().getFlag().equals(getLanguage().getFlagIds()[i])) {
                spHudNation = spFlags[i];
                hangar.defaultFlagId = (byte) i;
            } else if (Account.getInstance().getFlag().substring(0, 2).equals(getLanguage().getFlagIds()[i])) {
                spHudNation = spFlags[i];
                hangar.defaultFlagId = (byte) i;
            }
        }

        // The inner bound is the length of addon row 0, and null ids are skipped, so missing
        // sub-flags stay null in the [flag][10] grid.
        spFlagsAddon = new Sprite[getLanguage().getFlagLength()][10];
        for(int i = 0; i < getLanguage().getFlagLength(); i++) {
            for(int j = 0; j < getLanguage().getFlagIdsAddon()[0].length; j++) {
                if(getLanguage().getFlagIdsAddon()[i][j] != null) {
                    sFlag = getLanguage().getFlagIdsAddon()[i][j].toLowerCase(Locale.ENGLISH).replace("_", "-");
                    spFlagsAddon[i][j] = new Sprite(taFlags.findRegion(region + sFlag));
                }
            }
        }

        // Runs last and, in either branch, sets defaultFlagId and spHudNation from the language
        // settings, replacing the result of the flag matching above. A positive language id is
        // used as a flag index, and an id at or above the flag count is lowered by one: id 20 with
        // 20 flags gives 19. Otherwise the addon coordinates pick flag x and sub-flag y, and y is
        // also stored as mouseOverFlagIdAddon.
        if(Account.getInstance().getLanguage().getCurrentLanguageId() > 0) {
            hangar.defaultFlagId = (byte) Account.getInstance().getLanguage().getCurrentLanguageId();
            if (hangar.defaultFlagId >= getLanguage().getFlagLength()) hangar.defaultFlagId--;
            spHudNation = spFlags[hangar.defaultFlagId];
        } else {
            int x = (int) Account.getInstance().getLanguage().getCurrentLanguageIdAddon().x;
            int y = (int) Account.getInstance().getLanguage().getCurrentLanguageIdAddon().y;
            hangar.defaultFlagId = (byte) x;
            hangar.mouseOverFlagIdAddon = (byte) y;
            spHudNation = spFlagsAddon[x][y];
        }

        //**********************************************************************************************************
        // Ingame Background
        //**********************************************************************************************************
        TextureAtlas taIngame = HangarAssets.getInstance().get(HangarAssets.TextureAtlasResource.INGAME);
        // Full-screen background for the INGAME branch, drawn at the origin under the loading
        // sprite and the infobox.
        spIngameBGround = new Sprite(taIngame.findRegion("bg-ingame"));
        spIngameBGround.setPosition(0, 0);

        spIngameLoading = new Sprite(taIngame.findRegion("loading"));
        spIngameLoading.setPosition(385, 411);

        //**********************************************************************************************************
        // Infobox
        //**********************************************************************************************************
        TextureAtlas taInfo = CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.INFO);
        // Black at 70 % alpha behind the controller picture.
        spInfobox = new Sprite(taInfo.findRegion("infobox"));
        spInfobox.setColor(0, 0, 0, .7f);

        // Gamepad and touch each get their own picture; every other device, keyboard included,
        // gets the PC buttons picture.
        if(Account.getInstance().getDevice().equals(Device.GAMEPAD)) {
            spControllerPc = new Sprite(taInfo.findRegion("gamepad"));
            spControllerPc.setPosition(133, 100);
            spControllerPc.setColor(1, 1, 1, .7f);
        } else if(Account.getInstance().getDevice().equals(Device.TOUCH)) {
            loadAndroidInfobox();
        } else {
            spControllerPc = new Sprite(taInfo.findRegion("pc-buttons"));
            spControllerPc.setPosition(103, 90);
            spControllerPc.setColor(1, 1, 1, .7f);
        }

        // Called last, so the start-arena sprite it moves already exists.
        loadHangar();
    }
    /**
     * Chooses the one-button or two-button touch overlay from hangar.androidOneButton. Calling it
     * again after that flag changes replaces spControllerPc with the other picture. Position and
     * tint are the same for both.
     */
    public void loadAndroidInfobox() {
        TextureAtlas taInfo = CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.INFO);
        if (hangar.androidOneButton) {
            spControllerPc = new Sprite(taInfo.findRegion("touchscreen1"));
        } else {
            spControllerPc = new Sprite(taInfo.findRegion("touchscreen2"));
        }
        spControllerPc.setPosition(323, 90);
        spControllerPc.setColor(1.0f, 1.0f, 1.0f, 0.7f);
    }

    /**
     * Puts the mech selection's model back on the DEFENDER stop. The hangar's text pulse leaves
     * stateTime anywhere from -1.5 to 1.5, and the looping model takes no negative time.
     */
    public void showFirstMech() {
        stateTime = 0.0f;
    }

    /**
     * Besides choosing the sprite, writes the mech index to Account; getHWid and every weapon
     * value read it through getMechId. HUNTER gives 1, RANGER 2, and any other type 0 with the
     * DEFENDER sprite. A null mechTyp changes neither.
     */
    public void setHangarMech() {
        if (hangar.mechTyp == null) {
            return;
        }

        if (hangar.mechTyp.equals(MechType.HUNTER)) {
            hangarMech = hangarMechs[1];
            Account.getInstance().setMechId(1);
        } else if (hangar.mechTyp.equals(MechType.RANGER)) {
            hangarMech = hangarMechs[2];
            Account.getInstance().setMechId(2);
        } else {
            hangarMech = hangarMechs[0];
            Account.getInstance().setMechId(0);
        }
    }

    /**
     * Restarts the hangar intro: records the time, puts startArena back to 417 and clears
     * loadedStartArena. The start text stays hidden until the slide reaches its end again.
     */
    public void loadHangar() {
        loadHangar = System.currentTimeMillis();
        startArena.setPosition(startArena.getX(), 417.0f);
        hangar.loadedStartArena = false;
    }

    @Override
    public void render(float delta, float width, float height) {
        // Updated first so every projection matrix taken below reflects this frame's camera
        // position.
        hangar.getCamera().update();

        if (!hangar.menu.equals(MenuPoint.INGAME)) {
            if (hangar.menu.equals(MenuPoint.WEAPONS)) {
                // WEAPONS page length. Starts at -336 and raises the footer 80 per item already
                // owned among the shield and weapons 4 to 9, because the page lists only items not
                // yet owned. The result is capped at -156. Example: shield and weapon 4 owned
                // gives -336 + 160 = -176; four or more owned gives -156.
                float footerY = -336.0f;

                for (int i = 0; i < 10; i++) {
                    // Jumps from 1 to 4, so the loop visits 0, 4, 5, …, 9. Slot 0 stands for the
                    // shield, and weapons 1 to 3 are never counted. The listing loop in the
                    // WEAPONS branch uses the same jump.
                    i = i == 1 ? 4 : i;
                    if (i == 0 && Account.getInstance().getLevelWeaponArmor(1) >= 0) {
                        footerY += 80.0f;
                    }
                    if (i > 0 && Account.getInstance().getLevelWeaponDamage(i) >= 0) {
                        footerY += 80.0f;
                    }
                }

                footerY = footerY > -156 ? -156.0f : footerY;
                hangar.footer.set(20, footerY);

            } else if (hangar.menu.equals(MenuPoint.DUEL)) {
                float footerY = -156.0f;

                // Up to four open duels fit. Each one beyond that lowers the footer by 80, so six
                // duels give -156 - 160 = -316.
                if (hangar.duelController.getOpenDuels() > 4) {
                    int i = hangar.duelController.getOpenDuels() - 4;
                    footerY -= i * 80;
                }
                hangar.footer.set(6, footerY);

            } else if (hangar.menu.equals(MenuPoint.HIGHSCORE)) {
                // Fixed length for the highscore page, which shows up to three columns of 40 rows.
                float footerY = -690.0f;
                hangar.footer.set(6, footerY);

            } else {
                // Every other screen keeps the short default page.
                hangar.footer.set(6, -156.0f);
            }


            //Background
            batchBGround.setProjectionMatrix(hangar.getCamera().getCombined());
            batchBGround.begin();
            // The backdrop sits 20 left of and 284 below the footer, so it ends under the footer
            // whatever length was chosen above. With footer (6, -156) it lands at (-14, -440).
            spBGround.setPosition(hangar.footer.x - 20, hangar.footer.y - 284);
            spBGround.draw(batchBGround);
            batchBGround.end();
        }

        if (hangar.menu.equals(MenuPoint.MECHSELECTION)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();

            //Menu
            spBGroundBlack.setPosition(35, -118);
            // The black panel replaces the green one on this screen only.
            spBGroundBlack.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("Mech"), 60, 397);

            //Roboter
            batchMain.draw(aniChooseMech.getKeyFrame(stateTime, true), 120, 180);
            //Pfeile
            arrowLeft.setPosition(80, 250);
            arrowRight.setPosition(490, 250);
            arrowLeft.draw(batchMain);
            arrowRight.draw(batchMain);

            //OK Button
            fontArial14Bold.setColor(0.13333334f, 0.8980392f, 0.0f, 1.0f);
            // The OK label is static; no state changes its colour.
            fontArial14Bold.draw(batchMain, "OK", 640, 100);

            batchMain.end();

            // The model turns only while lastSelectedMech differs from selectFirstMech. Each
            // branch moves stateTime by delta toward the stop of the newly chosen mech. Once the
            // stop is passed it sets lastSelectedMech, which ends the turn. Example: DEFENDER to
            // HUNTER adds delta from 0 until stateTime exceeds 1.7, about 1.7 s of frames.
            if (!hangar.lastSelectedMech.equals(hangar.selectFirstMech)) {
                if (hangar.selectFirstMech.equals(MechType.RANGER)) {
                    if (hangar.lastSelectedMech.equals(MechType.DEFENDER)) {
                        // DEFENDER to RANGER runs backwards. The first step below 0 jumps to 5.5,
                        // then stateTime falls until it is under 3.6.
                        stateTime -= delta;
                        stateTime = stateTime < 0 ? 5.5f : stateTime;
                        if (stateTime < 3.6f) {
                            hangar.lastSelectedMech = MechType.RANGER;
                        }
                    } else {
                        // From any mech other than DEFENDER, RANGER is reached forwards by passing
                        // 3.6. The wrap at 5.5 keeps stateTime inside the loop.
                        stateTime += delta;
                        stateTime = stateTime > 5.5f ? 0.0f : stateTime;
                        if (stateTime > 3.6f) {
                            hangar.lastSelectedMech = MechType.RANGER;
                        }
                    }
                }
                if (hangar.selectFirstMech.equals(MechType.HUNTER)) {
                    if (hangar.lastSelectedMech.equals(MechType.RANGER)) {
                        // RANGER sits above 1.7, so stepping back reaches HUNTER without any wrap.
                        stateTime -= delta;
                        if (stateTime < 1.7f) {
                            hangar.lastSelectedMech = MechType.HUNTER;
                        }
                    } else {
                        // Coming from DEFENDER at 0, HUNTER is reached forwards once stateTime
                        // passes 1.7.
                        stateTime += delta;
                        stateTime = stateTime > 5.5f ? 0.0f : stateTime;
                        if (stateTime > 1.7f) {
                            hangar.lastSelectedMech = MechType.HUNTER;
                        }
                    }
                }
                if (hangar.selectFirstMech.equals(MechType.DEFENDER)) {
                    if (hangar.lastSelectedMech.equals(MechType.HUNTER)) {
                        stateTime -= delta;
                        // Clamped at 0 so the turn back from HUNTER ends exactly on the DEFENDER
                        // stop.
                        stateTime = Math.max(stateTime, 0.0f);
                        if (stateTime <= 0.0f) {
                            hangar.lastSelectedMech = MechType.DEFENDER;
                        }

                    } else {
                        // From RANGER the turn continues forwards past 5.5 and wraps to 0, the
                        // DEFENDER stop.
                        stateTime += delta;
                        if (stateTime > 5.5f) {
                            stateTime = 0.0f;
                            hangar.lastSelectedMech = MechType.DEFENDER;
                        }
                    }
                }
            }
        }

        if (hangar.menu.equals(MenuPoint.HANGAR)) {
            // Slide-in: nothing moves for the first 1000 ms after loadHangar. Then startArena
            // falls 500 units per second until y is 265 or less, and the next frame snaps it to
            // 260 and sets loadedStartArena. From 417 the fall takes about 152 / 500 = 0.3 s.
            if (startArena.getY() > 265) {
                if (System.currentTimeMillis() - loadHangar > 1000) {
                    startArena.setPosition(startArena.getX(), startArena.getY() - 500 * delta);
                }
            } else {
                startArena.setPosition(startArena.getX(), 260);
                hangar.loadedStartArena = true;
            }

            batchMain.setProjectionMatrix(hangar.getCamera().getCombined());
            batchMain.begin();
            //Mech
            hangarMech.draw(batchMain);
            startArena.draw(batchMain);
            // Three passes over the same two lines: a dark base, a green copy whose alpha pulses
            // with stateTime, and a full green copy while the mouse is over it.
            if (hangar.loadedStartArena) {
                //Text
                fontGungsuh12Bold.setColor(39.0f / 255.0f, 38.0f / 255.0f, 34.0f / 255.0f, 1.0f);
                // Both lines are centred on x 517 by measuring each uppercased text right before
                // drawing it.
                layAlign.setText(fontGungsuh12Bold, getText("HangarStart").toUpperCase());
                fontGungsuh12Bold.draw(batchMain, getText("HangarStart").toUpperCase(), 517 - layAlign.width / 2, 348);
                layAlign.setText(fontGungsuh12Bold, getText("HangarToArena").toUpperCase());
                fontGungsuh12Bold.draw(batchMain, getText("HangarToArena").toUpperCase(), 517 - layAlign.width / 2, 332);
                //Anim
                fontGungsuh12Bold.setColor(0.13333334f, 0.8980392f, 0.0f, Math.abs(stateTime) / 1.5f);
                layAlign.setText(fontGungsuh12Bold, getText("HangarStart").toUpperCase());
                fontGungsuh12Bold.draw(batchMain, getText("HangarStart").toUpperCase(), 517 - layAlign.width / 2, 348);
                layAlign.setText(fontGungsuh12Bold, getText("HangarToArena").toUpperCase());
                fontGungsuh12Bold.draw(batchMain, getText("HangarToArena").toUpperCase(), 517 - layAlign.width / 2, 332);
                //Mouse over
                if (hangar.mouseOverZurArena) {
                    fontGungsuh12Bold.setColor(0.13333334f, 0.8980392f, 0.0f, 1.0f);
                    layAlign.setText(fontGungsuh12Bold, getText("HangarStart").toUpperCase());
                    fontGungsuh12Bold.draw(batchMain, getText("HangarStart").toUpperCase(), 517 - layAlign.width / 2, 348);
                    layAlign.setText(fontGungsuh12Bold, getText("HangarToArena").toUpperCase());
                    fontGungsuh12Bold.draw(batchMain, getText("HangarToArena").toUpperCase(), 517 - layAlign.width / 2, 332);
                }
            }

            //Mechs
            for (int i = 0; i < Account.getInstance().getMechs().length; i++) {
                if (Account.getInstance().getMechs()[i]) {
                    hangarIconMechs[i].draw(batchMain);
                }
            }
            // mechTyp must already be set here, because calling equals on null throws.
            // setHangarMech() tolerates null, but this screen does not.
            if (hangar.mechTyp.equals(MechType.HUNTER)) {
                hangarIconMechs[4].draw(batchMain);
            } else if (hangar.mechTyp.equals(MechType.RANGER)) {
                hangarIconMechs[5].draw(batchMain);
            } else {
                hangarIconMechs[3].draw(batchMain);
            }

            //Buy element
            hangarIconRecycling.draw(batchMain);
            // The element calculator draws itself into the open main batch every frame on this
            // screen.
            hangar.elementXCalculator.draw(batchMain);
            //Infobox
            if (hangar.hangarInfobox.equals(HangarInfobox.RECYCLING)) {
                spHangarInfoboxShadow.draw(batchMain);
                fontArial12Bold.setColor(0.13333334f, 0.8980392f, 0.0f, 1.0f);
                fontArial12Bold.draw(batchMain, "[X]", 400, 337);
                fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                // The amounts shown are calcRecycling of what the account has invested in
                // skillpoints and in credits, formatted with FormatNumber.
                long skillpoints = hangar.calcRecycling(Account.getInstance().getInvestedSkillpoints());
                long credits = hangar.calcRecycling(Account.getInstance().getInvestedCredits());
                fontArial10.draw(batchMain, cutStr(getText("HangarRecyclingInfo", getText("FormatNumber", skillpoints), getText("FormatNumber", credits)), 53), 150, 303);
                layAlign.setText(fontArial12Bold, getText("HangarRecyclingTitle"));
                fontArial12Bold.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                fontArial12Bold.draw(batchMain, getText("HangarRecyclingTitle"), 290 - layAlign.width / 2, 337);
                fontArial14Bold.setColor(0.13333334f, 0.8980392f, 0.0f, 1.0f);

                // j counts owned mechs among the first three. The button stays green only with at
                // least two owned on a premium account, so a single owned mech turns it grey.
                int j = 0;
                for (int i = 0; i < 3; i++) {
                    if (Account.getInstance().getMechs()[i]) {
                        j++;
                    }
                }
                if (j < 2 || !Account.getInstance().getPremium()) {
                    fontArial14Bold.setColor(0.5882353f, 0.5882353f, 0.5882353f, 1.0f);
                }
                layAlign.setText(fontArial14Bold, getText("HangarRecyclingButton").toUpperCase());
                fontArial14Bold.draw(batchMain, getText("HangarRecyclingButton").toUpperCase(), 290 - layAlign.width / 2, 177);
            } else if (hangar.hangarInfobox.equals(HangarInfobox.BUY)) {
                spHangarInfoboxShadow.draw(batchMain);
                fontArial12Bold.setColor(0.13333334f, 0.8980392f, 0.0f, 1.0f);
                fontArial12Bold.draw(batchMain, "[X]", 400, 337);
                fontArial12Bold.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                
                fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                // Buy type 0 is a strength upgrade. Buy ids below 10 are weapons; 10 and above are
                // armor (10) or shield (11), read as armor index getBuyWid() - 10.
                if (hangar.getBuyTyp() == 0) {
                    if (getBuyWid() < 10) {
                        layAlign.setText(fontArial12Bold, getText("HangarBuyStrength") + " " + getTextIngameWeapon(getBuyWid(), Account.getInstance().getMechId() + 1));
                        fontArial12Bold.draw(batchMain, getText("HangarBuyStrength") + " " + getTextIngameWeapon(getBuyWid(), Account.getInstance().getMechId() + 1), 290 - layAlign.width / 2, 337);

                        fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        // Info text with the cost of the next level, the current level and the
                        // current strength for the current mech.
                        fontArial10.draw(batchMain, cutStr(getText("HangarBuyWeaponStrengthInfo", getText("FormatNumber", Account.getInstance().getValues().getWeaponStrengthCosts(Account.getInstance().getLevelWeaponDamage(getBuyWid()), getBuyWid(), Account.getInstance().getMechId() + 1)), getText("FormatNumber", Account.getInstance().getLevelWeaponDamage(getBuyWid())), getText("FormatNumber", Account.getInstance().getValues().getWeaponStrength(Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), getBuyWid()), getBuyWid(), Account.getInstance().getMechId() + 1))), 53), 150, 303);

                        // Three-row table of the next levels at y 203, 183 and 163. The level
                        // column is right-aligned to x 175, strength to 225 (175 + 50) and cost to
                        // 305 (225 + 80). Level and strength use level + i + 1; the cost uses
                        // level + i, the price of reaching that row's level.
                        int y = 203;
                        layAlign.setText(fontArial10, getText("HangarLevel"));
                        fontArial10.draw(batchMain, getText("HangarLevel"), 160 - layAlign.width / 2, 223);
                        layAlign.setText(fontArial10, getText("HangarStrength"));
                        fontArial10.draw(batchMain, getText("HangarStrength"), 205 - layAlign.width / 2, 223);
                        layAlign.setText(fontArial10, getText("Skillpoints"));
                        fontArial10.draw(batchMain, getText("Skillpoints"), 280 - layAlign.width / 2, 223);
                        for (int i = 0; i < 3; i++) {
                            int x = 175;
                            layAlign.setText(fontArial10, getText("FormatNumber", Account.getInstance().getLevelWeaponDamage(getBuyWid()) + i + 1));
                            fontArial10.draw(batchMain, getText("FormatNumber", Account.getInstance().getLevelWeaponDamage(getBuyWid()) + i + 1), x - layAlign.width, y);
                            x += 3 + 47;
                            layAlign.setText(fontArial10, getText("FormatNumber", Account.getInstance().getValues().getWeaponStrength(Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), getBuyWid()) + i + 1, getBuyWid(), Account.getInstance().getMechId() + 1)));
                            fontArial10.draw(batchMain, getText("FormatNumber", Account.getInstance().getValues().getWeaponStrength(Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), getBuyWid()) + i + 1, getBuyWid(), Account.getInstance().getMechId() + 1)), x - layAlign.width, y);
                            x += 72 + 8;
                            layAlign.setText(fontArial10, getText("FormatNumber", Account.getInstance().getValues().getWeaponStrengthCosts(Account.getInstance().getLevelWeaponDamage(getBuyWid()) + i, getBuyWid(), Account.getInstance().getMechId() + 1)));
                            fontArial10.draw(batchMain, getText("FormatNumber", Account.getInstance().getValues().getWeaponStrengthCosts(Account.getInstance().getLevelWeaponDamage(getBuyWid()) + i, getBuyWid(), Account.getInstance().getMechId() + 1)), x - layAlign.width, y);

                            y -= 20;
                        }
                        //Weapon
                        picWeapons[getHWid(getBuyWid())].setPosition(332, 158);
                        picWeapons[getHWid(getBuyWid())].draw(batchMain);
                        spShadowInfo3.setPosition(332, 158);
                        spShadowInfo3.draw(batchMain);
                        spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        spPicBorderWeapon.setPosition(332, 158);
                        spPicBorderWeapon.draw(batchMain);
                        //Button
                        fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                        // Button colour is green by default. It turns red when the next level's
                        // damage exceeds a quarter of armor plus shield at current levels: armor
                        // 400 gives a limit of 100, so damage 120 turns red. It turns grey when
                        // skillpoints do not cover the upgrade. The grey check runs last, so an
                        // unaffordable upgrade is grey even where it would be red.
                        int weaponDamage = Account.getInstance().getValues().getWeaponStrength(Account.getInstance().getLevelWeaponDamage(getBuyWid()) + 1, getBuyWid(), Account.getInstance().getMechId() + 1);
                        int armor = (Account.getInstance().getValues().getWeaponArmor(Account.getInstance().getLevelWeaponArmor(0), 0) + Account.getInstance().getValues().getWeaponArmor(Account.getInstance().getLevelWeaponArmor(1), 1));
                        if (weaponDamage > ((armor * 25) / 100)) {
                            fontArial10.setColor(1.0f, 0.2f, 0.2f, 1.0f);
                        }
                        if (Account.getInstance().getSkillpoints() < Account.getInstance().getValues().getWeaponStrengthCosts(Account.getInstance().getLevelWeaponDamage(getBuyWid()), getBuyWid(), Account.getInstance().getMechId() + 1)) {
                            fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                        }
                        // The label is measured in fontArial12Bold but drawn in fontArial10,
                        // centred on x 380.
                        layAlign.setText(fontArial12Bold, getText("HangarBuyImprove"));
                        fontArial10.draw(batchMain, getText("HangarBuyImprove"), 380 - layAlign.width / 2, 173);
                    } else {
                        // Id 11 is titled as shield; any other id in this branch is titled as
                        // armor.
                        if (getBuyWid() == 11) {
                            layAlign.setText(fontArial12Bold, getText("HangarBuyStrength") + " " + getText("HangarShield"));
                            fontArial12Bold.draw(batchMain, getText("HangarBuyStrength") + " " + getText("HangarShield"), 290 - layAlign.width / 2, 337);
                        } else {
                            layAlign.setText(fontArial12Bold, getText("HangarBuyStrength") + " " + getText("HangarArmor"));
                            fontArial12Bold.draw(batchMain, getText("HangarBuyStrength") + " " + getText("HangarArmor"), 290 - layAlign.width / 2, 337);
                        }

                        fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        // Same info text as for weapons, filled with armor costs, level and value
                        // for armor index getBuyWid() - 10.
                        fontArial10.draw(batchMain, cutStr(getText("HangarBuyWeaponStrengthInfo", getText("FormatNumber", Account.getInstance().getValues().getWeaponArmorStrengthCosts(Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10), getBuyWid() - 10)), getText("FormatNumber", Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10)), getText("FormatNumber", Account.getInstance().getValues().getWeaponArmor(Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10), getBuyWid() - 10))), 53), 150, 303);

                        //Weapon level
                        int y = 203;
                        layAlign.setText(fontArial10, getText("HangarLevel"));
                        fontArial10.draw(batchMain, getText("HangarLevel"), 160 - layAlign.width / 2, 223);
                        layAlign.setText(fontArial10, getText("HangarEndurance"));
                        fontArial10.draw(batchMain, getText("HangarEndurance"), 205 - layAlign.width / 2, 223);
                        layAlign.setText(fontArial10, getText("Skillpoints"));
                        fontArial10.draw(batchMain, getText("Skillpoints"), 280 - layAlign.width / 2, 223);
                        for (int i = 0; i < 3; i++) {
                            int x = 175;
                            layAlign.setText(fontArial10, getText("FormatNumber", Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10) + i + 1));
                            fontArial10.draw(batchMain, getText("FormatNumber", Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10) + i + 1), x - layAlign.width, y);
                            x += 3 + 47;
                            layAlign.setText(fontArial10, getText("FormatNumber", Account.getInstance().getValues().getWeaponArmor(Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10) + i + 1, getBuyWid() - 10)));
                            fontArial10.draw(batchMain, getText("FormatNumber", Account.getInstance().getValues().getWeaponArmor(Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10) + i + 1, getBuyWid() - 10)), x - layAlign.width, y);
                            x += 72 + 8;
                            layAlign.setText(fontArial10, getText("FormatNumber", Account.getInstance().getValues().getWeaponArmorStrengthCosts(Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10) + i, getBuyWid() - 10)));
                            fontArial10.draw(batchMain, getText("FormatNumber", Account.getInstance().getValues().getWeaponArmorStrengthCosts(Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10) + i, getBuyWid() - 10)), x - layAlign.width, y);

                            y -= 20;
                        }
                        //Weapon
                        picWeapons[getBuyWid() - 10].setPosition(332, 158);
                        picWeapons[getBuyWid() - 10].draw(batchMain);
                        spShadowInfo3.setPosition(332, 158);
                        spShadowInfo3.draw(batchMain);
                        spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        spPicBorderWeapon.setPosition(332, 158);
                        spPicBorderWeapon.draw(batchMain);
                        //Button
                        fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                        // Shield upgrades turn red when the next shield level would exceed the
                        // current armor value; armor upgrades never do. The grey check below still
                        // overrides.
                        int shield = Account.getInstance().getValues().getWeaponArmor(Account.getInstance().getLevelWeaponArmor(1) + 1, 1);
                        int armor = Account.getInstance().getValues().getWeaponArmor(Account.getInstance().getLevelWeaponArmor(0), 0);
                        if (shield > armor && getBuyWid() == 11) {
                            fontArial10.setColor(1.0f, 0.2f, 0.2f, 1.0f);
                        }
                        if (Account.getInstance().getSkillpoints() < Account.getInstance().getValues().getWeaponArmorStrengthCosts(Account.getInstance().getLevelWeaponArmor(getBuyWid() - 10), getBuyWid() - 10)) {
                            fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                        }
                        layAlign.setText(fontArial12Bold, getText("HangarBuyImprove"));
                        fontArial10.draw(batchMain, getText("HangarBuyImprove"), 380 - layAlign.width / 2, 173);
                    }
                } else if (getBuyTyp() == 1) {
                    layAlign.setText(fontArial12Bold, getText("HangarBuyMagazin") + " " + getTextIngameWeapon(getBuyWid(), Account.getInstance().getMechId() + 1));
                    fontArial12Bold.draw(batchMain, getText("HangarBuyMagazin") + " " + getTextIngameWeapon(getBuyWid(), Account.getInstance().getMechId() + 1), 290 - layAlign.width / 2, 337);

                    fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    // Info text with the cost of the next magazine level, the current level and
                    // the current magazine size.
                    fontArial10.draw(batchMain, cutStr(getText("HangarBuyWeaponMagazinInfo", getText("FormatNumber", Account.getInstance().getValues().getWeaponMagazinCosts(Account.getInstance().getLevelWeaponMagazine(getBuyWid()), getBuyWid(), Account.getInstance().getMechId() + 1)), getText("FormatNumber", Account.getInstance().getLevelWeaponMagazine(getBuyWid())), getText("FormatNumber", Account.getInstance().getValues().getWeaponMagazin(Account.getInstance().getLevelWeaponMagazine(Account.getInstance().getMechId(), getBuyWid()), getBuyWid(), Account.getInstance().getMechId() + 1))), 53), 150, 303);

                    //Weapon level
                    int y = 203;
                    layAlign.setText(fontArial10, getText("HangarLevel"));
                    fontArial10.draw(batchMain, getText("HangarLevel"), 160 - layAlign.width / 2, 223);
                    layAlign.setText(fontArial10, getText("HangarMagazin"));
                    fontArial10.draw(batchMain, getText("HangarMagazin"), 205 - layAlign.width / 2, 223);
                    layAlign.setText(fontArial10, getText("Credits"));
                    fontArial10.draw(batchMain, getText("Credits"), 280 - layAlign.width / 2, 223);
                    for (int i = 0; i < 3; i++) {
                        int x = 175;
                        layAlign.setText(fontArial10, getText("FormatNumber", Account.getInstance().getLevelWeaponMagazine(getBuyWid()) + i + 1));
                        fontArial10.draw(batchMain, getText("FormatNumber", Account.getInstance().getLevelWeaponMagazine(getBuyWid()) + i + 1), x - layAlign.width, y);
                        x += 3 + 47;
                        layAlign.setText(fontArial10, getText("FormatNumber", Account.getInstance().getValues().getWeaponMagazin(Account.getInstance().getLevelWeaponMagazine(Account.getInstance().getMechId(), getBuyWid()) + i + 1, getBuyWid(), Account.getInstance().getMechId() + 1)));
                        fontArial10.draw(batchMain, getText("FormatNumber", Account.getInstance().getValues().getWeaponMagazin(Account.getInstance().getLevelWeaponMagazine(Account.getInstance().getMechId(), getBuyWid()) + i + 1, getBuyWid(), Account.getInstance().getMechId() + 1)), x - layAlign.width, y);
                        x += 72 + 8;
                        layAlign.setText(fontArial10, getText("FormatNumber", Account.getInstance().getValues().getWeaponMagazinCosts(Account.getInstance().getLevelWeaponMagazine(getBuyWid()) + i, getBuyWid(), Account.getInstance().getMechId() + 1)));
                        fontArial10.draw(batchMain, getText("FormatNumber", Account.getInstance().getValues().getWeaponMagazinCosts(Account.getInstance().getLevelWeaponMagazine(getBuyWid()) + i, getBuyWid(), Account.getInstance().getMechId() + 1)), x - layAlign.width, y);

                        y -= 20;
                    }
                    //Weapon
                    picWeapons[getHWid(getBuyWid())].setPosition(332, 158);
                    picWeapons[getHWid(getBuyWid())].draw(batchMain);
                    spShadowInfo3.setPosition(332, 158);
                    spShadowInfo3.draw(batchMain);
                    spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    spPicBorderWeapon.setPosition(332, 158);
                    spPicBorderWeapon.draw(batchMain);
                    //Button
                    fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                    // Grey when credits do not cover the next magazine level; this screen has no
                    // red state.
                    if (Account.getInstance().getCredits() < Account.getInstance().getValues().getWeaponMagazinCosts(Account.getInstance().getLevelWeaponMagazine(getBuyWid()), getBuyWid(), Account.getInstance().getMechId() + 1)) {
                        fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                    }
                    layAlign.setText(fontArial12Bold, getText("HangarBuyImprove"));
                    fontArial10.draw(batchMain, getText("HangarBuyImprove"), 380 - layAlign.width / 2, 173);
                } else if (getBuyTyp() == 2) {
                    layAlign.setText(fontArial12Bold, getText("HangarBuyWeaponAmmo"));
                    fontArial12Bold.draw(batchMain, getText("HangarBuyWeaponAmmo"), 290 - layAlign.width / 2, 337);

                    //Info
                    fontArial10.draw(batchMain, cutStr(getText("HangarBuyWeaponAmmoInfo", getTextIngameWeapon(getBuyWid(), Account.getInstance().getMechId())), 53), 150, 303);

                    fontArial10.draw(batchMain, getText("HangarBuyWeaponAmmoValues", getText("FormatNumber", Account.getInstance().getValues().getWeaponAmmo100Cr(getBuyWid(), Account.getInstance().getMechId() + 1)), 100), 150, 233);
                    fontArial10.draw(batchMain, getText("HangarBuyWeaponAmmoValues", getText("FormatNumber", Account.getInstance().getValues().getWeaponAmmo500Cr(getBuyWid(), Account.getInstance().getMechId() + 1)), 500), 150, 203);
                    fontArial10.draw(batchMain, getText("HangarBuyWeaponAmmoValues", getText("FormatNumber", Account.getInstance().getValues().getWeaponAmmo1000Cr(getBuyWid(), Account.getInstance().getMechId() + 1)), getText("FormatNumber", 1000)), 150, 173);
                    fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                    layAlign.setText(fontArial12Bold, getText("HangarBuy"));
                    // Grey is never reset between the rows and the limits rise, so once a row is
                    // grey every row below stays grey. Credits 600 leave the 100 and 500 rows
                    // green and the 1000 row grey.
                    if (Account.getInstance().getCredits() < 100) {
                        fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                    }
                    // All three labels share the width measured once for "HangarBuy" and are
                    // right-aligned to x 420.
                    fontArial10.draw(batchMain, getText("HangarBuy"), 420 - layAlign.width, 233);
                    if (Account.getInstance().getCredits() < 500) {
                        fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                    }
                    fontArial10.draw(batchMain, getText("HangarBuy"), 420 - layAlign.width, 203);
                    if (Account.getInstance().getCredits() < 1000) {
                        fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                    }
                    fontArial10.draw(batchMain, getText("HangarBuy"), 420 - layAlign.width, 173);
                }
            } else if (hangar.hangarInfobox.equals(HangarInfobox.ERROR)) {
                spHangarInfoboxShadowRed.draw(batchMain);
                fontArial12Bold.setColor(0.13333334f, 0.8980392f, 0.0f, 1.0f);
                fontArial12Bold.draw(batchMain, "[X]", 400, 337);
                fontArial12Bold.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                layAlign.setText(fontArial12Bold, getText("HangarBuyAttentionTitle"));
                fontArial12Bold.draw(batchMain, getText("HangarBuyAttentionTitle"), 290 - layAlign.width / 2, 337);
                fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                if (getBuyErrorId() == 1) {
                    fontArial10.draw(batchMain, cutStr(getText("HangarBuyAttentionInfoPremium"), 53), 150, 303);
                } else if (getBuyErrorId() == 2) {
                    fontArial10.draw(batchMain, cutStr(getText("HangarBuyAttentionInfoDamage"), 53), 150, 303);
                } else if (getBuyErrorId() == 3) {
                    fontArial10.draw(batchMain, cutStr(getText("HangarBuyAttentionInfoShield"), 53), 150, 303);
                }
            }

            //Weapon
            spHangarWeaponShadow.setColor(1, 1, 1, 0.7f);
            spHangarWeaponShadowRed.setColor(1, 1, 1, 0.7f);
            int y = -110;
            for (int i = 0; i < 9; i++) {
                int x = 629;
                if (Account.getInstance().getLevelWeaponDamage(i + 1) > -1) {
                    // Weapon 1 (i == 0) always gets the plain shadow because its ammo is
                    // unlimited, as the text below states.
                    if (i != 0 && Account.getInstance().getWeaponAmmo(i + 1) < Account.getInstance().getValues().getWeaponMagazin(Account.getInstance().getLevelWeaponMagazine(Account.getInstance().getMechId(), i + 1), i + 1, Account.getInstance().getMechId() + 1)) {
                        spHangarWeaponShadowRed.setPosition(x, y);
                        spHangarWeaponShadowRed.draw(batchMain);
                    } else {
                        spHangarWeaponShadow.setPosition(x, y);
                        spHangarWeaponShadow.draw(batchMain);
                    }

                    // Skillpoint icon at +120, an orange credit icon at +160, and for every weapon
                    // but the first a second white credit icon at +205.
                    x += 120;
                    spHangarWeaponSkillpoint.setPosition(x, y + 4);
                    spHangarWeaponSkillpoint.draw(batchMain);

                    x += 40;
                    spHangarWeaponCredit.setColor(1.0f, 0.7f, 0.0f, 1.0f);
                    spHangarWeaponCredit.setPosition(x, y);
                    spHangarWeaponCredit.draw(batchMain);
                    if (i > 0) {
                        x += 45;
                        spHangarWeaponCredit.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        spHangarWeaponCredit.setPosition(x, y);
                        spHangarWeaponCredit.draw(batchMain);
                    }

                    //Text
                    x = 635;
                    fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    // Touch devices show no "[n]" button hint; other devices show key number i +
                    // 1.
                    if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
                        fontArial10.draw(batchMain, getTextIngameWeapon(i + 1, Account.getInstance().getMechId() + 1) + " (" + getText("HangarLevel") + " " + getText("FormatNumber", Account.getInstance().getLevelWeaponDamage(i + 1)) + ")", x, y + 45);
                    } else {
                        fontArial10.draw(batchMain, getTextIngameWeapon(i + 1, Account.getInstance().getMechId() + 1) + " (" + getText("HangarLevel") + " " + getText("FormatNumber", Account.getInstance().getLevelWeaponDamage(i + 1)) + ") - " + getText("HangarButton") + " [" + (i + 1) + "]", x, y + 45);
                    }
                    fontArial10.draw(batchMain, getText("HangarStrength") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponStrength(Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), i + 1), i + 1, Account.getInstance().getMechId() + 1)), x, y + 33);
                    fontArial10.draw(batchMain, getText("HangarMagazin") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponMagazin(Account.getInstance().getLevelWeaponMagazine(Account.getInstance().getMechId(), i + 1), i + 1, Account.getInstance().getMechId() + 1)) + " " + getText("HangarShot"), x, y + 22);
                    if (i == 0) {
                        // Weapon 1 shows the unlimited-ammo text instead of a count.
                        fontArial10.draw(batchMain, getText("HangarAmmo") + ": " + getText("HangarAmmoUnlimited"), x, y + 10);
                    } else {
                        fontArial10.draw(batchMain, getText("HangarAmmo") + ": " + getText("FormatNumber", Account.getInstance().getWeaponAmmo(i + 1)), x, y + 10);
                    }
                } else {
                    fontArial12Bold.setColor(153.0f / 255.0f, 51.0f / 255.0f, 0.0f, 1.0f);
                    // The heading uses the x of the row it replaces and the pair "your weapons …
                    // more weapons" on one line.
                    fontArial12Bold.draw(batchMain, getText("HangarYourWeapons") + ":", x + 5, y + 15);
                    layAlign.setText(fontArial12Bold, "... " + getText("HangarMoreWeapons"));
                    fontArial12Bold.setColor(0, 67.0f / 255.0f, 0, 1.0f);
                    fontArial12Bold.draw(batchMain, "... " + getText("HangarMoreWeapons"), x + 205, y + 15);
                    break;
                }

                y += 58;
            }
            //Defenses
            y = -110;
            // Armor (0) and shield (1) on the left. y advances even for a missing item, so the
            // shield row keeps its place when armor is absent.
            for (int i = 0; i < 2; i++) {
                int x = 50;
                if (Account.getInstance().getLevelWeaponArmor(i) > -1) {
                    spHangarWeaponShadow.setPosition(x, y);
                    spHangarWeaponShadow.draw(batchMain);

                    x += 205;
                    spHangarWeaponSkillpoint.setPosition(x, y + 4);
                    spHangarWeaponSkillpoint.draw(batchMain);

                    //Text
                    x = 56;
                    fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    fontArial10.draw(batchMain, (i == 0 ? getText("HangarArmor") : getText("HangarShield")) + " (" + getText("HangarLevel") + " " + getText("FormatNumber", Account.getInstance().getLevelWeaponArmor(i)) + ")", x, y + 45);
                    // Current value and the value after one more level, both for the current mech.
                    fontArial10.draw(batchMain, getText("HangarArmorCurrent") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponArmor(Account.getInstance().getLevelWeaponArmor(Account.getInstance().getMechId(), i), i)), x, y + 22);
                    fontArial10.draw(batchMain, getText("HangarArmorAfter") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponArmor(Account.getInstance().getLevelWeaponArmor(Account.getInstance().getMechId(), i) + 1, i)), x, y + 10);
                }
                y += 58;
            }
            y = -110;
            //Special weapons
            int x = 340;
            // Red when the special weapon's ammo is below its magazine size for the current mech.
            if (Account.getInstance().getWeaponAmmo(0) < Account.getInstance().getValues().getWeaponMagazin(Account.getInstance().getLevelWeaponMagazine(Account.getInstance().getMechId(), 0), 0, Account.getInstance().getMechId() + 1)) {
                spHangarWeaponShadowRed.setPosition(x, y);
                spHangarWeaponShadowRed.draw(batchMain);
            } else {
                spHangarWeaponShadow.setPosition(x, y);
                spHangarWeaponShadow.draw(batchMain);
            }

            x += 205;
            spHangarWeaponCredit.setPosition(x, y);
            spHangarWeaponCredit.draw(batchMain);
            x = 346;
            fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // Here getTextIngameWeapon gets the plain mech id, giving the special weapon's name
            // for that mech.
            fontArial10.draw(batchMain, getText("HangarSpecial") + " \"" + getTextIngameWeapon(0, Account.getInstance().getMechId()) + "\"", x, y + 45);
            fontArial10.draw(batchMain, getText("HangarMagazin") + ": 3", x, y + 22);
            fontArial10.draw(batchMain, getText("HangarAmmo") + ": " + getText("FormatNumber", Account.getInstance().getWeaponAmmo(0)), x, y + 10);

            batchMain.end();

            // Drawn after batchMain.end because a SpriteBatch and a ShapeRenderer cannot be active
            // at the same time. The horizontal line at y 210 runs under the column headers from x
            // 150 to 310, and the verticals at 180 and 230 separate the three columns. The ammo
            // infobox (type 2) has no table.
            if (hangar.hangarInfobox.equals(HangarInfobox.BUY) && (getBuyTyp() == 0 || getBuyTyp() == 1)) {
                shpHangar.setProjectionMatrix(hangar.getCamera().getCombined());
                shpHangar.begin(ShapeRenderer.ShapeType.Line);
                shpHangar.setColor(Color.WHITE);

                shpHangar.line(150, 210, 310, 210);

                shpHangar.line(180, 210, 180, 156);
                shpHangar.line(230, 210, 230, 156);
                shpHangar.end();
            }

            //Mech animation
            if (stateTime > 1.5f) {
                hangarMechAnimation = false;
            }
            if (stateTime < -1.5f) {
                hangarMechAnimation = true;
            }
            if (hangarMechAnimation) {
                stateTime += delta;
            } else {
                stateTime -= delta;
            }
        } else if (hangar.menu.equals(MenuPoint.WEAPONS)) {
            batchMain.setProjectionMatrix(hangar.getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            // A second copy of the green panel, anchored to the footer, stretches the background
            // down to the page end.
            spBGroundGreen.setPosition(35, hangar.footer.y + 38);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("HangarMenuWeapon"), 60, 397);
            //text
            boolean allWeapons = true;
            for (int i = 3; i < 10; i++) {
                if (i == 3 && Account.getInstance().getLevelWeaponArmor(1) < 0) {
                    allWeapons = false;
                    break;
                } else if (Account.getInstance().getLevelWeaponDamage(i) < 0) {
                    allWeapons = false;
                    break;
                }
            }

            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            if (allWeapons) {
                fontArial12.draw(batchMain, getText("WeaponAllWeaponsInfoAll"), 60, 367);
            } else {
                fontArial12.draw(batchMain, getText("WeaponAllWeaponsInfo"), 60, 367);
            }


            //Weapon
            int y = 0;
            int x = 58;
            int j = 260;
            for (int i = 0; i < 10; i++) {
                // Visits 0, 4, …, 9 as in the footer loop, with slot 0 standing for the shield.
                // Owned items are skipped, so only unbought items get a card.
                i = i == 1 ? 4 : i;
                if ((i == 0 && Account.getInstance().getLevelWeaponArmor(1) >= 0) || (i > 0 && Account.getInstance().getLevelWeaponDamage(i) >= 0)) {
                    continue;
                }

                // getHWid(0) is 1, the armor-02 picture, for the shield; getHWid(4) is 5,
                // weapon-04; slots 5, 6 and 9 give the current mech's variant.
                picWeapons[getHWid(i)].setPosition(x, j);
                picWeapons[getHWid(i)].draw(batchMain);

                // Buy labels appear only on the first card, or on the first two while the shield
                // is missing, so the shield and the next weapon can both be bought.
                int uebrigeForSein = 1;
                if (Account.getInstance().getLevelWeaponArmor(1) < 0) {
                    uebrigeForSein = 2;
                }
                if (y < uebrigeForSein) {
                    spShadowInfo3.setPosition(x, j);
                    spShadowInfo3.draw(batchMain);
                    fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                    // On the first card the price is the shield cost when the shield is missing,
                    // otherwise that weapon's cost; later cards always use the weapon cost.
                    if (y == 0) {
                        if (Account.getInstance().getLevelWeaponArmor(1) < 0) {
                            if (Account.getInstance().getSkillpoints() < Account.getInstance().getValues().getWeaponArmorCosts(1)) {
                                fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                            }
                        } else {
                            if (Account.getInstance().getSkillpoints() < Account.getInstance().getValues().getWeaponCosts(i, Account.getInstance().getMechId() + 1)) {
                                fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                            }
                        }
                    } else {
                        if (Account.getInstance().getSkillpoints() < Account.getInstance().getValues().getWeaponCosts(i, Account.getInstance().getMechId() + 1)) {
                            fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                        }
                    }
                    layAlign.setText(fontArial12Bold, getText("HangarBuy"));
                    // Centred on the card's picture at x + 48, 15 above its bottom.
                    fontArial10.draw(batchMain, getText("HangarBuy"), (48 + x) - layAlign.width / 2, 15 + j);
                }
                spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                spPicBorderWeapon.setPosition(x, j);
                spPicBorderWeapon.draw(batchMain);
                // The description shadow sits 95 to the right of the picture; all card text starts
                // at x + 100.
                spShadowInfo4.setPosition(x + 95, j);
                spShadowInfo4.draw(batchMain);

                fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                if (i == 0 && Account.getInstance().getLevelWeaponArmor(1) < 0) {
                    fontArial10.draw(batchMain, "\"" + getText("HangarShield") + "\"", (100 + x), 77 + j);
                } else {
                    fontArial10.draw(batchMain, getText("Weapon") + " \"" + getTextIngameWeapon(i, Account.getInstance().getMechId() + 1) + "\"", (100 + x), 77 + j);
                }
                // The description is looked up by slot and mech, even on the shield card.
                fontArial10.draw(batchMain, cutStr(getTextIngameWeaponDescription(i, Account.getInstance().getMechId() + 1), 55), (100 + x), 64 + j);
                fontArial12Bold.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);

                if (i == 0 && Account.getInstance().getLevelWeaponArmor(1) < 0) {
                    fontArial12Bold.draw(batchMain, getText("HangarCosts") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponArmorCosts(1)) + " " + getText("Skillpoints"), (100 + x), 0 + 18 + j);
                    layAlign.setText(fontArial10, getText("HangarEndurance") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponArmor(0, 1)));
                    // The stat line is right-aligned to x + 385, the end of the description
                    // shadow.
                    fontArial10.draw(batchMain, getText("HangarEndurance") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponArmor(0, 1)), (405 - 120) + (100 + x) - layAlign.width, 0 + 10 + j);
                } else {
                    fontArial12Bold.draw(batchMain, getText("HangarCosts") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponCosts(i, Account.getInstance().getMechId() + 1)) + " " + getText("Skillpoints"), (100 + x), 0 + 18 + j);
                    layAlign.setText(fontArial10, getText("HangarStrength") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponDamage(i, Account.getInstance().getMechId() + 1)) + " " + getText("HangarMagazin") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponMagazin(0, i, Account.getInstance().getMechId() + 1)));
                    fontArial10.draw(batchMain, getText("HangarStrength") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponDamage(i, Account.getInstance().getMechId() + 1)) + " " + getText("HangarMagazin") + ": " + getText("FormatNumber", Account.getInstance().getValues().getWeaponMagazin(0, i, Account.getInstance().getMechId() + 1)), (405 - 120) + (100 + x) - layAlign.width, 0 + 10 + j);
                }

                j -= 90;
                y++;
            }
            //Mechs
            y = 0;
            x = 790;
            j = 260;
            for (int i = 0; i < 3; i++) {
                if (Account.getInstance().getMechs()[i]) {
                    continue;
                }
                picMechs[i].setPosition(x, j);
                picMechs[i].draw(batchMain);
                spShadowInfo3.setPosition(x, j);
                spShadowInfo3.draw(batchMain);
                fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                // Grey when credits do not cover the mech price, which is the same for all three
                // mechs.
                if (Account.getInstance().getCredits() < Account.getInstance().getValues().getMechCosts()) {
                    fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                }
                layAlign.setText(fontArial12Bold, getText("HangarBuy"));
                fontArial10.draw(batchMain, getText("HangarBuy"), (45 + x) - layAlign.width / 2, 15 + j);

                spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                spPicBorderWeapon.setPosition(x, j);
                spPicBorderWeapon.draw(batchMain);
                spShadowInfo4.setPosition(x - 310, j);
                spShadowInfo4.draw(batchMain);

                fontArial10.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                if (i == 0) {
                    fontArial10.draw(batchMain, getText("Mech") + " \"" + getText("Defender") + "\"", (x - 305), 77 + j);
                    fontArial10.draw(batchMain, cutStr(getText("DefenderDescription"), 55), (x - 305), 64 + j);
                    fontArial10.draw(batchMain, getText("MechSpecialWeapons"), (x - 305), 39 + j);
                    fontArial10.draw(batchMain, getText("Laser") + ", " + getText("Flamethrower") + ", " + getText("Impulseweapon"), (x - 305), 26 + j);
                } else if (i == 1) {
                    fontArial10.draw(batchMain, getText("Mech") + " \"" + getText("Hunter") + "\"", (x - 305), 77 + j);
                    fontArial10.draw(batchMain, cutStr(getText("HunterDescription"), 55), (x - 305), 64 + j);
                    fontArial10.draw(batchMain, getText("MechSpecialWeapons"), (x - 305), 39 + j);
                    fontArial10.draw(batchMain, getText("Plasmagun") + ", " + getText("Gatlinggun") + ", " + getText("Pendulumgun"), (x - 305), 26 + j);
                } else {
                    fontArial10.draw(batchMain, getText("Mech") + " \"" + getText("Ranger") + "\"", (x - 305), 77 + j);
                    fontArial10.draw(batchMain, cutStr(getText("RangerDescription"), 55), (x - 305), 64 + j);
                    fontArial10.draw(batchMain, getText("MechSpecialWeapons"), (x - 305), 39 + j);
                    fontArial10.draw(batchMain, getText("Ioncannon") + ", " + getText("Thunderbolt") + ", " + getText("Lightsaber"), (x - 305), 26 + j);
                }
                fontArial12Bold.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                fontArial12Bold.draw(batchMain, getText("HangarCosts") + ": " + getText("FormatNumber", Account.getInstance().getValues().getMechCosts()) + " " + getText("Credits"), (x - 305), 0 + 18 + j);
                layAlign.setText(fontArial10, getText("HangarSpecial") + ": " + getTextIngameWeapon(0, i));
                // Here the second argument of getTextIngameWeapon is the listed mech index i,
                // which gives that mech's special weapon.
                fontArial10.draw(batchMain, getText("HangarSpecial") + ": " + getTextIngameWeapon(0, i), (x - 20) - layAlign.width, 0 + 10 + j);

                j -= 90;
                y++;
            }

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.ARENA)) {
            //Menu
            batchMain.setProjectionMatrix(hangar.getCamera().getCombined());
            batchMain.begin();
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("ArenaFight"), 60, 397);

            //Arena list
            int x = 58;
            int j = 220;
            // Runs once, so only picArenas[0] is shown.
            for (int i = 0; i < 1; i++) {
                picArenas[i].setPosition(x, j);
                picArenas[i].draw(batchMain);
                spPicBorder.setPosition(x, j);
                spPicBorder.draw(batchMain);
                spShadowInfo1.setPosition(x + 182, j);
                spShadowInfo1.draw(batchMain);
                fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                // Description text starts 192 to the right of the card, inside the shadow placed
                // 182 to the right.
                fontArial12.draw(batchMain, cutStr(getText("ArenaText"), 80), (192 + x), 135 + j);

                // The start button uses fixed coordinates that line up with the first card at j
                // 220.
                spShadowInfo2.setPosition(108, 222);
                spShadowInfo2.draw(batchMain);
                fontArial12.setColor(19.0f / 255.0f, 207.0f / 255.0f, 0.0f, 1.0f);
                layAlign.setText(fontArial12, getText("ArenaStart"));
                fontArial12.draw(batchMain, getText("ArenaStart"), 170 - layAlign.width / 2, 21 + j + 22);
            }
            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.CLANLIGA)) {
            batchMain.setProjectionMatrix(hangar.getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("ArenaClan"), 60, 397);

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.MISSION)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("ArenaMission"), 60, 397);

            // getMission is 1-based, so i is the index of the next mission, and i equal to 12
            // means all missions are done. Otherwise up to three cards are shown from i on:
            // mission 11 gives i = 10 and cards for 11 and 12 only.
            int i = Account.getInstance().getMission() - 1;
            int x = 58;
            int y = 220;
            int j = 0;
            if (i == picMissions.length) {
                fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                fontArial12.draw(batchMain, getText("MissionAllCompleted"), 60, 367);
            } else {
                for (; i < picMissions.length; i++) {
                    picMissions[i].setPosition(x, y);
                    picMissions[i].draw(batchMain);
                    spPicBorder.setPosition(x, y);
                    spPicBorder.draw(batchMain);
                    spShadowInfo1.setPosition(x + 182, y);
                    spShadowInfo1.draw(batchMain);

                    fontArial12Bold.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    fontArial12Bold.draw(batchMain, getText("MissionNumber", getText("FormatNumber", i + 1)), (192 + x), 135 + y);
                    fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    // Pads the number to three digits for the text keys: 7 becomes "007" and 12
                    // becomes "012", as in MissionTutorialTitle007.
                    String stringId = String.valueOf(i + 1);
                    if (stringId.length() < 2) {
                        stringId = "0" + stringId;
                    }
                    if (stringId.length() < 3) {
                        stringId = "0" + stringId;
                    }
                    fontArial12.draw(batchMain, getText("MissionTutorialTitle" + stringId), (190 + x), 110 + y);
                    fontArial12.draw(batchMain, cutStr(getText("MissionTarget") + ": " + getText("MissionTutorialDescription" + stringId), 80), (190 + x), 86 + y);
                    fontArial12.draw(batchMain, getText("MissionTutorialTime" + stringId), (190 + x), 20 + y);
                    // Mission cards are 160 apart, taller than the 90-unit weapon cards.
                    y -= 160;
                    j++;

                    if (j > 2) {
                        break;
                    }
                }

                // No start button when getMission exceeds the card count. With getMission above 13
                // the else branch is entered, but the loop draws no card either.
                if (Account.getInstance().getMission() <= picMissions.length) {
                    spShadowInfo2.setPosition(108, 222);
                    spShadowInfo2.draw(batchMain);
                    fontArial12.setColor(19.0f / 255.0f, 207.0f / 255.0f, 0.0f, 1.0f);
                    layAlign.setText(fontArial12, getText("MissionStart"));
                    fontArial12.draw(batchMain, getText("MissionStart"), 170 - layAlign.width / 2, 243);
                }
            }

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.TURNIER)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("ArenaTournament"), 60, 397);

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.DUEL)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            // The second green panel follows the footer, which the duel count moved at the start
            // of render.
            spBGroundGreen.setPosition(29 + hangar.footer.x, hangar.footer.y + 38);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("ArenaDuel"), 60, 397);

            //create duel
            int i = 0;
            int x = 58;
            int y = 230;
            // With no open duels, the left column invites the player to create a standard fight.
            // Otherwise it lists every open duel, each card 90 units below the last.
            if (hangar.duelController.getOpenDuels() == 0) {
                fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                fontArial12.draw(batchMain, cutStr(getText("DuelCreateFightDescription"), 55), 60, 367);

                picDuel.setPosition(x, y);
                picDuel.draw(batchMain);
                spShadowInfo3.setPosition(x, y);
                spShadowInfo3.draw(batchMain);
                fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                layAlign.setText(fontArial12Bold, getText("DuelCreateFight"));
                fontArial10.draw(batchMain, getText("DuelCreateFight"), (48 + x) - layAlign.width / 2, 15 + y);

                spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                spPicBorderWeapon.setPosition(x, y);
                spPicBorderWeapon.draw(batchMain);
                spShadowInfo5.setPosition(x + 95, y);
                spShadowInfo5.draw(batchMain);

                fontArial12Bold.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                fontArial12Bold.draw(batchMain, getText("DuelCreateStandardFight"), (100 + 5 + x), 80 + y);
                fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                fontArial12.draw(batchMain, getText("DuelCreateStandardFightDescription") + "\n" + getText("DuelCreateStandardFightDescriptionDuration"), (100 + 3 + x), 60 - 10 + y);
            } else {
                fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                fontArial12.draw(batchMain, cutStr(getText("DuelJoinFightDescription"), 55), 60, 367);

                for (i = 0; i < hangar.duelController.getOpenDuels(); i++) {
                    picNo.setPosition(x, y);
                    picNo.draw(batchMain);
                    spShadowInfo3.setPosition(x, y);
                    spShadowInfo3.draw(batchMain);
                    fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                    layAlign.setText(fontArial12Bold, getText("DuelJoinFight"));
                    fontArial10.draw(batchMain, getText("DuelJoinFight"), (48 + x) - layAlign.width / 2, 15 + y);

                    spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    spPicBorderWeapon.setPosition(x, y);
                    spPicBorderWeapon.draw(batchMain);
                    spShadowInfo5.setPosition(x + 95, y);
                    spShadowInfo5.draw(batchMain);

                    fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    // The first entry of each duel supplies host name, type, level, player limit
                    // and time. Players still awaited = maxPlayer minus the number of entries, so
                    // a 4-player duel with one entry waits for 3.
                    if (hangar.duelController != null && hangar.duelController.getPublicDuel(i).get(0).accountName != null) {
                        fontArial12.draw(batchMain, getText("DuelJoinFightWith") + " " + hangar.duelController.getPublicDuel(i).get(0).accountName, 103 + x, 80 + y);

                        if (hangar.duelController.getPublicDuel(i).get(0).duelType != null) {
                            // A rocket duel shows its type; any other type shows the mech level
                            // instead.
                            if (hangar.duelController.getPublicDuel(i).get(0).duelType.equals(DuelType.ROCKETLIGA)) {
                                fontArial12.draw(batchMain, getText("DuelRocket"), 103 + x, 60 + y);
                            } else {
                                fontArial12.draw(batchMain, getText("HangarLevel") + ": " + hangar.duelController.getPublicDuel(i).get(0).mechLevel, 103 + x, 60 + y);
                            }
                        }
                        int playersToWait = hangar.duelController.getPublicDuel(i).get(0).maxPlayer - hangar.duelController.getPublicDuel(i).size();
                        fontArial12.draw(batchMain, getText("DuelJoinFightMaxPlayer", hangar.duelController.getPublicDuel(i).get(0).maxPlayer, playersToWait), 103 + x, 40 + y);

                        fontArial12.draw(batchMain, getText("DuelJoinFightMaxTime", hangar.duelController.getPublicDuel(i).get(0).maxTime), 103 + x, 20 + y);
                    }

                    y -= 90;
                }
            }

            //Create duel
            x = 394;
            y = 230;

            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, cutStr(getText("DuelNewFightDescription"), 55), 396, 367);

            picDuel.setPosition(635, y);
            picDuel.draw(batchMain);
            spShadowInfo3.setPosition(635, y);
            spShadowInfo3.draw(batchMain);
            fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
            layAlign.setText(fontArial12Bold, getText("DuelCreateFight"));
            fontArial10.draw(batchMain, getText("DuelCreateFight"), 683 - layAlign.width / 2, 15 + y);

            spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            spPicBorderWeapon.setPosition(635, y);
            spPicBorderWeapon.draw(batchMain);
            spShadowInfo5.setPosition(x + 0, y);
            spShadowInfo5.draw(batchMain);

            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("DuelCountPlayers"), 8 + x, 80 + y);
            // Fixed option labels; the highlight boxes below are placed under them by value.
            fontArial12.draw(batchMain, "2               3               4               5", 8 + x, 60 + y);
            fontArial12.draw(batchMain, getText("DuelMaxTime"), 8 + x, 40 + y);
            fontArial12.draw(batchMain, "2               5              10", 8 + x, 20 + y);

            spPicBorderValue.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // The highlight box moves 52 units per column: 3 players at +53, 4 at +105, 5 at +157,
            // 6 at +209, and any other value, 2 included, at +1.
            if (hangar.duelController.getSelectedDuelMaxPlayers() == 3) {
                spPicBorderValue.setPosition(53 + x, 41 + y);
                spPicBorderValue.draw(batchMain);
            } else if (hangar.duelController.getSelectedDuelMaxPlayers() == 4) {
                spPicBorderValue.setPosition(105 + x, 41 + y);
                spPicBorderValue.draw(batchMain);
            } else if (hangar.duelController.getSelectedDuelMaxPlayers() == 5) {
                spPicBorderValue.setPosition(157 + x, 41 + y);
                spPicBorderValue.draw(batchMain);
            } else if (hangar.duelController.getSelectedDuelMaxPlayers() == 6) {
                spPicBorderValue.setPosition(209 + x, 41 + y);
                spPicBorderValue.draw(batchMain);
            } else {
                spPicBorderValue.setPosition(1 + x, 41 + y);
                spPicBorderValue.draw(batchMain);
            }

            // Time 2 gets the first column, 10 the third, and any other value, 5 included, the
            // middle one.
            if (hangar.duelController.getSelectedDuelTime() == 2) {
                spPicBorderValue.setPosition(1 + x, 1 + y);
                spPicBorderValue.draw(batchMain);
            } else if (hangar.duelController.getSelectedDuelTime() == 10) {
                spPicBorderValue.setPosition(105 + x, 1 + y);
                spPicBorderValue.draw(batchMain);
            } else {
                spPicBorderValue.setPosition(53 + x, 1 + y);
                spPicBorderValue.draw(batchMain);
            }

            x = 394;
            y = 140;
            picDuelRocket.setPosition(635, y);
            picDuelRocket.draw(batchMain);
            spShadowInfo3.setPosition(635, y);
            spShadowInfo3.draw(batchMain);
            fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
            layAlign.setText(fontArial12Bold, getText("DuelCreateFight"));
            fontArial10.draw(batchMain, getText("DuelCreateFight"), 683 - layAlign.width / 2, 15 + y);

            spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            spPicBorderWeapon.setPosition(635, y);
            spPicBorderWeapon.draw(batchMain);
            spShadowInfo5.setPosition(x + 0, y);
            spShadowInfo5.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12Bold.draw(batchMain, getText("DuelRocket"), (8 + x), 80 + y);
            // The rocket description is split onto separate lines at each " - " and trimmed.
            fontArial12.draw(batchMain, getText("DuelRocketDescription").replace(" - ", "\n").trim(), (8 + x), 60 + y);

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.CREDITS)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("HangarMenuCredits"), 60, 397);

            //Credit change
            int x = 58;
            int y = 220;

            picCredits[0].setPosition(x, y);
            picCredits[0].draw(batchMain);
            spPicBorder.setPosition(x, y);
            spPicBorder.draw(batchMain);
            spShadowInfo1.setPosition(x + 182, y);
            spShadowInfo1.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12Bold.draw(batchMain, getText("CreditsChangeTitle"), (193 + x), 135 + y);
            // The exchange rate fills the description's placeholder.
            fontArial12.draw(batchMain, getText("CreditsChangeDescription", Account.getInstance().getValues().getExchangeRate()), (192 + x), 111 + y);
            //Result
            long credits = 0;
            if (!hangar.getInputKeyboardField().getFieldCredits().getText().equals("")) {
                try {
                    credits = Long.parseLong(hangar.getInputKeyboardField().getFieldCredits().getText());
                } catch (Exception e) {
                }
            }
            long skill = 0;
            if (credits > 0) {
                skill = Account.getInstance().getValues().getExchangeRate() * credits;
            }
            fontArial12Bold.draw(batchMain, "= " + getText("FormatNumber", skill) + " " + getText("Skillpoints"), (300 + x), 30 + y);
            //Button
            spShadowInfo2.setPosition(108, 222);
            spShadowInfo2.draw(batchMain);
            fontArial12.setColor(19.0f / 255.0f, 207.0f / 255.0f, 0.0f, 1.0f);
            layAlign.setText(fontArial12, getText("CreditsChange"));
            fontArial12.draw(batchMain, getText("CreditsChange"), 170 - layAlign.width / 2, 21 + y + 22);

            // Each input field draws through its own scene2d stage. Before it is drawn into
            // batchMain, the stage viewport gets the window size and the stage camera the hangar
            // camera position, so the field lines up with the rest of the screen. Every text field
            // below follows the same three steps.
            hangar.getInputKeyboardField().getFieldCredits().getStage().getViewport().setScreenSize((int) width, (int) height);
            hangar.getInputKeyboardField().getFieldCredits().getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0);
            hangar.getInputKeyboardField().getFieldCredits().getStage().getCamera().update();
            hangar.getInputKeyboardField().getFieldCredits().draw(batchMain, 1.0f);


            //Coupon
            x = 58;
            y = 60;

            picCredits[1].setPosition(x, y);
            picCredits[1].draw(batchMain);
            spPicBorder.setPosition(x, y);
            spPicBorder.draw(batchMain);
            spShadowInfo1.setPosition(x + 182, y);
            spShadowInfo1.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12Bold.draw(batchMain, getText("CreditsCouponTitle"), (193 + x), 135 + y);
            fontArial12.draw(batchMain, getText("CreditsCouponDescription"), (192 + x), 111 + y);

            // Shows the last coupon response at y 123; any status not listed shows nothing.
            if (Account.getInstance().coupon.getStatus().equals(ResponseStatus.Status.OK)) {
                fontArial12.setColor(19.0f / 255.0f, 207.0f / 255.0f, 0.0f, 1.0f);
                fontArial12.draw(batchMain, getText("CreditsCouponResponseOk", Account.getInstance().coupon.getValue()), (193 + x), 123.0f);
            } else if (Account.getInstance().coupon.getStatus().equals(ResponseStatus.Status.NOT_OK)) {
                fontArial12.setColor(1.0f, 0.0f, 0.0f, 1.0f);
                fontArial12.draw(batchMain, getText("CreditsCouponResponseFail"), (193 + x), 123.0f);
            } else if (Account.getInstance().coupon.getStatus().equals(ResponseStatus.Status.TO_MANY_REQUESTS)) {
                fontArial12.setColor(1.0f, 0.0f, 0.0f, 1.0f);
                fontArial12.draw(batchMain, getText("ResponseTries"), (193 + x), 123.0f);
            } else if (Account.getInstance().coupon.getStatus().equals(ResponseStatus.Status.VALIDATE_ERROR)) {
                fontArial12.setColor(1.0f, 0.0f, 0.0f, 1.0f);
                fontArial12.draw(batchMain, getText("ResponseError"), (193 + x), 123.0f);
            }
            //Button
            spShadowInfo2.setPosition(108, 62);
            spShadowInfo2.draw(batchMain);
            fontArial12.setColor(19.0f / 255.0f, 207.0f / 255.0f, 0.0f, 1.0f);
            layAlign.setText(fontArial12, getText("CreditsCoupon"));
            fontArial12.draw(batchMain, getText("CreditsCoupon"), 170 - layAlign.width / 2, 83);

            hangar.getInputKeyboardField().getFieldCreditsCoupon().getStage().getViewport().setScreenSize((int) width, (int) height);
            hangar.getInputKeyboardField().getFieldCreditsCoupon().getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0);
            hangar.getInputKeyboardField().getFieldCreditsCoupon().getStage().getCamera().update();
            hangar.getInputKeyboardField().getFieldCreditsCoupon().draw(batchMain, 1.0f);
            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.HIGHSCORE)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);

            // The second green panel follows the fixed highscore footer at -690.
            spBGroundGreen.setPosition(29 + hangar.footer.x, hangar.footer.y + 38);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("HangarMenuHighscore"), 60, 397);

            spArenaNav1.draw(batchMain);
            //Nav
            if (hangar.highscoreTopic.equals(HighscoreMessage.Topic.MECHSTRENGTH)) {
                spArenaNav3.setPosition(732, 310);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 310);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.highscoreTopic.equals(HighscoreMessage.Topic.COLLECTEDSKILLPOINTS)) {
                spArenaNav3.setPosition(732, 250);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 250);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.highscoreTopic.equals(HighscoreMessage.Topic.DUELSWON)) {
                spArenaNav3.setPosition(732, 190);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 190);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.highscoreTopic.equals(HighscoreMessage.Topic.ROCKETDUEL)) {
                spArenaNav3.setPosition(732, 130);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 130);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.highscoreTopic.equals(HighscoreMessage.Topic.KILLS)) {
                spArenaNav3.setPosition(732, 70);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 70);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.highscoreTopic.equals(HighscoreMessage.Topic.DAMAGEGIVEN)) {
                spArenaNav3.setPosition(732, 10);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 10);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.highscoreTopic.equals(HighscoreMessage.Topic.DAMAGETAKEN)) {
                spArenaNav3.setPosition(732, -50);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, -50);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.highscoreTopic.equals(HighscoreMessage.Topic.DESTROYBOXES)) {
                spArenaNav3.setPosition(732, -110);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, -110);
                spArenaNav2.draw(batchMain);
            }

            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            layAlign.setText(fontArial12, getText("HighscoreMechStrength"));
            fontArial12.draw(batchMain, getText("HighscoreMechStrength"), 802 - layAlign.width / 2, 358);
            layAlign.setText(fontArial12, getText("HighscoreCollectedSkillpoints"));
            fontArial12.draw(batchMain, getText("HighscoreCollectedSkillpoints"), 802 - layAlign.width / 2, 298);
            layAlign.setText(fontArial12, getText("HighscoreWonDuels"));
            fontArial12.draw(batchMain, getText("HighscoreWonDuels"), 802 - layAlign.width / 2, 238);
            layAlign.setText(fontArial12, getText("HighscoreWonDuelsRocket"));
            fontArial12.draw(batchMain, getText("HighscoreWonDuelsRocket"), 802 - layAlign.width / 2, 178);
            layAlign.setText(fontArial12, getText("HighscoreKills"));
            fontArial12.draw(batchMain, getText("HighscoreKills"), 802 - layAlign.width / 2, 118);
            layAlign.setText(fontArial12, getText("HighscoreGivenDamage"));
            fontArial12.draw(batchMain, getText("HighscoreGivenDamage"), 802 - layAlign.width / 2, 58);
            layAlign.setText(fontArial12, getText("HighscoreTakenDamage"));
            fontArial12.draw(batchMain, getText("HighscoreTakenDamage"), 802 - layAlign.width / 2, -2);
            layAlign.setText(fontArial12, getText("HighscoreCollectedBox"));
            fontArial12.draw(batchMain, getText("HighscoreCollectedBox"), 802 - layAlign.width / 2, -62);

            // Only the labels are drawn until the highscore list has arrived.
            if (Account.getInstance().highscoreList != null) {
                for (int i = 0; i < Account.getInstance().highscoreList.getEntry(hangar.highscoreTopic).length; i++) {
                    // Finds the account's own rank in this topic and shows it with the number 30.
                    // With no match, no rank line is drawn.
                    if (Account.getInstance().highscoreList.getEntry(hangar.highscoreTopic)[i].id == Account.getInstance().getAccountId()) {
                        fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        fontArial12.draw(batchMain, getText("HighscoreInfo", 30, i + 1), 60, 360);
                    }
                }
                // A page holds up to 120 entries from highscorePosition on, cut at the list end:
                // position 0 with 200 entries shows 1 to 120.
                int endLength = Account.getInstance().highscorePosition + 120;
                if (Account.getInstance().highscoreList.getEntry(hangar.highscoreTopic).length < endLength) {
                    endLength = Account.getInstance().highscoreList.getEntry(hangar.highscoreTopic).length;
                }
                // Paging arrows flank the range label centred on x 610.
                arrowLeft.setPosition(500, 328);
                arrowRight.setPosition(670, 328);
                arrowLeft.draw(batchMain);
                arrowRight.draw(batchMain);

                fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                layAlign.setText(fontArial12, Account.getInstance().highscorePosition + 1 + " - " + endLength);
                fontArial12.draw(batchMain, Account.getInstance().highscorePosition + 1 + " - " + endLength, 610 - layAlign.width / 2, 360);
                int y = 320;
                int x = 60;
                fontArial12.setColor(19.0f / 255.0f, 207.0f / 255.0f, 0.0f, 1.0f);
                for (int i = Account.getInstance().highscorePosition; i < endLength; i++) {
                    fontArial12.draw(batchMain, (i + 1) + ". " + Account.getInstance().highscoreList.getEntry(hangar.highscoreTopic)[i].name + " (" + getText("FormatNumber", Account.getInstance().highscoreList.getEntry(hangar.highscoreTopic)[i].value) + ")", x, y);
                    y -= 24;
                    // Every 40th entry starts a new column 240 units to the right. The test uses
                    // the absolute index, so from position 0 the columns hold entries 1-40, 41-80
                    // and 81-120.
                    if ((i + 1) % 40 == 0) {
                        x += 240;
                        y = 320;
                    }
                }
            }

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.PROFIL)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // The profile texts here are fixed strings, not looked up through getText.
            fontArial12.draw(batchMain, "Profil", 60, 397);

            fontArial12Bold.draw(batchMain, "Change your Password", 60, 367);
            fontArial12.draw(batchMain, "Old Password:", 60, 337);
            fontArial12.draw(batchMain, "New Password:", 60, 307);
            fontArial12.draw(batchMain, "Repeat Password:", 60, 277);

            hangar.getInputKeyboardField().getFieldProfilPasswordOld().getStage().getViewport().setScreenSize((int) width, (int) height);
            hangar.getInputKeyboardField().getFieldProfilPasswordOld().getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0);
            hangar.getInputKeyboardField().getFieldProfilPasswordOld().getStage().getCamera().update();
            hangar.getInputKeyboardField().getFieldProfilPasswordOld().draw(batchMain, 1.0f);

            hangar.getInputKeyboardField().getFieldProfilPasswordNew().getStage().getViewport().setScreenSize((int) width, (int) height);
            hangar.getInputKeyboardField().getFieldProfilPasswordNew().getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0);
            hangar.getInputKeyboardField().getFieldProfilPasswordNew().getStage().getCamera().update();
            hangar.getInputKeyboardField().getFieldProfilPasswordNew().draw(batchMain, 1.0f);

            hangar.getInputKeyboardField().getFieldProfilPasswordRepeat().getStage().getViewport().setScreenSize((int) width, (int) height);
            hangar.getInputKeyboardField().getFieldProfilPasswordRepeat().getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0);
            hangar.getInputKeyboardField().getFieldProfilPasswordRepeat().getStage().getCamera().update();
            hangar.getInputKeyboardField().getFieldProfilPasswordRepeat().draw(batchMain, 1.0f);

            fontArial12Bold.setColor(1.0f, 0.0f, 0.0f, 1.0f);
            // A pending passwordChanged flag is turned into SUCCESS and cleared once, so the
            // success message persists through changePasswordError.
            if (Account.getInstance().passwordChanged) {
                hangar.changePasswordError = ChangePasswordError.SUCCESS;
                Account.getInstance().passwordChanged = false;
            }
            // Only one message is shown, in this priority order. The wrong-password message also
            // appears whenever Account.passwordWrong is set.
            if (hangar.changePasswordError.equals(ChangePasswordError.WRONGLENGTH)) {
                fontArial12Bold.draw(batchMain, getText("LoginWrongPasswordLength"), 60, 247);
            } else if (hangar.changePasswordError.equals(ChangePasswordError.NOTSAME)) {
                fontArial12Bold.draw(batchMain, getText("HangarProfilChangePasswordNotSame"), 60, 247);
            } else if (Account.getInstance().passwordWrong || hangar.changePasswordError.equals(ChangePasswordError.WRONGPASSWORD)) {
                fontArial12Bold.draw(batchMain, getText("HangarProfilWrongPassword"), 60, 247);
            } else if (hangar.changePasswordError.equals(ChangePasswordError.ERROR)) {
                fontArial12Bold.draw(batchMain, "Fehler beim Passwort ändern!", 60, 247);
            } else if (hangar.changePasswordError.equals(ChangePasswordError.SUCCESS)) {
                fontArial12Bold.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                fontArial12Bold.draw(batchMain, "Passwort erfolgreich geändert!", 60, 247);
            }

            fontArial12Bold.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
            // Green "change" label beside the password heading.
            fontArial12Bold.draw(batchMain, "change", 200, 367);


            fontArial12Bold.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12Bold.draw(batchMain, "External Id:", 400, 367);

            // The external id field is synced and drawn the same way as the password fields.
            hangar.getInputKeyboardField().getFieldExternalId().getStage().getViewport().setScreenSize((int) width, (int) height);
            hangar.getInputKeyboardField().getFieldExternalId().getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0);
            hangar.getInputKeyboardField().getFieldExternalId().getStage().getCamera().update();
            hangar.getInputKeyboardField().getFieldExternalId().draw(batchMain, 1.0f);

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.CHAT)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Background
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            //spChatBGround
            spChatBGround.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // The chat background is drawn at full colour every frame, since other code can reach
            // this public sprite.
            spChatBGround.draw(batchMain);
            //Input field
            hangar.getInputKeyboardField().getFieldChat().getStage().getViewport().setScreenSize((int) width, (int) height);
            hangar.getInputKeyboardField().getFieldChat().getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0);
            hangar.getInputKeyboardField().getFieldChat().getStage().getCamera().update();
            hangar.getInputKeyboardField().getFieldChat().draw(batchMain, 1.0f);

            hangar.getInputKeyboardField().getAreaChat().getStage().getViewport().setScreenSize((int) width, (int) height);
            hangar.getInputKeyboardField().getAreaChat().getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0);
            hangar.getInputKeyboardField().getAreaChat().getStage().getCamera().update();
            hangar.getInputKeyboardField().getAreaChat().draw(batchMain, 1.0f);

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.TOUCHSCREEN)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("DeviceTouchscreenTitle"), 60, 397);

            int x = 58;
            int j = 260;

            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText("DeviceTouchscreenControl"), 60, 367);

            // Reads picKeys[0] to [3], which create fills with the touch pictures only on a touch
            // device.
            picKeys[0].setPosition(x, j);
            picKeys[0].draw(batchMain);
            spShadowInfo3.setPosition(x, j);
            spShadowInfo3.draw(batchMain);
            // One-button mode shows its label grey, the multi-button mode green.
            if (hangar.androidOneButton) {
                layAlign.setText(fontArial12Bold, getText("DeviceTouchscreenOneButton"));
                fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                fontArial10.draw(batchMain, getText("DeviceTouchscreenOneButton"), (48 + x) - layAlign.width / 2, 15 + j);
            } else {
                layAlign.setText(fontArial12Bold, getText("DeviceTouchscreenMoreButtons"));
                fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                fontArial10.draw(batchMain, getText("DeviceTouchscreenMoreButtons"), (48 + x) - layAlign.width / 2, 15 + j);
            }

            spPicBorderWeapon.setPosition(x, j);
            spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            spPicBorderWeapon.draw(batchMain);

            j -= 90;
            picKeys[1].setPosition(x, j);
            picKeys[1].draw(batchMain);
            spShadowInfo3.setPosition(x, j);
            spShadowInfo3.draw(batchMain);
            // Floats are shown as whole percent by truncation: 0.756 gives 75 %.
            layAlign.setText(fontArial12Bold, getText("DeviceTouchscreenSize") + ": " + (int) (hangar.androidButtonsSize * 100) + "%");
            fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
            fontArial10.draw(batchMain, getText("DeviceTouchscreenSize") + ": " + (int) (hangar.androidButtonsSize * 100) + "%", (48 + x) - layAlign.width / 2, 15 + j);

            spPicBorderWeapon.setPosition(x, j);
            spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            spPicBorderWeapon.draw(batchMain);

            j -= 90;
            picKeys[2].setPosition(x, j);
            picKeys[2].draw(batchMain);
            spShadowInfo3.setPosition(x, j);
            spShadowInfo3.draw(batchMain);
            layAlign.setText(fontArial12Bold, getText("DeviceTouchscreenSpacing") + ": " + (int) (hangar.androidButtonsSpacing * 100) + "%");
            fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
            fontArial10.draw(batchMain, getText("DeviceTouchscreenSpacing") + ": " + (int) (hangar.androidButtonsSpacing * 100) + "%", (48 + x) - layAlign.width / 2, 15 + j);

            spPicBorderWeapon.setPosition(x, j);
            spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            spPicBorderWeapon.draw(batchMain);

            x = 158;
            j = 260;
            picKeys[3].setPosition(x, j);
            picKeys[3].draw(batchMain);
            spShadowInfo3.setPosition(x, j);
            spShadowInfo3.draw(batchMain);
            layAlign.setText(fontArial12Bold, getText("DeviceTouchscreenOpacity") + ": " + (int) (hangar.androidButtonsOpacity * 100) + "%");
            fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
            fontArial10.draw(batchMain, getText("DeviceTouchscreenOpacity") + ": " + (int) (hangar.androidButtonsOpacity * 100) + "%", (48 + x) - layAlign.width / 2, 15 + j);

            spPicBorderWeapon.setPosition(x, j);
            spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            spPicBorderWeapon.draw(batchMain);

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.GAMEPAD) || hangar.menu.equals(MenuPoint.KEYBOARD)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);
            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // Title and settings line switch on the menu; only the gamepad adds the controller's
            // name.
            fontArial12.draw(batchMain, getText(hangar.menu.equals(MenuPoint.GAMEPAD) ? "DeviceGamepadTitle" : "DeviceKeyboardTitle"), 60, 397);

            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, getText(hangar.menu.equals(MenuPoint.GAMEPAD) ? "DeviceGamepadSettings" : "DeviceKeyboardSettings") + " " + (hangar.menu.equals(MenuPoint.GAMEPAD) ? GamepadController.getInstance().getName() : ""), 60, 367);

            // Grid of bindings: columns 6 to 8 of the first three rows show weapons, all other cells show keys
            int x = 58;
            int j = 260;
            for (int c = 1; c < 5; c++) {
                for (int r = 1; r < 9; r++) {
                    // t picks the picture (a picKeys index or a weapon number) and o the index
                    // into the key mapping and gamepadKeysCheck. c is the grid row, moving 90 down
                    // per pass of the outer loop, and r the column, 100 apart from x 58.
                    int t = c;
                    int o = c;

                    // Column 1: direction pictures t 0-3, keys o 11-14.
                    if (r == 1) {
                        x = 58;
                        t--;
                        o += 10;
                    } else if (r == 2) {
                        if (c > 3 && hangar.menu.equals(MenuPoint.GAMEPAD)) {
                            continue;
                        }

                        // Column 2: fire, special, logout and chat pictures t 4-7 with keys 10, 0,
                        // 17 and 18; the gamepad gets no chat cell.
                        x = 158;
                        t += 3;
                        if (c == 1) {
                            o = 10;
                        } else if (c == 2) {
                            o = 0;
                        } else if (c == 3) {
                            o = 17;
                        } else if (c == 4) {
                            o = 18;
                        }
                    } else if (r == 3) {
                        // Column 3 holds only the analog cell (t 8, key 19), and only for the
                        // gamepad.
                        if (c > 1 || hangar.menu.equals(MenuPoint.KEYBOARD)) {
                            continue;
                        }

                        x = 258;
                        t += 7;
                        o += 18;
                    } else if (r == 4) {
                        // Column 4: flag pictures t 12-15 with keys 21-24. Column 5: t 16-18 with
                        // keys 25-27, in rows 1 to 3 only.
                        x = 358;
                        t += 11;
                        o += 20;
                    } else if (r == 5) {
                        if (c > 3) {
                            continue;
                        }

                        x = 458;
                        t += 15;
                        o += 24;
                    } else if (r == 6) {
                        // Columns 6 to 8 give weapon numbers 1-3, 4-6 and 7-9 in rows 1 to 3. In
                        // row 4, columns 6 and 8 become picKeys 20 and 22 with keys 15 and 16, and
                        // column 7 stays empty.
                        x = 558;
                        t += 0;
                    } else if (r == 7) {
                        if (c > 3) {
                            continue;
                        }

                        x = 658;
                        t += 3;
                    } else if (r == 8) {
                        x = 758;
                        t += 6;
                    }

                    if (r >= 6 && c <= 3) {
                        // Weapons the current mech lacks (level -1) get no cell.
                        if (r >= 6 && c < 4 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), t) == -1) {
                            continue;
                        }

                        // The weapon number goes through getHWid, so weapon 1 shows picWeapons[2],
                        // the first weapon picture, and weapon 9 the current mech's 09 variant.
                        picWeapons[getHWid(t)].setPosition(x, j);
                        picWeapons[getHWid(t)].draw(batchMain);
                        spShadowInfo3.setPosition(x, j);
                        spShadowInfo3.draw(batchMain);

                        int[] keys;
                        // The label is drawn only if at least one controller has a mapping. A
                        // bound key shows green, as a button number for the gamepad or a key name
                        // for the keyboard. The slot being mapped asks for input in light green,
                        // and any other unbound slot shows a grey prompt.
                        if (GamepadController.getInstance().getKeysMapping() != null || KeyController.getInstance().getKeysMapping() != null) {
                            if (hangar.menu.equals(MenuPoint.GAMEPAD)) {
                                keys = GamepadController.getInstance().getKeysMapping();
                            } else {
                                keys = KeyController.getInstance().getKeysMapping();
                            }

                            if (keys[t] != -1) {
                                layAlign.setText(fontArial12Bold, hangar.menu.equals(MenuPoint.GAMEPAD) ? getText("DeviceGamepadButton") + " " + keys[t] : InputKey.getString(keys[t]));
                                fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                                fontArial10.draw(batchMain, hangar.menu.equals(MenuPoint.GAMEPAD) ? getText("DeviceGamepadButton") + " " + keys[t] : InputKey.getString(keys[t]), (46 + x) - layAlign.width / 2, 15 + j);
                            } else if (hangar.mappingKeyId == t) {
                                layAlign.setText(fontArial12Bold, getText("DeviceGamepadPressButtons"));
                                fontArial10.setColor(100.0f / 255.0f, 180.0f / 255.0f, 100.0f / 255.0f, 1.0f);
                                fontArial10.draw(batchMain, getText("DeviceGamepadPressButtons"), (46 + x) - layAlign.width / 2, 15 + j);
                            } else {
                                layAlign.setText(fontArial12Bold, getText("DeviceGamepadClickHere"));
                                fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                                fontArial10.draw(batchMain, getText("DeviceGamepadClickHere"), (46 + x) - layAlign.width / 2, 15 + j);
                            }
                        }

                        // Border white for a confirmed slot in gamepadKeysCheck, red while this
                        // slot is being mapped, black otherwise.
                        if (hangar.gamepadKeysCheck[t]) {
                            spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        } else if (hangar.mappingKeyId == t) {
                            spPicBorderWeapon.setColor(1.0f, 0.0f, 0.0f, 1.0f);
                        } else {
                            spPicBorderWeapon.setColor(0.0f, 0.0f, 0.0f, 1.0f);
                        }
                        spPicBorderWeapon.setPosition(x, j);
                        spPicBorderWeapon.draw(batchMain);
                    } else {
                        if (r >= 6 && c > 3) {
                            if (r == 6) {
                                t = 20;
                                o = 15;
                            }
                            if (r == 8) {
                                t = 22;
                                o = 16;
                            }
                        }

                        // t here is always one of the filled picKeys slots, as traced at the
                        // picKeys array.
                        picKeys[t].setPosition(x, j);
                        picKeys[t].draw(batchMain);
                        spShadowInfo3.setPosition(x, j);
                        spShadowInfo3.draw(batchMain);

                        int[] keys;
                        if (GamepadController.getInstance().getKeysMapping() != null || KeyController.getInstance().getKeysMapping() != null) {
                            if (hangar.menu.equals(MenuPoint.GAMEPAD)) {
                                keys = GamepadController.getInstance().getKeysMapping();
                            } else {
                                keys = KeyController.getInstance().getKeysMapping();
                            }

                            if (keys[o] != -1) {
                                layAlign.setText(fontArial12Bold, hangar.menu.equals(MenuPoint.GAMEPAD) ? getText("DeviceGamepadButton") + " " + keys[o] : InputKey.getString(keys[o]));
                                fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                                fontArial10.draw(batchMain, hangar.menu.equals(MenuPoint.GAMEPAD) ? getText("DeviceGamepadButton") + " " + keys[o] : InputKey.getString(keys[o]), (46 + x) - layAlign.width / 2, 15 + j);
                            } else if (hangar.mappingKeyId == o) {
                                layAlign.setText(fontArial12Bold, getText("DeviceGamepadPressButtons"));
                                fontArial10.setColor(100.0f / 255.0f, 180.0f / 255.0f, 100.0f / 255.0f, 1.0f);
                                fontArial10.draw(batchMain, getText("DeviceGamepadPressButtons"), (46 + x) - layAlign.width / 2, 15 + j);
                            } else if (c == 1 && r == 3) {
                                if (hangar.gamepadAnalog) {
                                    layAlign.setText(fontArial12Bold, getText("DeviceGamepadAnalog"));
                                    fontArial10.setColor(34.0f / 255.0f, 229.f / 255.0f, 0.0f, 1.0f);
                                    fontArial10.draw(batchMain, getText("DeviceGamepadAnalog"), (46 + x) - layAlign.width / 2, 15 + j);
                                } else {
                                    layAlign.setText(fontArial12Bold, getText("DeviceGamepadDigital"));
                                    fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                                    fontArial10.draw(batchMain, getText("DeviceGamepadDigital"), (46 + x) - layAlign.width / 2, 15 + j);
                                }
                            } else {
                                layAlign.setText(fontArial12Bold, getText("DeviceGamepadClickHere"));
                                fontArial10.setColor(150.0f / 255.0f, 150.0f / 255.0f, 150.0f / 255.0f, 1.0f);
                                fontArial10.draw(batchMain, getText("DeviceGamepadClickHere"), (46 + x) - layAlign.width / 2, 15 + j);
                            }
                        }

                        if (hangar.gamepadKeysCheck[o]) {
                            spPicBorderWeapon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        } else if (hangar.mappingKeyId == o) {
                            spPicBorderWeapon.setColor(1.0f, 0.0f, 0.0f, 1.0f);
                        } else {
                            spPicBorderWeapon.setColor(0.0f, 0.0f, 0.0f, 1.0f);
                        }
                        spPicBorderWeapon.setPosition(x, j);
                        spPicBorderWeapon.draw(batchMain);
                    }
                }
                j -= 90;
            }

            batchMain.end();
        } else if (hangar.menu.equals(MenuPoint.SUPPORTERS)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Menu
            spBGroundGreen.setPosition(35, -118);
            spBGroundGreen.draw(batchMain);

            spTitleBGround.draw(batchMain);
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            fontArial12.draw(batchMain, "Supporters & Credits", 60, 397);

            fontArial12Bold.draw(batchMain, "Programmer & Administrator:", 60, 367);
            fontArial12.draw(batchMain, "Alpha", 60, 347);

            fontArial12Bold.draw(batchMain, "Projectassistant & Bookkeeping:", 60, 327);
            fontArial12.draw(batchMain, "Bravo", 60, 307);

            fontArial12Bold.draw(batchMain, "Community Manager:", 60, 287);
            fontArial12.draw(batchMain, "Charlie \nDelta", 60, 267);

            fontArial12Bold.draw(batchMain, "Grafiker:", 60, 227);
            fontArial12.draw(batchMain, "Echo \nFoxtrot \nGolf \nHotel", 60, 207);

            fontArial12Bold.draw(batchMain, "Special Thanks to:", 60, 137);
            fontArial12.draw(batchMain, "India \nJuliett \n", 60, 117);

            fontArial12Bold.draw(batchMain, "Lead Tester:", 280, 367);
            fontArial12.draw(batchMain, "Charlie \nDelta \nKilo", 280, 347);

            fontArial12Bold.draw(batchMain, "More Tester:", 280, 287);
            fontArial12.draw(batchMain, "Lima\nMike\nNovember\nOscar\nPapa\nQuebec\nRomeo\nSierra\nTango\nUniform\n", 280, 267);

            fontArial12Bold.draw(batchMain, "Copyright sounds:", 390, 367);
            fontArial12.draw(batchMain, "Granade Launcher Soundeffect [Edit] by Victor\n"
                    + "under Creative Commons license CC BY 3.0 (https://creativecommons.org/licenses/by/3.0/)\n"
                    + "\n"
                    + "Gun Plasma Soundeffect by Whiskey\n"
                    + "under Creative Commons license CC BY 3.0 (https://creativecommons.org/licenses/by/3.0/)\n"
                    + "\n"
                    + "JET_BYPASS_01 Soundeffect by Xray\n"
                    + "under Creative Commons license CC BY 3.0 (https://creativecommons.org/licenses/by/3.0/)\n"
                    + "\n"
                    + "Laser Gun Recharge Soundeffect by Yankee\n"
                    + "under Creative Commons license CC BY 3.0 (https://creativecommons.org/licenses/by/3.0/)\n"
                    + "\n"
                    + "laser Soundeffect by Zulu\n"
                    + "under Creative Commons license CC BY 3.0 (https://creativecommons.org/licenses/by/3.0/)\n"
                    + "\n"
                    + "SciFi-04 Soundeffect by Amber\n"
                    + "under Creative Commons license CC BY 4.0 (https://creativecommons.org/licenses/by/4.0/)\n"
                    + "\n"
                    + "explosion_012 Soundeffect by Birch\n"
                    + "under Creative Commons license CC BY 3.0 (https://creativecommons.org/licenses/by/3.0/)", 390, 347);
            batchMain.end();
        }

        //Arena navigation
        if (hangar.menu.equals(MenuPoint.ARENA) || hangar.menu.equals(MenuPoint.CLANLIGA) || hangar.menu.equals(MenuPoint.MISSION) || hangar.menu.equals(MenuPoint.TURNIER) || hangar.menu.equals(MenuPoint.DUEL)) {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            //Pfeile
            spArenaNav1.draw(batchMain);
            if (hangar.menu.equals(MenuPoint.ARENA)) {
                spArenaNav3.setPosition(732, 310);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 310);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.menu.equals(MenuPoint.CLANLIGA)) {
                spArenaNav3.setPosition(732, 250);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 250);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.menu.equals(MenuPoint.MISSION)) {
                spArenaNav3.setPosition(732, 190);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 190);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.menu.equals(MenuPoint.TURNIER)) {
                spArenaNav3.setPosition(732, 130);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 130);
                spArenaNav2.draw(batchMain);
            }
            if (hangar.menu.equals(MenuPoint.DUEL)) {
                spArenaNav3.setPosition(732, 70);
                spArenaNav3.draw(batchMain);
            } else {
                spArenaNav2.setPosition(732, 70);
                spArenaNav2.draw(batchMain);
            }
            //Text
            fontArial12.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            layAlign.setText(fontArial12, getText("ArenaFight"));
            fontArial12.draw(batchMain, getText("ArenaFight"), 802 - layAlign.width / 2, 358);
            layAlign.setText(fontArial12, getText("ArenaClan"));
            fontArial12.draw(batchMain, getText("ArenaClan"), 802 - layAlign.width / 2, 298);
            layAlign.setText(fontArial12, getText("ArenaMission"));
            fontArial12.draw(batchMain, getText("ArenaMission"), 802 - layAlign.width / 2, 238);
            layAlign.setText(fontArial12, getText("ArenaTournament"));
            fontArial12.draw(batchMain, getText("ArenaTournament"), 802 - layAlign.width / 2, 178);
            layAlign.setText(fontArial12, getText("ArenaDuel"));
            fontArial12.draw(batchMain, getText("ArenaDuel"), 802 - layAlign.width / 2, 118);
            batchMain.end();
        }
        // Header, footer and account info for every screen but INGAME; INGAME gets only the
        // loading background and the controller infobox.
        if (!hangar.menu.equals(MenuPoint.INGAME)) {
            batchHeader.setProjectionMatrix(getCamera().getCombined());
            batchHeader.begin();
            header.draw(batchHeader);
            headerLogo.draw(batchHeader);

            //Menu
            fontGungsuh12Bold.setColor(1, 1, 1, 1);
            // Five menu entries centred 160 apart from x 145. A hovered entry turns dark green,
            // then the colour is reset to white for the next one.
            if (hangar.mouseOverMenuPoint[0]) {
                fontGungsuh12Bold.setColor(34.0f / 255.0f, 129.0f / 255.0f, 0.0f, 1.0f);
            }
            layAlign.setText(fontGungsuh12Bold, getText("HangarMenuHangar").toUpperCase());
            fontGungsuh12Bold.draw(batchHeader, getText("HangarMenuHangar").toUpperCase(), 145 - layAlign.width / 2, 445);
            fontGungsuh12Bold.setColor(1, 1, 1, 1);
            if (hangar.mouseOverMenuPoint[1]) {
                fontGungsuh12Bold.setColor(34.0f / 255.0f, 129.0f / 255.0f, 0.0f, 1.0f);
            }
            layAlign.setText(fontGungsuh12Bold, getText("HangarMenuWeapon").toUpperCase());
            fontGungsuh12Bold.draw(batchHeader, getText("HangarMenuWeapon").toUpperCase(), 305 - layAlign.width / 2, 445);
            fontGungsuh12Bold.setColor(1, 1, 1, 1);
            if (hangar.mouseOverMenuPoint[2]) {
                fontGungsuh12Bold.setColor(34.0f / 255.0f, 129.0f / 255.0f, 0.0f, 1.0f);
            }
            layAlign.setText(fontGungsuh12Bold, getText("HangarMenuArena").toUpperCase());
            fontGungsuh12Bold.draw(batchHeader, getText("HangarMenuArena").toUpperCase(), 465 - layAlign.width / 2, 445);
            fontGungsuh12Bold.setColor(1, 1, 1, 1);
            if (hangar.mouseOverMenuPoint[3]) {
                fontGungsuh12Bold.setColor(34.0f / 255.0f, 129.0f / 255.0f, 0.0f, 1.0f);
            }
            layAlign.setText(fontGungsuh12Bold, getText("HangarMenuCredits").toUpperCase());
            fontGungsuh12Bold.draw(batchHeader, getText("HangarMenuCredits").toUpperCase(), 625 - layAlign.width / 2, 445);
            fontGungsuh12Bold.setColor(1, 1, 1, 1);
            if (hangar.mouseOverMenuPoint[4]) {
                fontGungsuh12Bold.setColor(34.0f / 255.0f, 129.0f / 255.0f, 0.0f, 1.0f);
            }
            layAlign.setText(fontGungsuh12Bold, getText("HangarMenuHighscore").toUpperCase());
            fontGungsuh12Bold.draw(batchHeader, getText("HangarMenuHighscore").toUpperCase(), 785 - layAlign.width / 2, 445);

            //Footer
            spFooter.setPosition(hangar.footer.x, hangar.footer.y);
            spFooter.draw(batchHeader);

            //Info
            fontTimesNewRoman12.setColor(43.0f / 255.0f, 185.0f / 255.0f, 24.0f / 255.0f, 1.0f);
            fontTimesNewRoman12Bold.setColor(34.0f / 255.0f, 229.0f / 255.0f, 0.0f, 1.0f);
            // Account name on the left, then id, credits and skillpoints, each right-aligned to x
            // 285, 575 and 830.
            fontTimesNewRoman12.draw(batchHeader, Account.getInstance().getAccountName(), 80, 568);
            layAlign.setText(fontTimesNewRoman12Bold, "ID: " + Account.getInstance().getAccountId());
            fontTimesNewRoman12Bold.draw(batchHeader, "ID: " + Account.getInstance().getAccountId(), 285 - layAlign.width, 571);
            fontTimesNewRoman12.draw(batchHeader, getText("Credits"), 337, 568);
            layAlign.setText(fontTimesNewRoman12Bold, Account.getInstance().getOutputCredits());
            fontTimesNewRoman12Bold.draw(batchHeader, Account.getInstance().getOutputCredits(), 575 - layAlign.width, 572);
            fontTimesNewRoman12.draw(batchHeader, getText("Skillpoints"), 597, 568);
            layAlign.setText(fontTimesNewRoman12Bold, Account.getInstance().getOutputSkillpoints());
            fontTimesNewRoman12Bold.draw(batchHeader, Account.getInstance().getOutputSkillpoints(), 830 - layAlign.width, 572);
            //Jackpot
            layAlign.setText(fontTimesNewRoman12, getText("Jackpot").split(" ")[0].toUpperCase());
            fontTimesNewRoman12.draw(batchHeader, getText("Jackpot").split(" ")[0].toUpperCase(), 330 - layAlign.width / 2, 530);
            if (getText("Jackpot").split(" ").length > 1) {
                layAlign.setText(fontTimesNewRoman12, getText("Jackpot").split(" ")[1]);
                fontTimesNewRoman12.draw(batchHeader, getText("Jackpot").split(" ")[1], 330 - layAlign.width / 2, 518);
            }
            // The jackpot value and the currency label are centred below it on x 330.
            layAlign.setText(fontTimesNewRoman12Bold, Short.toString(Account.getInstance().getJackpot()));
            fontTimesNewRoman12Bold.draw(batchHeader, Short.toString(Account.getInstance().getJackpot()), 330 - layAlign.width / 2, 502);

            layAlign.setText(fontTimesNewRoman12Bold, getText("Euro"));
            fontTimesNewRoman12Bold.draw(batchHeader, getText("Euro"), 330 - layAlign.width / 2, 490);

            //Information
            layAlign.setText(fontArial12Bold, getText("HangarFooter"));
            fontArial12Bold.setColor(1, 1, 1, 1);
            // The footer text is centred 442 to the right of the footer's x and moves with it.
            fontArial12Bold.draw(batchHeader, getText("HangarFooter"), 442 - layAlign.width / 2 + hangar.footer.x, 35 + hangar.footer.y);


            //Copyright
            fontArial10.setColor(1, 1, 1, 1);
            fontArial10.draw(batchHeader, getLanguage().getHangarCopyright(Config.CLIENT_VERSION).trim(), 40 + hangar.footer.x, -20 + hangar.footer.y);
            fontArial10.setColor(19.0f / 255.0f, 207.0f / 255.0f, 0.0f, 1.0f);
            fontArial10.draw(batchHeader, getLanguage().getHangarCredits(), 782 + hangar.footer.x, -20 + hangar.footer.y);

            //Icons
            spIconPn.draw(batchHeader);
            spIconChat.draw(batchHeader);
            spIconHelp.draw(batchHeader);
            spIconProfile.draw(batchHeader);
            spIconClan.draw(batchHeader);

            //Device Icon
            if (Account.getInstance().getDevice().equals(Device.TOUCH) || Account.getInstance().getDevice().equals(Device.GAMEPAD) || Account.getInstance().getDevice().equals(Device.KEYBOARD)) {
                spIconDevice.draw(batchHeader);
            }

            //Icons moused over
            if (hangar.mouseOverIcon[0]) {
                spLogout.draw(batchHeader);
            } else if (hangar.mouseOverIcon[1]) {
                Sprite spHudNationM = new Sprite(spHudNation);
                spHudNationM.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                spHudNationM.setPosition(404 - 21, 536 - 12);
                spHudNationM.draw(batchHeader);
            } else if (hangar.mouseOverIcon[2]) {
                spIconPnM.draw(batchHeader);
            } else if (hangar.mouseOverIcon[3]) {
                spIconChatM.draw(batchHeader);
            } else if (hangar.mouseOverIcon[4]) {
                spIconHelpM.draw(batchHeader);
            } else if (!hangar.mouseOverIcon[5]) {
                if (hangar.mouseOverIcon[6]) {
                    spIconProfileM.draw(batchHeader);
                } else if (hangar.mouseOverIcon[7]) {
                    spIconClanM.draw(batchHeader);
                } else if (hangar.mouseOverIcon[8]) {
                    if (Account.getInstance().getDevice().equals(Device.TOUCH) || Account.getInstance().getDevice().equals(Device.GAMEPAD) || Account.getInstance().getDevice().equals(Device.KEYBOARD)) {
                        spIconDeviceM.draw(batchHeader);
                    }
                }
            }
            //Flags
            fontArial10.setColor(43.0f / 255.0f, 185.0f / 255.0f, 24.0f / 255.0f, 1.0f);
            // Flag dropdown with rows 20 apart from y 518 down. The hovered row is highlighted. If
            // its flag has a second addon name, a sub-list opens at x 560 with one row per name up
            // to the first null.
            if (hangar.clickFlag) {
                spFlagBGround[0].setPosition(404, 538);
                spFlagBGround[0].draw(batchHeader);
                fontArial10.setColor(179.0f / 255.0f, 243.0f / 255.0f, 179.0f / 255.0f, 1.0f);
                for (int i = 0; i < spFlags.length; i++) {
                    if (hangar.mouseOverFlagId == i) {
                        spFlagBGround[2].setPosition(404, 518 - i * 20);
                        spFlagBGround[2].draw(batchHeader);

                        int j = 0;
                        for (j = 0; j < getLanguage().getFlagIdsAddon()[i].length; j++) {
                            if (getLanguage().getFlagNameAddon()[i][1] != null) {
                                if (getLanguage().getFlagNameAddon()[i][j] == null) {
                                    break;
                                }
                                if (hangar.mouseOverFlagIdAddon == j) {
                                    // Sub-rows start level with the hovered flag row and step 20
                                    // down from there.
                                    spFlagBGround[2].setPosition(560, 518 - j * 20 - i * 20);
                                    spFlagBGround[2].draw(batchHeader);
                                } else {
                                    spFlagBGround[1].setPosition(560, 518 - j * 20 - i * 20);
                                    spFlagBGround[1].draw(batchHeader);
                                }
                                spFlagsAddon[i][j].setPosition(16 + 560, 523 - j * 20 - i * 20);
                                spFlagsAddon[i][j].setColor(0.8f, 0.8f, 0.8f, 1.0f);
                                spFlagsAddon[i][j].draw(batchHeader);
                                fontArial10.draw(batchHeader, getLanguage().getFlagNameAddon()[i][j].trim(), 36 + 560, 531 - j * 20 - i * 20);
                            }
                        }
                        if (getLanguage().getFlagNameAddon()[i][1] != null) {
                            spFlagBGround[0].setPosition(560, 538 - i * 20);
                            spFlagBGround[0].draw(batchHeader);
                            // j ends at the number of sub-rows drawn, so the bottom cap lands
                            // under the last one; hovered flag 2 with three addons puts it at 514
                            // - 60 - 40 = 414.
                            spFlagBGround[3].setPosition(560, 514 - j * 20 - i * 20);
                            spFlagBGround[3].draw(batchHeader);
                        }

                    } else {
                        spFlagBGround[1].setPosition(404, 518 - i * 20);
                        spFlagBGround[1].draw(batchHeader);
                    }

                    // Flags are drawn slightly dimmed at 0.8 grey over their row background.
                    spFlags[i].setPosition(20 + 400, 523 - i * 20);
                    spFlags[i].setColor(0.8f, 0.8f, 0.8f, 1.0f);
                    spFlags[i].draw(batchHeader);
                    fontArial10.draw(batchHeader, getLanguage().getFlagName()[i].trim(), 40 + 400, 531 - i * 20);
                    // The arrow marks flags with a sub-list, using the same index-1 test as the
                    // sub-list itself.
                    if (getLanguage().getFlagNameAddon()[i][1] != null) {
                        spFlagArrow.setPosition(535, 518 - i * 20);
                        spFlagArrow.setColor(1.0f, 1.0f, 1.0f, 0.5f);
                        spFlagArrow.draw(batchHeader);
                    }
                }
                // Bottom cap under the last flag row: 514 - 20 × flag count.
                spFlagBGround[3].setPosition(404, 514 - spFlags.length * 20);
                spFlagBGround[3].draw(batchHeader);
            }

            // Skipped while hovered, where the full-brightness copy drawn above takes its place.
            if (!hangar.mouseOverIcon[1]) {
                spHudNation.setColor(0.8f, 0.8f, 0.8f, 1.0f);
                spHudNation.setPosition(404 - 21, 536 - 12);
                spHudNation.draw(batchHeader);
            }
            batchHeader.end();
        } else {
            batchMain.setProjectionMatrix(getCamera().getCombined());
            batchMain.begin();
            spIngameBGround.draw(batchMain);
            spIngameLoading.draw(batchMain);

            drawInfobox(batchMain);

            batchMain.end();
        }
    }
	
	/**
	 * Draws into the caller's batch, which must already be begun, as render does for INGAME. The
	 * infobox background, controller picture and texts sit at device-specific positions.
	 */
	public void drawInfobox(SpriteBatch batcher) {

		spInfobox.setPosition(83, 50);

		// the touchscreen infobox is shifted to the right
		if (Account.getInstance().getDevice().equals(Device.TOUCH)
				&& !Account.getInstance().getDevice().equals(Device.GAMEPAD)) {
			// The shift is 150, from x 83 to 233, matching the touch overlay placed further right
			// in loadAndroidInfobox.
			spInfobox.setPosition(spInfobox.getX() + 150, spInfobox.getY());
		}

		spInfobox.draw(batcher);
		spControllerPc.draw(batcher);

		fontArial10.setColor(0.13333334f, 0.8980392f, 0f, 1f);
		fontArial14Bold.setColor(0.13333334f, 0.8980392f, 0f, 1f);

		// Gamepad and keyboard boxes share the title and close-label positions; only the control
		// labels differ.
		if (Account.getInstance().getDevice().equals(Device.GAMEPAD)) {
			fontArial14Bold.draw(batcher, "[X]", 403, 285);
			fontArial14Bold.draw(batcher,
					getText("IngameControllerInfoboxTitle"), 183, 285);

			fontArial10.draw(batcher, cutStr(getText("IngameControllerInfoboxGamepadDescription"), 70),
					93, 250);

			fontArial10.draw(batcher, getText("IngameControllerInfoboxChangeWeapon"), 203, 212);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxMove"), 108, 162);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxSpecial"), 323, 165);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxFire"), 310, 148);
		} else if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
			fontArial14Bold.draw(batcher, "[X]", 553, 285);
			fontArial14Bold
					.draw(batcher,
							getText("IngameControllerInfoboxTitle"),
							333, 285);

			fontArial10.draw(batcher, cutStr(getText("IngameControllerInfoboxTouchscreenDescription"), 70),
					243, 250);

			// Only the one-button overlay has a weapon-change control to label.
			if (hangar.androidOneButton) {
				fontArial10.draw(batcher,
						getText("IngameControllerInfoboxChangeWeapon"),
						503, 172);
			}

			fontArial10.draw(batcher, getText("IngameControllerInfoboxSpecial"),
					503, 132);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxMove"), 253, 82);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxFire"), 473, 82);
			fontArial10.draw(batcher,
					getText("IngameControllerInfoboxFlags"), 243,
					172);
		} else {
			fontArial14Bold.draw(batcher, "[X]", 403, 285);
			fontArial14Bold.draw(batcher,
					getText("IngameControllerInfoboxTitle"),
					183, 285);

			fontArial10.draw(batcher, cutStr(getText("IngameControllerInfoboxKeyboardDescription"), 70),
					93, 250);

			fontArial10.draw(batcher,
					getText("IngameControllerInfoboxChangeWeapon"),
					183, 202);

			fontArial10.draw(batcher, getText("IngameControllerInfoboxFire"),
					103, 82);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxSpecial"),
					183, 82);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxMove"),
					323, 82);
		}
	}

	/**
	 * Slot s becomes s + 1, then 8 becomes 12 and 9 becomes 13. For mech 0, 1 and 2, 6 becomes 6,
	 * 7 or 8; 7 becomes 9, 10 or 11; and 10 becomes 14, 15 or 16. Examples: slot 0 gives 1
	 * (armor-02), slot 1 gives 2 (weapon-01), slot 6 for mech 1 gives 10 (06h). A mech id outside
	 * 0-2 leaves 6, 7 and 10 unmapped.
	 */
	public int getHWid(int wid) {

		// maps a slot index to the hangar weapon id, partly depending on the mech
		wid = wid + 1;

		if (wid == 8) {
			wid = 12;
		} else if (wid == 9) { 
			wid = 13;
		}

		if (Account.getInstance().getMechId() == 0) { 
			if (wid == 6) {
				wid = 6;
			} else if (wid == 7) {
				wid = 9;
			} else if (wid == 10) {
				wid = 14;
			}
		} else if (Account.getInstance().getMechId() == 1) { 
			if (wid == 6) {
				wid = 7;
			} else if (wid == 7) {
				wid = 10;
			} else if (wid == 10) {
				wid = 15;
			}
		} else if (Account.getInstance().getMechId() == 2) { 
			if (wid == 6) {
				wid = 8;
			} else if (wid == 7) {
				wid = 11;
			} else if (wid == 10) {
				wid = 16;
			}
		}

		return wid;
	}

	/**
	 * Reads the camera from hangar on each call.
	 */
	private Camera getCamera() {
		return hangar.getCamera();
	}

	/**
	 * The buy state is read from hangar on each call, so a change in Hangar shows at the next use.
	 */
	private int getBuyWid() {
		return hangar.getBuyWid();
	}

	private byte getBuyTyp() {
		return hangar.getBuyTyp();
	}

	private byte getBuyErrorId() {
		return hangar.getBuyErrorId();
	}

	/**
	 * Looks up the Language from Account on every call, so a language switch applies to the next
	 * text drawn. vars fill the text's placeholders.
	 */
	private String getText(String label, Object... vars) {
		return Account.getInstance().getLanguage().getText(label, vars);
	}

	/**
	 * Most calls in render pass mechId + 1 as the second argument. The special weapon and ammo
	 * texts pass the plain mech id, and the weapons screen's mech list passes a mech index.
	 */
	public final String getTextIngameWeapon(int wid, int mainWeaponId) {
		return getLanguage().getIngameWeapon(wid, mainWeaponId);
	}

	public final String getTextIngameWeaponDescription(int wid, int mainWeaponId) {
		return getLanguage().getIngameWeaponDescription(wid, mainWeaponId);
	}

	private Language getLanguage() {
		return Account.getInstance().getLanguage();
	}

	/**
	 * Delegates to Language.cutStr with the limit used per context: 53 in hangar infoboxes, 55 in
	 * lists, 70 in the ingame infobox, and 80 in arena and mission cards.
	 */
	private String cutStr(String str, int maxLength) {
		return Account.getInstance().getLanguage().cutStr(str, maxLength);
	}

}
