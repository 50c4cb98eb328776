package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponFireArms;

/**
 * Definitions of the weapon: Missile
 * <ul>
 * <li>texture: weapon-08</li>
 * <li>damage texture: reddamage-01 - reddamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_08</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload: 1.9s / fire: 2.1s and out of hot spot</li>
 * </ul>
 *
 * 
*/
public class Missle extends WeaponFireArms {

    private static final String WEAPON_SPRITE = "weapon-08";
    private static final String DAMAGE_COLOR_PREFIX = "reddamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Missle() {
        super(WEAPON_SPRITE, DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_08, WeaponType.MISSILE,
                new Vector2(10f, 10f));
        // Reload 1.9 s and stop 2.1 s, the closest pair of these firearms.
        reloadFireTime = 1.9f;
        stopFireTime = 2.1f;
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }
}
