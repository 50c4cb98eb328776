/*
 * Keeps the active display locale and turns message keys into localized strings for the game. A
 * locale code such as "en_US" is stored as the current flag and used to load an I18NBundle from
 * the internal "i18n/Text" files; getText formats keys with that bundle and falls back to an en_US
 * bundle when lookup or formatting throws. Parallel arrays hold the main language codes and their
 * display names, and two 2D tables built in create() add regional variants per row, so lookups by
 * code scan both. Helpers also group number digits with a locale-based thousand separator, wrap
 * text into lines and map weapon ids to text keys.
 */
package de.valvadex.xbattle.account;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.I18NBundle;

import de.valvadex.xbattle.helper.PlatformHelper;

import java.util.Locale;

public class Language {

	private String flag;
	private final Locale langDefault  = new Locale("en", "US");
	private Locale langText = langDefault;
	private FileHandle baseFileHandle= Gdx.files.internal("i18n/Text");
	/**
	 * Field initializers run before the constructor body, so the bundle starts as en_US until
	 * setLanguage replaces it.
	 */
	private I18NBundle bundle = I18NBundle.createBundle(baseFileHandle, langText);

	private final I18NBundle bundleDefault = I18NBundle.createBundle(baseFileHandle, langDefault);
	
	/**
	 * Index i here matches index i in flagName, and both arrays feed column 0 of the addon tables.
	 */
	private String[] flagId = new String[]{"de_DE", "en_US", "fr_FR", "it_IT", "es_ES", "pt_PT", "nl_NL", "ga_IE", "hr_HR", "no_NO", "sv_SE", "fi_FI", "da_DK", "ru_RU", "pl_PL", "cs_cz", "tr_TR", "bg_BG", "hu_HU", "ro_RO", "ko_KR", "ja_JP", "zh_CN", "id_ID", "sk_SK", "el_GR", "iw_IL", "undefined"};
	private String[] flagName = new String[]{"German", "English US", "French", "Italian", "Spain", "Portuguese", "Dutch", "Irish", "Croatian", "Norwegian", "Swedish", "Finnish", "Danish", "Russian", "Polish", "Czech", "Turkish", "България", "Magyarország", "Romania", "Korean", "Japanese", "Chinese", "Indonesia", "Slovak", "Greek", "Israel", "undefined"};
	// Row i: column 0 holds the main language, further columns its regional variants
	private String[][] flagIdAddon = new String[flagId.length][10];
	/**
	 * Ten columns per row; slots create() does not fill stay null, which the lookup loops check
	 * before comparing.
	 */
	private String[][] flagNameAddon = new String[flagName.length][10];
	
	public Language(){
		create();
		setLanguage("en_US");
	}

	public Language(String flag){
		create();
		setLanguage(flag);
	}
	/**
	 * Copies each main code and name into column 0, then fills variants from column 1 on; rows 0,
	 * 1, 4, 5 and 6 are the positions of de_DE, en_US, es_ES, pt_PT and nl_NL in flagId.
	 */
	private void create(){

		for(int i = 0; i < flagIdAddon.length; i++){
			flagIdAddon[i][0] = flagId[i];
			flagNameAddon[i][0] = flagName[i];
		}
		
		flagIdAddon[0][1] = "de_AT";
		flagIdAddon[0][2] = "de_CH";
		flagIdAddon[1][1] = "en_GB";
		flagIdAddon[1][2] = "en_CA";
		flagIdAddon[1][3] = "en_AU";
		flagIdAddon[4][1] = "es_MX";
		flagIdAddon[4][2] = "es_CO";
		flagIdAddon[4][3] = "es_VE";
		flagIdAddon[4][4] = "es_CL";
		flagIdAddon[4][5] = "es_AR";
		flagIdAddon[4][6] = "es_PE";
		flagIdAddon[5][1] = "pt_BR";
		flagIdAddon[6][1] = "nl_BE";
		flagNameAddon[0][1] = "German AT";
		flagNameAddon[0][2] = "German CH";
		flagNameAddon[1][1] = "English GB";
		flagNameAddon[1][2] = "English Canada";
		flagNameAddon[1][3] = "English Australia";
		flagNameAddon[4][1] = "Mexican";
		flagNameAddon[4][2] = "Colombia";
		flagNameAddon[4][3] = "Venezuela";
		flagNameAddon[4][4] = "Chile";
		flagNameAddon[4][5] = "Argentina";
		flagNameAddon[4][6] = "Peru";
		flagNameAddon[5][1] = "Brazilian";
		flagNameAddon[6][1] = "Belgium";
	}
	public boolean checkLanguage(String value){

		// Compares only the first two characters of the current code, so "de_AT" matches "de".
		if(getCurrentLanguage().substring(0, 2).equals(value)){
			return true;
		}
		return false;
	}

