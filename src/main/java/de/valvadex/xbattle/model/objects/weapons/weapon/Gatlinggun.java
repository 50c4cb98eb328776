package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponMelee;

/**
 * Definitions of the weapon: Gatling gun
 * <ul>
 * <li>texture: none</li>
 * <li>damage texture: reddamage-01 - reddamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_06_HUNTER</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload/fire: fire and out hot spot</li>
 * </ul>
 *
*/
public class Gatlinggun extends WeaponMelee {
    private static final String WEAPON_SPRITE = "";
    private static final String DAMAGE_COLOR_PREFIX = "reddamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Gatlinggun() {
        super(WEAPON_SPRITE, DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES, DamageType.NORMAL,
                IngameAssets.SoundResource.WEAPON_06_HUNTER, WeaponType.GATLINGGUN, new Vector2(10f, 10f));
        // The sprite name is empty, so spWeapon is set to null after the super constructor. Any
        // code drawing spWeapon must allow null for this weapon.
        spWeapon = null;
        // At 0.3 s this is the shortest cycle of these weapons.
        reloadFireTime = 0.3f;
        stopFireTime = 0.3f;
    }
}
