/*
 * Connects the hangar's chat input field and chat area to the hangar server. On creation it
 * enables input, writes a localized welcome line and marks the chat as open. Sending clears the
 * field, hands the text to HangarServer, appends it locally under the account name, and scrolls
 * the area to the end. Opening the chat resets the unread counter.
 */
package de.valvadex.xbattle.network;

import com.github.czyzby.websocket.WebSocket;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.network.server.HangarServer;

public class ChatController {

	private Hangar hangar;
	private WebSocket webSocket;

	private long unreadMessages;
	private boolean visible;

	private boolean inputDisabled;

	public ChatController(Hangar hangar) {
		create(hangar);
	}

	private void create(Hangar hangar) {
		this.hangar = hangar;
		inputDisabled = false;
		hangar.getInputKeyboardField().getFieldChat().setDisabled(false);
		hangar.getInputKeyboardField().getAreaChat().setText(
				getText("ChatSystem") + " " + getText("ChatSystemMessageWelcome"));
		setVisible(true);
	}

	public boolean isInputDisabled() {
		return inputDisabled;
	}

	public boolean isChatOpen() {
		return visible;
	}

	public long getUnreadMessages() {
		return unreadMessages;
	}

	/**
	 * Only opening resets the unread count; closing leaves it unchanged.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		if (this.visible) {
			unreadMessages = 0;
		}
	}

	public void initSocketListener() {
	}

	public void sendChatMessage() {
		String text = hangar.getInputKeyboardField().getFieldChat().getText();
		// Text of one character or less is ignored, as is any text while input is disabled.
		if (text.length() > 1 && inputDisabled == false) {
			hangar.getInputKeyboardField().getFieldChat().setText("");
			HangarServer.getInstance().chatMessage(text);
			// The local echo uses the account name, since the sent line is not read back from the
			// server here.
			hangar.getInputKeyboardField().getAreaChat()
					.setText(hangar.getInputKeyboardField().getAreaChat().getText() + "\n"
							+ Account.getInstance().getAccountName() + ": " + text);
			hangar.getInputKeyboardField().getAreaChat()
					.setCursorPosition(hangar.getInputKeyboardField().getAreaChat().getText().length());
			// This hides the chat area widget only; the controller's own visible flag stays as it
			// was.
			hangar.getInputKeyboardField().getAreaChat().setVisible(false);
		}
	}

	/**
	 * Resolves a localized string by key through the current account's language, passing any
	 * format parameters through.
	 */
	private String getText(String keyId, Object... params) {
		return Account.getInstance().getLanguage().getText(keyId, params);
	}
}