	public boolean checkLanguageRegion(String value){

		if(getCurrentLanguage().equals(value)){
			return true;
		}
		return false;
	}
	public void setLanguage(int id){
		// id indexes flagId directly; an id outside the array throws
		// ArrayIndexOutOfBoundsException.
		setLanguage(getFlagIds()[id]);
	}
	
	public boolean isExists(String value){
		for(int i = 0; i < flagId.length; i++){
			if(flagId[i].equals(value)){
				return true;
			}
			// Rows without variants are skipped by testing column 1 only, since create() fills
			// variants from column 1 without gaps.
			if(flagIdAddon[i][1] != null){
				for(int i2 = 1; i2 < flagIdAddon[i].length; i2++){
					if(flagIdAddon[i][i2] != null && flagIdAddon[i][i2].equals(value)){
						return true;
					}
				}
			}
		}
		return false;
	}

	public void setLanguage(int id, int childId){
		// childId 0 selects the main language of row id.
		setLanguage(getFlagIdsAddon()[id][childId]);
	}

	public void setLanguage(String value){
		// flag keeps "undefined" as given, while the locale below is built from de_DE.
		flag = value;
		
		if(value.equals("undefined")){
			value = "de_DE";
		}
		// The value must hold a part before and after "_", otherwise this line throws after flag
		// has already been set.
		langText = new Locale(value.split("_")[0], value.split("_")[1]);
		
		// If bundle creation throws, the previous bundle stays active.
		try{
			bundle = I18NBundle.createBundle(baseFileHandle, langText);
		}catch(Exception ex){
			
		}
	}
	public String getCurrentLanguage(){
		return flag;
	}

	/**
	 * Returns the name from the matching slot, e.g. "pt_BR" gives "Brazilian"; a code found
	 * nowhere is returned unchanged.
	 */
	public String getCurrentFlagName(){
		for(int i = 0; i < flagId.length; i++){
			if(flagId[i].equals(flag)){
				return flagName[i];
			}
			if(flagIdAddon[i][1] != null){
				for(int i2 = 1; i2 < flagIdAddon[i].length; i2++){
					if(flagIdAddon[i][i2] != null && flagIdAddon[i][i2].equals(flag)){
						return flagNameAddon[i][i2];
					}
				}
			}
		}
		return flag;
	}

	/**
	 * Only main codes match, so a variant such as "en_GB" gives -1.
	 */
	public int getCurrentLanguageId(){
		for(int i = 0; i < flagId.length; i++){
			if(getCurrentLanguage().equals(flagId[i])){
				return i;
			}
		}
		return -1;
	}

	/**
	 * x is the row and y the column, e.g. "es_CL" gives (4, 4) and "de_DE" gives (0, 0); null when
	 * nothing matches.
	 */
	public Vector2 getCurrentLanguageIdAddon(){
		for(int i = 0; i < flagIdAddon.length; i++){
			for(int i2 = 0; i2 < flagIdAddon[i].length; i2++){
				if(getCurrentLanguage().equals(flagIdAddon[i][i2])){
					return new Vector2(i, i2);
				}
			}
		}
		return null;
	}
	
	public int getFlagLength(){
		return flagId.length -1;
	}

	public String[] getFlagIds(){
		return flagId;
	}
	
	public String[] getFlagName(){
		return flagName;
	}

	public String[][] getFlagIdsAddon(){
		return flagIdAddon;
	}
	public String[][] getFlagNameAddon(){
		return flagNameAddon;
	}
	
