/*
 * Holds the game's economy values (exchange rate, recycling value, mech price, a per-weapon cost
 * table and an armor table) and derives prices and stats from them. The constructor fills built-in
 * defaults, and setDefaultValues later replaces every field with the values carried by a
 * GameValuesMessage. weaponCosts is indexed [weapon][row][mech] and weaponArmor [armor][column].
 * The getters pick a row or column, and the level-based ones combine a base value with a per-level
 * step. Every weaponCosts lookup passes the mech index through getMechId, so the mech index only
 * changes the result for weapons 5, 6 and 9.
 */
package de.valvadex.xbattle.account;

import de.valvadex.xbattle.network.data.model.GameValuesMessage;

public class Values {

    /**
     * Mech price; 40000 after construction unless setDefaultValues replaces it.
     */
    private int mechCosts;
    private int exchangeRate = 5;
    private int recyclingValue = 85;
    /**
     * Layout is [weapon 0-9][row 0-9][mech column 0-3]. As the getters read them, the rows are: 0
     * purchase cost, 1 damage upgrade cost base, 2 base damage, 3 damage per level, 4 magazine
     * upgrade cost base, 5 base ammo, 6 ammo per level, and 7 to 9 for the three ammo-per-credits
     * getters. Entries the loader never assigns stay 0.
     */
    private int[][][] weaponCosts = new int[10][10][4];
    /**
     * Layout is [armor 0-1][column 0-3]: 0 purchase cost, 1 upgrade cost base, 2 base armor and 3
     * armor per level, matching how the armor getters below read it.
     */
    private int[][] weaponArmor = new int[2][4];

    /**
     * Field initializers have already set exchangeRate and recyclingValue, so these calls only
     * fill the tables and the mech price.
     */
    public Values() {
        loadCostsValues();
        loadWeaponArmor();
        loadMechCosts();
    }

    /**
     * Overwrites all five values at once. The arrays are taken by reference, not copied, so later
     * writes to the message's arrays show up here too. Lookups then follow the message's array
     * sizes and throw ArrayIndexOutOfBoundsException outside them.
     */
    public void setDefaultValues(GameValuesMessage msg) {
        this.exchangeRate = msg.exchangeRate;
        this.recyclingValue = msg.recyclingValue;
        this.mechCosts = msg.mechCosts;
        this.weaponCosts = msg.weaponCosts;
        this.weaponArmor = msg.weaponArmor;
    }

