package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.manager.events.Event;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;

/**
 * Definitions of the weapon: Circular saw
 * <ul>
 * <li>texture: none</li>
 * <li>damage texture: damage-01 - damage-18</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: WEAPON_01</li>
 * <li>hot spot: [10,10]</li>
 * <li>reload/fire: fire, but now the circular saw is rotating around 6 sec. if each second 1 sec out a hot spot, the circular saw is still rotating</li>
 * </ul>
*/
public class Circularsaw extends Weapon {

    /**
     * The name is empty, so no weapon sprite is named; only the damage frames damage-01 to
     * damage-18 are drawn.
     */
    private static final String WEAPON_SPRITE = "";
    private static final String DAMAGE_COLOR_PREFIX = "damage-";
    private static final int NUMBER_OF_FRAMES_DAMAGE = 18;

    public Circularsaw() {
        super(WEAPON_SPRITE, DamageType.NORMAL, IngameAssets.SoundResource.WEAPON_01, WeaponType.CIRCULAR_SAW,
                new Vector2(10f, 10f));
        reloadFireTime = 1f;
        stopFireTime = 1f;
        aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES_DAMAGE);
    }

    @Override
    public void fire() {
        super.fire();
        // Only the first call of a run starts both clocks, plays the sound and arms the hit flags;
        // later calls go straight to the timer checks.
        if (!fire) {
            startFireTime = System.currentTimeMillis();
            idleFireTime = System.currentTimeMillis();
            eventManager.submit(new Event(weaponStartSoundResource, EventType.WEAPON_FIRED));
            shot = true;
            fire = true;
            fireDamage = true;
        }
        // Every stopFireTime seconds (1 s, so 1000 ms) the saw re-arms. Clearing hitMechIds lets a
        // mech already hit take damage again.
        if (System.currentTimeMillis() - idleFireTime > stopFireTime * 1000) {
            idleFireTime = System.currentTimeMillis();
            shot = true;
            fireDamage = true;
            fireHit = false;
            hitMechIds.clear();
        }
        // A run lasts 6000 ms from its first call. This check comes last, so it overrides a re-arm
        // made in the same call.
        if (System.currentTimeMillis() - startFireTime > 6000) {
            fire = false;
            fireDamage = false;
            fireHit = false;
            hitMechIds.clear();
        }
    }
}
