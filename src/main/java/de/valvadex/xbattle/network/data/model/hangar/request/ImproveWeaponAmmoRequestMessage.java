/*
 * Builds an authenticated improveWeaponAmmo request naming the mech type as text, the weapon id
 * and a credit amount.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class ImproveWeaponAmmoRequestMessage extends AuthenticationMessage {

    private String mech;
    private int weaponId;
    private int credits;

    /**
     * Here credits is an int, whereas the exchange request takes a long. Every argument is stored
     * exactly as passed.
     */
    public ImproveWeaponAmmoRequestMessage(MechType mech, int weaponId, int credits) {
        super("improveWeaponAmmo", Account.getInstance().getAuthToken());
        this.mech = mech.toString();
        this.weaponId = weaponId;
        this.credits = credits;
    }
}