    /**
     * Fills column 0 for weapons that ignore the mech index, columns 0 to 3 for weapon 5, and
     * columns 1 to 3 for weapons 6 and 9.
     */
    private void loadCostsValues() {
        weaponCosts[0][0][0] = 0;
        weaponCosts[0][1][0] = 0;
        weaponCosts[0][2][0] = 0;
        weaponCosts[0][3][0] = 0;
        weaponCosts[0][4][0] = 0;
        weaponCosts[0][5][0] = 3;
        weaponCosts[0][6][0] = 0;
        weaponCosts[0][7][0] = 40;
        weaponCosts[0][8][0] = 220;
        weaponCosts[0][9][0] = 500;

        weaponCosts[1][0][0] = 0;
        weaponCosts[1][1][0] = 500;
        weaponCosts[1][2][0] = 15;
        weaponCosts[1][3][0] = 2;
        weaponCosts[1][4][0] = 300;
        weaponCosts[1][5][0] = 70;
        weaponCosts[1][6][0] = 10;

        weaponCosts[2][0][0] = 0;
        weaponCosts[2][1][0] = 100;
        weaponCosts[2][2][0] = 30;
        weaponCosts[2][3][0] = 1;
        weaponCosts[2][4][0] = 300;
        weaponCosts[2][5][0] = 90;
        weaponCosts[2][6][0] = 30;
        weaponCosts[2][7][0] = 500;
        weaponCosts[2][8][0] = 2750;
        weaponCosts[2][9][0] = 6250;

        weaponCosts[3][0][0] = 0;
        weaponCosts[3][1][0] = 300;
        weaponCosts[3][2][0] = 50;
        weaponCosts[3][3][0] = 8;
        weaponCosts[3][4][0] = 500;
        weaponCosts[3][5][0] = 20;
        weaponCosts[3][6][0] = 7;
        weaponCosts[3][7][0] = 200;
        weaponCosts[3][8][0] = 1100;
        weaponCosts[3][9][0] = 2500;

        weaponCosts[4][0][0] = 1000;
        weaponCosts[4][1][0] = 500;
        weaponCosts[4][2][0] = 200;
        weaponCosts[4][3][0] = 50;
        weaponCosts[4][4][0] = 500;
        weaponCosts[4][5][0] = 2;
        weaponCosts[4][6][0] = 2;
        weaponCosts[4][7][0] = 50;
        weaponCosts[4][8][0] = 275;
        weaponCosts[4][9][0] = 625;

        weaponCosts[5][0][0] = 5000;
        weaponCosts[5][1][0] = 250;
        weaponCosts[5][2][0] = 120;
        weaponCosts[5][3][0] = 10;
        weaponCosts[5][4][0] = 600;
        weaponCosts[5][5][0] = 20;
        weaponCosts[5][6][0] = 7;
        weaponCosts[5][7][0] = 120;
        weaponCosts[5][8][0] = 660;
        weaponCosts[5][9][0] = 1500;

        // Weapon 5 keeps per-mech columns because getMechId passes its mech index through; this
        // column repeats column 0.
        weaponCosts[5][0][1] = 5000;
        weaponCosts[5][1][1] = 250;
        weaponCosts[5][2][1] = 120;
        weaponCosts[5][3][1] = 10;
        weaponCosts[5][4][1] = 600;
        weaponCosts[5][5][1] = 20;
        weaponCosts[5][6][1] = 7;
        weaponCosts[5][7][1] = 120;
        weaponCosts[5][8][1] = 660;
        weaponCosts[5][9][1] = 1500;

        weaponCosts[5][0][2] = 5000;
        weaponCosts[5][1][2] = 1500;
        weaponCosts[5][2][2] = 210;
        weaponCosts[5][3][2] = 35;
        weaponCosts[5][4][2] = 1000;
        weaponCosts[5][5][2] = 15;
        weaponCosts[5][6][2] = 5;
        weaponCosts[5][7][2] = 100;
        weaponCosts[5][8][2] = 550;
        weaponCosts[5][9][2] = 1250;

        weaponCosts[5][0][3] = 5000;
        weaponCosts[5][1][3] = 900;
        weaponCosts[5][2][3] = 200;
        weaponCosts[5][3][3] = 30;
        weaponCosts[5][4][3] = 1000;
        weaponCosts[5][5][3] = 80;
        weaponCosts[5][6][3] = 7;
        weaponCosts[5][7][3] = 315;
        weaponCosts[5][8][3] = 1732;
        weaponCosts[5][9][3] = 3937;

        weaponCosts[6][0][1] = 20000;
        weaponCosts[6][1][1] = 800;
        weaponCosts[6][2][1] = 50;
        weaponCosts[6][3][1] = 7;
        weaponCosts[6][4][1] = 750;
        weaponCosts[6][5][1] = 50;
        weaponCosts[6][6][1] = 10;
        weaponCosts[6][7][1] = 315;
        weaponCosts[6][8][1] = 1732;
        weaponCosts[6][9][1] = 3937;

        weaponCosts[6][0][2] = 20000;
        weaponCosts[6][1][2] = 300;
        weaponCosts[6][2][2] = 45;
        weaponCosts[6][3][2] = 1;
        weaponCosts[6][4][2] = 600;
        weaponCosts[6][5][2] = 300;
        weaponCosts[6][6][2] = 25;
        weaponCosts[6][7][2] = 600;
        weaponCosts[6][8][2] = 3300;
        weaponCosts[6][9][2] = 7500;

        weaponCosts[6][0][3] = 20000;
        weaponCosts[6][1][3] = 470;
        weaponCosts[6][2][3] = 75;
        weaponCosts[6][3][3] = 8;
        weaponCosts[6][4][3] = 600;
        weaponCosts[6][5][3] = 60;
        weaponCosts[6][6][3] = 10;
        weaponCosts[6][7][3] = 240;
        weaponCosts[6][8][3] = 1320;
        weaponCosts[6][9][3] = 3000;

        weaponCosts[7][0][0] = 30000;
        weaponCosts[7][1][0] = 600;
        weaponCosts[7][2][0] = 125;
        weaponCosts[7][3][0] = 35;
        weaponCosts[7][4][0] = 800;
        weaponCosts[7][5][0] = 2;
        weaponCosts[7][6][0] = 1;
        weaponCosts[7][7][0] = 50;
        weaponCosts[7][8][0] = 275;
        weaponCosts[7][9][0] = 625;

        weaponCosts[8][0][0] = 50000;
        weaponCosts[8][1][0] = 1000;
        weaponCosts[8][2][0] = 190;
        weaponCosts[8][3][0] = 35;
        weaponCosts[8][4][0] = 1500;
        weaponCosts[8][5][0] = 10;
        weaponCosts[8][6][0] = 2;
        weaponCosts[8][7][0] = 60;
        weaponCosts[8][8][0] = 330;
        weaponCosts[8][9][0] = 750;

        weaponCosts[9][0][1] = 100000;
        weaponCosts[9][1][1] = 1250;
        weaponCosts[9][2][1] = 200;
        weaponCosts[9][3][1] = 25;
        weaponCosts[9][4][1] = 1250;
        weaponCosts[9][5][1] = 20;
        weaponCosts[9][6][1] = 8;
        weaponCosts[9][7][1] = 100;
        weaponCosts[9][8][1] = 550;
        weaponCosts[9][9][1] = 1250;

        weaponCosts[9][0][2] = 100000;
        weaponCosts[9][1][2] = 1000;
        weaponCosts[9][2][2] = 200;
        weaponCosts[9][3][2] = 20;
        weaponCosts[9][4][2] = 1000;
        weaponCosts[9][5][2] = 6;
        weaponCosts[9][6][2] = 1;
        weaponCosts[9][7][2] = 50;
        weaponCosts[9][8][2] = 275;
        weaponCosts[9][9][2] = 625;

        weaponCosts[9][0][3] = 100000;
        weaponCosts[9][1][3] = 1400;
        weaponCosts[9][2][3] = 200;
        weaponCosts[9][3][3] = 28;
        weaponCosts[9][4][3] = 1000;
        weaponCosts[9][5][3] = 15;
        weaponCosts[9][6][3] = 6;
        weaponCosts[9][7][3] = 100;
        weaponCosts[9][8][3] = 550;
        weaponCosts[9][9][3] = 1250;
    }

