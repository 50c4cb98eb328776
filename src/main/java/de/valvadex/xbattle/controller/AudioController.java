/*
 * Plays and stops sounds in response to game events: the constructor registers two handlers on the
 * given event manager. Each handler treats the event's source as a sound resource in the shared
 * asset store, playing it when a weapon fires and stopping it on a stop-sound event.
 */
package de.valvadex.xbattle.controller;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.manager.EventManager;
import de.valvadex.xbattle.model.Hangar;

public class AudioController {
	
	//////////////////////
	
	//CONSTRUCTOR
	
		public AudioController(EventManager evtManager) {
			registerGameEvents(evtManager);
		}
		
	//////////////////////
	
	//PRIVATE METHODS
		
		/**
		 * Register event handlers for firing of weapons and stopping of sounds.
		 *
		 */
		private void registerGameEvents(EventManager evtManager) {
			//SHOOTING
			evtManager.register(EventType.WEAPON_FIRED, evt -> {
				if (evt == null || evt.getSource() == null)
					return;
				// Volume is read on every play, so a changed world setting applies from the next
				// shot on.
				IngameAssets.getInstance().get((IngameAssets.SoundResource) evt.getSource()).play(Hangar.getInstance().world.soundVolume);
			});
			evtManager.register(EventType.STOP_SOUND, evt -> {
				if (evt == null || evt.getSource() == null)
					return;
				IngameAssets.getInstance().get((IngameAssets.SoundResource) evt.getSource()).stop();
			});
		}
}
