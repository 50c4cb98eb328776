package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Contains the data of the account response from the server
 */
public class AccountMessage {

    /**
     * The id of the account
     */
    public int          id;

    /**
     * The name of the account
     */
    public String      name;

    /**
     * The name of the account in lower case
     */
    public String      name_lower;

    /**
     * The account password
     */
    public String      password;

    /**
     * The email address of the account
     */
    public String      email;

    /**
     * The IP address of the account
     */
    public String      ip;

    /**
     * The gender of the account
     */
    public String      gender;

    /**
     * The status of the account
     */
    public String      status;

    public String      externalId;

    /**
     * Copies every field from the account JSON. A missing key makes getInt or getString throw, so
     * all nine keys must be present.
     */
    public AccountMessage(JsonValue message) {
        id = message.getInt("id");
        name = message.getString("name");
        name_lower = message.getString("name_lower");
        // The password is stored exactly as received, without any processing in this class.
        password = message.getString("password");
        email = message.getString("email");
        ip = message.getString("ip");
        gender = message.getString("gender");
        status = message.getString("status");
        externalId = message.getString("externalId");
    }
}
