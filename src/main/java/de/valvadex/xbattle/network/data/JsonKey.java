/*
 * Field names used to read and write the server's JSON packets, passed as the key argument to
 * NetworkMessage's getters. Several names are short, such as "st" and "c".
 */
package de.valvadex.xbattle.network.data;

public class JsonKey {
    public static final String EVENT_KEY = "eventKey";
    public static final String AUTH_TOKEN = "authToken";
    public static final String ERRORS = "errors";
    public static final String NAME = "name";
    public static final String KEY = "key";
    public static final String VALUE = "value";
    public static final String MECH_LIST = "mechList";
    /**
     * Has the same value "mechList" as MECH_LIST, so both constants read the same JSON field.
     */
    public static final String BASIC_MECH_DATA_LIST = "mechList";
    public static final String ROOM = "room";
    public static final String ID = "id";
    public static final String PUBLIC_DUELS = "publicDuels";
    public static final String MECH_TYPE = "mechType";

    public static final String STATE_TIME = "st";

    public static final String MECH_LIFE = "life";

    public static final String MECH_DIRECTION_COORDINATION = "c";
    public static final String CONFUSED = "confused";

    public static final String WEAPONS = "weapons";
    public static final String MINES = "mines";
    public static final String FLAGS = "flags";
}
