/*
 * Android entry activity: onCreate inflates the layout, wraps its GameView in a GameScreen,
 * initializes global state and theme, then calls run(). A RuntimeException during initialization
 * is reported through the GameScreen and finishes the activity.
 */
package com.ixdero.game;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

public class CerberusGame extends BaseGameActivity {
	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		gameView=((GameView)(findViewById(R.id.gameView)));
		gameScreen=new GameScreen(this,gameView);
		try{
			GameState.initGlobals();
			GameState.initTheme();
		}catch(RuntimeException e){
			gameScreen.reportError(e);
			finish();
		}
		if(gameScreen.delegate()==null){
			finish();
		}
		gameScreen.run();
	}

	/** Game view widget. */
	public static class GameView extends BaseGameView {
		public GameView(Context ctx,AttributeSet attrs){
			super(ctx,attrs);
		}
	}
}
