/*
 * Builds the reply to "improveWeaponLevel". When checkEventKey accepts the raw server text, it
 * reads the payment under "payment" and then the mech under "mech".
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.MechMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;

public class ImproveWeaponLevelResponseMessage extends BasicMessage {

    public PaymentMessage payment;
    public MechMessage mech;

    public ImproveWeaponLevelResponseMessage(String serverMessage) {
        super("improveWeaponLevel");
        // Returning here on a rejected key leaves payment and mech at null. Code that reads either
        // field needs to guard against that case.
        if (!checkEventKey(serverMessage)) return;
        this.payment = NetworkMessage.getPayment("payment", serverMessage);
        this.mech = NetworkMessage.getMech("mech", serverMessage);
    }
}
