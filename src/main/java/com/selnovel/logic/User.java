/*
 * Keeps the signed-in user as a lazily created single instance holding a balance, plus the current
 * game id, which is static and shared by all code.
 */
package com.selnovel.logic;

/** The signed-in user. */
public class User {

	/** The game being played: 8005 Tiến lên, 8012 Sâm. */
	public static int gameId;

	private static User instance;

	private int ag;

	public static User getInstance() {
		if (instance == null)
			instance = new User();
		return instance;
	}

	public void set_ag(int ag) {
		this.ag = ag;
	}
}
