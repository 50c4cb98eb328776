package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponFireArms;

/**
 * Definitions of the weapon: Pendulum gun
 * <ul>
 * <li>texture: weapon-09h</li>
 * <li>damage texture: reddamage-01 - reddamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_09_HUNTER</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload/fire: fire and out hot spot</li>
 * </ul>
 *
 * 
*/
public class Pendulumgun extends WeaponFireArms {

    private static final String WEAPON_SPRITE = "weapon-09h";
    private static final String DAMAGE_COLOR_PREFIX = "reddamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Pendulumgun() {
        super(WEAPON_SPRITE, DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_09_HUNTER,
                WeaponType.PENDULUM_GUN, new Vector2(10f, 10f));
        // Reload 3 s and stop 6 s, the longest times of the firearms here.
        reloadFireTime = 3.0f;
        stopFireTime = 6f;
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }
}
