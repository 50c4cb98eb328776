package de.valvadex.xbattle.render;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.asset.CommonAssets;
import de.valvadex.xbattle.asset.HangarAssets;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.interfaces.Renderer;
import de.valvadex.xbattle.model.Hangar;

import java.util.Locale;

/**
 * Renderer for the hangar screen. It looks up sprites and fonts from the HangarAssets and
 * CommonAssets singletons. Those atlases must already be loaded when create runs, because
 * findRegion returns null for a missing region and Sprite cannot be built from null.
 */
public class HangarRenderer implements Renderer {

    private Hangar hangar;

    private SpriteBatch batchBGround;
    private SpriteBatch batchHeader;
    private SpriteBatch batchMain;

    public Sprite spIngameBGround;
    private Sprite spIngameLoading;
    private Sprite header;
    private Sprite headerLogo;
    private Sprite[] spFlagBGround;
    private Sprite spFlagArrow;
    public Sprite spChatBGround;
    public Sprite[] spFlags;
    public Sprite[][] spFlagsAddon;
    private Sprite[] hangarIconMechs;
    private Sprite hangarIconRecycling;
    private Sprite[] hangarMechs;
    private Sprite[] picMechs;
    private Sprite picDuel;
    private Sprite picDuelRocket;
    private Sprite[] picWeapons;
    private Sprite[] picCredits;
    private Sprite[] picKeys;
    private Sprite picNo;
    private Animation<TextureRegion> aniChooseMech;
    private Sprite arrowLeft;
    private Sprite arrowRight;

    private Sprite spTitleBGround;
    private Sprite spLogout;
    private Sprite spArenaNav1;
    private Sprite spArenaNav2;
    private Sprite spArenaNav3;
    private Sprite[] picArenas;
    public Sprite[] picMissions;
    private Sprite spPicBorder;
    private Sprite spShadowInfo1;
    private Sprite spShadowInfo2;
    private Sprite spPicBorderWeapon;
    private Sprite spPicBorderValue;
    private Sprite spShadowInfo3;
    private Sprite spShadowInfo4;
    private Sprite spShadowInfo5;

    private Sprite spBGround;
    private Sprite spBGroundBlack;
    private Sprite spBGroundGreen;
    private Sprite spFooter;

    private Sprite spControllerPc;

    private Sprite spInfobox;

    private Sprite spIconPn;
    private Sprite spIconPnM;
    private Sprite spIconChat;
    private Sprite spIconChatM;
    private Sprite spIconHelp;
    private Sprite spIconHelpM;
    private Sprite spIconProfile;
    private Sprite spIconProfileM;
    private Sprite spIconClan;
    private Sprite spIconClanM;
    private Sprite spIconDevice;
    private Sprite spIconDeviceM;

    private Sprite startArena;
    private Sprite spHangarWeaponShadow;
    private Sprite spHangarWeaponShadowRed;
    private Sprite spHangarWeaponCredit;
    private Sprite spHangarWeaponSkillpoint;
    private Sprite spHangarInfoboxShadow;
    private Sprite spHangarInfoboxShadowRed;

    private BitmapFont fontTimesNewRoman12;
    private BitmapFont fontTimesNewRoman12Bold;
    private BitmapFont fontGungsuh12Bold;
    private BitmapFont fontArial14Bold;
    private BitmapFont fontArial12;
    private BitmapFont fontArial12Bold;
    private BitmapFont fontArial10;

    public Sprite spHudNation;

    private long loadHangar;

    private GlyphLayout layAlign;

    private ShapeRenderer shpHangar;

