/*
 * Defines a wave-type weapon that fires in timed bursts centred on its mech. The constructor sets
 * its 0.5-second timings and builds its weapon and damage animations from frame-name prefixes.
 * Repeated calls to fire() start a burst, re-arm the damage pulse every stopFireTime seconds, and
 * end the burst 9 seconds after it began.
 */
package de.valvadex.xbattle.model.objects.weapons.weapon;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.manager.events.Event;
import de.valvadex.xbattle.model.objects.weapons.DamageType;
import de.valvadex.xbattle.model.objects.weapons.WeaponType;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;

public class Thunderbolt extends Weapon {
	
	private static final String WEAPON_COLOR_PREFIX = "weapon-06r-";
    private static final String WEAPON_SPRITE = "weapon-06r-01";
    private static final String DAMAGE_COLOR_PREFIX = "bluedamage-";
    private static final int NUMBER_OF_FRAMES_WEAPON = 7;
    private static final int NUMBER_OF_FRAMES_DAMAGE = 19;
    private static final IngameAssets.SoundResource START_SOUND = IngameAssets.SoundResource.WEAPON_06_RANGER;
	
	public Thunderbolt() {
		super(WEAPON_SPRITE, DamageType.WAVE, START_SOUND, WeaponType.THUNDERBOLT, new Vector2(10, 10));
		// Both timings are in seconds; fire() multiplies stopFireTime by 1000 to compare it with
		// millisecond timestamps.
		this.reloadFireTime = 0.5f;
		this.stopFireTime = 0.5f;
		this.aniWeapon = createAnimation(WEAPON_COLOR_PREFIX, NUMBER_OF_FRAMES_WEAPON);
		this.aniDamage = createAnimation(DAMAGE_COLOR_PREFIX, NUMBER_OF_FRAMES_DAMAGE);
	}
	
	
	@Override
	public void fire() {
		super.fire();
		// The first call of a burst records both timestamps, announces the shot, and centres the
		// bounds on the mech. For example, mechBounds x=100 and width 40 with a bounds width of 10
		// gives x = 100 + 20 - 5 = 115.
		if(!fire) {
			startFireTime = System.currentTimeMillis();
			idleFireTime = System.currentTimeMillis();
			eventManager.submit(new Event(weaponStartSoundResource, EventType.WEAPON_FIRED));
			
			shot = true;
			fire = true;
			fireDamage = true;
			stateTime = 0;
			
			bounds.x = mechBounds.x + mechBounds.width/2 - bounds.width/2;
			bounds.y = mechBounds.y + mechBounds.height/2 - bounds.height/2;
		}
		// Every 500 ms the pulse is re-armed. Clearing hitMechIds and fireHit lets mechs that were
		// already hit take damage again. Because idleFireTime was just reset on a burst's first
		// call, this branch cannot run in that same call.
		if(System.currentTimeMillis() - idleFireTime > stopFireTime*1000) {
			idleFireTime = System.currentTimeMillis();
			shot = true;
			fireDamage = true;
			fireHit = false;
			hitMechIds.clear();
			stateTime = 0;
			
			bounds.x = mechBounds.x + mechBounds.width/2 - bounds.width/2;
			bounds.y = mechBounds.y + mechBounds.height/2 - bounds.height/2;
		}
		// Once the burst ends, fire is false again, so the next call starts a fresh burst.
		if(System.currentTimeMillis() - startFireTime > 9000) {
			fire = false;
			fireDamage = false;
			fireHit = false;
			hitMechIds.clear();
		}
	}

}
