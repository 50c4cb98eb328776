/*
 * Sends hangar requests to the game server and applies the server's replies to client state. Each
 * public request method checks the shared SocketServer connection. Some methods first compare a
 * cost with the Account balance. Each then builds one request message and sends it, returning true
 * only when the send did not throw. Replies arrive separately through handleResponse, which picks
 * a branch by event key. It parses the raw text into the matching response message and writes the
 * result into the Account singleton or the Hangar chat area. A true return from a request method
 * therefore means only that the request left the client; its outcome becomes visible in Account
 * once the matching reply has been handled.
 */
package de.valvadex.xbattle.network.server;

import com.badlogic.gdx.Gdx;
import com.github.czyzby.websocket.data.WebSocketException;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Encryption;
import de.valvadex.xbattle.config.LocalConfig;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.network.ResponseStatus;
import de.valvadex.xbattle.network.SocketServer;
import de.valvadex.xbattle.network.data.model.hangar.request.BuyMechRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.BuyWeaponRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.ChangeLanguageRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.ChangeMechRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.ChangePasswordRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.ChatNewMessageRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.ConfirmCouponRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.ExchangeCreditsRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.GetHighscoreRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.ImproveWeaponAmmoRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.ImproveWeaponLevelRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.ImproveWeaponMagazinRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.RecyclingMechRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.request.SelectFirstMechRequestMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.BuyMechResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.BuyWeaponResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.ChangeLanguageResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.ChangeMechResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.ChangePasswordResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.ChatNewMessageResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.ConfirmCouponResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.ExchangeCreditsResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.GetHighscoreResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.ImproveWeaponAmmoResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.ImproveWeaponLevelResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.ImproveWeaponMagazinResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.RecyclingMechResponseMessage;
import de.valvadex.xbattle.network.data.model.hangar.response.SelectFirstMechResponseMessage;

/**
 * Acts as the ResponseMessage handler for hangar events. All state it reads or changes lives in
 * the Account, Hangar, LocalConfig and SocketServer singletons, so the only field here is the
 * reference to the single instance.
 */
public class HangarServer implements ResponseMessage {
  /**
   * Singleton
   */
  private static HangarServer instance;

  /**
   * private constructor due to singleton
   */
  private HangarServer() {
  }

  /**
   * @return return instance due to singleton
   */
  public static HangarServer getInstance() {
    // The instance is created lazily on the first call, and every later call returns that same
    // object.
    if (instance == null) {
      instance = new HangarServer();
    }
    return instance;
  }

