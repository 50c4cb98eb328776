/*
 * Draws one intro sprite from the splash atlas, then hands control to GameScreen. The switch
 * happens on the second render call, so the sprite is shown at least once before GameScreen's
 * constructor does its setup.
 */
package de.valvadex.xbattle.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import de.valvadex.xbattle.asset.FirstStartAssets;
import de.valvadex.xbattle.asset.FirstStartAssets.TextureAtlasResource;
import de.valvadex.xbattle.render.Camera;

public class SplashScreen implements Screen {

	private final Game game;

	private final Sprite splashScreen;
	private final SpriteBatch batch;
	private final Camera camera;

	private boolean loadingScreen;

	public SplashScreen(Game game) {
		this.game = game;

		TextureAtlas atlas = FirstStartAssets.getInstance().get(TextureAtlasResource.SPLASH);

		splashScreen = new Sprite(atlas.findRegion("intro"));

		batch = new SpriteBatch();
		camera = new Camera();

	}

	@Override
	public void render(float delta) {
		camera.update();

		batch.setProjectionMatrix(camera.getCombined());

		batch.begin();
		splashScreen.draw(batch);
		batch.end();

		// The flag is set only after the first draw. The second render replaces this screen and
		// frees its resources.
		if (loadingScreen) {
			game.setScreen(new GameScreen());
			dispose();
		}
		loadingScreen = true;
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// Frees the atlas texture behind the sprite along with the batch.
		splashScreen.getTexture().dispose();
		batch.dispose();
	}

}
