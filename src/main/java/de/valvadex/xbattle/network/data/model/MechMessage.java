package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Contains the data for the mechs from the server
 */
public class MechMessage {

    public int    id;

    /**
     * Which mech is selected by the user
     */
    public String selected;

    /**
     * The defender flag of the user
     */
    public boolean defender,

    /**
     * The hunter flag of the user
     */
            hunter,

            /**
             * The ranger flag of the user
             */
            ranger;

    /**
     * The levels of the weapon damage for a mech
     * Index 1 => MechType
     * <ul>
     * <li>0 => defender</li>
     * <li>1 => hunter</li>
     * <li>2 => ranger</li>
     * </ul>
     * Index 2 => Weapon
     * <ul>
     * <li>0 => always 0</li>
     * <li>1-9 => weapon 1 to 9</li>
     * </ul>
     */
    public int[][] levelWeaponDamage   = new int[3][10];

    /**
     * The levels of the weapon magazine for a mech
     * Index 1 => MechType
     * <ul>
     * <li>0 => defender</li>
     * <li>1 => hunter</li>
     * <li>2 => ranger</li>
     * </ul>
     * Index 2 => Weapon
     * <ul>
     * <li>0 => always 0</li>
     * <li>1-9 => weapon 1 to 9</li>
     * </ul>
     */
    public int[][] levelWeaponMagazine = new int[3][10];

    /**
     * The level of the armor and shield
     * Index 1 => MechType
     * <ul>
     * <li>0 => defender</li>
     * <li>1 => hunter</li>
     * <li>2 => ranger</li>
     * </ul>
     * Index 2 => Armor type
     * <ul>
     * <li>0 => armor</li>
     * <li>1 => shield</li>
     * </ul>
     */
    public int[][]   levelWeaponArmor = new int[3][2];

    /**
     * The ammunition of the weapons for a mech
     * Index 1 => MechType
     * <ul>
     * <li>0 => defender</li>
     * <li>1 => hunter</li>
     * <li>2 => ranger</li>
     * </ul>
     * Index 2 => Weapon
     * <ul>
     * <li>0 => special weapon</li>
     * <li>1 => always 0</li>
     * <li>2-9 => weapon 2 to 9</li>
     * </ul>
     */
    public int[][] weaponAmmo          = new int[3][10];

    /**
     * Reads the flags and the selected mech, then fills all four arrays. Every listed key must be
     * present, or getInt throws.
     */
    public MechMessage(JsonValue message) {
        id = message.getInt("id");
        selected = message.getString("selected");
        defender = message.getBoolean("defender");
        hunter = message.getBoolean("hunter");
        ranger = message.getBoolean("ranger");
        setMechValues(message);
    }

    /**
     * Gives the key prefix for a mech index, in the same order documented on the arrays.
     */
    private String getMechName(int mechId) {
        switch (mechId) {
            case 0:
                return "defender";
            case 1:
                return "hunter";
            case 2:
                return "ranger";
            default:
                // Not reached from setMechValues, which only asks for 0 to 2.
                return "UNDEFINED";
        }
    }

    /**
     * Keys are built as prefix plus suffix. For mechId 1 it reads "hunter-weapon-3-level" into
     * levelWeaponDamage[1][3] and "hunter-weapon-armor-level" into levelWeaponArmor[1][0].
     */
    private void setMechValues(JsonValue message) {
        // The bound 3 matches the first dimension of every array here.
        for (int mechId = 0; mechId < 3; mechId++) {
            String mech = getMechName(mechId);

            levelWeaponArmor[mechId][0] = message.getInt(mech + "-weapon-armor-level");
            levelWeaponArmor[mechId][1] = message.getInt(mech + "-weapon-shield-level");

            // Slot 0 has no weapon level in the data and is pinned to 0, so the indices line up
            // with weapon numbers 1 to 9.
            levelWeaponDamage[mechId][0] = 0;
            levelWeaponDamage[mechId][1] = message.getInt(mech + "-weapon-1-level");
            levelWeaponDamage[mechId][2] = message.getInt(mech + "-weapon-2-level");
            levelWeaponDamage[mechId][3] = message.getInt(mech + "-weapon-3-level");
            levelWeaponDamage[mechId][4] = message.getInt(mech + "-weapon-4-level");
            levelWeaponDamage[mechId][5] = message.getInt(mech + "-weapon-5-level");
            levelWeaponDamage[mechId][6] = message.getInt(mech + "-weapon-6-level");
            levelWeaponDamage[mechId][7] = message.getInt(mech + "-weapon-7-level");
            levelWeaponDamage[mechId][8] = message.getInt(mech + "-weapon-8-level");
            levelWeaponDamage[mechId][9] = message.getInt(mech + "-weapon-9-level");

            levelWeaponMagazine[mechId][0] = 0;
            // The key suffix is spelled "magazin" and must match what the server sends.
            levelWeaponMagazine[mechId][1] = message.getInt(mech + "-weapon-1-magazin");
            levelWeaponMagazine[mechId][2] = message.getInt(mech + "-weapon-2-magazin");
            levelWeaponMagazine[mechId][3] = message.getInt(mech + "-weapon-3-magazin");
            levelWeaponMagazine[mechId][4] = message.getInt(mech + "-weapon-4-magazin");
            levelWeaponMagazine[mechId][5] = message.getInt(mech + "-weapon-5-magazin");
            levelWeaponMagazine[mechId][6] = message.getInt(mech + "-weapon-6-magazin");
            levelWeaponMagazine[mechId][7] = message.getInt(mech + "-weapon-7-magazin");
            levelWeaponMagazine[mechId][8] = message.getInt(mech + "-weapon-8-magazin");
            levelWeaponMagazine[mechId][9] = message.getInt(mech + "-weapon-9-magazin");

            // Ammo is shifted: slot 0 holds the special weapon, slot 1 is fixed at 0, and slots 2
            // to 9 hold weapons 2 to 9.
            weaponAmmo[mechId][0] = message.getInt(mech + "-weapon-special-ammo");
            weaponAmmo[mechId][1] = 0;
            weaponAmmo[mechId][2] = message.getInt(mech + "-weapon-2-ammo");
            weaponAmmo[mechId][3] = message.getInt(mech + "-weapon-3-ammo");
            weaponAmmo[mechId][4] = message.getInt(mech + "-weapon-4-ammo");
            weaponAmmo[mechId][5] = message.getInt(mech + "-weapon-5-ammo");
            weaponAmmo[mechId][6] = message.getInt(mech + "-weapon-6-ammo");
            weaponAmmo[mechId][7] = message.getInt(mech + "-weapon-7-ammo");
            weaponAmmo[mechId][8] = message.getInt(mech + "-weapon-8-ammo");
            weaponAmmo[mechId][9] = message.getInt(mech + "-weapon-9-ammo");
        }
    }
}
