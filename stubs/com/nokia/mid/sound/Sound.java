/*
 * Plain stand-in for the Nokia UI API's Sound, which no registry serves: the phone's tone
 * generator is a device, so this one takes the tone, its gain and its loop count and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound {
	public Sound(int frequency, long duration) {
	}

	public void setGain(int gain) {
	}

	public void play(int loop) {
	}
}
