package de.valvadex.xbattle.render;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import de.valvadex.xbattle.interfaces.Renderer;
import de.valvadex.xbattle.model.Hangar;

public class HangarRenderer implements Renderer
{
    //android game fonts
    private BitmapFont fontArial10, fontArial12, fontArial12Bold, fontArial14Bold, fontGungsuh12Bold, fontTimesNewRoman12, fontTimesNewRoman12Bold;
    //renderer
    private SpriteBatch batchHeader, batchMain, batchBGround;
    private Sprite spBGround, spBGroundGreen, spBGroundBlack, spTitleBGround, spPicBorder, spPicBorderValue, spPicBorderWeapon;
    /**
     * These sprites are public, so other classes can read or replace them, and a swap is seen by
     * every user of this renderer.
     */
    public Sprite spChatBGround, spIngameBGround, spHudNation;
    private Sprite startArena;
    private Sprite spInfobox;
    public Sprite[] spFlags;
    private Sprite[] spFlagBGround;
    private Sprite spFlagArrow;
    private Sprite spArenaNav1, spArenaNav2, spArenaNav3;
    private Sprite spControllerPc;
    private Sprite spHangarWeaponShadow, spHangarWeaponShadowRed, spHangarInfoboxShadow, spHangarInfoboxShadowRed, spHangarWeaponSkillpoint, spHangarWeaponCredit;
    private Sprite picNo;
    private Sprite spFooter, spIconProfile, spIconProfileM, spIconDevice, spIconDeviceM, spIconHelp, spIconHelpM, spIconChat, spIconChatM, spIconClan, spIconClanM, spIconPn, spIconPnM;
    private Sprite spLogout;
    private Sprite picDuel, picDuelRocket, spIngameLoading;
    private Sprite header, headerLogo;
    private Sprite[] picCredits, picWeapons, picMechs, picArenas, picKeys;
    public Sprite[] picMissions;
    private Sprite spShadowInfo1, spShadowInfo2, spShadowInfo3, spShadowInfo4, spShadowInfo5;
    public Sprite[][] spFlagsAddon;
    private GlyphLayout layAlign;
    private Sprite[] hangarMechs, hangarIconMechs;
    private Sprite hangarMech, hangarIconRecycling;
    private Animation<TextureRegion> aniChooseMech;
    private boolean hangarMechAnimation;
    private float stateTime;
    /**
     * If this is used as a libGDX animation frame duration, which is in seconds, 0.08 means 12.5
     * frames per second.
     */
    private final float RUNNING_FRAME_DURATION = 0.08f;

    private ShapeRenderer shpHangar;
    private long loadHangar;
    //reference
    private Hangar hangar;

    public HangarRenderer(Hangar hangar)
    {
        // The reference is stored before create() runs, so create() already sees this hangar
        // instead of null.
        this.hangar = hangar;
        create();
    }

}
