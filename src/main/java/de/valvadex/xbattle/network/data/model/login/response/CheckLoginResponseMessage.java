/*
 * Parses the server's reply to a checkLogin request from its raw text into public fields: the
 * login outcome, a reason, three counters, and the nested game values, account, language, payment,
 * mission and mech messages. Once the event key check passes, each field is read by key through
 * NetworkMessage static helpers.
 */
package de.valvadex.xbattle.network.data.model.login.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.AccountMessage;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;
import de.valvadex.xbattle.network.data.model.GameValuesMessage;
import de.valvadex.xbattle.network.data.model.LanguageMessage;
import de.valvadex.xbattle.network.data.model.MechMessage;
import de.valvadex.xbattle.network.data.model.MissionMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;

public class CheckLoginResponseMessage extends AuthenticationMessage {
    public boolean login;
    public String reason;
    public int count;
    public int maxCount;
    public int time;
    public GameValuesMessage gameValues;
    public AccountMessage account;
    public LanguageMessage language;
    public PaymentMessage payment;
    public MissionMessage mission;
    public MechMessage mech;

    public CheckLoginResponseMessage(String answerMessage) {
        // The auth token is taken from the raw text and handed to the parent before the event key
        // check, so it is set even when the remaining fields are skipped.
        super("checkLogin", NetworkMessage.getAuthToken(answerMessage));

        // On a failed check the constructor returns early, which leaves login false, the three
        // counters at 0, and every string and nested message null.
        if (!this.checkEventKey(answerMessage)) {
            return;
        }
        this.login = NetworkMessage.getBoolean("login", answerMessage);
        this.reason = NetworkMessage.getString("reason", answerMessage);
        this.count = NetworkMessage.getValue("count", answerMessage);
        this.maxCount = NetworkMessage.getValue("maxCount", answerMessage);
        this.time = NetworkMessage.getValue("time", answerMessage);
        this.gameValues = NetworkMessage.getGameValues("gameValues", answerMessage);
        this.account = NetworkMessage.getAccount("account", answerMessage);
        this.language = NetworkMessage.getLanguage("language", answerMessage);
        this.payment = NetworkMessage.getPayment("payment", answerMessage);
        this.mission = NetworkMessage.getMission("mission", answerMessage);
        this.mech = NetworkMessage.getMech("mech", answerMessage);
    }
}
