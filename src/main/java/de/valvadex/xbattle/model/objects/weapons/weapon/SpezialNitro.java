package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;

/**
 * Definitions of the special weapon: Nitro engine
 * So that the acceleration works, it must be fired.
 * The firing is done automatically after selection
 * <ul>
 * <li>texture: none</li>
 * <li>damage texture: none</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: none</li>
 * <li>hot spot: none</li>
 * <li>reload/fire: 5 sec. and fire: 5 sec.</li>
 * </ul>
 *
 * 
*/
public class SpezialNitro extends Weapon {

    public SpezialNitro() {
        // Passes an empty sprite name and a null start sound, so this class never submits a sound
        // event.
        super("", DamageType.NORMAL, null, WeaponType.SPECIAL_NITRO, new Vector2(0, 0));
        reloadFireTime = 5f;
        stopFireTime = 5f;
    }

    @Override
    public void fire() {
        super.fire();
        // The first call of a run starts the clock and arms fireDamage. Later calls clear it
        // again, so the effect triggers once per run.
        if (!fire) {
            startFireTime = System.currentTimeMillis();
            shot = true;
            fire = true;
            fireDamage = true;
        } else {
            fireDamage = false; // fireDamage only holds for the first call of a firing
            // The run ends 5000 ms after its first call. The next call then starts a new run.
            if (System.currentTimeMillis() - startFireTime > stopFireTime * 1000) {
                fire = false;
            }
        }
    }
}
