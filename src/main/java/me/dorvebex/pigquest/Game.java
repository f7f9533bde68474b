package me.dorvebex.pigquest;

/**
 * Whether a game may start and whether one is running.
 */
public class Game {
	private static boolean canStart;
	private static boolean started;

	public static void setCanStart(boolean b) {
		canStart = b;
	}

	public static void start() {
		started = true;
	}

	public static void stop() {
		started = false;
	}
}
