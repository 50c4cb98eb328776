/*
 * Builds the client-side view of the server's reply to a "buyMech" event. The constructor passes
 * the event name to BasicMessage and reads fields only when checkEventKey accepts the raw text:
 * first the "payment" section, then the "mech" section.
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.MechMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;

public class BuyMechResponseMessage extends BasicMessage {

    public PaymentMessage payment;
    public MechMessage mech;

    public BuyMechResponseMessage(String serverMessage) {
        super("buyMech");
        // On a rejected key the constructor returns early, so payment and mech keep their null
        // defaults and readers must null-check them.
        if (!checkEventKey(serverMessage)) return;
        this.payment = NetworkMessage.getPayment("payment", serverMessage);
        this.mech = NetworkMessage.getMech("mech", serverMessage);
    }
}
