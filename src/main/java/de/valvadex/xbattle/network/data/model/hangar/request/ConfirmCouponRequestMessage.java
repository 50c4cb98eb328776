/*
 * Builds an authenticated confirmCoupon request carrying the coupon code string unchanged,
 * together with the account's current auth token.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class ConfirmCouponRequestMessage extends AuthenticationMessage {

    private String code;

    public ConfirmCouponRequestMessage(String code) {
        super("confirmCoupon", Account.getInstance().getAuthToken());
        this.code = code;
    }
}