	/**
	 * Codes not listed, such as sv_SE, fall through to ".".
	 */
	private String getThousandSeparator(){		
		 switch(flag){
		 case "de_DE":
		 case "de_AT":
		 case "de_CH":
		 case "es_ES":
		 case "es_MX":
		 case "es_AR":
		 case "es_CO":
		 case "es_CL":
		 case "es_PE":
		 case "es_VE":
		 case "it_IT":
		 case "nl_NL":
		 case "nl_BE":
		 case "pt_BR":
		 case "pt_PT":
			 return ".";
		 case "fr_FR":
		 case "ru_RU":
		 case "pl_PL":
			 return " ";
		 case "en_US":
		 case "en_GB":
		 case "en_AU":
		 case "en_CA":
			 return ",";
		 }
		 return ".";
	}

	public String getText(String key, Object... args){
	
		// In the web build the "FormatNumber" key bypasses the bundle; args[0] must print as a
		// whole number, or Long.parseLong throws NumberFormatException.
		if(PlatformHelper.isWebApplication() && key.equals("FormatNumber")){
			return formatNumber(Long.parseLong(args[0].toString()), getThousandSeparator());
		}
		
		try{
			// A missing key or bad format throws, so the en_US bundle is tried next and "Error" is
			// returned if that fails too.
			return bundle.format(key, args);
		}catch(Exception ex){	
			try{
				return bundleDefault.format(key, args);
			}catch(Exception ex2){
				return "Error";
			}
		}
	}
	
	public String cutStr(String text, int pos){
		// Breaks text into lines of about pos characters. For each block of pos characters it
		// searches backward from the block end for a space and puts a newline there. k carries the
		// cut-off remainder so the next search window starts that much earlier. A block without a
		// space stays whole. A pos of zero throws ArithmeticException.
		String newString = new String();
		int k = 0;
		for(int i = 0; i <= text.length()/pos; i++){
			int before = newString.length();
			// Example with "aaa bbb ccc" and pos 4: block 0 cuts at the space at 3 and k becomes
			// 1, block 1 searches 7 down to 5 and cuts at 7, and block 2 reaches the text end and
			// appends "ccc", giving "aaa\n bbb\n ccc" before the final cleanup.
			for(int j = (i+1) * pos - k; j > pos*i; j--){
				if (j >= text.length()){
					newString = newString + text.substring(i*pos, text.length());
					break;
				}else{
					if(text.split("")[j].equals(" ")){
						if(i == text.length()/pos){
							newString = newString + text.substring(i*pos, j) + "\n" +text.substring(j, text.length());
						}else{
							newString = newString + text.substring(i*pos, j) + "\n" +text.substring(j, (i+1) * pos);
						}
						k = (i+1) * pos - j;
						break;
					}
				}
			}
			// A block without a space is kept whole instead of being dropped.
			if(newString.length() == before){
				newString = newString + text.substring(i*pos, Math.min((i+1) * pos, text.length()));
			}
		}
		
		
		// Removes the space left at the start of each new line and trims both ends, so the example
		// above ends as "aaa\nbbb\nccc".
		return newString.replace("\n ", "\n").trim();
	}

	public String formatNumber(int value, String thousandSeparator){
		return formatNumber((long)value, thousandSeparator);
	}
	/**
	 * The first group holds length % 3 digits and the rest are groups of three; e.g. 1234567 has
	 * length 7 and modul 1, giving "1" then ".234" and ".567" for "1.234.567". Values up to 3 are
	 * returned as plain text.
	 */
	public String formatNumber(long value, String thousandSeparator){
		if(value > 3){

			int length = String.valueOf(value).length();
			int modul = length % 3;

			String output = "";
			if(modul > 0){
				output = String.valueOf(value).substring(0, modul);
			}
			for(int i = 0; i < Math.floor(length/3); i++){
				// When the length is a multiple of three there is no leading partial group, so the
				// first full group is written without a separator, e.g. 123456 gives "123.456".
				if(modul == 0 && i == 0){
					output += String.valueOf(value).substring(0 + modul+i*3, 3 + modul+i*3);
				}else{
					output += thousandSeparator + String.valueOf(value).substring(0 + modul+i*3, 3 + modul+i*3);
				}
			}
			return output;
		}else{
			return String.valueOf(value);
		}
	}
	
