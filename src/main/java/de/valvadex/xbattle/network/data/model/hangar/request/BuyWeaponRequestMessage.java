/*
 * Builds an authenticated buyWeapon request naming the mech type as text and the weapon id.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class BuyWeaponRequestMessage extends AuthenticationMessage {

    private String mech;
    private int weaponId;

    public BuyWeaponRequestMessage(MechType mech, int weaponId) {
        // The auth token is read from the Account singleton when the message is built.
        super("buyWeapon", Account.getInstance().getAuthToken());
        this.mech = mech.toString();
        this.weaponId = weaponId;
    }
}
