/*
 * Copies a payment record's balances and flags from a JSON object by key.
 */
package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.utils.JsonValue;

public class PaymentMessage {

    public int     id;
    /**
     * credits and skillpoints are read with getLong and kept as long, while id and jackpot are
     * read as int.
     */
    public long    credits;
    public long    skillpoints;
    public int     jackpot;
    public boolean premium;
    public boolean bonusFilledBoxes;
    public boolean bonusDoubleItems;

    public PaymentMessage(JsonValue message) {
        id = message.getInt("id");
        credits = message.getLong("credits");
        skillpoints = message.getLong("skillpoints");
        jackpot = message.getInt("jackpot");
        premium = message.getBoolean("premium");
        bonusFilledBoxes = message.getBoolean("bonusFilledBoxes");
        bonusDoubleItems = message.getBoolean("bonusDoubleItems");
    }
}