  /**
   * @param eventKey      event key
   * @param serverMessage server message
   * @return successful
   */
  @Override
  public boolean handleResponse(String eventKey, String serverMessage) {
    // A String switch compares keys exactly and case-sensitively, so "ChatNewMessage" must arrive
    // with its capital C while the other keys are lower camel case. A null key makes the switch
    // throw NullPointerException. An unknown key skips every case and reaches the final return
    // false, which tells the caller that this handler did not consume the event.
    switch (eventKey) {
      case "changeMech": {
        ChangeMechResponseMessage message = new ChangeMechResponseMessage(serverMessage);
        // Mech values from the reply are handed to Account in full. The log then reads
        // message.mech.selected, so the reply must carry a mech object.
        Account.getInstance().setServerResponseValues(message.mech);
        Gdx.app.log("Hanger-Server", "change mech: " + message.mech.selected);
        return true;
      }
      case "buyWeapon": {
        // A weapon purchase changes both the mech and the balance, so the mech values are applied
        // first and then the payment.
        BuyWeaponResponseMessage message = new BuyWeaponResponseMessage(serverMessage);
        Account.getInstance().setServerResponseValues(message.mech);
        Account.getInstance().setPayment(message.payment);
        Gdx.app.log("Hanger-Server", "buy weapon: " + serverMessage);
        return true;
      }
      case "getHighscoreList": {
        GetHighscoreResponseMessage message = new GetHighscoreResponseMessage(serverMessage);
        // The highscore list from the reply is handed to Account as delivered, with no filtering
        // or sorting here.
        Account.getInstance().setHighscoreList(message.highscore);
        Gdx.app.log("Hanger-Server", "get highscore");
        return true;
      }
      case "exchangeCredits": {
        ExchangeCreditsResponseMessage message = new ExchangeCreditsResponseMessage(serverMessage);
        Account.getInstance().setPayment(message.payment);
        Gdx.app.log("Hanger-Server", "exchange credits: " + message.payment);
        return true;
      }
      case "changeLanguage": {
        ChangeLanguageResponseMessage message = new ChangeLanguageResponseMessage(serverMessage);
        // The language code is stored exactly as the server returned it, which may differ from the
        // one requested.
        Account.getInstance().setLanguage(message.lang);
        Gdx.app.log("Hanger-Server", "change language: " + message.lang);
        return true;
      }
      case "recyclingMech": {
        // Recycling reports both the changed mech set and the new balance, in the same order as
        // for purchases.
        RecyclingMechResponseMessage message = new RecyclingMechResponseMessage(serverMessage);
        Account.getInstance().setServerResponseValues(message.mech);
        Account.getInstance().setPayment(message.payment);
        Gdx.app.log("Hanger-Server", "recycling mech: " + serverMessage);
        return true;
      }
      case "buyMech": {
        // A mech purchase updates the mechs and then the payment, like the other paid actions.
        BuyMechResponseMessage message = new BuyMechResponseMessage(serverMessage);
        Account.getInstance().setServerResponseValues(message.mech);
        Account.getInstance().setPayment(message.payment);
        Gdx.app.log("Hanger-Server", "buy mech: " + serverMessage);
        return true;
      }
      case "changePassword": {
        ChangePasswordResponseMessage message = new ChangePasswordResponseMessage(serverMessage);
        // A non-empty errors string means the server rejected the change. The code only raises
        // passwordWrong and returns before logging, so nothing is saved locally. errors is
        // dereferenced with equals, so it must be non-null.
        if (!message.errors.equals("")) {
          Account.getInstance().passwordWrong = true;
          return true;
        } else {
          // setPassword() runs before getPassword() is read, so the pair passed to
          // LocalConfig.saveData holds the value after that update, keyed with the account name.
          Account.getInstance().setPassword();
          LocalConfig.getInstance().saveData(Account.getInstance().getAccountName(), Account.getInstance().getPassword());
          // passwordChanged is raised only after the local save has returned.
          Account.getInstance().passwordChanged = true;
        }
        Gdx.app.log("Hanger-Server", "change password: " + serverMessage);
        return true;
      }
      case "improveWeaponLevel": {
        ImproveWeaponLevelResponseMessage message = new ImproveWeaponLevelResponseMessage(serverMessage);
        // Level upgrades, like the magazine and ammo upgrades below, return the whole mech plus
        // the balance, and both are applied.
        Account.getInstance().setServerResponseValues(message.mech);
        Account.getInstance().setPayment(message.payment);
        Gdx.app.log("Hanger-Server", "improve weapon level: " + serverMessage);
        return true;
      }
      case "improveWeaponMagazin": {
        ImproveWeaponMagazinResponseMessage message = new ImproveWeaponMagazinResponseMessage(serverMessage);
        Account.getInstance().setServerResponseValues(message.mech);
        Account.getInstance().setPayment(message.payment);
        Gdx.app.log("Hanger-Server", "improve weapon magazin: " + serverMessage);
        return true;
      }
      case "improveWeaponAmmo": {
        ImproveWeaponAmmoResponseMessage message = new ImproveWeaponAmmoResponseMessage(serverMessage);
        Account.getInstance().setServerResponseValues(message.mech);
        Account.getInstance().setPayment(message.payment);
        Gdx.app.log("Hanger-Server", "improve weapon ammo: " + serverMessage);
        return true;
      }
      case "confirmCoupon": {
        ConfirmCouponResponseMessage message = new ConfirmCouponResponseMessage(serverMessage);

        // Error strings map to coupon statuses by exact match. "TO_MANY_REQUESTS" and
        // "VALIDATE_ERROR" get their own statuses, and any other non-empty text becomes NOT_OK. In
        // every failure case the coupon value is reset to 0 first, so no earlier amount survives,
        // and the payment is left untouched.
        if (!message.errors.equals("")) {
          System.out.println(message.errors);
          Account.getInstance().coupon.setValue(0);
          if (message.errors.equals("TO_MANY_REQUESTS")) {
            Account.getInstance().coupon.setStatus(ResponseStatus.Status.TO_MANY_REQUESTS);
          } else if (message.errors.equals("VALIDATE_ERROR")) {
            Account.getInstance().coupon.setStatus(ResponseStatus.Status.VALIDATE_ERROR);
          } else {
            Account.getInstance().coupon.setStatus(ResponseStatus.Status.NOT_OK);
          }
          return true;
        } else {
          // On success the credited amount, the OK status and the new payment are stored in that
          // order. The log line below runs only on this path, because the failure branch returns
          // early.
          Account.getInstance().coupon.setValue(message.credits);
          Account.getInstance().coupon.setStatus(ResponseStatus.Status.OK);
          Account.getInstance().setPayment(message.payment);
        }

        Gdx.app.log("Hanger-Server", "confirm coupon: " + serverMessage);
        return true;
      }
      case "selectFirstMech": {
        SelectFirstMechResponseMessage message = new SelectFirstMechResponseMessage(serverMessage);
        // The first-mech choice comes back as mech values, applied the same way as a normal mech
        // change.
        Account.getInstance().setServerResponseValues(message.mech);
        Gdx.app.log("Hanger-Server", "select first mech: " + message.mech.selected);
        return true;
      }
      case "ChatNewMessage": {
        ChatNewMessageResponseMessage message = new ChatNewMessageResponseMessage(serverMessage);
        // A new chat line is appended after a newline. For example, existing text "hi" and message
        // "yo" become "hi\nyo". An empty area therefore starts with a leading newline.
        Hangar.getInstance().getInputKeyboardField().getAreaChat().setText(
            Hangar.getInstance().getInputKeyboardField().getAreaChat().getText() + "\n" + message.message
        );
        // The cursor moves to the new text length, which places it after the newest line.
        Hangar.getInstance().getInputKeyboardField().getAreaChat().setCursorPosition(Hangar.getInstance().getInputKeyboardField().getAreaChat().getText().length());
        // After every update, the chat area's visibility is set to false.
        Hangar.getInstance().getInputKeyboardField().getAreaChat().setVisible(false);
        Gdx.app.log("Hanger-Server", "get message: " + message.message);
        return true;
      }
    }
    return false;
  }