    /**
     * Preconditions: hangar is set, and Account provides the device, flag and language. Steps run
     * in order. Positioned sprites come first, then getHangarMech, then fonts and flags, then the
     * infobox, and loadHangar runs last once everything it may draw exists.
     */
    private void create() {
        // SpriteBatch and ShapeRenderer hold native resources and must be disposed. Each call to
        // create allocates a fresh set.
        batchBGround = new SpriteBatch();
        batchHeader = new SpriteBatch();

        batchMain = new SpriteBatch();

        shpHangar = new ShapeRenderer();

        //Hintergrund
        TextureAtlas taHangarTexture = HangarAssets.getInstance().get(HangarAssets.TextureAtlasResource.HANGAR_TEXTURE);
        spBGround = new Sprite(taHangarTexture.findRegion("bg"));
        // The background starts 440 pixels below the origin, so only its upper part is on screen.
        spBGround.setPosition(0, -440);

        spBGroundGreen = new Sprite(taHangarTexture.findRegion("bg-texture"));
        // The texture layers and the hangar mech sprites share the position (35, -118) so they
        // draw exactly on top of each other.
        spBGroundGreen.setPosition(35, -118);

        spBGroundBlack = new Sprite(taHangarTexture.findRegion("bg-texture-mech"));
        spBGroundBlack.setPosition(35, -118);

        //**********************************************************************************************************
        // Header
        //**********************************************************************************************************

        header = new Sprite(taHangarTexture.findRegion("bg-header"));
        header.setPosition(6, 397);

        headerLogo = new Sprite(taHangarTexture.findRegion("bg-window1-logo"));
        headerLogo.setPosition(47, 462);

        //**********************************************************************************************************
        // Footer
        //**********************************************************************************************************

        spFooter = new Sprite(taHangarTexture.findRegion("bg-footer"));
        // The footer position comes from the hangar model rather than a constant, so hangar must
        // be non-null before create.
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
        picCredits[0] = new Sprite(taHangarTexture.findRegion("pic-credits-exchange"));
        picCredits[1] = new Sprite(taHangarTexture.findRegion("pic-credits-coupon"));


        //**********************************************************************************************************
        // Icons
        //**********************************************************************************************************

        TextureAtlas taHangar = HangarAssets.getInstance().get(HangarAssets.TextureAtlasResource.HANGAR);
        spLogout = new Sprite(taHangar.findRegion("icon-logout"));
        spLogout.setPosition(872, 475);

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

        // The device icon depends on the account device. The gamepad icon sits one pixel further
        // right (256) than the touch and keyboard icons (255). Any other device assigns neither
        // icon here.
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
        startArena.setPosition(400, 417);

        spHangarWeaponShadow = new Sprite(taHangar.findRegion("hangar-weapon-shadow"));
        spHangarWeaponShadowRed = new Sprite(taHangar.findRegion("hangar-weapon-shadow-red"));
        spHangarWeaponCredit =  new Sprite(taHangar.findRegion("credit"));
        spHangarWeaponSkillpoint =  new Sprite(taHangar.findRegion("skillpoint"));

        spHangarInfoboxShadow = new Sprite(taHangar.findRegion("hangar-shadow"));
        spHangarInfoboxShadow.setPosition(134,147);
        // At 0.8 alpha, whatever is drawn underneath shows through the infobox shadow. The red
        // variant uses the same position and alpha so the two can be swapped.
        spHangarInfoboxShadow.setColor(1, 1, 1, .8f);
        spHangarInfoboxShadowRed = new Sprite(taHangar.findRegion("hangar-shadow-red"));
        spHangarInfoboxShadowRed.setPosition(134,147);
        spHangarInfoboxShadowRed.setColor(1, 1, 1, .8f);


        //**********************************************************************************************************
        // Title
        //**********************************************************************************************************
        spTitleBGround = new Sprite(taHangar.findRegion("pic-header"));
        spTitleBGround.setPosition(36, 360);

        //**********************************************************************************************************
        // Navigation für Arenen
        //**********************************************************************************************************
        spArenaNav1 = new Sprite(taHangar.findRegion("arena-nav1"));
        spArenaNav1.setPosition(790, 365);
        spArenaNav2 = new Sprite(taHangar.findRegion("arena-nav2"));
        spArenaNav3 = new Sprite(taHangar.findRegion("arena-nav3"));

        spPicBorder = new Sprite(taHangar.findRegion("pic-border"));


        //**********************************************************************************************************
        // Shadow Arenen + Missionen
        //**********************************************************************************************************
        spShadowInfo1 = new Sprite(taHangar.findRegion("mission-shadow"));
        // The mission shadows use reduced alpha (0.5 and 0.6) so the picture beneath stays
        // visible.
        spShadowInfo1.setColor(1, 1, 1, .5f);
        spShadowInfo2 = new Sprite(taHangar.findRegion("mission-shadow-info"));
        spShadowInfo2.setColor(1, 1, 1, .6f);

        //**********************************************************************************************************
        // Credits + Skillpoints
        //**********************************************************************************************************
        spPicBorderWeapon = new Sprite(taHangar.findRegion("pic-border-weapon"));
        // The border, the value border, the info shadow and every mech, weapon and placeholder
        // picture use (332, 158). They all fill the same frame, and only one of them is meant to
        // show at a time.
        spPicBorderWeapon.setPosition(332, 158);
        spPicBorderValue = new Sprite(taHangar.findRegion("pic-border-value"));
        spPicBorderValue.setPosition(332, 158);
        spShadowInfo3 = new Sprite(taHangar.findRegion("weapon-shadow-info"));
        spShadowInfo3.setColor(1, 1, 1, .6f);
        spShadowInfo3.setPosition(332, 158);
        spShadowInfo4 = new Sprite(taHangar.findRegion("weapon-shadow-description"));
        spShadowInfo4.setColor(1, 1, 1, .5f);
        // Weapon and duel description shadows share (158, 260) and the same 0.5 alpha, so they are
        // drawn alternatively in one place.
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
        spFlagBGround = new Sprite[4];
        spFlagBGround[0] = new Sprite(taLogin.findRegion("flaglist-01"));
        spFlagBGround[1] = new Sprite(taLogin.findRegion("flaglist-02"));
        spFlagBGround[2] = new Sprite(taLogin.findRegion("flaglist-03"));
        spFlagBGround[3] = new Sprite(taLogin.findRegion("flaglist-04"));
        spFlagArrow = new Sprite(taLogin.findRegion("flaglist-arrow"));

        spChatBGround = new Sprite(taHangar.findRegion("bg-chat"));
        spChatBGround.setPosition(240, 20);

        //**********************************************************************************************************
        // Mechs im Hangar
        //**********************************************************************************************************
        TextureAtlas taHangarMech = HangarAssets.getInstance().get(HangarAssets.TextureAtlasResource.HANGAR_MECH);
        hangarIconRecycling = new Sprite(taHangarMech.findRegion("hangar-mech-recycling"));
        hangarIconRecycling.setPosition(55, 170);
        // The order defender, hunter, ranger matches hangarIconMechs and picMechs, so one mech
        // index addresses all three arrays.
        hangarMechs = new Sprite[3];
        hangarMechs[0] = new Sprite(taHangarMech.findRegion("hangar-mech-defender-00"));
        hangarMechs[0].setPosition(35, -118);
        hangarMechs[1] = new Sprite(taHangarMech.findRegion("hangar-mech-hunter-00"));
        hangarMechs[1].setPosition(35, -118);
        hangarMechs[2] = new Sprite(taHangarMech.findRegion("hangar-mech-ranger-00"));
        hangarMechs[2].setPosition(35, -118);

        picMechs = new Sprite[3];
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
        // The standard duel picture sits 90 pixels above the rocket picture, so both can be
        // visible together.
        picDuel.setPosition(394, 230);
        picDuelRocket = new Sprite(taHangarMech.findRegion("hangar-duel-rocket"));
        picDuelRocket.setPosition(394, 140);

        //**********************************************************************************************************
        // Kein Bild
        //**********************************************************************************************************
        picNo = new Sprite(taHangarMech.findRegion("hangar-no-picture"));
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
            // Only indices 0–8, 12–18, 20 and 22 are filled. Slots 9–11, 19 and 21 stay null, so
            // any code indexing picKeys has to skip them.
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
        String frameSuffix;
        for (int i = 0; i < framesAnimation.length; i++) {
            frameSuffix = String.valueOf(i + 1);
            if(i < 9) frameSuffix = "0"+(i+1);
            framesAnimation[i] = taHangar.findRegion("hanger_m00"+frameSuffix);
        }

        // At 0.16 s per frame, the 36 frames take 5.76 s per cycle.
        aniChooseMech =  new Animation<>(0.16f, framesAnimation);

        arrowLeft = new Sprite(taHangar.findRegion("arrow-left"));
        // The right arrow is a copy of the left sprite mirrored horizontally, so the atlas needs
        // only one arrow region.
        arrowRight = new Sprite(arrowLeft);
        arrowRight.flip(true, false);

        // This runs after every hangar atlas sprite is built but before fonts, flags and the
        // infobox.
        getHangarMech();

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

        layAlign = new GlyphLayout();

        //**********************************************************************************************************
        // Flags
        //**********************************************************************************************************

        TextureAtlas taFlags = CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.FLAGS_RECTANGLE);

