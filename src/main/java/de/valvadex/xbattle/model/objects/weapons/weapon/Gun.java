package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponFireArms;

/**
 * Definitions of the weapon: Gun
 * <ul>
 * <li>texture: weapon-02</li>
 * <li>damage texture: bluedamage-01 - bluedamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_02</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload: 0.8s / fire: 1.6s and out off hot spot</li>
 * </ul>
 *
 * 
*/
public class Gun extends WeaponFireArms {
    private static final String WEAPON_SPRITE = "weapon-02";
    private static final String DAMAGE_COLOR_PREFIX = "bluedamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Gun() {
        super(WEAPON_SPRITE, DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_02, WeaponType.GUN,
                new Vector2(10f, 10f));
        // The stop time is twice the reload time: 0.8 s against 1.6 s.
        reloadFireTime = 0.8f;
        stopFireTime = 1.6f;
        // Builds the 19 frames bluedamage-01 to bluedamage-19.
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }
}
