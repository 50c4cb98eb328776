/*
 * Tests the weapon types of mechs held in the World singleton by indexing its mech array and then
 * that mech's weapon array; an index outside either array throws.
 */
package de.valvadex.xbattle.helper;

import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;

public class WeaponHelper {

    public static boolean isWeapon(int mech, int weaponID, WeaponType weaponType) {
        return World.getInstance().getMechs()[mech].getWeapons()[weaponID].getType().equals(weaponType);
    }

    /**
     * Always checks the mech at index 0.
     */
    public static boolean isWeapon(int weaponID, WeaponType weaponType) {
        return isWeapon(0, weaponID, weaponType);
    }

    /**
     * True when that weapon of mech 0 is one of the seven listed types.
     */
    public static boolean canWeaponThroughWalls(int weaponID) {
        return isWeapon(weaponID, WeaponType.GRENADELAUNCHER) ||
                isWeapon(weaponID, WeaponType.MINE) ||
                isWeapon(weaponID, WeaponType.LIGHTSABER) ||
                isWeapon(weaponID, WeaponType.THUNDERBOLT) ||
                isWeapon(weaponID, WeaponType.IMPULSE_WEAPON) ||
                isWeapon(weaponID, WeaponType.PENDULUM_GUN) ||
                isWeapon(weaponID, WeaponType.ION_CANNON);
    }

}
