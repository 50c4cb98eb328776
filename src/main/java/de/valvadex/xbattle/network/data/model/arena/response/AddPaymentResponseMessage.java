/*
 * Turns a server reply for the "addPayment" event into a PaymentMessage parsed by
 * NetworkMessage.getPayment.
 */
package de.valvadex.xbattle.network.data.model.arena.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;

public class AddPaymentResponseMessage extends BasicMessage {
    public PaymentMessage payment;

    public AddPaymentResponseMessage(String serverMessage){
        super("addPayment");
        // When the event key does not match, the method returns early and payment stays null, so
        // callers must check it.
        if(!checkEventKey(serverMessage)) {
            return;
        }
        payment = NetworkMessage.getPayment(serverMessage);
    }
}
