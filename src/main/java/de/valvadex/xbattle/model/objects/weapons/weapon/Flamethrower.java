package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponMelee;

/**
 * Definitions of the weapon: Flamethrower
 * <ul>
 * <li>texture: weapon-06d-01 - weapon-06d-20</li>
 * <li>damage texture: reddamage-01 - reddamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_06_DEFENDER</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload/fire: fire and out hot spot</li>
 * </ul>
 *
*/
public class Flamethrower extends WeaponMelee {
    private static final String WEAPON_SPRITE = "weapon-06d-01";
    private static final String DAMAGE_COLOR_PREFIX = "reddamage-";
    private static final String WEAPON_COLOR_PREFIX = "weapon-06d-";
    private static final int NUMBER_OF_FRAMES_WEAPON = 20;
    private static final int NUMBER_OF_FRAMES_DAMAGE = 19;

    public Flamethrower() {
        super(WEAPON_SPRITE, DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES_DAMAGE, DamageType.NORMAL,
                IngameAssets.SoundResource.WEAPON_06_DEFENDER, WeaponType.FLAMETHROWER, new Vector2(10f, 10f));
        // Both times are in seconds, as stopFireTime * 1000 is compared against millisecond
        // clocks. Here they are equal at 0.7 s.
        reloadFireTime = 0.7f;
        stopFireTime = 0.7f;
        // The weapon sprite is animated too: 20 frames weapon-06d-01 to weapon-06d-20, separate
        // from the 19 reddamage frames passed to WeaponMelee.
        aniWeapon = createAnimation(WEAPON_COLOR_PREFIX, NUMBER_OF_FRAMES_WEAPON);
    }
}
