package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponCharge;

/**
 * Definitions of the weapon: Grenade launcher
 * <ul>
 * <li>texture: weapon-03</li>
 * <li>charge texture: weapon-07</li>
 * <li>damage texture: reddamage-01 - reddamage-19</li>
 * <li>damage type: fire is charger damage</li>
 * <li>sound: WEAPON_03</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload/fire: fire and out hot spot</li>
 * </ul>
 *
 * 
*/
public class Grenadelauncher extends WeaponCharge {
    private static final String WEAPON_SPRITE = "weapon-03";
    private static final String DAMAGE_SPRITE = "weapon-07";
    private static final String DAMAGE_COLOR_PREFIX = "reddamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Grenadelauncher() {
        // WeaponCharge also takes a charge sprite, weapon-07, ahead of the damage prefix. No
        // timings are set here, so reload and stop keep the values from the superclass chain.
        super(WEAPON_SPRITE, DAMAGE_SPRITE, DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES, DamageType.NORMAL,
                IngameAssets.SoundResource.WEAPON_03, WeaponType.GRENADELAUNCHER, new Vector2(10f, 10f));
    }
}
