package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponMelee;

/**
 * Definitions of the weapon: Lightsaber
 * <ul>
 * <li>texture: weapon-05r</li>
 * <li>damage texture: greendamage-01 - greendamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_05_RANGER</li>
 * <li>hot spot: [10,10]</li>
 * <li>rate: 1 sec.</li>
 * </ul>
 *
 * 
*/
public class Lightsaber extends WeaponMelee {
    private static final String WEAPON_SPRITE = "weapon-05r";
    private static final String DAMAGE_COLOR_PREFIX = "greendamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Lightsaber() {
        super(WEAPON_SPRITE, DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES, DamageType.NORMAL,
                IngameAssets.SoundResource.WEAPON_05_RANGER, WeaponType.LIGHTSABER, new Vector2(10f, 10f));
        // WeaponMelee builds the damage animation from the prefix and 19 frames, so unlike the
        // firearms no aniDamage is set here.
        reloadFireTime = 1.0f;
        stopFireTime = 1f;
    }
}
