/*
 * Loads the splash texture atlas synchronously into its own AssetManager on the first getInstance
 * call and returns it by enum key. The path built by getString is used both to queue and to look
 * up the atlas, so SPLASH resolves to images/splash/splash.pack in both places.
 */
package de.valvadex.xbattle.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class FirstStartAssets {

    private static FirstStartAssets instance;

    private static AssetManager assets;


    public enum TextureAtlasResource {
        SPLASH("splash.pack");
        String source;

        TextureAtlasResource(String source) {
            this.source = source;
        }

        public String getString() {
            return "images/splash/" + source;
        }
    }

    private FirstStartAssets() {
        assets = new AssetManager();
        load();
    }

    private void load() {
        for (TextureAtlasResource asset : FirstStartAssets.TextureAtlasResource.values())
            assets.load(asset.getString(), TextureAtlas.class);

        // Without this blocking wait, get could be asked for an atlas that is still loading.
        assets.finishLoading();
    }

    public static FirstStartAssets getInstance() {
        if (instance == null) instance = new FirstStartAssets();
        return instance;
    }

    public TextureAtlas get(FirstStartAssets.TextureAtlasResource asset) {
        return assets.get(asset.getString(), TextureAtlas.class);
    }

}
