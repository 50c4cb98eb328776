package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponFireArms;

/**
 * Definitions of the weapon: Ion cannon
 * <ul>
 * <li>texture: weapon-09r</li>
 * <li>damage texture: reddamage-01 - reddamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_09_RANGER</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload: 1.4s / fire: 2s and out of hot spot</li>
 * </ul>
 */
public class Ioncannon extends WeaponFireArms {
    private static final String WEAPON_SPRITE = "weapon-09r";
    private static final String DAMAGE_COLOR_PREFIX = "reddamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Ioncannon() {
        super(
                WEAPON_SPRITE,
                DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_09_RANGER, WeaponType.ION_CANNON,
                new Vector2(10f, 10f));
        // Reload 1.4 s and stop 2 s, the same as Plasmagun. The two differ in sprite, sound, type
        // and damage colour.
        reloadFireTime = 1.4f;
        stopFireTime = 2f;
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }
}
