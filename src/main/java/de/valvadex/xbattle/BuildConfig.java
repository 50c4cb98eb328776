package de.valvadex.xbattle;

/**
 * Automatic generated
 * Do not edit
 *
 */
public final class BuildConfig {

    public final static String APPLICATION_ID = "de.valvadex.xbattle";
	public final static String BUILD_TYPE = "debug";
    public final static String FLAVOR = "";
	public final static int VERSION_CODE = 44;
    public final static String VERSION_NAME = "0.044";
	public final static boolean DEBUG = Boolean.parseBoolean("true");
}
