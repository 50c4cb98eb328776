/*
 * Builds the reply to "confirmCoupon". When checkEventKey accepts the raw server text, it reads an
 * errors string, a payment section and an integer credits value, in that order.
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;

public class ConfirmCouponResponseMessage extends BasicMessage {

    public String errors;
    public PaymentMessage payment;
    public int credits;

    public ConfirmCouponResponseMessage(String serverMessage) {
        super("confirmCoupon");
        // Returning early leaves errors and payment null and credits at 0. A caller seeing 0
        // credits should check payment before reading it as a real result.
        if (!checkEventKey(serverMessage)) return;
        this.errors = NetworkMessage.getErrors("errors", serverMessage);
        this.payment = NetworkMessage.getPayment("payment", serverMessage);
        // Credits is read through getValue as an int under the "credits" key.
        this.credits = NetworkMessage.getValue("credits", serverMessage);
    }
}