    /**
     * Only armor indices 0 and 1 exist, so any other wid passed to an armor getter throws.
     */
    private void loadWeaponArmor() {
        weaponArmor[0][0] = 0;
        weaponArmor[0][1] = 2000;
        weaponArmor[0][2] = 1200;
        weaponArmor[0][3] = 250;

        weaponArmor[1][0] = 2500;
        weaponArmor[1][1] = 2500;
        weaponArmor[1][2] = 200;
        weaponArmor[1][3] = 100;
    }

    private void loadMechCosts() {
        mechCosts = 40000;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public final int getRecyclingValue() {
        return recyclingValue;
    }

    public int getMechCosts() {
        return mechCosts;
    }

    /**
     * Returns the live array, so a caller writing into it changes every later lookup.
     */
    public int[][][] getWeaponCosts() {
        return weaponCosts;
    }

    public int[][] getWeaponArmor() {
        return weaponArmor;
    }

    /**
     * Passes mech column 0, for callers that do not track a mech.
     */
    public int getWeaponCosts(int wid) {
        return getWeaponCosts(wid, 0);
    }

    /**
     * For example, getWeaponCosts(5, 2) keeps mech 2 and returns 5000. getWeaponCosts(3, 2) is
     * mapped to column 0 and returns weaponCosts[3][0][0] = 0.
     */
    public int getWeaponCosts(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][0][mid];
    }

    /**
     * Reads armor column 0, with no mech dimension involved.
     */
    public int getWeaponArmorCosts(int wid) {
        return getWeaponArmor()[wid][0];
    }

