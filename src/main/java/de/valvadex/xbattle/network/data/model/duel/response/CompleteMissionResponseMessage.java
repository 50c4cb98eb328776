/*
 * Parses the server's completeMission reply into a mission part and a payment part, each read by
 * NetworkMessage from its own key.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.MissionMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;

public class CompleteMissionResponseMessage extends BasicMessage {

    public MissionMessage mission;
    public PaymentMessage payment;

    public CompleteMissionResponseMessage(String serverMessage) {
        super("completeMission");
        // A rejected message ends construction early, so both mission and payment stay null.
        if(!checkEventKey(serverMessage)) {
            return;
        }
        this.mission = NetworkMessage.getMission("mission", serverMessage);
        this.payment = NetworkMessage.getPayment("payment", serverMessage);
    }
}
