/*
 * A mine game object that builds its look from the weapons atlas when constructed: a bottom
 * sprite, a wave sprite with a circle, and a 19-frame damage animation. Its bounds are a fixed
 * 22x18 box at the bottom position. checkStatus ends the confused state once more than six seconds
 * have passed since setConfused(true). changeCreate and changeConfused are flags set on creation
 * and on confusion; callers read them through the getters and clear them with the reset methods.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;

public class Mine extends GameObject
{
	// CONST

	private final byte CONFUSED_STOP_TIME_SEC = 6;
	private final float STATE_TIME_SPEED = 4f;

	// ANIMATION PARAMS

    private Sprite spMineWave;

    private Circle clWave;
    private Animation<TextureRegion> aniDamage;
    public byte aniDamageFrames, stateTimeEnd = 100;
    public float stateTimeWave, stateTimeDamage;
    public boolean noDamage, mechsDamage = false, confused, kill;

    // OTHER PARAMS

    public boolean[] mechDamageId = new boolean[5];

    private boolean changeCreate, changeConfused;
    private long confusedStateTime;
    private int damage = 200;

	public Mine(int id, float posx, float posy)
	{
		super(id, new Vector2(posx, posy));

		createSprite();
	}

	public Mine(int id, Vector2 pos)
	{
		super(id, pos);

		createSprite();
	}

	public final void createSprite()
	{
        changeCreate = true;
        TextureAtlas taWeapons = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.WEAPONS);

        super.setSpriteBottom(new Sprite(taWeapons.findRegion("weapon-04b")));

        clWave = new Circle();
        spMineWave = new Sprite(taWeapons.findRegion("weapon-07"));

        TextureRegion[] framesDamage = new TextureRegion[19];

        String source;

        // The frame names are padded to two digits: i=0 gives "reddamage-01", i=8 gives
        // "reddamage-09", and i=9 gives "reddamage-10", up to "reddamage-19".
        for (int i = 0; i < framesDamage.length; i++)
        {
            source = String.valueOf(i + 1);

            if (i < 9)
            {
                source = "0" + (i + 1);
            }
            framesDamage[i] = taWeapons.findRegion("reddamage-" + source);
        }
        
        aniDamageFrames = (byte) framesDamage.length;
        aniDamage = new Animation<TextureRegion>(getRunningFrameDuration(), framesDamage);

		// The superclass constructor has already stored the bottom position, so this call applies
		// the 22x18 bounds at that spot.
		setPosition(getPositionBottom());
	}

	public final void checkStatus(float delta)
	{
		if (confused)
		{
			// The byte-times-int product is an int, 6000 ms. The flag clears only on the first
			// call made after that much time, so the end time depends on how often checkStatus
			// runs.
			if (System.currentTimeMillis() - confusedStateTime > CONFUSED_STOP_TIME_SEC * 1000)
			{
				setConfused(false);
			}
		}
	}

	/**
	 * Passing true restarts the six-second timer and raises changeConfused. Passing false leaves
	 * both the timestamp and changeConfused as they were.
	 */
	public final void setConfused(boolean value)
	{
		if (value)
		{
			changeConfused = true;
			confusedStateTime = System.currentTimeMillis();
		}

		confused = value;
	}

	public final void setDamage(int value)
	{
		damage = value;
	}

	public final void setPosition(Vector2 pos)
	{
		super.setPositionBottom(pos.x, pos.y);
		super.setBounds(pos.x, pos.y, 22, 18);
	}

	public final void resetChangeCreate()
	{
		changeCreate = false;
	}

	public final void resetChangeConfused()
	{
		changeConfused = false;
	}

    public final Sprite getSpriteWave()
    {
        return spMineWave;
    }

    public final Circle getCircleWave()
    {
        return clWave;
    }

    public final Animation<TextureRegion> getAnimationDamage()
    {
        return aniDamage;
    }

    public final float getStateTimeSpeed()
    {
        return STATE_TIME_SPEED;
    }

	public final int getDamage()
	{
		return damage;
	}

	public final boolean getChangeCreate()
	{
		return changeCreate;
	}

	public final boolean getChangeConfused()
	{
		return changeConfused;
	}
	
}
