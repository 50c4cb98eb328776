/*
 * Builds an authenticated buyMech request that carries the chosen mech type as text, with the auth
 * token read from the Account singleton at construction.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class BuyMechRequestMessage extends AuthenticationMessage {

    private String mech;

    public BuyMechRequestMessage(MechType mech) {
        super("buyMech", Account.getInstance().getAuthToken());
        this.mech = mech.toString();
    }
}
