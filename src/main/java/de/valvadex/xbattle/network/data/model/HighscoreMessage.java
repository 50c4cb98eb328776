/*
 * Parses the highscore response into an update schedule and eight ranking lists, one per Topic.
 * The scalar values are read from the serialized text of the JSON, and the lists from the
 * JsonValue itself, through NetworkMessage helpers. nextUpdateRefresh is set last because it
 * depends on both timing values. getEntry lets callers pick a list by Topic instead of by field.
 */
package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.utils.JsonValue;

import de.valvadex.xbattle.network.data.NetworkMessage;

import java.util.Date;

/**
 * Contains the highscore response data from the server
 */
public class HighscoreMessage {

    /**
     * Each constant selects one array in getEntry, and the names differ from the fields:
     * ROCKETDUEL returns wonRockets and DUELSWON returns wonDuels.
     */
    public static enum Topic {
        COLLECTEDSKILLPOINTS,
        DUELSWON,
        ROCKETDUEL,
        KILLS,
        DAMAGEGIVEN,
        DAMAGETAKEN,
        DESTROYBOXES,
        MECHSTRENGTH;
    }

    public int highscoreUpdateInterval;
    public Date lastHighscoreUpdate;
    public Date nextUpdateRefresh;

    public HighscoreEntry[] collectedSkillpoints;
    public HighscoreEntry[] wonDuels;
    public HighscoreEntry[] wonRockets;
    public HighscoreEntry[] kills;
    public HighscoreEntry[] givenDamage;
    public HighscoreEntry[] takenDamage;
    public HighscoreEntry[] destroyBoxes;
    public HighscoreEntry[] mechStrength;

    public HighscoreMessage(JsonValue serverMessage) {
        String message = serverMessage.toString();
        highscoreUpdateInterval = NetworkMessage.getValue("highscoreUpdateInterval", message);
        lastHighscoreUpdate = new Date(NetworkMessage.getLongValue("lastHighscoreUpdate", message));

        collectedSkillpoints = NetworkMessage.getHighscoreEntry("collectedSkillpoints", serverMessage);
        wonDuels = NetworkMessage.getHighscoreEntry("wonDuels", serverMessage);
        wonRockets = NetworkMessage.getHighscoreEntry("wonRockets", serverMessage);
        kills = NetworkMessage.getHighscoreEntry("kills", serverMessage);
        givenDamage = NetworkMessage.getHighscoreEntry("givenDamage", serverMessage);
        takenDamage = NetworkMessage.getHighscoreEntry("takenDamage", serverMessage);
        destroyBoxes = NetworkMessage.getHighscoreEntry("destroyBoxes", serverMessage);
        mechStrength = NetworkMessage.getHighscoreEntry("mechStrength", serverMessage);

        // Date works in milliseconds, so the interval is added as milliseconds. For example, a
        // lastHighscoreUpdate of 1,000,000 plus an interval of 60,000 gives 1,060,000. The int
        // interval widens to long in the sum.
        nextUpdateRefresh = new Date(lastHighscoreUpdate.getTime() + highscoreUpdateInterval);
    }

    /**
     * Every Topic constant has a case, so no constant reaches the final return null. A null topic
     * throws NullPointerException at the switch.
     */
    public HighscoreEntry[] getEntry(Topic topic) {
        switch (topic) {
            case COLLECTEDSKILLPOINTS:
                return collectedSkillpoints;
            case DUELSWON:
                return wonDuels;
            case ROCKETDUEL:
                return wonRockets;
            case KILLS:
                return kills;
            case DAMAGEGIVEN:
                return givenDamage;
            case DAMAGETAKEN:
                return takenDamage;
            case DESTROYBOXES:
                return destroyBoxes;
            case MECHSTRENGTH:
                return mechStrength;
        }
        return null;
    }
}
