/*
 * Holds one duel participant's settings read from a JSON object: duel type, time and player
 * limits, mech type and level, weapon count, account details and mech status.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import com.badlogic.gdx.utils.JsonValue;

import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MechType;

public class DuelUser {

    public DuelType duelType;
    public int maxTime;
    public int maxPlayer;
    public MechType mechType;
    public int mechLevel;
    public int maxWeapons;
    public int invSkill;
    public int accountId;
    public String accountName;
    public String accountDevice;
    public MechState status;

    /**
     * Every key is required. The libGDX JsonValue getters throw IllegalArgumentException for a
     * missing field, so a partial object fails construction.
     */
    public DuelUser(JsonValue message) {
        // Enum names are upper-cased before valueOf so that lower-case server text matches; an
        // unknown name throws IllegalArgumentException.
        this.duelType = DuelType.valueOf(message.getString("duelType").toUpperCase());
        this.maxTime = message.getInt("maxTime");
        this.maxPlayer = message.getInt("maxPlayer");
        this.mechType = MechType.valueOf(message.getString("mechType").toUpperCase());
        this.mechLevel = message.getInt("mechLevel");
        this.maxWeapons = message.getInt("maxWeapons");
        this.invSkill = message.getInt("invSkill");
        this.accountId = message.getInt("accountId");
        this.accountName = message.getString("accountName");
        this.accountDevice = message.getString("accountDevice");
        this.status = MechState.getTypeByName(message.getString("status"));
    }
}
