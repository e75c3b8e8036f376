/*
 * Hands out one PlayerController that lives in a static field and is created when the class loads,
 * through a holder instance that getInstance creates on its first call.
 */
package org.dorbelia.alarmclock.model;

import org.dorbelia.alarmclock.logic.player.PlayerController;

/**
 * Da acceso al reproductor de la aplicación. Every PlayerSingleton hands out the one same
 * PlayerController, so a sound started through one instance is paused or stopped through another.
 */
public class PlayerSingleton {

	private static PlayerSingleton instance;

	private static PlayerController playerController = new PlayerController();

	public static PlayerSingleton getInstance() {
		if (instance == null) {
			instance = new PlayerSingleton();
		}
		return instance;
	}

	public PlayerController getPlayerController() {
		return playerController;
	}
}
