package de.valvadex.xbattle.model.objects.weapons.type;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.manager.events.Event;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;

/**
 * <p>Base class for melee weapons.</p>
 * <p> The weapon always has one reusable animation for the strike.
 *
 */
public abstract class WeaponMelee extends Weapon {

  /**
   * Creates new melee weapon.
   *
   * @param weaponSprite      Identifier for the weapon in the texture atlas.
   * @param damageColorPrefix Color of the damage animation.
   * @param numberOfFrames    Count of the animation frames.
   * @param damageType        {@link DamageType}
   * @param type              {@link WeaponType}
   * @param size              {@link Vector2}
   */
  public WeaponMelee(String weaponSprite, String damageColorPrefix, int numberOfFrames, DamageType damageType, IngameAssets.SoundResource startSound, WeaponType type, Vector2 size) {
    // The strike animation is built once here and replayed for every strike.
    super(weaponSprite, damageType, startSound, type, size);
    this.aniDamage = createAnimation(damageColorPrefix, numberOfFrames);
  }

  /**
   * Make a melee attack with the weapon.
   */
  @Override
  public void fire() {
    super.fire();
    if (!fire) {
      this.startFireTime = System.currentTimeMillis();
      // idleFireTime is the timer the end check below uses.
      this.idleFireTime = System.currentTimeMillis();
      eventManager.submit(new Event(weaponStartSoundResource, EventType.WEAPON_FIRED));
      this.shot = true;
      this.fire = true;
      this.fireDamage = true;
      this.stateTime = 0.0f;
      // Centres the weapon on the mech. For a mech at x=100, width 40, and a weapon width of 20, x
      // becomes 110.
      this.bounds.x = mechBounds.x + (mechBounds.width / 2.0f) - (bounds.width / 2.0f);
      this.bounds.y = mechBounds.y + (mechBounds.height / 2.0f) - (bounds.height / 2.0f);
    }

    // The strike ends stopFireTime seconds after it started, which needs repeated calls. Clearing
    // hitMechIds allows the next strike to hit the same mechs.
    if (System.currentTimeMillis() - idleFireTime > (this.stopFireTime * 1000f)) {
      this.fire = false;
      this.fireDamage = false;
      this.fireHit = false;
      this.hitMechIds.clear();
      this.stateTimeWeapon = 0.0f;
    }

  }


}
