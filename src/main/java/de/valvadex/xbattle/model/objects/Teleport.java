package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.TeleportType;
import de.valvadex.xbattle.interfaces.Updatable;

public class Teleport extends GameObject implements Updatable
{
	private enum State
    {
        DISABLED, ACTIVATED
    }

    private State state;
	private int activateDuration;
	private long createdTimestamp;

	public Teleport(TeleportType type)
	{
		super(type.getId());

        state = State.DISABLED;

		// In seconds; update multiplies it by 1000 to compare it with a millisecond difference.
		activateDuration = 5;

		setCurrentTimestamp();
		createSprite();
	}

	private void setCurrentTimestamp()
	{
		createdTimestamp = System.currentTimeMillis();
	}

	/**
	 * Runs on construction and on every state change, so the position, bounds and zone are
	 * recomputed each time. An id matching none of the four types keeps its earlier position.
	 */
	private void createSprite()
	{
        int spriteId = super.getSpriteId();

		TextureAtlas taTeleport = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.TELEPORT);

        if (state.equals(State.ACTIVATED))
        {
            super.setSpriteBottom(new Sprite(taTeleport.findRegion(getSpriteSource(spriteId + 1))));
        }
        else
        {
            super.setSpriteBottom(new Sprite(taTeleport.findRegion(getSpriteSource(spriteId))));
        }
		if (getId() == TeleportType.TOP.getId())
        {
			super.setPositionBottom(360, 460);
			super.setBoundsRelativFromPositionBottom(12, 7,45, 28);
		}
		if (getId() == TeleportType.LEFT.getId())
        {
			super.setPositionBottom(44, 224);
			super.setBoundsRelativFromPositionBottom(12, 8, 50, 34);
		}
		if (getId() == TeleportType.RIGHT.getId())
        {
			super.setPositionBottom(734, 268);
			super.setBoundsRelativFromPositionBottom(14, 8, 48, 34);
		}
		if (getId() == TeleportType.BOTTOM.getId())
        {
			super.setPositionBottom(442, -2);
			super.setBoundsRelativFromPositionBottom(14, 10, 54, 42);
		}

		// Centres the zone in the bounds. For bounds x=100 and width 44, the zone x is
		// 100+22-7=115, so the zone spans 115 to 130 around the centre at 122.
		super.setZone(super.getBounds().x + (super.getBounds().width / 2) - 7, super.getBounds().y + (super.getBounds().height / 2) - 7, 15, 15);
	}

	public final boolean isActivated()
	{
		return state.equals(State.ACTIVATED);
	}

	public final boolean isDisabled()
	{
		return state.equals(State.DISABLED);
	}

	/**
	 * Resets neither the timestamp nor the state. The new value applies from the next update check
	 * onward.
	 */
	public final void setActivateDuration(int duration)
	{
		activateDuration = duration;
	}

	/**
	 * Restarts the activation countdown from now and swaps back to the disabled sprite.
	 */
	public final void setDisabled() {
		setCurrentTimestamp();

		state = State.DISABLED;

		createSprite();
	}

	private void activate()
	{
		state = State.ACTIVATED;

		createSprite();
	}

	@Override
	public void update()
	{
		if(state.equals(State.DISABLED))
		{
			if (System.currentTimeMillis() - createdTimestamp > activateDuration * 1000)
            {
                activate();
			}
		}
	}

}
