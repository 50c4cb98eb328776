/*
 * Loads the shared texture atlases, UI skin and bitmap fonts into one libGDX AssetManager the
 * first time getInstance is called, blocking until all are ready, then hands them out by enum key.
 * Each enum turns a constant into a path by prefixing its folder, and that one path string is used
 * both to queue and to fetch, so the two match. The manager sits in a static field set by the
 * private constructor, so every get depends on getInstance having run first.
 */
package de.valvadex.xbattle.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * <p>
 * Manage common assets
 * </p>
 */
public class CommonAssets
{
    private static CommonAssets instance;

    private static AssetManager assets;

    public enum BitmapFontResource {
        TIMES_NEW_ROMAN_12("timesnewroman12.fnt"),
        TIMES_NEW_ROMAN_12_BOLD("timesnewroman12bold.fnt"),
        GUNGSUH_12_BOLD("gungsuh12bold.fnt"),
        ARIAL_14_BOLD("arial14bold.fnt"),
        ARIAL_12_BOLD("arial12bold.fnt"),
        ARIAL_12("arial12.fnt"),
        ARIAL_10("arial10.fnt");
        String source;

        BitmapFontResource(String source) {
            this.source = source;
        }
        /**
         * Yields, for example, fonts/arial10.fnt for ARIAL_10.
         */
        public String getString() {
            return "fonts/" + source;
        }
    }

    public enum SkinResource {
        UI("uiskin.json");
        String source;

        SkinResource(String source) {
            this.source = source;
        }
        public String getString() {
            return "ui/" + source;
        }
    }

    public enum  TextureAtlasResource {
        INFO("textures/info.pack"),
        FLAGS_RECTANGLE("model/flags_rectangle.pack"),
        LOGIN("textures/login.pack");
        String source;

        TextureAtlasResource(String source) {
            this.source = source;
        }
        /**
         * The prefix is added to paths that already contain a subfolder, so FLAGS_RECTANGLE
         * resolves to images/model/flags_rectangle.pack.
         */
        public String getString() {
            return "images/" + source;
        }
    }

    private CommonAssets() {
        assets = new AssetManager();
        load();
    }

    private void load() {
        for(TextureAtlasResource asset : TextureAtlasResource.values()) assets.load(asset.getString(), TextureAtlas.class);
        for(SkinResource asset : SkinResource.values()) assets.load(asset.getString(), Skin.class);
        for(BitmapFontResource asset : BitmapFontResource.values()) assets.load(asset.getString(), BitmapFont.class);

        // Blocks until every queued asset is loaded, so the getters can fetch at once.
        assets.finishLoading();
    }

    public static CommonAssets getInstance() {
        if(instance == null) instance = new CommonAssets();
        return instance;
    }

    public TextureAtlas get(TextureAtlasResource asset)
    {
        return assets.get(asset.getString(), TextureAtlas.class);
    }

    public Skin get(SkinResource asset)
    {
        return assets.get(asset.getString(), Skin.class);
    }

    public BitmapFont get(BitmapFontResource asset)
    {
        return assets.get(asset.getString(), BitmapFont.class);
    }
}
