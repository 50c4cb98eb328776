package de.valvadex.xbattle.model.objects.weapons.type;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.manager.events.Event;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;

/**
 * <p> Base class for weapons that affect the environment with a wave of energy.</p>
 *
 */
public abstract class WeaponWave extends Weapon {

  /**
   * Creates new weapon.
   *
   * @param weaponSprite Identifier for the weapon in the texture atlas.
   * @param damageType   {@link DamageType}
   * @param type         {@link WeaponType}
   * @param size         {@link Vector2}
   */
  public WeaponWave(String weaponSprite, DamageType damageType, IngameAssets.SoundResource startSound, WeaponType type, Vector2 size) {
    super(weaponSprite, damageType, startSound, type, size);
  }

  /**
   * Fires the single weapon.
   */
  @Override
  public void fire() {
    super.fire();
    if (!fire) {
      // Only x and y are copied; width and height of startBounds keep their previous values.
      this.startBounds.x = this.mechBounds.x;
      this.startBounds.y = this.mechBounds.y;
      this.startFireTime = System.currentTimeMillis();
      eventManager.submit(new Event(weaponStartSoundResource, EventType.WEAPON_FIRED));
      this.shot = true;
      this.fire = true;
      // Damage is active from the first call, with no charge delay.
      this.fireDamage = true;
      this.stateTime = 0.0f;
    } else {
      // Calls while a wave is active go to fireReleased rather than starting a new wave.
      fireReleased();
    }
  }


}
