/*
 * Creates a new weapon object for a given WeaponType, so each call returns a separate instance.
 * The switch has one case for every constant of WeaponType. With the current constants, only
 * NOT_FOUND leads to null, so callers must check for null before using the result.
 */
package de.valvadex.xbattle.model.objects.weapons;

import de.valvadex.xbattle.model.objects.weapons.type.Weapon;
import de.valvadex.xbattle.model.objects.weapons.weapon.Circularsaw;
import de.valvadex.xbattle.model.objects.weapons.weapon.Flamethrower;
import de.valvadex.xbattle.model.objects.weapons.weapon.Gatlinggun;
import de.valvadex.xbattle.model.objects.weapons.weapon.Grenadelauncher;
import de.valvadex.xbattle.model.objects.weapons.weapon.Gun;
import de.valvadex.xbattle.model.objects.weapons.weapon.Impulseweapon;
import de.valvadex.xbattle.model.objects.weapons.weapon.Ioncannon;
import de.valvadex.xbattle.model.objects.weapons.weapon.Laser;
import de.valvadex.xbattle.model.objects.weapons.weapon.LaserKi;
import de.valvadex.xbattle.model.objects.weapons.weapon.Lightsaber;
import de.valvadex.xbattle.model.objects.weapons.weapon.Mine;
import de.valvadex.xbattle.model.objects.weapons.weapon.Missle;
import de.valvadex.xbattle.model.objects.weapons.weapon.Pendulumgun;
import de.valvadex.xbattle.model.objects.weapons.weapon.Plasmagun;
import de.valvadex.xbattle.model.objects.weapons.weapon.Shockwave;
import de.valvadex.xbattle.model.objects.weapons.weapon.SpecialEMP;
import de.valvadex.xbattle.model.objects.weapons.weapon.SpezialNitro;
import de.valvadex.xbattle.model.objects.weapons.weapon.SpezialShield;
import de.valvadex.xbattle.model.objects.weapons.weapon.Thunderbolt;

/**
 * <p>
 * Weapon Factory produces different weapons.
 * </p>
 * 
 */
public class WeaponFactory {

  /**
   * Create Weapon according to {@link WeaponType}.
   *
   * @param type {@link WeaponType} of the weapon.
   * @return Specific instance of {@link Weapon} or null if no weapon available.
   */
  public Weapon getWeapon(WeaponType type) {
    // Switching on a null type throws a NullPointerException before any case is checked.
    switch (type) {
      // These three constants share weapon id 0 and each maps to its own special weapon class.
      case SPECIAL_SHIELD:
        return new SpezialShield();
      case SPECIAL_EMP:
        return new SpecialEMP();
      case SPECIAL_NITRO:
        return new SpezialNitro();
      case CIRCULAR_SAW:
        return new Circularsaw();
      case GUN:
        return new Gun();
      case GRENADELAUNCHER:
        return new Grenadelauncher();
      case MINE:
        return new Mine();
      case LASER:
        return new Laser();
      // LASER_KI and LASER share weapon id 5 but differ in mech type id, so each gets its own
      // class.
      case LASER_KI:
        return new LaserKi();
      case LIGHTSABER:
        return new Lightsaber();
      case PLASMAGUN:
        return new Plasmagun();
      case FLAMETHROWER:
        return new Flamethrower();
      case GATLINGGUN:
        return new Gatlinggun();
      case THUNDERBOLT:
        return new Thunderbolt();
      case SHOCKWAVE:
        return new Shockwave();
      case MISSILE:
        return new Missle();
      case IMPULSE_WEAPON:
        return new Impulseweapon();
      case PENDULUM_GUN:
        return new Pendulumgun();
      case ION_CANNON:
        return new Ioncannon();
      // NOT_FOUND falls through to default, so it returns null just like an unmatched constant
      // would.
      case NOT_FOUND:
      default:
        return null;
    }
  }

}
