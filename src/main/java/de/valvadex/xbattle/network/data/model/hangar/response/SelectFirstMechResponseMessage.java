/*
 * Builds the reply to "selectFirstMech", holding one mech read from the raw server text when
 * checkEventKey accepts it.
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.MechMessage;

public class SelectFirstMechResponseMessage extends BasicMessage {

    public MechMessage mech;

    public SelectFirstMechResponseMessage(String serverMessage) {
        super("selectFirstMech");
        if (!checkEventKey(serverMessage)) return;
        // Uses the getMech overload without a key name. On a rejected key this line never runs and
        // mech stays null.
        this.mech = NetworkMessage.getMech(serverMessage);
    }
}
