/*
 * Counts down a set number of seconds from the delta times fed to update(), and formats what is
 * left as minutes and seconds.
 */
package de.valvadex.xbattle.model;

public class Timer {

	private int startFullSek, currentFullSek;
	private boolean visible, timerOver, stop;
	private float time;
	
	
	public final void startTimer() {
		stop = false;	
		time = 0f;
	}
	
	
	public final void stopTimer() {
		stop = true;
	}
	
	
	/**
	 * Adds time even while stopped; startTimer() resets it to 0, so a restart counts from the full
	 * start value.
	 */
	public final void update(float delta) {
		time += delta;
	}
	
	
	public final void setTimer(int sek) {
		setTimer(0, sek);
	}
	
	
	/**
	 * Leaves a stopped, visible countdown; startTimer() must follow for it to run. Example:
	 * setTimer(1, 5) gives 65 seconds.
	 */
	public final void setTimer(int min, int sek) {
		this.visible = true;
		this.stop = true;
		this.timerOver = false;
		startFullSek = min * 60 + sek;
		currentFullSek = startFullSek;
		time = 0f;
	}
	
	
	public final void setVisible(boolean visible) {
		this.visible = visible;	
	}
	
	
	public final String getTime() {
		int newMin = 0, newSek = 0;
		
		if (!stop) {
			// Elapsed seconds are cut to whole seconds: a start of 65 and a time of 7.9 give 58,
			// shown as 0:58. Below zero the timer is over and shows 0:00.
			currentFullSek = startFullSek - (int)time;
			
			if (currentFullSek < 0) {
				timerOver = true;
			} else {
				newMin = currentFullSek / 60;
				newSek = currentFullSek%60;
			}	
		} else if (currentFullSek >= 0) {
			newMin = currentFullSek / 60;
			newSek = currentFullSek % 60;
		}
		String zusatz = String.valueOf(newSek);
		
		if (newSek < 10)
			zusatz = "0" + newSek;
		
		return newMin + ":" + zusatz;	
	}
	
	
	public final boolean getTimerOver() {
		
		getTime();
		return timerOver;
	}
	
	
	public final boolean getVisible() {
		
		return visible;
	}
	
}
