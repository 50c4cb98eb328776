/*
 * Holds four integer ids read by key from a server JSON object: the record id, plus one id each
 * for tutorial, mech and arena missions.
 */
package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.utils.JsonValue;

public class MissionMessage {

    public int tutorialMissionId;
    public int mechMissionId;
    public int arenaMissionId;
    public int id;

    public MissionMessage(JsonValue message) {
        id = message.getInt("id");
        tutorialMissionId = message.getInt("tutorialMissionId");
        mechMissionId = message.getInt("mechMissionId");
        arenaMissionId = message.getInt("arenaMissionId");
    }
}
