/*
 * Builds the reply to "changeMech", holding one mech read from the raw server text once
 * checkEventKey accepts it.
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.MechMessage;

public class ChangeMechResponseMessage extends BasicMessage {

    public MechMessage mech;

    public ChangeMechResponseMessage(String serverMessage) {
        super("changeMech");
        if (!checkEventKey(serverMessage)) return;
        // Uses the getMech overload that takes no key name, unlike the purchase replies, which
        // read the "mech" key.
        this.mech = NetworkMessage.getMech(serverMessage);
    }
}