    /**
     * Row 1 is the base that getWeaponStrengthCosts and getWeaponInvestedStrength multiply per
     * level.
     */
    public int getWeaponDamageSkillpoints(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][1][mid];
    }

    public int getWeaponDamage(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][2][mid];
    }

    /**
     * Row 3 is the amount getWeaponStrength adds for each level.
     */
    public int getWeaponDamageStep(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][3][mid];
    }

    public int getWeaponAmmoCredits(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][4][mid];
    }

    public int getWeaponAmmo(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][5][mid];
    }

    /**
     * Row 6 is the amount getWeaponMagazin adds for each level.
     */
    public int getWeaponAmmoStep(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][6][mid];
    }

    /**
     * Rows 7, 8 and 9 are read by this getter and the next two in that order; for weapon 2 they
     * hold 500, 2750 and 6250.
     */
    public int getWeaponAmmo100Cr(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][7][mid];
    }

    public int getWeaponAmmo500Cr(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][8][mid];
    }

    public int getWeaponAmmo1000Cr(int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][9][mid];
    }

    public int getWeaponStrengthCosts(int level, int wid) {
        return getWeaponStrengthCosts(level, wid, 0);
    }

    /**
     * Row 1 times (level + 1); for example, weapon 3 at level 2 gives 300 * 3 = 900.
     * getWeaponInvestedStrength(L) equals the sum of this value for levels 0 to L - 1.
     */
    public int getWeaponStrengthCosts(int level, int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][1][mid] * (level + 1);
    }

    /**
     * Same scheme on armor column 1: armor 0 at level 1 gives 2000 * 2 = 4000.
     */
    public int getWeaponArmorStrengthCosts(int level, int wid) {
        return getWeaponArmor()[wid][1] * (level + 1);
    }

    public int getWeaponMagazinCosts(int level, int wid) {
        return getWeaponMagazinCosts(level, wid, 0);
    }

    /**
     * Row 4 times (level + 1); weapon 5 with mech 2 at level 0 gives 1000.
     */
    public int getWeaponMagazinCosts(int level, int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][4][mid] * (level + 1);
    }

    public int getWeaponStrength(int level, int wid) {
        return getWeaponStrength(level, wid, 0);
    }

    /**
     * Base damage plus step times level: weapon 5 with mech 2 at level 4 gives 210 + 35 * 4 = 350.
     */
    public int getWeaponStrength(int level, int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][2][mid] + getWeaponCosts()[wid][3][mid] * level;
    }

    /**
     * Base armor plus step times level: armor 1 at level 3 gives 200 + 100 * 3 = 500.
     */
    public int getWeaponArmor(int level, int wid) {
        return getWeaponArmor()[wid][2] + getWeaponArmor()[wid][3] * level;
    }

    public int getWeaponMagazin(int level, int wid) {
        return getWeaponMagazin(level, wid, 0);
    }

    /**
     * Base ammo plus step times level: weapon 5 with mech 3 at level 2 gives 80 + 7 * 2 = 94.
     */
    public int getWeaponMagazin(int level, int wid, int mid) {
        mid = getMechId(wid, mid);
        return getWeaponCosts()[wid][5][mid] + getWeaponCosts()[wid][6][mid] * level;
    }

    public long getWeaponInvestedStrength(int level, int wid) {
        return getWeaponInvestedStrength(level, wid, 0);
    }

    /**
     * Sums row 1 times i for i = 1 to level, which equals base * level * (level + 1) / 2. Weapon 2
     * at level 3 gives 100 * (1 + 2 + 3) = 600. A level of 0 or below skips the loop and returns
     * 0. Each product is computed in int before it is added to the long total.
     */
    public long getWeaponInvestedStrength(int level, int wid, int mid) {
        long value = 0;
        mid = getMechId(wid, mid);
        for (int i = 1; i <= level; i++) {
            value += getWeaponCosts()[wid][1][mid] * i;
        }
        return value;
    }

    /**
     * Same triangular sum over armor column 1: armor 1 at level 2 gives 2500 * (1 + 2) = 7500.
     */
    public long getWeaponInvestedArmor(int level, int wid) {
        long value = 0;
        for (int i = 1; i <= level; i++) {
            value += getWeaponArmor()[wid][1] * i;
        }
        return value;
    }

    public long getWeaponInvestedMagazin(int level, int wid) {
        return getWeaponInvestedMagazin(level, wid, 0);
    }

    /**
     * Row 4 summed the same way: weapon 4 at level 2 gives 500 * 1 + 500 * 2 = 1500.
     */
    public long getWeaponInvestedMagazin(int level, int wid, int mid) {
        long value = 0;
        mid = getMechId(wid, mid);
        for (int i = 1; i <= level; i++) {
            value += getWeaponCosts()[wid][4][mid] * i;
        }
        return value;
    }

    // These weapons have the same values for every mech, so they use column 0
    private int getMechId(int wid, int mid) {
        // For weapons 5, 6 and 9, the caller's mech value comes back unchanged, so it must lie in
        // 0 to 3 or the table lookup throws.
        if (wid == 0 || wid == 1 || wid == 2 ||
                wid == 3 || wid == 4 || wid == 7 || wid == 8) mid = 0;
        return mid;
    }
}
