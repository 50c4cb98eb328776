package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponFireArms;

/**
 * Definitions of the weapon: Laser
 * <ul>
 * <li>texture: weapon-05d</li>
 * <li>damage texture: greendamage-01 - greendamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_05_DEFENDER</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload: 2s / fire: 4s and out of hot spot</li>
 * </ul>
 *
 * 
*/
public class Laser extends WeaponFireArms {
    private static final String WEAPON_SPRITE = "weapon-05d";
    private static final String DAMAGE_COLOR_PREFIX = "greendamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Laser() {
        super(WEAPON_SPRITE, DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_05_DEFENDER,
                WeaponType.LASER, new Vector2(10f, 10f));
        // The stop time of 4 s is twice the 2 s reload, the same ratio as Gun, LaserKi and
        // Pendulumgun.
        reloadFireTime = 2.0f;
        stopFireTime = 4f;
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }
}
