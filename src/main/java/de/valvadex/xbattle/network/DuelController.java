/*
 * Holds the single shared state of the duel lobby and of the running duel. It keeps the server's
 * room-to-users map, the room the player is in, the chosen settings and a DuelState. The UI first
 * calls createSelectedDuel or joinSelectedDuel, then createNetworkDuel or joinNetworkDuel. Server
 * messages come in through setPublicDuels, setMechValues, syncMechData and updateMechValues, which
 * write into hangar.world's mech array: slot 0 is the local player and slots 1 and up are the
 * others, in server order. Once setMechValues sets go, update() streams the local mech's data to
 * DuelServer at a throttled rate.
 */
package de.valvadex.xbattle.network;

import com.badlogic.gdx.Gdx;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.config.GameValues;
import de.valvadex.xbattle.enums.DuelState;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.global.Global;
import de.valvadex.xbattle.manager.EventManager;
import de.valvadex.xbattle.manager.events.Event;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.objects.Mech;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;
import de.valvadex.xbattle.network.data.model.RoomMechDataMessage;
import de.valvadex.xbattle.network.data.model.duel.MineShot;
import de.valvadex.xbattle.network.data.model.duel.WeaponShot;
import de.valvadex.xbattle.network.data.model.duel.response.BaseMechData;
import de.valvadex.xbattle.network.data.model.duel.response.DuelMechDataResponseMessage;
import de.valvadex.xbattle.network.data.model.duel.response.DuelUser;
import de.valvadex.xbattle.network.data.model.duel.response.SyncArenaDataResponseMessage;
import de.valvadex.xbattle.network.server.DuelServer;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class DuelController {

    private static DuelController instance;

    private EventManager eventManager;

    /**
     * go is true while a duel is running; it gates update() and decides whether a room update
     * means a closed duel or a player who left.
     */
    private boolean start, go, startDuel, goDuel;
    private boolean creator, showDuel;
    private int playerSpawnId;
    private Hangar hangar;
    private String currentDuelRoom, sid;
    /**
     * Maps each room name to its users; the first user's maxPlayer and maxTime serve as the room's
     * settings.
     */
    private HashMap<String, List<DuelUser>> publicDuels;
    private int selectedDuelMaxPlayers;
    private int selectedDuelTime;
    private DuelType duelType;
    private DuelState duelState;
    private boolean mechdata;

    /**
     * Records whether the local mech was moving at the last update, so that one last packet is
     * sent when it stops.
     */
    private boolean lastMovementUpdate;
    private long lastSendingTime;
    private long lastSendingPing;
    /**
     * Round-trip time in milliseconds, set by setPingValue.
     */
    private int ping;
    private int duelPlayers;

    private DuelController() {
        publicDuels = new HashMap<String, List<DuelUser>>();
        eventManager = EventManager.getInstance();
        selectedDuelMaxPlayers = 2;
        selectedDuelTime = 5;
        duelPlayers = 1;
        // Requests the public duel list as soon as the singleton is built.
        create();
    }

    private void create() {
        DuelServer.getInstance().showPublicDuels();
        hangar = Hangar.getInstance();
    }

    public static DuelController getInstance() {
        if (instance == null) {
            instance = new DuelController();
        }
        return instance;
    }

    /**
     * A room counts as open when it is empty or its size differs from the first user's maxPlayer.
     * For example, maxPlayer 2 with one user is open, and with two users it is full. The size
     * check short-circuits, so get(0) is never reached on an empty list.
     */
    public int getOpenDuels() {
        int openDuels = 0;
        for (String room : publicDuels.keySet()) {
            List<DuelUser> duelPlayers = publicDuels.get(room);
            if (duelPlayers.size() < 1 || duelPlayers.size() != duelPlayers.get(0).maxPlayer) {
                openDuels++;
            }
        }
        return openDuels;
    }

    /**
     * Gets the current room user list.
     */
    private List<DuelUser> getRoomUsers() {
        return publicDuels.get(currentDuelRoom);
    }

    public String getCurrentDuelRoom() {
        return currentDuelRoom;
    }

    /**
     * Gets the current room max players.
     */
    public int getCurrentRoomMaxPlayers() {
        List<DuelUser> duelPlayers = getRoomUsers();
        if (duelPlayers == null) {
            return 0;
        }
        // The room's capacity is read from its first user.
        return duelPlayers.get(0).maxPlayer;
    }

    /**
     * Gets current room players.
     */
    public int getCurrentRoomPlayers() {
        List<DuelUser> duelPlayers = getRoomUsers();
        if (duelPlayers == null) {
            return 0;
        }
        return duelPlayers.size();
    }

    /**
     * Gets the missing players of the current room.
     */
    public int getCurrentRoomMissingPlayer() {
        // With no current room both terms are 0, so the result is 0. For example, a room with
        // capacity 4 and 3 players gives 1.
        return getCurrentRoomMaxPlayers() - getCurrentRoomPlayers();
    }

    public int getSelectedDuelMaxPlayers() {
        return selectedDuelMaxPlayers;
    }

    public int getDuelPlayers() {
        return duelPlayers;
    }

    public int getSelectedDuelTime() {
        return selectedDuelTime;
    }

    public int getPlayerSpawnId() {
        return playerSpawnId;
    }

    public DuelType getDuelType() {
        return duelType;
    }

    public DuelState getDuelState() {
        return duelState;
    }

    public void setCurrentDuelRoom(String room) {
        currentDuelRoom = room;
    }

    public void setCurrentDuelRoom(int i) {
        // The index counts only open rooms, in the map's iteration order. It becomes null if the
        // index is out of range.
        currentDuelRoom = getPublicDuelRoom(i);
    }

    public void setSelectedDuelMaxPlayers(String duelMaxPlayers) {
        // Integer.parseInt throws NumberFormatException on non-numeric text; the same holds for
        // the other String setters.
        setDuelMaxPlayers(Integer.parseInt(duelMaxPlayers));
    }

    public void setDuelMaxPlayers(int duelMaxPlayers) {
        this.selectedDuelMaxPlayers = duelMaxPlayers;
    }

    public void setDuelPlayers(String duelPlayers) {
        setDuelPlayers(Integer.parseInt(duelPlayers));
    }

    public void setDuelPlayers(int duelPlayers) {
        this.duelPlayers = duelPlayers;
    }

    public void setSelectedDuelTime(String duelTime) {
        setDuelTime(Integer.parseInt(duelTime));
    }

    public void setDuelTime(int duelTime) {
        this.selectedDuelTime = duelTime;
    }

    public void setDuelType(DuelType duelType) {
        this.duelType = duelType;
    }

    /**
     * Handle new login check.
     *
     * @param newDuelPlayers
     */
    private void handleNewLogin(List<DuelUser> newDuelPlayers) {
        // The check compares the incoming list with the one still stored for the current room, so
        // it only fires when a room that already had players grows. For example, 1 stored player
        // and 2 incoming gives newPlayerIndex 1. The newcomer is taken to be the last entry.
        if (newDuelPlayers != null && getCurrentRoomPlayers() > 0
                && newDuelPlayers.size() > getCurrentRoomPlayers()) {
            int newPlayerIndex = newDuelPlayers.size() - 1;
            if (Hangar.getInstance().world != null && newDuelPlayers.get(newPlayerIndex).accountId != Account.getInstance().getAccountId()) {
                Hangar.getInstance().world.getDuel().setLoginName(newDuelPlayers.get(newPlayerIndex).accountName);
            }
        }
    }

    /**
     * Handle close duel.
     *
     * @param newDuelPlayers
     */
    private void handleCloseDuel(List<DuelUser> newDuelPlayers) {
        // This applies only while waiting before the duel starts; during a running duel a missing
        // room is not treated as a close.
        if (go) {
            return;
        }
        // A null list means the room is no longer in the server's map, so the local duel screen is
        // exited and the room cleared.
        if (currentDuelRoom != null && newDuelPlayers == null) {
            hangar.world.getDuel().exit();
            go = false;
            currentDuelRoom = null;
        }
    }

    /**
     * Handle player leave duel.
     *
     * @param newDuelPlayers
     */
    private void handleLeaveDuel(List<DuelUser> newDuelPlayers) {
        if (!go) {
            return;
        }
        if (currentDuelRoom != null && newDuelPlayers != null) {
            // Slot numbering starts at 1 and skips the local account, matching the order
            // setMechValues used. For example, users [A, self, B] map to A at 1 and B at 2, and a
            // LOGOUT status marks that slot's mech DEAD.
            int i = 1;
            for (DuelUser duelUser : newDuelPlayers) {
                if (duelUser.accountId == Account.getInstance().getAccountId()) {
                    continue;
                }
                if (duelUser.status.equals(MechState.LOGOUT)) {
                    hangar.world.getMechs()[i].setState(MechState.DEAD);
                }
                i++;
            }
        }
    }

    public void setMechValues(RoomMechDataMessage roomMechDataMessage) {
        setCurrentDuelRoom(roomMechDataMessage.getRoom());
        int otherMechId = 1;
        for (BaseMechData baseMechData : roomMechDataMessage.get()) {
            if (baseMechData.id == Account.getInstance().getAccountId()) {
                // The local player's data fills the existing mech in slot 0, while other players
                // get new Mech objects in slots 1 and up. Armor and shield are each passed twice
                // to setLive.
                hangar.world.getMechs()[0].setSpawnPosition(baseMechData.c.x, baseMechData.c.y, (int) baseMechData.c.d);
                hangar.world.getMechs()[0].setAccountId(baseMechData.id);
                hangar.world.getMechs()[0].setName(baseMechData.name);
                hangar.world.getMechs()[0].setState(MechState.INVISIBLE);
                hangar.world.getMechs()[0].setLive(baseMechData.life.armor, baseMechData.life.armor, baseMechData.life.shield, baseMechData.life.shield);
            } else {
                hangar.world.getMechs()[otherMechId] = new Mech(baseMechData.c, baseMechData.mechType);
                hangar.world.getMechs()[otherMechId].setAccountId(baseMechData.id);
                hangar.world.getMechs()[otherMechId].setName(baseMechData.name);
                hangar.world.getMechs()[otherMechId].setState(MechState.INVISIBLE);
                hangar.world.getMechs()[otherMechId].setLive(baseMechData.life.armor, baseMechData.life.armor, baseMechData.life.shield, baseMechData.life.shield);
                otherMechId++;
            }
        }
        // go is set before the countdown, so an exception from the countdown is only printed and
        // the duel still counts as started.
        go = true;
        // Start the duel countdown.
        try {
            hangar.world.getDuel().countdown(hangar.world.soundVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showDuel = true;
        System.out.println("START");
    }

    public int getPingValue() {
        return ping;
    }

    public void setPingValue(long value) {
        // value is a timestamp sent earlier and echoed back, so the ping is the elapsed time. For
        // example, sent at 1000 and received at 1045 gives 45 ms.
        ping = (int) (System.currentTimeMillis() - value);
    }

    public void syncMechData(SyncArenaDataResponseMessage response) {
        for (Mech mech : hangar.world.getMechs()) {
            if (mech == null) continue;
            // The first entry with a matching account id is applied; mechs with no entry in the
            // response keep their current data.
            Optional<BaseMechData> responseMechData = response.baseMechDataList.stream()
                    .filter(m -> m.id == mech.getAccountId())
                    .findFirst();
            if (responseMechData.isPresent()) {
                mech.setBaseMechData(responseMechData.get());
            }

        }
    }

    public void updateMechValues(DuelMechDataResponseMessage duelMechDataResponseMessage) {
        for (Mech mech : hangar.world.getMechs()) {
            // Only the mech whose account id matches the message is updated.
            if (mech != null && mech.getAccountId() == duelMechDataResponseMessage.baseMechData.id) {
                if (duelMechDataResponseMessage.baseMechData.name != null) {
                    mech.setName(duelMechDataResponseMessage.baseMechData.name);
                }
                mech.setDirection(duelMechDataResponseMessage.baseMechData.c.d);
                mech.setStateTime(duelMechDataResponseMessage.statetime);
                mech.setPosition(duelMechDataResponseMessage.baseMechData.c.x, duelMechDataResponseMessage.baseMechData.c.y);
                mech.setLive(duelMechDataResponseMessage.baseMechData.life.armor, duelMechDataResponseMessage.baseMechData.life.shield);
                if (duelMechDataResponseMessage.flags != null) {
                    mech.createFlags(duelMechDataResponseMessage.flags);
                }
                if (duelMechDataResponseMessage.weaponShotList != null) {
                    Weapon[] weapons = mech.getWeapons();
                    // Each weapon slot i is matched to the shot whose id equals i. A slot with no
                    // shot means the server reports it is not firing.
                    for (int i = 0; i < weapons.length; i++) {
                        Weapon weapon = null;
                        WeaponShot weaponShot = null;
                        for (WeaponShot ws : duelMechDataResponseMessage.weaponShotList) {
                            if (ws.id == i) {
                                weapon = weapons[i];
                                weaponShot = ws;
                                break;
                            }
                        }
                        // Stopping a slot that was firing ends the special for slot 0 and, for
                        // slots 2 and 12, submits a STOP_SOUND event. If a shot exists but the
                        // slot holds no weapon, this branch runs too and does nothing.
                        if (weapon == null) {
                            Weapon weaponFire = weapons[i];
                            if (weaponFire != null) {
                                if (i == 0 && weaponFire.fire) {
                                    mech.special(false);
                                }
                                if (weaponFire.fire && (i == 2 || i == 12)) {
                                    eventManager.submit(new Event(weaponFire.getWeaponStartSoundResource(), EventType.STOP_SOUND));
                                }
                                weaponFire.fire = false;
                                weaponFire.fireDamageAnimation = false;
                            }
                        } else {
                            if (weaponShot.fda) {
                                // The damage animation and its sound start only on the change from
                                // off to on, not on every message.
                                if (!weapon.fireDamageAnimation) {
                                    weapon.setDamageAnimation();
                                    weapon.playSound(weapon.getSoundDamage(), hangar.world.soundVolume);
                                }
                                weapon.fireDamageAnimation = true;
                            }
                            // Start-up runs only when the weapon switches from idle to firing: it
                            // sets the special for slot 0, the start bounds, the fired event and
                            // the damage flag. Mech bounds, direction and position are refreshed
                            // on every message.
                            if (!weapon.fire) {
                                if (weaponShot.id == 0) {
                                    mech.special(true);
                                }
                                weapon.setStartBounds(mech.getBounds());
                                eventManager.submit(new Event(weapon.getWeaponStartSoundResource(), EventType.WEAPON_FIRED));
                                weapon.direction = weaponShot.c.d;
                                weapon.fireDamage = true;
                                weapon.fire = true;
                            }
                            weapon.setMechBounds(mech.getBounds());
                            weapon.direction = weaponShot.c.d;
                            weapon.setPosition(weaponShot.c.x, weaponShot.c.y);
                        }
                    }
                }
                if (duelMechDataResponseMessage.mineShotList != null) {
                    for (MineShot mineShot : duelMechDataResponseMessage.mineShotList) {
                        // Mines are created by id, and a confused mine has its confusion state
                        // reset as well.
                        hangar.world.createMine(mineShot.id, mineShot.md, mineShot.c.x, mineShot.c.y);
                        if (mineShot.confused) {
                            hangar.world.getMines()[mineShot.id].setConfused(true);
                            hangar.world.getMines()[mineShot.id].resetChangeConfused();
                        }
                    }
                }
            }
        }
    }

    public void setPublicDuels(HashMap<String, List<DuelUser>> duels) {
        // The handlers compare the incoming list with the stored map, so publicDuels must be
        // replaced only after all three have run.
        List<DuelUser> newDuelPlayers = duels.get(currentDuelRoom);
        handleNewLogin(newDuelPlayers);
        handleCloseDuel(newDuelPlayers);
        handleLeaveDuel(newDuelPlayers);
        publicDuels = duels;
    }

    public void setCreator(boolean creator) {
        this.creator = creator;
    }

    public void go() {
        go = true;
    }

    public void createSelectedDuel(DuelType duelType) {
        setDuelType(duelType);
        creator = true;
        go = false;
        // Only NORMAL and ROCKETLIGA set the ingame point; any other type leaves it unchanged.
        if (duelType.equals(DuelType.NORMAL)) {
            Hangar.getInstance().ingame = IngamePoint.DUEL;
        }
        if (duelType.equals(DuelType.ROCKETLIGA)) {
            Hangar.getInstance().ingame = IngamePoint.ROCKETLIGA;
        }
        Hangar.getInstance().menu = MenuPoint.INGAME;
        duelState = DuelState.CREATE;
    }

    public void createNetworkDuel() {
        // Reads the duelType set by createSelectedDuel, so that call has to come first.
        DuelServer.getInstance().createDuel(duelType, selectedDuelMaxPlayers, selectedDuelTime);
        duelState = DuelState.READY;
    }

    public void joinSelectedDuel(int duelRoom) {
        go = false;
        setCurrentDuelRoom(duelRoom);
        // The settings are copied from the chosen room's first user, and the player count from the
        // room's size.
        setDuelMaxPlayers(getPublicDuel(duelRoom).get(0).maxPlayer);
        setDuelPlayers(getPublicDuel(duelRoom).size());
        setDuelTime(getPublicDuel(duelRoom).get(0).maxTime);
        setDuelType(getPublicDuel(duelRoom).get(0).duelType);
        if (duelType.equals(DuelType.NORMAL)) {
            Hangar.getInstance().ingame = IngamePoint.DUEL;
        }
        if (duelType.equals(DuelType.ROCKETLIGA)) {
            Hangar.getInstance().ingame = IngamePoint.ROCKETLIGA;
        }
        Hangar.getInstance().menu = MenuPoint.INGAME;
        duelState = DuelState.JOIN;
    }

    public void joinNetworkDuel() {
        // This also catches the case with no current room, since 0 - 0 = 0 there.
        if (getCurrentRoomMissingPlayer() <= 0) {
            hangar.world.getDuel().exit();
            go = false;
            return;
        }
        DuelServer.getInstance().joinDuel(currentDuelRoom);
        duelState = DuelState.READY;
    }

    public void leaveDuel() {
        DuelServer.getInstance().leaveDuel(getCurrentDuelRoom());
        hangar.world.getDuel().exit();
        go = false;
    }

    public String getPublicDuelRoom(int pos) {
        int i = 0;
        try {
            // Positions follow HashMap iteration order, which is unspecified. An index is
            // therefore only meaningful against the same map, and setPublicDuels replaces that
            // map.
            for (String room : publicDuels.keySet()) {
                List<DuelUser> duelPlayers = publicDuels.get(room);
                if (duelPlayers.size() < 1 || duelPlayers.size() != duelPlayers.get(0).maxPlayer) {
                    if (pos == i) {
                        return room;
                    }
                    i++;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Uses the same open-room filter and indexing as getPublicDuelRoom, but returns the user list
     * and has no exception guard.
     */
    public List<DuelUser> getPublicDuel(int pos) {
        int i = 0;
        for (String room : publicDuels.keySet()) {
            List<DuelUser> duelPlayers = publicDuels.get(room);
            if (duelPlayers.size() < 1 || duelPlayers.size() != duelPlayers.get(0).maxPlayer) {
                if (pos == i) {
                    return duelPlayers;
                }
                i++;
            }
        }
        return null;
    }

    public void start() {
        // A second call without stop() in between only logs an error.
        if (!start) {
            start = true;
        } else {
            Gdx.app.error("Thread", "Not started!");
        }
    }

    public void stop() {
        Gdx.app.log("disconnect", "duel room: " + currentDuelRoom);
        DuelServer.getInstance().leaveRoom(currentDuelRoom);
        start = false;
    }

    public void handlePing() {
        if (!Global.getInstance().showPing) {
            return;
        }
        // A ping goes out at most once every PING_LOOP_MILLISECONDS, and only while ping display
        // is on.
        if (System.currentTimeMillis() - lastSendingPing >= GameValues.PING_LOOP_MILLISECONDS) {
            // Send ping to server.
            DuelServer.getInstance().sendPing();
            lastSendingPing = System.currentTimeMillis();
        }
    }

    public void update(float deltaTime) {
        // Ping handling runs before the go check, so pings are sent in the lobby too.
        handlePing();
        if (!go) {
            return;
        }

        if (hangar.world.getMechs()[0].getMovement()) {
            // When movement starts, data is sent at once; returning right away avoids a second
            // send in the same frame.
            if (!lastMovementUpdate) {
                // Send mech data to server.
                DuelServer.getInstance().sendMechData(DuelController.getInstance().getCurrentDuelRoom());
                lastSendingTime = System.currentTimeMillis();
                lastMovementUpdate = true;
                return;
            }
            if (System.currentTimeMillis() - lastSendingTime >= GameValues.SEND_LOOP_MILLISECONDS) {
                // Send mech data to server.
                DuelServer.getInstance().sendMechData(DuelController.getInstance().getCurrentDuelRoom());
                lastSendingTime = System.currentTimeMillis();
            }
        } else if (lastMovementUpdate) {
            // Send mech data to server.
            DuelServer.getInstance().sendMechData(DuelController.getInstance().getCurrentDuelRoom());
            lastSendingTime = System.currentTimeMillis();
            lastMovementUpdate = false;
        }
    }
}
