/*
 * Three static fields with no code of their own; they hold 0 and false until assigned.
 */
package com.ixdero.game;

/**
 * Screen state that GameState resets: depth of open screens, a lock and a ready flag.
 */
class Screen {
	static int screenDepth;
	static boolean screenLocked;
	static boolean screenReady;
}
