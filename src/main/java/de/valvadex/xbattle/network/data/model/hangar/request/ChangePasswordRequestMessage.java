/*
 * Builds an authenticated changePassword request holding the current and the new password exactly
 * as given. The auth token comes from the Account singleton at construction.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class ChangePasswordRequestMessage extends AuthenticationMessage {

    private String accountPassword;
    private String accountNewPassword;

    public ChangePasswordRequestMessage(String password, String newPassword) {
        super("changePassword", Account.getInstance().getAuthToken());
        this.accountPassword = password;
        this.accountNewPassword = newPassword;
    }
}
