/*
 * Passes its activity and view straight to ActivityHolder, adding nothing else.
 */
package com.ixdero.game;

class GameScreen extends ActivityHolder {
public GameScreen(BaseGameActivity activity, BaseGameActivity.BaseGameView view) {
	super(activity, view);
}
}
