package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponFireArms;

/**
 * Definitions of the weapon: Laser KI
 * <ul>
 * <li>texture: weapon-05d</li>
 * <li>damage texture: greendamage-01 - greendamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_05_DEFENDER</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload: 1.4s / fire: 2.8s and out of hot spot</li>
 * </ul>
 *
 * 
*/
public class LaserKi extends WeaponFireArms {
    private static final String WEAPON_SPRITE = "weapon-05d";
    private static final String DAMAGE_COLOR_PREFIX = "greendamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public LaserKi() {
        super(WEAPON_SPRITE, DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_05_DEFENDER,
                WeaponType.LASER_KI, new Vector2(10f, 10f));
        // Same sprite, sound and damage frames as Laser. Only the weapon type and the shorter
        // times differ: 1.4 s reload and 2.8 s stop.
        reloadFireTime = 1.4f;
        stopFireTime = 2.8f;
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }
}
