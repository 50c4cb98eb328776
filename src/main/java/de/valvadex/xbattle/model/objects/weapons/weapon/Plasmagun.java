package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponFireArms;

/**
 * Definitions of the weapon: Plasma gun
 * <ul>
 * <li>texture: weapon-05h</li>
 * <li>damage texture: greendamage-01 - greendamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_05_HUNTER</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload: 1.4s / fire: 2s and out of hot spot</li>
 * </ul>
 *
 * 
*/
public class Plasmagun extends WeaponFireArms {

    private static final String WEAPON_SPRITE = "weapon-05h";
    private static final String DAMAGE_COLOR_PREFIX = "greendamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Plasmagun() {
        super(WEAPON_SPRITE, DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_05_HUNTER,
                WeaponType.PLASMAGUN, new Vector2(10f, 10f));
        // Reload 1.4 s and stop 2 s, the same as Ioncannon.
        reloadFireTime = 1.4f;
        stopFireTime = 2f;
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }
}
