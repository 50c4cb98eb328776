package de.valvadex.xbattle.model.objects.weapons;

/**
 * Enumeration of the different damage types of weapons.
 */
public enum DamageType {
	/**
	 * Each weapon hands one of these to its base constructor as its damage type.
	 */
	NORMAL, WAVE;
}
