package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.WeaponWave;

/**
 * Definitions of the weapon: Shockwave
 * <ul>
 * <li>texture: weapon-07</li>
 * <li>damage texture: reddamage-01 - reddamage-19</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_07</li>
 * <li>hot spot: Circle / out of hot spot = position of mech</li>
 * <li>reload: 3 sec. and fire: 3 sec.</li>
 * </ul>
 *
 * 
*/
public class Shockwave extends WeaponWave {

    private static final String WEAPON_SPRITE = "weapon-07";
    private static final String DAMAGE_COLOR_PREFIX = "reddamage-";
    private static final int NUMBER_OF_FRAMES = 19;

    public Shockwave() {
        super(WEAPON_SPRITE, DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_07, WeaponType.SHOCKWAVE,
                new Vector2(10f, 10f));
        // A new Circle starts with radius 0. No radius is set here, unlike Mine's 25.
        clWave = new Circle();
        // The sprite is placed at x -130 with zero size. SpezialShield resets its bounds to this
        // same position when its firing ends.
        spWeapon.setBounds(-130f, 0f, 0, 0);
        reloadFireTime = 3f;
        stopFireTime = 3f;
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }
}