        // spFlags is sized from the language's flag count, and getFlagIds must have at least that
        // many entries.
        spFlags = new Sprite[getLanguage().getFlagLength()];
        String region = "flag-";
        String sFlag;
        for(int i = 0; i < getLanguage().getFlagLength(); i++) {
            // Lower-casing with Locale.ENGLISH keeps region names stable under locales such as
            // Turkish, whose dotless i would otherwise change "I". Underscores become hyphens, so
            // an id "AB_CD" looks up region "flag-ab-cd".
            sFlag = getLanguage().getFlagIds()[i].toLowerCase(Locale.ENGLISH).replace("_","-");
            spFlags[i] = new Sprite(taFlags.findRegion(region + sFlag));
        }

        // hangar must already be set, and defaultFlagId must be a valid index into spFlags. This
        // line is the fallback when no flag id matches the account flag.
        spHudNation = spFlags[hangar.defaultFlagId];
        // Every match overwrites the previous one, so the last matching index wins, not the first.
        // The prefix test needs an account flag of at least two characters, otherwise substring
        // throws StringIndexOutOfBoundsException. Indices are stored as byte, so counts above 127
        // would wrap negative.
        for(int i = 0; i < getLanguage().getFlagLength(); i++) {
            if (Account.getInstance().getFlag().equals(getLanguage().getFlagIds()[i])) {
                spHudNation = spFlags[i];
                hangar.defaultFlagId = (byte) i;
            } else if (Account.getInstance().getFlag().substring(0, 2).equals(getLanguage().getFlagIds()[i])) {
                spHudNation = spFlags[i];
                hangar.defaultFlagId = (byte) i;
            }
        }

