/*
 * Mine weapon that is dropped at its mech's position rather than fired ahead. The first fire()
 * call while not firing loads the sprite, centres the mine and a radius-25 circle on the mech,
 * records the start time, submits a fired event with the start sound, and sets shot and fire.
 */
package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.manager.events.Event;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;

/**
 * Definitions of the weapon: Mine
 * <ul>
 * <li>texture: weapon-04</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_04</li>
 * <li>hot spot: Circle</li>
 * <li>reload: 1.8s / fire: 3.2s and out of hot spot</li>
 * </ul>
 *
 * 
*/
public class Mine extends Weapon {
    private static final String WEAPON_SPRITE = "weapon-04";
    private static final IngameAssets.SoundResource START_SOUND = IngameAssets.SoundResource.WEAPON_04;

    public Mine() {
        super(WEAPON_SPRITE, DamageType.NORMAL, START_SOUND, WeaponType.MINE, new Vector2(22f, 18f));
        clWave = new Circle();
        clWave.radius = 25f;
        reloadFireTime = 1.8f;
        stopFireTime = 3.2f;
    }

    @Override
    public void fire() {
        super.fire();
        // Placement runs only while fire is false, so repeated calls during one firing leave the
        // mine where it was dropped.
        if (!fire) {
            TextureAtlas taWeapons = IngameAssets.getInstance().get(
                    IngameAssets.TextureAtlasResource.WEAPONS);
            spWeapon = new Sprite(taWeapons.findRegion(WEAPON_SPRITE));
            // Centres the mine on the mech: with mech x 100, width 60 and a bounds width of 20, x
            // = 100 + 30 - 10 = 120.
            bounds.x = mechBounds.x + mechBounds.width / 2 - bounds.width / 2;
            bounds.y = mechBounds.y + mechBounds.height / 2 - bounds.height / 2;
            spriteBounds.x = bounds.x;
            spriteBounds.y = bounds.y;
            // Must follow the bounds update so the circle is centred on the new mine position.
            clWave.setPosition((bounds.x + bounds.width / 2), (bounds.y + bounds.height / 2));
            startFireTime = System.currentTimeMillis();
            eventManager.submit(new Event(weaponStartSoundResource, EventType.WEAPON_FIRED));
            shot = true;
            fire = true;
            stateTime = 0f;
        }
    }
}
