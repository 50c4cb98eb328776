/*
 * Parses an "s" event carrying one mech's state together with room, state time, flags, weapon
 * shots and mine shots. All of these are read from the same server message by NetworkMessage
 * helpers.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.duel.Flag;
import de.valvadex.xbattle.network.data.model.duel.MineShot;
import de.valvadex.xbattle.network.data.model.duel.WeaponShot;

import java.util.List;

public class DuelMechDataResponseMessage extends BasicMessage {

    public BaseMechData baseMechData;
    public String room;
    public float statetime;
    public List<Flag> flags;
    public List<WeaponShot> weaponShotList;
    public List<MineShot> mineShotList;

    public DuelMechDataResponseMessage(String serverMessage) {
        super("s");
        // Returning here leaves every reference field null and statetime at 0.
        if(!checkEventKey(serverMessage)) {
            return;
        }

        // The mech part comes from getJsonValue of the full message rather than from a named key
        // like the other fields.
        this.baseMechData = new BaseMechData(NetworkMessage.getJsonValue(serverMessage));
        this.room = NetworkMessage.getString("room", serverMessage);
        // The short key st holds the state time, read as a float.
        this.statetime = NetworkMessage.getFloatValue("st", serverMessage);
        this.flags = NetworkMessage.getFlags("flags", serverMessage);
        this.weaponShotList = NetworkMessage.getWeaponShots("weapons", serverMessage);
        this.mineShotList = NetworkMessage.getMineShots("mines", serverMessage);
    }
}