  /**
   * @param mechType send change mech request to server
   * @return successful
   */
  public boolean changeMech(MechType mechType) {
    // This open-check, send, catch pattern repeats in every request method. A closed socket
    // returns false without building any message. Only WebSocketException is caught, logged and
    // turned into false, so other runtime exceptions from send propagate to the caller.
    if (SocketServer.getInstance().isOpen()) {
      ChangeMechRequestMessage message = new ChangeMechRequestMessage(mechType);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("ChangeMech", "Error to send change mech request");
        return false;
      }
    }
    return false;
  }

  /**
   * @param weaponId    weaponId
   * @param skillpoints skillpoints
   * @return successful
   */
  public boolean buyWeapon(int weaponId, long skillpoints) {
    // check if player has enough skillpoints
    if (skillpoints > Account.getInstance().getSkillpoints()) {
      // The cost check uses strictly greater, so a cost equal to the balance passes. With a cost
      // of 50 and a balance of 40, the method returns false and nothing is sent.
      Gdx.app.error("BuyWeapon", "Not enough skillpoints");
      return false;
    }

    // send request
    if (SocketServer.getInstance().isOpen()) {
      // The cost is checked only locally and is not part of the request, which carries just the
      // Account's currently selected mech and the weaponId.
      BuyWeaponRequestMessage message = new BuyWeaponRequestMessage(Account.getInstance().getSelectedMech(), weaponId);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("BuyWeapon", "Error to send buy weapon request");
        return false;
      }
    }
    return false;
  }

  /**
   * send get highscore list request to server
   *
   * @return successful
   */
  public boolean getHighscoreList() {
    if (SocketServer.getInstance().isOpen()) {
      // The request carries the device value taken from Account.
      GetHighscoreRequestMessage message = new GetHighscoreRequestMessage(Account.getInstance().getDevice());
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("GetHighscoreList", "Error to send get highscore list");
        return false;
      }
    }
    return false;
  }

  /**
   * @param credits send exchange credits request
   * @return successful
   */
  public boolean exchangeCredits(long credits) {
    // check if player has enough credits
    if (credits > Account.getInstance().getCredits()) {
      // An amount equal to the credit balance passes. Unlike the weapon purchase, the amount
      // itself is sent.
      Gdx.app.error("Exchange Credits", "Not enough credits");
      return false;
    }

    if (SocketServer.getInstance().isOpen()) {
      ExchangeCreditsRequestMessage message = new ExchangeCreditsRequestMessage(credits);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("ExchangeCredits", "Error to send exchange credits");
        return false;
      }
    }
    return false;
  }

  /**
   * @param language send change language request to server
   * @return successful
   */
  public boolean changeLanguage(String language) {
    if (SocketServer.getInstance().isOpen()) {
      ChangeLanguageRequestMessage message = new ChangeLanguageRequestMessage(language);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("ChangeLanguage", "Error to send change language");
        return false;
      }
    }
    return false;
  }

  /**
   * send recycling mech request to server
   *
   * @return successful
   */
  public boolean recyclingMech() {
    if (SocketServer.getInstance().isOpen()) {
      // The request always targets the currently selected mech, so the caller must select the mech
      // to recycle beforehand.
      RecyclingMechRequestMessage message = new RecyclingMechRequestMessage(Account.getInstance().getSelectedMech());
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("RecyclingMech", "Error to send recycling mech request");
        return false;
      }
    }
    return false;
  }

  /**
   * @param mechType buy given mech
   * @return successful
   */
  public boolean buyMech(MechType mechType) {
    // check if player has enough credits
    if (Account.getInstance().getCredits() < Account.getInstance().getValues().getMechCosts()) {
      // The check compares credits against the single mech cost from Account values, not against
      // anything derived from mechType. For example, 100 credits with a cost of 100 pass, and 99
      // credits do not.
      Gdx.app.error("Buy Mech", "Not enough credits");
      return false;
    }

    if (SocketServer.getInstance().isOpen()) {
      BuyMechRequestMessage message = new BuyMechRequestMessage(mechType);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("BuyMech", "Error to send buy mech request");
        return false;
      }
    }
    return false;
  }

  /**
   * @param oldPassword change password
   * @param newPassword change password
   * @return successful
   */
  public boolean changePassword(String oldPassword, String newPassword) {
    if (SocketServer.getInstance().isOpen()) {
      // Both passwords pass through Encryption.getEncryption before they reach the request, so the
      // message is built only from the encrypted values.
      ChangePasswordRequestMessage message = new ChangePasswordRequestMessage(
          Encryption.getEncryption(oldPassword), Encryption.getEncryption(newPassword)
      );
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("ChangePassword", "Error to send change password request");
        return false;
      }
    }
    return false;
  }

  /**
   * @param weaponId    weaponId
   * @param skillpoints skillpoints
   * @return successful
   */
  public boolean improveWeaponLevel(int weaponId, int skillpoints) {
    // check if player has enough skillpoints
    if (skillpoints > Account.getInstance().getSkillpoints()) {
      // The skillpoints argument is an int here but is compared with the Account balance just as
      // in buyWeapon. It is not included in the request.
      Gdx.app.error("ImproveWeaponLevel", "Not enough skillpoints");
      return false;
    }

    if (SocketServer.getInstance().isOpen()) {
      ImproveWeaponLevelRequestMessage message = new ImproveWeaponLevelRequestMessage(Account.getInstance().getSelectedMech(), weaponId);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("ImproveWeaponLevel", "Error to send improve weapon level request");
        return false;
      }
    }
    return false;
  }

  /**
   * @param weaponId weaponId
   * @param credits  credits
   * @return successful
   */
  public boolean improveWeaponMagazin(int weaponId, int credits) {
    // check if player has enough credits
    if (credits > Account.getInstance().getCredits()) {
      // The magazine request sends only the mech and weaponId. The credits argument serves solely
      // as the local balance check.
      Gdx.app.error("ImproveWeaponMagazin", "Not enough credits");
      return false;
    }

    if (SocketServer.getInstance().isOpen()) {
      ImproveWeaponMagazinRequestMessage message = new ImproveWeaponMagazinRequestMessage(Account.getInstance().getSelectedMech(), weaponId);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("ImproveWeaponMagazin", "Error to send improve weapon magazin request");
        return false;
      }
    }
    return false;
  }

  /**
   * @param weaponId weaponId
   * @param credits  credits
   * @return successful
   */
  public boolean improveWeaponAmmo(int weaponId, int credits) {
    // check if player has enough credits
    if (credits > Account.getInstance().getCredits()) {
      // An amount equal to the balance passes, the same as in the other credit checks.
      Gdx.app.error("ImproveWeaponAmmo", "Not enough credits");
      return false;
    }

    if (SocketServer.getInstance().isOpen()) {
      // Unlike the magazine upgrade, this request also carries the credits amount next to the
      // selected mech and weaponId.
      ImproveWeaponAmmoRequestMessage message = new ImproveWeaponAmmoRequestMessage(Account.getInstance().getSelectedMech(), weaponId, credits);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("ImproveWeaponAmmo", "Error to send improve weapon ammo request");
        return false;
      }
    }
    return false;
  }

  /**
   * @param code coupon code
   * @return successful
   */
  public boolean confirmCoupon(String code) {
    if (SocketServer.getInstance().isOpen()) {
      // The coupon code is sent unchanged with no local check. The result arrives later as a
      // status and value on Account.coupon.
      ConfirmCouponRequestMessage message = new ConfirmCouponRequestMessage(code);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("ConfirmCoupon", "Error to send confirm coupon request");
        return false;
      }
    }
    return false;
  }

  /**
   * @param mechType mechType
   * @return success
   */
  public boolean selectFirstMech(MechType mechType) {
    if (SocketServer.getInstance().isOpen()) {
      // No balance check applies here. The reply is handled in the selectFirstMech case above.
      SelectFirstMechRequestMessage message = new SelectFirstMechRequestMessage(mechType);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("SelectFirstMech", "Error to send select first mech request");
        return false;
      }
    }
    return false;
  }

  /**
   * @param chatMessage chatMessage
   * @return success
   */
  public boolean chatMessage(String chatMessage) {
    if (SocketServer.getInstance().isOpen()) {
      // The text is sent as given. Incoming chat lines are appended to the chat area by the
      // "ChatNewMessage" case in handleResponse.
      ChatNewMessageRequestMessage message = new ChatNewMessageRequestMessage(chatMessage);
      try {
        SocketServer.getInstance().send(message);
        return true;
      } catch (WebSocketException e) {
        Gdx.app.error("ChatMessage", "Error to send chat message request");
        return false;
      }
    }
    return false;
  }
}
