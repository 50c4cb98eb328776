/*
 * Holds four hangar texture atlases in a separate AssetManager, which the first getInstance call
 * creates and fully loads. Afterwards get returns an atlas by enum key, using the path images/
 * plus the enum's relative path; for example, HANGAR becomes images/model/hangar.pack.
 */
package de.valvadex.xbattle.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * <p>
 * Manage assets for hangar
 * </p>
 */
public class HangarAssets
{
    private static HangarAssets instance;

    private static AssetManager assets;

    public enum  TextureAtlasResource {
        HANGAR("model/hangar.pack"),
        HANGAR_TEXTURE("textures/hangar-texture.pack"),
        HANGAR_MECH("textures/hangar-mech.pack"),
        INGAME("textures/ingame.pack");
        String source;

        TextureAtlasResource(String source) {
            this.source = source;
        }
        public String getString() {
            return "images/" + source;
        }
    }

    private HangarAssets() {
        assets = new AssetManager();
        load();
    }

    private void load() {
        for(TextureAtlasResource asset : TextureAtlasResource.values()) assets.load(asset.getString(), TextureAtlas.class);

        // Loading finishes before the constructor returns, so the first getInstance call takes as
        // long as all four atlases need to load.
        assets.finishLoading();
    }

    public static HangarAssets getInstance() {
        if(instance == null) instance = new HangarAssets();
        return instance;
    }

    public TextureAtlas get(TextureAtlasResource asset)
    {
        return assets.get(asset.getString(), TextureAtlas.class);
    }
}
