/*
 * Holds the player's profile as one shared instance: identity, currency, language, owned mechs and
 * per-mech weapon tables. The constructor fills built-in starting values, which server messages
 * later overwrite through setServerResponseValues and setPayment, and UI code through the plain
 * setters. The weapon tables are indexed [mech][slot], and the one-argument getters read the row
 * of the current mechId. The two invested sums walk these tables and price each level through the
 * Values cost lookups.
 */
package de.valvadex.xbattle.account;

import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.network.ResponseValue;
import de.valvadex.xbattle.network.data.model.HighscoreMessage;
import de.valvadex.xbattle.network.data.model.MechMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;
import de.valvadex.xbattle.render.InputKeyboardField;

import java.util.Locale;

/**
 * Created lazily by getInstance, so every caller reads and writes the same fields.
 */
public class Account {
    private static Account instance;

    private Language language;
    private String flag;
    private Values values;

    private long id;
    private String externalId;
    private String name;
    private String email;
    private String password;
    private long credits;
    private long skillpoints;
    private String personGender;
    /**
     * Ownership flags in the order defender, hunter, ranger, matching the copy in
     * setServerResponseValues.
     */
    private boolean[] mechs = new boolean[3];
    private MechType selectedMech;
    /**
     * Row index used by every one-argument weapon getter and by the invested sums; it is kept
     * apart from selectedMech.
     */
    private int mechId;
    private String authToken;
    /**
     * A negative damage level ends the slot walk in getInvestedSkillpoints, so later slots are not
     * counted.
     */
    private int[][] levelWeaponDamage = new int[3][10];
    private int[][] levelWeaponMagazine = new int[3][10];
    private int[][] levelWeaponArmor = new int[3][2];
    private int[][] weaponAmmo = new int[3][10];
    private boolean premium;
    private short jackpot;
    private Device device;
    private short tutorialMissionId;

    private InputKeyboardField inputKeyboardField;

    public HighscoreMessage highscoreList;

    public int highscorePosition;

    public boolean passwordWrong;
    public boolean passwordChanged;
    public ResponseValue<Integer> coupon;

    /**
     * setInitialValues must run before setLocalLanguage, because the Language is built from the
     * flag it sets.
     */
    private Account() {
        setInitialValues();
        device = Device.KEYBOARD;
        values = new Values();
        setLocalLanguage();
        coupon = new ResponseValue<Integer>();
    }

