/*
 * Stand-in for the game's server (not the real server): one player account as the stand-in keeps
 * it in memory, with the JSON shapes the client reads for it.
 */
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

class StubAccount {

    static final String[] MECHS = {"defender", "hunter", "ranger"};

    final int id;
    final String name;
    final String email;
    final String gender;
    final String externalId;
    final String verifyCode;
    String password;
    String lang;
    boolean verified;
    boolean premium;
    long credits = GameServerStub.START_CREDITS;
    long skillpoints = GameServerStub.START_SKILLPOINTS;
    int jackpot;
    int mission = 1;
    int selected;
    final boolean[] owned = new boolean[3];
    // per mech: [armor, shield] levels, weapon levels 1..9, magazine levels 1..9, ammo (0 = special)
    final int[][] armor = new int[3][2];
    final int[][] level = new int[3][10];
    final int[][] magazin = new int[3][10];
    final int[][] ammo = new int[3][10];
    // highscore counters
    long collectedSkillpoints, wonDuels, wonRockets, kills, givenDamage, takenDamage;

    StubAccount(int id, String name, String password, String email, String gender, String lang, String advertisingId, String verifyCode) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.email = email;
        this.gender = gender;
        this.lang = lang;
        this.externalId = advertisingId != null && advertisingId.length() >= 4 ? advertisingId : "";
        this.verifyCode = verifyCode;
        for (int m = 0; m < 3; m++) {
            resetMech(m);
        }
    }

    /** A mech as it is bought: armor, no shield, weapons 1 to 3 and their starting ammo. */
    void resetMech(int m) {
        armor[m][0] = 0;
        armor[m][1] = -1;
        for (int w = 1; w < 10; w++) {
            level[m][w] = w <= 3 ? 0 : -1;
            magazin[m][w] = 0;
            ammo[m][w] = w <= 3 ? GameServerStub.weaponValue(w, 5, m) : 0;
        }
        ammo[m][0] = GameServerStub.SPECIAL_AMMO;
    }

    int ownedCount() {
        int n = 0;
        for (boolean o : owned) {
            if (o) n++;
        }
        return n;
    }

    /** Armor and shield at the mech's levels, as the client computes them. */
    int[] life(int m) {
        return life(armor[m][0], armor[m][1]);
    }

    /** Armor and shield at the given levels; a shield level below 0 means no shield. */
    static int[] life(int armorLevel, int shieldLevel) {
        int[][] a = GameServerStub.WEAPON_ARMOR;
        return new int[]{a[0][2] + a[0][3] * armorLevel, shieldLevel < 0 ? 0 : a[1][2] + a[1][3] * shieldLevel};
    }

    /** Skill points and credits put into a mech, of which recycling refunds a share. */
    long[] invested(int m) {
        long sp = 0, cr = 0;
        for (int w = 1; w < 10; w++) {
            for (int l = 1; l <= level[m][w]; l++) sp += (long) GameServerStub.weaponValue(w, 1, m) * l;
            for (int l = 1; l <= magazin[m][w]; l++) cr += (long) GameServerStub.weaponValue(w, 4, m) * l;
            if (w >= 4 && level[m][w] >= 0) sp += GameServerStub.weaponValue(w, 0, m);
        }
        for (int k = 0; k < 2; k++) {
            for (int l = 1; l <= armor[m][k]; l++) sp += (long) GameServerStub.WEAPON_ARMOR[k][1] * l;
        }
        if (armor[m][1] >= 0) sp += GameServerStub.WEAPON_ARMOR[1][0];
        return new long[]{sp, cr};
    }

    long mechStrength() {
        long s = 0;
        for (int w = 1; w < 10; w++) s += Math.max(0, level[selected][w]) + magazin[selected][w];
        return s + armor[selected][0] + Math.max(0, armor[selected][1]);
    }

    Map<String, Object> payment() {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("credits", credits);
        p.put("skillpoints", skillpoints);
        p.put("jackpot", jackpot);
        p.put("premium", premium);
        p.put("bonusFilledBoxes", false);
        p.put("bonusDoubleItems", false);
        return p;
    }

    Map<String, Object> mech() {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("selected", MECHS[selected]);
        for (int m = 0; m < 3; m++) p.put(MECHS[m], owned[m]);
        for (int m = 0; m < 3; m++) {
            String k = MECHS[m] + "-weapon-";
            p.put(k + "armor-level", armor[m][0]);
            p.put(k + "shield-level", armor[m][1]);
            p.put(k + "special-ammo", ammo[m][0]);
            for (int w = 1; w < 10; w++) {
                p.put(k + w + "-level", level[m][w]);
                p.put(k + w + "-magazin", magazin[m][w]);
                if (w >= 2) p.put(k + w + "-ammo", ammo[m][w]);
            }
        }
        return p;
    }

    Map<String, Object> account() {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("name", name);
        p.put("name_lower", name.toLowerCase());
        p.put("password", password);
        p.put("email", email);
        p.put("ip", "");
        p.put("gender", gender);
        p.put("status", "active");
        p.put("externalId", externalId);
        return p;
    }

    Map<String, Object> mission() {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("tutorialMissionId", mission);
        p.put("mechMissionId", 0);
        p.put("arenaMissionId", 0);
        return p;
    }
}
