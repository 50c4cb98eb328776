/*
 * Builds an authenticated changeMech request that names the mech type to switch to, stored as the
 * enum's toString text.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class ChangeMechRequestMessage extends AuthenticationMessage {

    private String mech;

    public ChangeMechRequestMessage(MechType mech) {
        super("changeMech", Account.getInstance().getAuthToken());
        // A null mech throws NullPointerException here.
        this.mech = mech.toString();
    }
}
