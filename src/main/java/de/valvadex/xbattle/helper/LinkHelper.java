/*
 * Builds calculator links from the shared Account and opens URIs through libGDX's network module.
 * The link carries the account's current language, a mech name taken from the selected mech, a
 * fixed zone value and whichever upgrade levels are set.
 */
package de.valvadex.xbattle.helper;

import com.badlogic.gdx.Gdx;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.MechType;

public class LinkHelper {

    public static void open(String url) {
        Gdx.net.openURI(url);
    }

    public static String getXCalculatorLink() {
        final Account ACCOUNT = Account.getInstance();
        // Falls back to defender when the selected mech is none of the three checked types.
        String mech = "defender";

        if (ACCOUNT.getSelectedMech().equals(MechType.DEFENDER)) {
            mech = "defender";
        } else if (ACCOUNT.getSelectedMech().equals(MechType.HUNTER)) {
            mech = "hunter";
        } else if (ACCOUNT.getSelectedMech().equals(MechType.RANGER)) {
            mech = "ranger";
        }

        // Damage levels 1 to 9 go under keys 11 to 19, and armor levels 0 and 1 go under 1a and
        // 1s. A level of -1 adds nothing, so a damage level 3 of 7 appends &13=7, while -1 there
        // leaves the key out.
        return "http://calculator.example/#xcalculator&language=" + ACCOUNT.getLanguage().getCurrentLanguage() +
                "&mech=" + mech +
                "&zone=4" +
                ((ACCOUNT.getLevelWeaponDamage(1) == -1) ? ("") : ("&11=" + ACCOUNT.getLevelWeaponDamage(1))) +
                ((ACCOUNT.getLevelWeaponDamage(2) == -1) ? ("") : ("&12=" + ACCOUNT.getLevelWeaponDamage(2))) +
                ((ACCOUNT.getLevelWeaponDamage(3) == -1) ? ("") : ("&13=" + ACCOUNT.getLevelWeaponDamage(3))) +
                ((ACCOUNT.getLevelWeaponDamage(4) == -1) ? ("") : ("&14=" + ACCOUNT.getLevelWeaponDamage(4))) +
                ((ACCOUNT.getLevelWeaponDamage(5) == -1) ? ("") : ("&15=" + ACCOUNT.getLevelWeaponDamage(5))) +
                ((ACCOUNT.getLevelWeaponDamage(6) == -1) ? ("") : ("&16=" + ACCOUNT.getLevelWeaponDamage(6))) +
                ((ACCOUNT.getLevelWeaponDamage(7) == -1) ? ("") : ("&17=" + ACCOUNT.getLevelWeaponDamage(7))) +
                ((ACCOUNT.getLevelWeaponDamage(8) == -1) ? ("") : ("&18=" + ACCOUNT.getLevelWeaponDamage(8))) +
                ((ACCOUNT.getLevelWeaponDamage(9) == -1) ? ("") : ("&19=" + ACCOUNT.getLevelWeaponDamage(9))) +
                ((ACCOUNT.getLevelWeaponArmor(0) == -1) ? ("") : ("&1a=" + ACCOUNT.getLevelWeaponArmor(0))) +
                ((ACCOUNT.getLevelWeaponArmor(1) == -1) ? ("") : ("&1s=" + ACCOUNT.getLevelWeaponArmor(1)));
    }
}
