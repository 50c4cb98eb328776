/*
 * Sends payment grants to the server over the shared socket and applies the server's addPayment
 * reply to the account. addPayment only builds and sends the request. The reply later reaches
 * handleResponse under its event key, which stores the returned payment in Account, so the account
 * changes only once the server answers.
 */
package de.valvadex.xbattle.network.server;

import com.badlogic.gdx.Gdx;
import com.github.czyzby.websocket.data.WebSocketException;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.SocketServer;
import de.valvadex.xbattle.network.data.model.arena.request.AddPaymentRequestMessage;
import de.valvadex.xbattle.network.data.model.arena.response.AddPaymentResponseMessage;

public class ArenaServer implements ResponseMessage{
    private static ArenaServer instance;

    /**
     * Creates the single instance on the first call, without locking.
     */
    public static ArenaServer getInstance(){
        if(instance == null){
            instance = new ArenaServer();
        }
        return instance;
    }

    private ArenaServer() {
        super();
    }

    @Override
    public boolean handleResponse(String eventKey, String responseMessage) {
        switch (eventKey) {
            case "addPayment": {
                AddPaymentResponseMessage responseMessageObject = new AddPaymentResponseMessage(responseMessage);
                Account.getInstance().setPayment(responseMessageObject.payment);
                Gdx.app.log("Arena-Server", "add payment: " + responseMessageObject.payment.credits + " " + responseMessageObject.payment.skillpoints + " " + responseMessageObject.payment.jackpot);
                return true;
            }
            default:
                // Any other key returns false, marking it as not handled by this class.
                return false;
        }
    }

    /**
     * Returns false if the socket is closed or sending throws, and true once the request has been
     * handed to the socket; it does not wait for the reply.
     */
    public boolean addPayment(int credits, int skillpoints, int jackpot){
        if(SocketServer.getInstance().isOpen()){
            AddPaymentRequestMessage messageObject = new AddPaymentRequestMessage(credits, skillpoints, jackpot);

            try {
                SocketServer.getInstance().send(messageObject);
            } catch (WebSocketException err) {
                Gdx.app.error("ArenaNetwork", "Error to send payment request");
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