        // The first dimension matches spFlags, so a base flag index also selects its addon row.
        spFlagsAddon = new Sprite[getLanguage().getFlagLength()][10];
        for(int i = 0; i < getLanguage().getFlagLength(); i++) {
            // The inner bound is the length of addon row 0, so every row must have at least that
            // many entries. The array's second dimension is fixed at 10, so that length must not
            // exceed 10. Null ids are skipped and leave the matching sprite null.
            for(int j = 0; j < getLanguage().getFlagIdsAddon()[0].length; j++) {
                if(getLanguage().getFlagIdsAddon()[i][j] != null) {
                    sFlag = getLanguage().getFlagIdsAddon()[i][j].toLowerCase(Locale.ENGLISH).replace("_", "-");
                    spFlagsAddon[i][j] = new Sprite(taFlags.findRegion(region + sFlag));
                }
            }
        }

        // A positive current language id overrides the flag chosen from the account above. An id
        // at or past the flag count is lowered only once, so it may exceed the count by at most
        // one. For example, with 20 flags an id of 20 becomes 19, but 21 becomes 20 and indexes
        // past spFlags.
        if(Account.getInstance().getLanguage().getCurrentLanguageId() > 0) {
            hangar.defaultFlagId = (byte) Account.getInstance().getLanguage().getCurrentLanguageId();
            if (hangar.defaultFlagId >= getLanguage().getFlagLength()) hangar.defaultFlagId--;
            spHudNation = spFlags[hangar.defaultFlagId];
        } else {
            // With a language id of zero or less, the addon coordinates pick the flag. The float x
            // and y are truncated to int. x is the base flag row and y the addon column, and both
            // are also written back into hangar.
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
        spIngameBGround = new Sprite(taIngame.findRegion("bg-ingame"));
        spIngameBGround.setPosition(0, 0);

        spIngameLoading = new Sprite(taIngame.findRegion("loading"));
        spIngameLoading.setPosition(385, 411);

        //**********************************************************************************************************
        // Infobox
        //**********************************************************************************************************
        TextureAtlas taInfo = CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.INFO);
        spInfobox = new Sprite(taInfo.findRegion("infobox"));
        // The infobox is tinted black at 0.7 alpha, so it darkens whatever lies behind it.
        spInfobox.setColor(0, 0, 0, .7f);

        // The keyboard and any device other than gamepad or touch fall through to the pc-buttons
        // picture. Touch delegates to loadAndroidInfobox and does not set spControllerPc in this
        // method.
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

        // This is called last, after all sprites, fonts and flag fields have been assigned.
        loadHangar();
    }
}
