/*
 * Parses the server's completeDuel reply and pulls the payment data out of its payment key through
 * NetworkMessage.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;

public class CompleteDuelResponseMessage extends BasicMessage {

    public PaymentMessage payment;

    public CompleteDuelResponseMessage(String serverMessage) {
        super("completeDuel");
        // When checkEventKey rejects the message, the constructor returns here and payment stays
        // null.
        if(!checkEventKey(serverMessage)) {
            return;
        }
        this.payment = NetworkMessage.getPayment("payment", serverMessage);
    }
}
