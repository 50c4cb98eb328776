package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponCharge;

/**
 * Definitions of the weapon: Impulse weapon
 * <ul>
 * <li>texture: none</li>
 * <li>charge texture: weapon-07</li>
 * <li>damage texture: bluedamage-01 - bluedamage-19</li>
 * <li>damage type: fire is charger damage</li>
 * <li>sound: WEAPON_09_DEFENDER</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload/fire: fire and out hot spot</li>
 * </ul>
 *
 * 
*/
public class Impulseweapon extends WeaponCharge {
    private static final String WEAPON_SPRITE = "";
    private static final String DAMAGE_SPRITE = "weapon-07";
    private static final String DAMAGE_COLOR_PREFIX = "bluedamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Impulseweapon() {
        // This is the only weapon here that passes DamageType.WAVE. It uses the charge base with
        // an empty sprite name, and its timings come from the superclass chain.
        super(WEAPON_SPRITE, DAMAGE_SPRITE, DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES, DamageType.WAVE,
                IngameAssets.SoundResource.WEAPON_09_DEFENDER, WeaponType.IMPULSE_WEAPON, new Vector2(10f, 10f));
    }
}
