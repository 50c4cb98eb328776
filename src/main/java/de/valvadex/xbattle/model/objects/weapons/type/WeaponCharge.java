package de.valvadex.xbattle.model.objects.weapons.type;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.manager.events.Event;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.render.RenderUtils;

/**
 * <p> Base class for rechargeable weapons which produce a wave of energy around itself.</p>
 *
 */
public abstract class WeaponCharge extends Weapon {

  /**
   * Creates new rechargeable weapons which produce a wave of energy around itself.
   *
   * @param weaponSprite      Identifier for the weapon in the texture atlas.
   * @param damageSprite      Identifier for the wave of damage in the texture atlas.
   * @param damageColorPrefix Color of the damage wave.
   * @param numberOfFrames    Count of the animation frames.
   * @param damageType        {@link DamageType}
   * @param type              {@link WeaponType}
   * @param size              {@link Vector2}
   */
  public WeaponCharge(String weaponSprite, String damageSprite, String damageColorPrefix, int numberOfFrames, DamageType damageType, IngameAssets.SoundResource startSound, WeaponType type, Vector2 size) {
    super(weaponSprite, damageType, startSound, type, size);
    // Both times are in seconds. They drive the thresholds in fire(), e.g. the cycle ends after
    // 1.6 × 1.3 = 2.08 s.
    this.reloadFireTime = 1.6f;
    this.stopFireTime = 1.6f;
    this.aniDamage = createAnimation(damageColorPrefix, numberOfFrames);
    this.spDamageWave = new Sprite(IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.WEAPONS).findRegion(damageSprite));
    this.clWave = new Circle();
    this.soundWeaponStop = IngameAssets.getInstance().get(IngameAssets.SoundResource.MECH_DAMAGE);
  }

  /**
   * Fires the rechargeable weapons and loads it first until it dissolves.
   */
  @Override
  public void fire() {
    super.fire();
    if (!fire) {
      this.waitReload = false;
      // Charging: while idle, each call adds the frame delta and returns. The shot is released
      // only on a later call once loadShotTime has reached 1.0, which takes at least one second of
      // calls.
      if (loadShotTime >= 1.0f) {
        this.loadShotTime = 1.0f;
        this.loadShot = true;
      }
      if (!loadShot) {
        this.fire = false;
        this.loadShotTime += RenderUtils.getDeltaTime();
        return;
      }
      // Direction and bounds are copied field by field at release, so later mech movement does not
      // change where this wave started.
      this.direction = mechDirection;
      this.startBounds.x = this.mechBounds.x;
      this.startBounds.y = this.mechBounds.y;
      this.startBounds.width = this.mechBounds.width;
      this.startBounds.height = this.mechBounds.height;
      this.startFireTime = System.currentTimeMillis();
      // The ×100/100 cancels out. Since loadShotTime is clamped to 1.0 here, this equals
      // stopFireTime, 1.6 s by default.
      this.loadFireTime = ((loadShotTime * 100f) * stopFireTime) / 100f;
      eventManager.submit(new Event(weaponStartSoundResource, EventType.WEAPON_FIRED));
      this.shot = true;
      this.fire = true;
      this.fireDamage = false;
      this.loadShot = false;
      this.loadShotTime = 0.0f;
      this.stateTime = 0.0f;
      this.stateTimeHalfWave = 0.0f;
    }
    if (!this.fireHit) {
      if (this.weaponId == 3) {
        // Damage switches on about 1.2 frames before the wave ends. At a delta of 0.0167 s that is
        // 20 ms early, i.e. near 1580 ms. This happens only while nothing has been hit yet.
        if (System.currentTimeMillis() - startFireTime > (loadFireTime * 1000f) - RenderUtils.getDeltaTime() * 1200f) {
          this.fireDamage = true;
        }
      } else if (System.currentTimeMillis() - startFireTime > (stopFireTime * 1000f) - RenderUtils.getDeltaTime() * 1200f) {
        this.fireDamage = true;
      }
    }
    if (this.weaponId == 3) {
      // waitReload makes the damage animation start once per shot. It is cleared again at the next
      // idle call.
      if (System.currentTimeMillis() - startFireTime > (loadFireTime * 1000f) && !this.waitReload) {
        setDamageAnimation();
        this.waitReload = true;
      }
    } else if (System.currentTimeMillis() - startFireTime > (stopFireTime * 1000f) && !this.waitReload) {
      setDamageAnimation();
      this.waitReload = true;
    }
    // Clearing hitMechIds and the circle radius lets the next wave hit the same mechs again from
    // zero size.
    if (System.currentTimeMillis() - startFireTime > ((reloadFireTime * 1000f) * 1.3f)) {
      this.fire = false;
      this.fireDamage = false;
      this.fireHit = false;
      this.hitMechIds.clear();
      getCircleWave().radius = 0.0f;
    }
  }
}