    private void setLocalLanguage() {
        // Starts from English and then tries the system locale, so an unknown locale leaves
        // English active.
        language = new Language(flag);
        //Per Default auf Englisch stellen
        setLanguageLocal("en_US");

        System.out.println("Find local language: " + Locale.getDefault().toString());
        setLanguageLocal(Locale.getDefault().toString());
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static Account getInstance() {
        if(instance == null) {
            instance = new Account();
        }
        return instance;
    }

    private void setInitialValues() {
        // Fixed starting values that stay in place until setId, setPayment and
        // setServerResponseValues replace them.
        id = 8894077;
        credits = 100000000;
        skillpoints = 2000000000;
        jackpot = 0;
        mechId = 0;
        tutorialMissionId = 1;
        flag = "de_DE";
        name = "Spieler";
        personGender = "male";
        mechs[0] = false;
        mechs[1] = false;
        mechs[2] = false;
        // All three flags were just set false, so no branch matches and selectedMech stays null
        // until setServerResponseValues sets it.
        if(getMechs()[0]) {
            selectedMech = MechType.DEFENDER;
        } else if(getMechs()[1]) {
            selectedMech = MechType.HUNTER;
        } else if(getMechs()[2]){
            selectedMech = MechType.RANGER;
        }

        // DEFENDER
        levelWeaponArmor[0][0] = 0;
        // Armor slot 1 at -1 means getInvestedSkillpoints adds no cost for that armor slot.
        levelWeaponArmor[0][1] = -1;
        levelWeaponDamage[0][0] = 0;
        levelWeaponDamage[0][1] = 0;
        levelWeaponDamage[0][2] = 0;
        levelWeaponDamage[0][3] = 0;
        // Damage slots 4 to 9 start negative, so with these defaults the skillpoint loop stops
        // after slot 3.
        levelWeaponDamage[0][4] = -1;
        levelWeaponDamage[0][5] = -1;
        levelWeaponDamage[0][6] = -1;
        levelWeaponDamage[0][7] = -1;
        levelWeaponDamage[0][8] = -1;
        levelWeaponDamage[0][9] = -1;
        levelWeaponMagazine[0][0] = 0;
        levelWeaponMagazine[0][1] = 0;
        levelWeaponMagazine[0][2] = 0;
        levelWeaponMagazine[0][3] = 0;
        levelWeaponMagazine[0][4] = 0;
        levelWeaponMagazine[0][5] = 0;
        levelWeaponMagazine[0][6] = 0;
        levelWeaponMagazine[0][7] = 0;
        levelWeaponMagazine[0][8] = 0;
        levelWeaponMagazine[0][9] = 0;
        weaponAmmo[0][0] = 10;
        weaponAmmo[0][1] = 0;
        weaponAmmo[0][2] = 200;
        weaponAmmo[0][3] = 50;
        weaponAmmo[0][4] = 10;
        weaponAmmo[0][5] = 100;
        weaponAmmo[0][6] = 100;
        weaponAmmo[0][7] = 10;
        weaponAmmo[0][8] = 40;
        weaponAmmo[0][9] = 100;

        // HUNTER
        levelWeaponArmor[1][0] = 0;
        levelWeaponArmor[1][1] = -1;
        levelWeaponDamage[1][0] = 0;
        levelWeaponDamage[1][1] = 0;
        levelWeaponDamage[1][2] = 0;
        levelWeaponDamage[1][3] = 0;
        levelWeaponDamage[1][4] = -1;
        levelWeaponDamage[1][5] = -1;
        levelWeaponDamage[1][6] = -1;
        levelWeaponDamage[1][7] = -1;
        levelWeaponDamage[1][8] = -1;
        levelWeaponDamage[1][9] = -1;
        levelWeaponMagazine[1][0] = 0;
        levelWeaponMagazine[1][1] = 0;
        levelWeaponMagazine[1][2] = 0;
        levelWeaponMagazine[1][3] = 0;
        levelWeaponMagazine[1][4] = 0;
        levelWeaponMagazine[1][5] = 0;
        levelWeaponMagazine[1][6] = 0;
        levelWeaponMagazine[1][7] = 0;
        levelWeaponMagazine[1][8] = 0;
        levelWeaponMagazine[1][9] = 0;
        weaponAmmo[1][0] = 10;
        weaponAmmo[1][1] = 0;
        weaponAmmo[1][2] = 200;
        weaponAmmo[1][3] = 50;
        weaponAmmo[1][4] = 10;
        weaponAmmo[1][5] = 100;
        // The only starting value that differs between the three mechs.
        weaponAmmo[1][6] = 400;
        weaponAmmo[1][7] = 10;
        weaponAmmo[1][8] = 40;
        weaponAmmo[1][9] = 100;

        // RANGER
        levelWeaponArmor[2][0] = 0;
        levelWeaponArmor[2][1] = -1;
        levelWeaponDamage[2][0] = 0;
        levelWeaponDamage[2][1] = 0;
        levelWeaponDamage[2][2] = 0;
        levelWeaponDamage[2][3] = 0;
        levelWeaponDamage[2][4] = -1;
        levelWeaponDamage[2][5] = -1;
        levelWeaponDamage[2][6] = -1;
        levelWeaponDamage[2][7] = -1;
        levelWeaponDamage[2][8] = -1;
        levelWeaponDamage[2][9] = -1;
        levelWeaponMagazine[2][0] = 0;
        levelWeaponMagazine[2][1] = 0;
        levelWeaponMagazine[2][2] = 0;
        levelWeaponMagazine[2][3] = 0;
        levelWeaponMagazine[2][4] = 0;
        levelWeaponMagazine[2][5] = 0;
        levelWeaponMagazine[2][6] = 0;
        levelWeaponMagazine[2][7] = 0;
        levelWeaponMagazine[2][8] = 0;
        levelWeaponMagazine[2][9] = 0;
        weaponAmmo[2][0] = 10;
        weaponAmmo[2][1] = 0;
        weaponAmmo[2][2] = 200;
        weaponAmmo[2][3] = 50;
        weaponAmmo[2][4] = 10;
        weaponAmmo[2][5] = 100;
        weaponAmmo[2][6] = 100;
        weaponAmmo[2][7] = 10;
        weaponAmmo[2][8] = 40;
        weaponAmmo[2][9] = 100;
    }

    /**
     * The message's arrays are assigned by reference, so later writes such as subWeaponAmmo change
     * the message's arrays as well.
     */
    public void setServerResponseValues(MechMessage mechMessage) {
        selectedMech = MechType.getTypeByName(mechMessage.selected);
        mechs[0] = mechMessage.defender;
        mechs[1] = mechMessage.hunter;
        mechs[2] = mechMessage.ranger;
        levelWeaponDamage = mechMessage.levelWeaponDamage;
        levelWeaponMagazine = mechMessage.levelWeaponMagazine;
        levelWeaponArmor = mechMessage.levelWeaponArmor;
        weaponAmmo = mechMessage.weaponAmmo;
    }

    /**
     * No lower bound is applied, so the count can go below zero; for example 200 minus a magazine
     * of 50 leaves 150. An index outside the tables throws ArrayIndexOutOfBoundsException.
     */
    public void subWeaponAmmo(int mechId, int weaponId, int magazineSize) {
        weaponAmmo[mechId][weaponId] = weaponAmmo[mechId][weaponId] - magazineSize;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Only sets ownership to true; index 0 to 2 as in mechs, anything else throws.
     */
    public void setMech(int type) {
        mechs[type] = true;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPayment(PaymentMessage paymentMessage) {
        this.credits = paymentMessage.credits;
        this.skillpoints = paymentMessage.skillpoints;
        // The cast keeps the low 16 bits, so a jackpot of 70000 is stored as 4464.
        this.jackpot = (short)paymentMessage.jackpot;
        this.premium = paymentMessage.premium;
    }

    public void setInputKeyboardField(InputKeyboardField inputKeyboardField) {
        this.inputKeyboardField = inputKeyboardField;
    }

    /**
     * Updates the flag list on the login screen first, then the account's own language.
     */
    public void setLanguage(String flag) {
        Login.getInstance().getFlagList().setLanguage(flag);
        setLanguageLocal(flag);
    }
    /**
     * The flag is stored even when no language is switched. "undefined" is passed on without the
     * isExists check, while any other flag switches only if the Language reports that it exists.
     */
    public void setLanguageLocal(String flag) {
        this.flag = flag;
        if(flag.equals("undefined")) {
            language.setLanguage(flag);
        } else if (language.isExists(flag)) {
            language.setLanguage(flag);
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * Requires setInputKeyboardField to have been called, since the password is read from that
     * field.
     */
    public void setPassword() {
        setPassword(null);
    }
    /**
     * With null, the new password text is run through Encryption; otherwise the given string is
     * stored as it is. Both paths then reset the profile fields.
     */
    public void setPassword(String crypt) {
        if(crypt == null) {
            this.password = Encryption.getEncryption(inputKeyboardField.getFieldProfilPasswordNew().getText());
        } else {
            this.password = crypt;
        }
        inputKeyboardField.resetFieldProfil();
    }

    public void setGender(String gender) {
        this.personGender = gender;
    }
    public void setMechId(int mechId) {
        this.mechId = mechId;
    }

    /**
     * Stored as a short, so only values that fit 16 bits survive unchanged.
     */
    public void setMission(int missionId) {
        this.tutorialMissionId = (short) missionId;
    }

    public void setHighscoreList(HighscoreMessage highscoreMessage) {
        this.highscoreList = highscoreMessage;
    }

    public long getAccountId() {
        return id;
    }

    /**
     * Needs setExternalId to have been called first. Uppercases the id and joins groups of four
     * with dashes; for example "abcd1234ef" gives "ABCD-1234", because the loop stops once the
     * next group would pass the end and drops the two extra characters. An id of one to three
     * characters throws on the first substring.
     */
    public String getPrettyExternalId() {
        if(externalId.length() == 0) {
            return "";
        }
        String upperExternalId = externalId.toUpperCase();
        String ret = "";
        int pos = 4;
        while(true) {
            ret = ret.concat(upperExternalId.substring(pos - 4, pos));
            pos = pos + 4;
            if (pos > upperExternalId.length()) {
                break;
            }
            ret = ret.concat("-");
        }
        return ret;
    }

    public long getCredits() {
        return credits;
    }

    public String getOutputCredits() {
        // Formatting is left to the language text stored under "FormatNumber".
        return getLanguage().getText("FormatNumber", credits);
    }

    public long getSkillpoints() {
        return skillpoints;
    }

    public String getOutputSkillpoints() {
        return getLanguage().getText("FormatNumber", skillpoints);
    }

    public short getJackpot() {
        return jackpot;
    }

    public Values getValues() {
        return values;
    }

    public String getFlag() {
        return flag;
    }

    public Language getLanguage() {
        return language;
    }

    public String getAccountName() {
        return this.name;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonGender() {
        return personGender;
    }

    public boolean[] getMechs() {
        return mechs;
    }

    public int getMechId() {
        return mechId;
    }

    public MechType getSelectedMech() {
        return selectedMech;
    }

    /**
     * True as soon as any one of the three ownership flags is set.
     */
    public boolean hasMech() {
        if(mechs[0] || mechs[1] || mechs[2]) {
            return true;
        }
        return false;
    }

    /**
     * Shortcut that reads the row of the current mechId.
     */
    public int getLevelWeaponDamage(int weaponId) {
        return getLevelWeaponDamage(getMechId(), weaponId);
    }

    public int getLevelWeaponDamage(int mechId, int weaponId) {
        return levelWeaponDamage[mechId][weaponId];
    }

    public int getLevelWeaponMagazine(int weaponId) {
        return getLevelWeaponMagazine(getMechId(), weaponId);
    }

    public int getLevelWeaponMagazine(int mechId, int weaponId) {
        return levelWeaponMagazine[mechId][weaponId];
    }

    public int getLevelWeaponArmor(int armorId) {
        return getLevelWeaponArmor(getMechId(), armorId);
    }

    public int getLevelWeaponArmor(int mechId, int armorId) {
        return levelWeaponArmor[mechId][armorId];
    }

    public int getWeaponAmmo(int weaponId) {
        return getWeaponAmmo(getMechId(), weaponId);
    }

    public int getWeaponAmmo(int mechId, int weaponId) {
        return weaponAmmo[mechId][weaponId];
    }

    public short getMission() {
        return tutorialMissionId;
    }

    /**
     * Counts the current mech with weapon purchase costs included.
     */
    public long getInvestedSkillpoints() {
        return getInvestedSkillpoints(getMechId(), true);
    }

    /**
     * Walks slots 0 to 9 of one mech. The shield cost (armor slot 1) is added once, at slot 0,
     * when its level is at least zero and addWeapons is set. The walk ends at the first negative
     * damage level. Slots from 1 up add the strength investment, plus the weapon cost when
     * addWeapons is set. Slots 0 and 1 also add the armor investment. Values is given mech + 1, so
     * its mech numbering starts at one. With the defaults, slots 0 to 3 are counted.
     */
    public long getInvestedSkillpoints(int mech, boolean addWeapons) {
        long skillpointsSum = 0;

        for(int i = 0; i < 10; i++) {

            // Schild nur wenn vorhanden
            if (i == 0 && getLevelWeaponArmor(mech, 1) >= 0 && addWeapons) {
                skillpointsSum = skillpointsSum + values.getWeaponArmorCosts(1);
            }
            // This check comes after the shield step, so the shield cost is still added when slot
            // 0 is negative.
            if (getLevelWeaponDamage(mech, i) < 0) {
                break;
            }
            // Waffen
            if(i >= 1) {
                if (addWeapons) {
                    skillpointsSum = skillpointsSum + values.getWeaponCosts(i, mech + 1);
                }
                skillpointsSum = skillpointsSum + values.getWeaponInvestedStrength(getLevelWeaponDamage(mech, i), i, mech + 1);
            }
            // Rüstungen
            if(i < 2) {
                skillpointsSum = skillpointsSum + values.getWeaponInvestedArmor(getLevelWeaponArmor(mech, i), i);
            }
        }
        return skillpointsSum;
    }

    /**
     * Sums the magazine investment over all ten slots of the current mech; unlike the skillpoint
     * sum, it does not stop at a negative damage level.
     */
    public long getInvestedCredits() {
        long creditsSum = 0;

        // Magazinegröße
        for(int i = 0; i < 10; i++) {
            creditsSum = creditsSum + values.getWeaponInvestedMagazin(getLevelWeaponMagazine(getMechId(), i), i, getMechId() + 1);
        }
        return creditsSum;
    }

    public boolean getPremium(){
        return premium;
    }
    /**
     * Delegates to Values; this method is final and cannot be overridden.
     */
    public final int getRecyclingValue() {
        return values.getRecyclingValue();
    }

}
