package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;

/**
 * Definitions of the special weapon: Shield
 * So that the shield works, it must be fired.
 * The firing is done automatically after selection
 * <ul>
 * <li>texture: weapon-02</li>
 * <li>damage texture: weapon-shield-01 - weapon-shield-20</li>
 * <li>damage type: fire is instantaneous impact</li>
 * <li>sound: none</li>
 * <li>hot spot: none</li>
 * <li>reload/fire: 3 sec. and fire: 3 sec.</li>
 * </ul>
 *
 * 
*/
public class SpezialShield extends Weapon {

    private static final String WEAPON_SPRITE = "weapon-02";
    private static final String DAMAGE_COLOR_PREFIX = "weapon-shield-";
    private static final int NUMBER_OF_FRAMES = 20;

    public SpezialShield() {
        super(WEAPON_SPRITE, DamageType.NORMAL, null, WeaponType.SPECIAL_SHIELD, new Vector2(0f, 0f));
        reloadFireTime = 3f;
        stopFireTime = 3f;
        // The shield frames weapon-shield-01 to weapon-shield-20 are set as the weapon animation,
        // not as aniDamage, despite the constant's name.
        aniWeapon = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES);
    }

    @Override
    public void fire() {
        super.fire();
        // As with the nitro, fireDamage is true only on the first call of a run.
        if (!fire) {
            startFireTime = System.currentTimeMillis();
            shot = true;
            fire = true;
            fireDamage = true;
        } else {
            fireDamage = false;
            // After 3000 ms the run ends and the shield moves to (-130, 0), the same position
            // Shockwave and SpecialEMP use. Bounds are set first because spriteBounds copies them.
            if (System.currentTimeMillis() - startFireTime > stopFireTime * 1000) {
                fire = false;
                bounds.x = -130f;
                bounds.y = 0f;
                spriteBounds.x = bounds.x;
                spriteBounds.y = bounds.y;
            }
        }
    }
}
