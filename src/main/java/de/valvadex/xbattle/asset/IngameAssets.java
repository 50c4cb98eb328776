/*
 * Gathers every in-game texture atlas, sound and bitmap font into one AssetManager. The private
 * constructor, run by the first getInstance call, queues every entry of the three enums and waits
 * for them. Afterwards the three overloaded get methods fetch an already loaded asset by the same
 * folder-prefixed path that was used to queue it. Because loading is synchronous, that first call
 * stalls until everything, including every sound file, has been read.
 */
package de.valvadex.xbattle.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * <p>
 * Manage assets ingame
 * </p>
 */
public class IngameAssets
{
    private static IngameAssets instance;

    private static AssetManager assets;

    public enum BitmapFontResource {
        ARIAL_20("arial20.fnt"),
        ENERGY("energy.fnt"),
        GREEN_INFOTEXT("green-infotext.fnt"),
        GREEN_TEXT("green-text.fnt"),
        GREEN_WEAPON_AMMO("green-weapon-ammo.fnt"),
        GREEN_WEAPON_NAME("green-weapon-name.fnt"),
        GREEN_WEAPON_SPECIAL("green-weapon-special.fnt"),
        ITEM_NAME("itemname.fnt"),
        MECH_NAME("mechname.fnt"),
        TIMER("timer.fnt"),
        WEAPON_ID("weapon-id.fnt");
        String source;

        BitmapFontResource(String source) {
            this.source = source;
        }
        public String getString() {
            return "fonts/" + source;
        }
    }
    /**
     * The files mix mp3 and wav, so each constant carries its full file name with extension; for
     * example, WEAPON_05_HUNTER maps to sounds/weapon-05h.wav.
     */
    public enum SoundResource {
        COUNTDOWN("duel-countdown.mp3"),
        MECH_DAMAGE("mech-damage.mp3"),
        WEAPON_01("weapon-01.mp3"),
        WEAPON_02("weapon-02.mp3"),
        WEAPON_03("weapon-03.mp3"),
        WEAPON_04("weapon-04.mp3"),
        WEAPON_05_DEFENDER("weapon-05d.mp3"),
        WEAPON_05_HUNTER("weapon-05h.wav"),
        WEAPON_05_RANGER("weapon-05r.mp3"),
        WEAPON_06_DEFENDER("weapon-06d.mp3"),
        WEAPON_06_HUNTER("weapon-06h.mp3"),
        WEAPON_06_RANGER("weapon-06r.wav"),
        WEAPON_07("weapon-07.mp3"),
        WEAPON_08("weapon-08.wav"),
        WEAPON_09_DEFENDER("weapon-09d.wav"),
        WEAPON_09_HUNTER("weapon-09h.wav"),
        WEAPON_09_RANGER("weapon-09r.wav"),
        WEAPON_CHANGE("weapon-change.mp3"),
        WEAPON_DAMAGE("weapon-damage.mp3");
        String source;

        SoundResource(String source) {
            this.source = source;
        }
        public String getString() {
            return "sounds/" + source;
        }
    }
    /**
     * Every path gets images/ in getString, so TOUCH resolves to images/touch/touchbuttons.pack
     * and LIGHTMAPS to images/effects/lightmaps.pack.
     */
    public enum  TextureAtlasResource {
        BARREL("model/barrel.pack"),
        BOX("model/box.pack"),
        DEAD_MECH("model/dead.pack"),
        DEFENDER("model/defender.pack"),
        FLAGS("model/flags.pack"),
        HUNTER("model/hunter.pack"),
        ITEMS("model/items.pack"),
        KI("model/ki.pack"),
        RANGER("model/ranger.pack"),
        TELEPORT("model/teleport.pack"),
        WALL("model/wall.pack"),
        WEAPONS("model/weapons.pack"),
        BACKGROUNDS("textures/bgrounds.pack"),
        HUD("textures/hud.pack"),
        TOUCH("touch/touchbuttons.pack"),
        LIGHTMAPS("effects/lightmaps.pack");
        String source;

        TextureAtlasResource(String source) {
            this.source = source;
        }
        public String getString() {
            return "images/" + source;
        }
    }

    private IngameAssets() {
        assets = new AssetManager();
        load();
    }

    private void load() {
        for(TextureAtlasResource asset : TextureAtlasResource.values()) assets.load(asset.getString(), TextureAtlas.class);
        // Files are queued as Sound rather than Music, so each one is loaded completely into
        // memory instead of being streamed.
        for(SoundResource asset : SoundResource.values()) assets.load(asset.getString(), Sound.class);
        for(BitmapFontResource asset : BitmapFontResource.values()) assets.load(asset.getString(), BitmapFont.class);

        // Waits for all three groups, so any get afterwards finds its asset already loaded.
        assets.finishLoading();
    }

    public static IngameAssets getInstance() {
        if(instance == null) instance = new IngameAssets();
        return instance;
    }

    public TextureAtlas get(TextureAtlasResource asset)
    {
        return assets.get(asset.getString(), TextureAtlas.class);
    }

    public Sound get(SoundResource asset)
    {
        // The manager returns the same Sound object on every call, so stopping or disposing it
        // affects every caller.
        return assets.get(asset.getString(), Sound.class);
    }

    public BitmapFont get(BitmapFontResource asset)
    {
        return assets.get(asset.getString(), BitmapFont.class);
    }
}
