package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponWave;

/**
 * Definitions of the special weapon: EMP pulse
 * <ul>
 * <li>texture: weapon-emp</li>
 * <li>damage texture: reddamage-01 - reddamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_07</li>
 * <li>hot spot: Circle / out of hot spot = position of mech</li>
 * <li>reload/fire: 7 sec. and fire: 7 sec.</li>
 * </ul>
 *
 * 
*/
public class SpecialEMP extends WeaponWave {

    private static final String WEAPON_SPRITE = "weapon-emp";
    private static final String DAMAGE_COLOR_PREFIX = "reddamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public SpecialEMP() {
        super(WEAPON_SPRITE, DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_07, WeaponType.SPECIAL_EMP,
                new Vector2(0f, 0f));
        clWave = new Circle();
        spWeapon.setBounds(-130f, 0f, 0, 0);
        // At 7 s, reload and stop are the longest of these weapons.
        reloadFireTime = 7f;
        stopFireTime = 7f;
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }
}
