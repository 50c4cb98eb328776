/*
 * Builds an authenticated recyclingMech request naming the mech type as text, with the auth token
 * read from the Account singleton.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class RecyclingMechRequestMessage extends AuthenticationMessage {

    private String mech;

    public RecyclingMechRequestMessage(MechType mech) {
        super("recyclingMech", Account.getInstance().getAuthToken());
        // A null mech throws NullPointerException here.
        this.mech = mech.toString();
    }

}
