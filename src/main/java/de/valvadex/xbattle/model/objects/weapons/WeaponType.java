/*
 * Pairs each weapon with a weapon id and a mech type id, and resolves a pair of numbers back to
 * its constant. No two constants share a pair.
 */
package de.valvadex.xbattle.model.objects.weapons;

import java.util.HashMap;
import java.util.Map;

public enum WeaponType {
  NOT_FOUND(0, 0),
  SPECIAL_SHIELD(0, 1),
  SPECIAL_EMP(0, 2),
  SPECIAL_NITRO(0, 3),
  CIRCULAR_SAW(1, 0),
  GUN(2, 0),
  GRENADELAUNCHER(3, 0),
  MINE(4, 0),
  LASER_KI(5, 0),
  LASER(5, 1),
  PLASMAGUN(5, 2),
  LIGHTSABER(5, 3),
  FLAMETHROWER(6, 1),
  GATLINGGUN(6, 2),
  THUNDERBOLT(6, 3),
  SHOCKWAVE(7, 0),
  MISSILE(8, 0),
  IMPULSE_WEAPON(9,1),
  PENDULUM_GUN(9,2),
  ION_CANNON(9,3);

  /**
   * Keys join the two ids with a dash, so LASER(5, 1) is stored as "5-1" → [5, 1].
   */
  private static Map<String, Integer[]> idTypeMap = new HashMap<>();

  static {
    // Enum constants are built before this block runs, so values() already holds every constant
    // here.
    for (WeaponType type : WeaponType.values()) {
      idTypeMap.put(String.valueOf(type.getWeaponId()) + "-"
          + String.valueOf(type.getMechTypeId()), new Integer[]{type.getWeaponId(), type.getMechTypeId()});
    }
  }

  private int weaponId;
  private int mechTypeId;

  WeaponType(int weaponId, int mechTypeId) {
    this.weaponId = weaponId;
    this.mechTypeId = mechTypeId;
  }

  public static WeaponType valueOf(int id, int typ) {
    // Example: valueOf(6, 0) finds no key "6-0" and returns NOT_FOUND, while valueOf(5, 1)
    // resolves to LASER.
    Integer values[] = idTypeMap.get(id + "-" + typ);
    if (values == null) {
      return NOT_FOUND;
    }
    for (WeaponType item : WeaponType.values()) {
      if (values[0] == item.getWeaponId() && values[1] == item.getMechTypeId()) {
        return item;
      }
    }
    return NOT_FOUND;
  }

  public int getWeaponId() {
    return this.weaponId;
  }

  public int getMechTypeId() {
    return this.mechTypeId;
  }
}
