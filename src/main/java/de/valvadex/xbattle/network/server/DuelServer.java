/*
 * Connects duel play to the server through the shared socket. Each request method builds one
 * request message and sends it, while handleResponse parses replies by event key and pushes their
 * contents into Account or DuelController. Requests and replies are decoupled: createDuel only
 * sends, and the room becomes current and the controller starts only when the create reply
 * arrives. Mission and duel completion replies update the account's payment, while room, public
 * list, mech data, sync and ping replies go to DuelController.
 */
package de.valvadex.xbattle.network.server;

import com.badlogic.gdx.Gdx;
import com.github.czyzby.websocket.data.WebSocketException;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.DuelState;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.network.DuelController;
import de.valvadex.xbattle.network.SocketServer;
import de.valvadex.xbattle.network.data.model.duel.request.CompleteDuelRequestMessage;
import de.valvadex.xbattle.network.data.model.duel.request.CompleteMissionRequestMessage;
import de.valvadex.xbattle.network.data.model.duel.request.CreateDuelRoomRequestMessage;
import de.valvadex.xbattle.network.data.model.duel.request.DuelMechDataRequestMessage;
import de.valvadex.xbattle.network.data.model.duel.request.JoinDuelRoomRequestMessage;
import de.valvadex.xbattle.network.data.model.duel.request.LeaveDuelRequestMessage;
import de.valvadex.xbattle.network.data.model.duel.request.LeaveRoomRequestMessage;
import de.valvadex.xbattle.network.data.model.duel.request.PingRequestMessage;
import de.valvadex.xbattle.network.data.model.duel.request.ShowPublicDuelsRequestMessage;
import de.valvadex.xbattle.network.data.model.duel.response.CompleteDuelResponseMessage;
import de.valvadex.xbattle.network.data.model.duel.response.CompleteMissionResponseMessage;
import de.valvadex.xbattle.network.data.model.duel.response.CreateDuelRoomResponseMessage;
import de.valvadex.xbattle.network.data.model.duel.response.DuelMechDataResponseMessage;
import de.valvadex.xbattle.network.data.model.duel.response.GetRoomMechDataResponseMessage;
import de.valvadex.xbattle.network.data.model.duel.response.JoinDuelRoomResponseMessage;
import de.valvadex.xbattle.network.data.model.duel.response.PingResponseMessage;
import de.valvadex.xbattle.network.data.model.duel.response.ShowPublicDuelsResponseMessage;
import de.valvadex.xbattle.network.data.model.duel.response.SyncArenaDataResponseMessage;

public class DuelServer implements ResponseMessage {

    private static DuelServer instance;

    /**
     * Created on the first call, with no locking.
     */
    public static DuelServer getInstance() {
        if (instance == null) {
            instance = new DuelServer();
        }
        return instance;
    }

    private DuelServer() {
        super();
    }

