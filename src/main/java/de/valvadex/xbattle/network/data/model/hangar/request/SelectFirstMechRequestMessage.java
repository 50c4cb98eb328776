/*
 * Builds an authenticated selectFirstMech request naming the chosen mech type as text, with the
 * auth token read from the Account singleton.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class SelectFirstMechRequestMessage extends AuthenticationMessage {

    private String mech;

    public SelectFirstMechRequestMessage(MechType mech) {
        super("selectFirstMech", Account.getInstance().getAuthToken());
        // A null mech throws NullPointerException here.
        this.mech = mech.toString();
    }
}
