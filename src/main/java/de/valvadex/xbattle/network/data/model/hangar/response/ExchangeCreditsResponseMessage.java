/*
 * Builds the reply to "exchangeCredits", holding one payment read from the raw server text when
 * checkEventKey accepts it.
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;

public class ExchangeCreditsResponseMessage extends BasicMessage {

    public PaymentMessage payment;

    public ExchangeCreditsResponseMessage(String serverMessage) {
        super("exchangeCredits");
        if (!checkEventKey(serverMessage)) return;
        // Calls the getPayment overload without a key name, whereas the purchase replies read the
        // "payment" key. If the key check failed, payment stays null.
        this.payment = NetworkMessage.getPayment(serverMessage);
    }
}
