/*
 * Builds the server's game-value tables from a JSON object: three integers are read by key, then
 * two nested arrays are copied by position into fixed-size int arrays. Only the order of the child
 * elements matters, and any keys they carry are ignored.
 */
package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Contains the game values from the server
 */
public class GameValuesMessage {

    public int exchangeRate;

    public int recyclingValue;

    public int mechCosts;

    /**
     * The weapon costs<br>
     * Index 1 => Weapon type<br>
     * Index 2 => Cost entry<br>
     * Index 3 => MechType
     */
    public int[][][] weaponCosts    = new int[10][10][4];

    /**
     * The armor costs<br>
     * Index 1 => Armor entry<br>
     * Index 2 => MechType
     */
    public int[][]   weaponArmor = new int[2][4];

    public GameValuesMessage(JsonValue message) {
        exchangeRate = message.getInt("exchangeRate");
        recyclingValue = message.getInt("recyclingValue");
        mechCosts = message.getInt("mechCosts");

        // Each counter starts at -1 and is incremented before use, so the first child lands at
        // index 0. A fifth value in an innermost list would use index 4 and throw
        // ArrayIndexOutOfBoundsException, because the last dimension has length 4. Cells with no
        // JSON value stay 0.
        int weaponTypeId = -1;
        JsonValue costs = message.get("weaponCosts");
        for (JsonValue typeNode : costs.iterator()) {
            weaponTypeId++;
            int weaponCostsId = -1;
            for (JsonValue costNode : typeNode.iterator()) {
                weaponCostsId++;
                int mechId = -1;
                for (JsonValue mechNode : costNode.iterator()) {
                    mechId++;
                    weaponCosts[weaponTypeId][weaponCostsId][mechId] = mechNode.asInt();
                }
            }
        }

        // The reset is required because the counter still holds the last cost-type index from the
        // loop above. weaponArmor allows 2 rows of 4 values.
        weaponTypeId = -1;
        JsonValue armor = message.get("weaponArmor");
        for (JsonValue typeNode : armor.iterator()) {
            weaponTypeId++;
            int mechId = -1;
            for (JsonValue valueNode : typeNode.iterator()) {
                mechId++;
                weaponArmor[weaponTypeId][mechId] = valueNode.asInt();
            }
        }
    }
}