    @Override
    public boolean handleResponse(String eventKey, String responseMessage) {
        // Returns true for each event key handled below and false for any other key.
        switch (eventKey) {
            case "completeMission": {
                CompleteMissionResponseMessage responseMessageObject = new CompleteMissionResponseMessage(responseMessage);
                // Only the tutorial mission id from the reply is stored in the account, and the
                // returned payment is passed to setPayment.
                Account.getInstance().setMission(responseMessageObject.mission.tutorialMissionId);
                Account.getInstance().setPayment(responseMessageObject.payment);
                Gdx.app.log("Duel-Server", "add payment: " + responseMessageObject.payment.credits + " " + responseMessageObject.payment.skillpoints + " " + responseMessageObject.payment.jackpot);
                return true;
            }
            case "completeDuel": {
                CompleteDuelResponseMessage responseMessageObject = new CompleteDuelResponseMessage(responseMessage);
                // A completed duel changes only the payment; no mission data is read from this
                // reply.
                Account.getInstance().setPayment(responseMessageObject.payment);
                Gdx.app.log("Duel-Server", "add payment: " + responseMessageObject.payment.credits + " " + responseMessageObject.payment.skillpoints + " " + responseMessageObject.payment.jackpot);
                return true;
            }
            case "create": {
                CreateDuelRoomResponseMessage responseMessageObject = new CreateDuelRoomResponseMessage(responseMessage);
                // The new room is stored before start() is called, whereas the join case below
                // calls start() without setting a room from its reply.
                DuelController.getInstance().setCurrentDuelRoom(responseMessageObject.room);
                DuelController.getInstance().start();
                Gdx.app.log("Duel-Server", "create room: " + responseMessageObject.room);
                return true;
            }
            case "showPublicDuels": {
                ShowPublicDuelsResponseMessage responseMessageObject = new ShowPublicDuelsResponseMessage(responseMessage);
                // get() unwraps the map of public duels; the map is then handed to the controller
                // and its size is logged.
                DuelController.getInstance().setPublicDuels(responseMessageObject.publicDuelMap.get());
                Gdx.app.log("Duel-Server", "show public duels: " + responseMessageObject.publicDuelMap.get().size());
                return true;
            }
            case "join": {
                // The joined room is parsed from the reply but only used in the log line.
                JoinDuelRoomResponseMessage responseMessageObject = new JoinDuelRoomResponseMessage(responseMessage);
                DuelController.getInstance().start();
                Gdx.app.log("Duel-Server", "join room: " + responseMessageObject.room);
                return true;
            }
            case "getMechData": {
                GetRoomMechDataResponseMessage responseMessageObject = new GetRoomMechDataResponseMessage(responseMessage);
                // The whole room's mech data is handed over at once, while updates for a single
                // participant come in under the s key below.
                DuelController.getInstance().setMechValues(responseMessageObject.roomMechData);
                Gdx.app.log("Duel-Server", "get mech data for this room: " + responseMessageObject.roomMechData.getRoom());
                return true;
            }
            // mech data update of a duel participant
            case "s": {
                DuelMechDataResponseMessage responseMessageObject = new DuelMechDataResponseMessage(responseMessage);
                DuelController.getInstance().updateMechValues(responseMessageObject);
                return true;
            }
            case "sync": {
                SyncArenaDataResponseMessage responseMessageObject = new SyncArenaDataResponseMessage(responseMessage);
                // Sync replies are passed whole to the controller without being unpacked here.
                DuelController.getInstance().syncMechData(responseMessageObject);
                return true;
            }
            case "ping": {
                PingResponseMessage responseMessageObject = new PingResponseMessage(responseMessage);
                // The reply's timestamp goes to the controller unchanged; sendPing puts the local
                // clock in milliseconds into its request.
                DuelController.getInstance().setPingValue(responseMessageObject.timestamp);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Sends one mission completion with three mission ids and the payment amounts. Like every
     * sender below, it returns false without logging when the socket is closed, logs and returns
     * false when send throws WebSocketException, and returns true once the message is handed to
     * the socket, which does not mean the server accepted it.
     */
    public boolean completeMission(int tutorialMissionId, int mechMissionId, int arenaMissionId, int credits, int skillpoints, int jackpot) {
        if (SocketServer.getInstance().isOpen()) {
            try {
                CompleteMissionRequestMessage messageObject = new CompleteMissionRequestMessage(tutorialMissionId, mechMissionId, arenaMissionId, credits, skillpoints, jackpot);
                SocketServer.getInstance().send(messageObject);
                return true;
            } catch (WebSocketException err) {
                Gdx.app.error("DuelNetwork", "Error to send complete mission request");
                return false;
            }
        }
        return false;
    }

    /**
     * Reports the outcome of a duel by its type and end state; the account payment is updated only
     * when the completeDuel reply arrives.
     */
    public boolean completeDuel(DuelType duelType, DuelState duelState) {
        if (SocketServer.getInstance().isOpen()) {
            try {
                CompleteDuelRequestMessage messageObject = new CompleteDuelRequestMessage(duelType, duelState);
                SocketServer.getInstance().send(messageObject);
                return true;
            } catch (WebSocketException err) {
                Gdx.app.error("DuelNetwork", "Error to send complete mission request");
                return false;
            }
        }
        return false;
    }

    public boolean showPublicDuels() {
        if (SocketServer.getInstance().isOpen()) {
            try {
                // The request is always built with true as its only argument.
                ShowPublicDuelsRequestMessage messageObject = new ShowPublicDuelsRequestMessage(true);
                SocketServer.getInstance().send(messageObject);
                return true;
            } catch (WebSocketException err) {
                Gdx.app.error("DuelNetwork", "Error to send show public duels request");
                return false;
            }
        }
        return false;
    }

    /**
     * Asks the server to open a room with a player limit and a time limit; the room itself is only
     * known from the create reply.
     */
    public boolean createDuel(DuelType duelType, int maxPlayer, int maxTime) {
        if (SocketServer.getInstance().isOpen()) {
            try {
                CreateDuelRoomRequestMessage messageObject = new CreateDuelRoomRequestMessage(duelType, maxPlayer, maxTime);
                SocketServer.getInstance().send(messageObject);
                return true;
            } catch (WebSocketException err) {
                Gdx.app.error("DuelNetwork", "Error to send create duel request");
                return false;
            }
        }
        return false;
    }

    /**
     * Sends a leave-duel request for the named room; handleResponse has no case for a reply to it,
     * so such a key would return false there.
     */
    public boolean leaveDuel(String room) {
        if (SocketServer.getInstance().isOpen()) {
            try {
                LeaveDuelRequestMessage messageObject = new LeaveDuelRequestMessage(room);
                SocketServer.getInstance().send(messageObject);
                return true;
            } catch (WebSocketException err) {
                Gdx.app.error("DuelNetwork", "Error to send leave duel request");
                return false;
            }
        }
        return false;
    }

    /**
     * Sends a join request for the named room; the controller starts only when the join reply
     * arrives.
     */
    public boolean joinDuel(String room) {
        if (SocketServer.getInstance().isOpen()) {
            try {
                JoinDuelRoomRequestMessage messageObject = new JoinDuelRoomRequestMessage(room);
                SocketServer.getInstance().send(messageObject);
                return true;
            } catch (WebSocketException err) {
                Gdx.app.error("DuelNetwork", "Error to send join duel request");
                return false;
            }
        }
        return false;
    }

    /**
     * Sends a mech data request built from the room name alone.
     */
    public boolean sendMechData(String room) {
        if (SocketServer.getInstance().isOpen()) {
            try {
                DuelMechDataRequestMessage messageObject = new DuelMechDataRequestMessage(room);
                SocketServer.getInstance().send(messageObject);
                return true;
            } catch (WebSocketException err) {
                Gdx.app.error("DuelNetwork", "Error to send mech data request");
                return false;
            }
        }
        return false;
    }

    /**
     * Sends a leave-room request, a separate message type from leaveDuel, for the named room.
     */
    public boolean leaveRoom(String room) {
        if (SocketServer.getInstance().isOpen()) {
            try {
                LeaveRoomRequestMessage messageObject = new LeaveRoomRequestMessage(room);
                SocketServer.getInstance().send(messageObject);
                return true;
            } catch (WebSocketException err) {
                Gdx.app.error("DuelNetwork", "Error to send leave room request");
                return false;
            }
        }
        return false;
    }

    /**
     * Stamps the request with System.currentTimeMillis at send time; the controller receives a
     * timestamp only when the ping reply arrives.
     */
    public boolean sendPing() {
        if (SocketServer.getInstance().isOpen()) {
            try {
                PingRequestMessage messageObject = new PingRequestMessage(System.currentTimeMillis());
                SocketServer.getInstance().send(messageObject);
                return true;
            } catch (WebSocketException err) {
                Gdx.app.error("DuelNetwork", "Error to send ping request");
                return false;
            }
        }
        return false;
    }
}