	/**
	 * mid only matters when wid is 0, 5, 6 or 9; any other combination not listed, such as wid 5
	 * with mid 0, returns "UNDEFINED".
	 */
	public final String getIngameWeapon(int wid, int mid){
		if(wid == 0){
			if(mid == 0){
				return getText("Protectiveshield");
			}else if(mid == 1){
				return getText("Electromagneticpulse");
			}else if(mid == 2){
				return getText("Nitro");
			}
		}else if(wid == 1){
			return getText("Circularsaw");
		}else if(wid == 2){
			return getText("Gun");
		}else if(wid == 3){
			return getText("Grenadelauncher");
		}else if(wid == 4){
			return getText("Mine");
		}else if(wid == 5){
			if(mid == 1){
				return getText("Laser");
			}else if(mid == 2){
				return getText("Plasmagun");
			}else if(mid == 3){
				return getText("Lightsaber");
			}
		}else if(wid == 6){
			if(mid == 1){
				return getText("Flamethrower");
			}else if(mid == 2){
				return getText("Gatlinggun");
			}else if(mid == 3){
				return getText("Thunderbolt");
			}
		}else if(wid == 7){
			return getText("Shockwave");
		}else if(wid == 8){
			return getText("Missile");
		}else if(wid == 9){
			if(mid == 1){
				return getText("Impulseweapon");
			}else if(mid == 2){
				return getText("Pendulumgun");
			}else if(mid == 3){
				return getText("Ioncannon");
			}
		}

		return "UNDEFINED";
	}

	/**
	 * Unlike getIngameWeapon, wid 0 returns the shield description for any mid.
	 */
	public final String getIngameWeaponDescription(int wid, int mid){
		if(wid == 0){
			return getText("ShieldDescription");
		}else if(wid == 1){
			return getText("CircularsawDescription");
		}else if(wid == 2){
			return getText("GunDescription");
		}else if(wid == 3){
			return getText("GrenadelauncherDescription");
		}else if(wid == 4){
			return getText("MineDescription");
		}else if(wid == 5){
			if(mid == 1){
				return getText("LaserDescription");
			}else if(mid == 2){
				return getText("PlasmagunDescription");
			}else if(mid == 3){
				return getText("LightsaberDescription");
			}
		}else if(wid == 6){
			if(mid == 1){
				return  getText("FlamethrowerDescription");
			}else if(mid == 2){
				return  getText("GatlinggunDescription");
			}else if(mid == 3){
				return  getText("ThunderboltDescription");
			}
		}else if(wid == 7){
			return getText("ShockwaveDescription");
		}else if(wid == 8){
			return getText("MissileDescription");
		}else if(wid == 9){
			if(mid == 1){
				return getText("ImpulseweaponDescription");
			}else if(mid == 2){
				return getText("PendulumgunDescription");
			}else if(mid == 3){
				return getText("IoncannonDescription");
			}
		}

		return "UNDEFINED";
	}
	
	/**
	 * Pads the version to three digits and prefixes "0.", e.g. 5 becomes "005" and then "0.005";
	 * from 1000 up the grouped form is used unpadded, e.g. 1234 gives "1.234".
	 */
	public String getHangarCopyright(int version){
		
		String v = formatNumber(version, ".");
		if(version < 10){
			v = "0" + v;
		}
		if(version < 100){
			v = "0" + v;
		}
		if(version < 1000){
			v = "0." + v;
		}
		return "© ExampleStudio | v"+v+" | Developer: "
				+ "Alex Example | "
				+ "Website: http://game.example | "
				+ "E-Mail: contact@mail.example";

	}
	
	public String getHangarCredits(){
		return "Show Credits";
	}
	
	/**
	 * Decides by the first two letters of the current code: true for es, fr, it, pl, ru and tr,
	 * false for de, nl and every other language.
	 */
	public boolean getFontUmlauts(){
		if(checkLanguage("de")){
			return false;
		}
		if(checkLanguage("es")){
			return true;
		}
		if(checkLanguage("fr")){
			return true;
		}
		if(checkLanguage("it")){
			return true;
		}
		if(checkLanguage("nl")){
			return false;
		}
		if(checkLanguage("pl")){
			return true;
		}	
		if(checkLanguage("ru")){
			return true;
		}
		if(checkLanguage("tr")){
			return true;
		}
		return false;
	}
}
