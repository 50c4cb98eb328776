/*
 * Builds an authenticated improveWeaponLevel request naming the mech type as text and the weapon
 * id. The auth token comes from the Account singleton.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class ImproveWeaponLevelRequestMessage extends AuthenticationMessage {

    private String mech;
    private int weaponId;

    public ImproveWeaponLevelRequestMessage(MechType mech, int weaponId) {
        super("improveWeaponLevel", Account.getInstance().getAuthToken());
        this.mech = mech.toString();
        this.weaponId = weaponId;
    }
}
