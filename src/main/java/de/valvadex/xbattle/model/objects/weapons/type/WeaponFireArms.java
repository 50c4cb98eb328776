package de.valvadex.xbattle.model.objects.weapons.type;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.manager.events.Event;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;

/**
 * <p> Base class for fire arms.</p>
 *
 */
public abstract class WeaponFireArms extends Weapon {

  /**
   * Creates new weapon.
   *
   * @param weaponSprite Identifier for the weapon in the texture atlas.
   * @param damageType   {@link DamageType}
   * @param type         {@link WeaponType}
   * @param size         {@link Vector2}
   */
  public WeaponFireArms(String weaponSprite, DamageType damageType, IngameAssets.SoundResource startSound, WeaponType type, Vector2 size) {
    super(weaponSprite, damageType, startSound, type, size);
  }

  /**
   * Fires the single weapon.
   */
  @Override
  public void fire() {
    super.fire();

    // The first call starts a shot with damage active at once. Any call while a shot is active
    // goes to fireReleased instead of starting another.
    if (!fire) {
      this.direction = mechDirection;
      // Copies the values, so startBounds stays fixed while the mech moves.
      this.startBounds.set(this.mechBounds);
      this.startFireTime = System.currentTimeMillis();
      eventManager.submit(new Event(weaponStartSoundResource, EventType.WEAPON_FIRED));
      this.shot = true;
      this.fire = true;
      this.fireDamage = true;
      this.stateTime = 0.0f;
    } else {
      fireReleased();
    }
  }
}
