/*
 * Builds an authenticated "completeMission" request that carries three mission ids together with
 * credit, skillpoint and jackpot amounts.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class CompleteMissionRequestMessage extends AuthenticationMessage {
    private int tutorialMissionId;
    private int mechMissionId;
    private int arenaMissionId;
    private int credits;
    private int skillpoints;
    private int jackpot;

    /**
     * All six values are stored as given, with no range checks, so zero or negative amounts go
     * into the request unchanged. The token comes from the Account singleton at construction.
     */
    public CompleteMissionRequestMessage(int tutorialMissionId, int mechMissionId, int arenaMissionId, int credits, int skillpoints, int jackpot){
        super("completeMission", Account.getInstance().getAuthToken());
        this.tutorialMissionId = tutorialMissionId;
        this.mechMissionId = mechMissionId;
        this.arenaMissionId = arenaMissionId;
        this.credits = credits;
        this.skillpoints = skillpoints;
        this.jackpot = jackpot;
    }
}
