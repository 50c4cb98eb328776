/*
 * Classifies the running libGDX application type: WebGL counts as web, Android or iOS as mobile,
 * and any other type, such as desktop, as neither.
 */
package de.valvadex.xbattle.helper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class PlatformHelper { 

	private static boolean isAndroidApplication() {
		return Gdx.app.getType().equals(Application.ApplicationType.Android);
	}

	private static boolean isIOSApplication() {
		return Gdx.app.getType().equals(Application.ApplicationType.iOS);
	}
	
	public static boolean isWebApplication() {
		return Gdx.app.getType().equals(Application.ApplicationType.WebGL);
	}
	
	public static boolean isMobileApplication() {
		return isAndroidApplication() || isIOSApplication();
	}
	
}
