package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.Game;
import com.nickteslin.androidgames.framework1.Input;
import com.nickteslin.androidgames.framework1.gl.Camera2D;
import com.nickteslin.androidgames.framework1.gl.SpriteBatcher;
import com.nickteslin.androidgames.framework1.impl.GLScreen;
import com.nickteslin.androidgames.framework1.math.OverlapTester;
import com.nickteslin.androidgames.framework1.math.Rectangle;
import com.nickteslin.androidgames.framework1.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Main menu screen: a release on a button switches screen or toggles sound, and a press only
 * records which button to draw in its pressed image.
 */
public class MainMenuScreen extends GLScreen {	
	static final int CONTINUE = 1;
	static final int NEW_GAME = 2;
	static final int HELP = 3;
	static final int ABOUT = 4;
	
	/**
	 * All gui co-ordinates below are in a 720 by 1280 frame with the origin at lower left.
	 */
	Camera2D guiCam; 
	SpriteBatcher batcher;
	Rectangle soundBounds;
	Rectangle continueBounds;
	Rectangle newGameBounds;
	Rectangle helpBounds;
	Rectangle aboutBounds;
	Vector2 touchPoint;
	
	int state;

	public MainMenuScreen(Game game) {
		super(game);
		
		guiCam = new Camera2D(glGraphics, 720, 1280);
		batcher = new SpriteBatcher(glGraphics, 100);
		//Bounds will be set according to actual co-ordinates of objects of screen.
		//bounds(lower left.x, lower left.y, width, height)
		soundBounds = new Rectangle(0, 0, 144, 144);
		// The four buttons are stacked 108 units apart: continue spans y 668 to 776, about spans
		// 344 to 452.
		continueBounds = new Rectangle(144, 668, 432, 108);
		newGameBounds = new Rectangle(144, 560, 432, 108);
		helpBounds = new Rectangle(144, 452, 432, 108);
		aboutBounds = new Rectangle(144, 344, 432, 108); 
		touchPoint = new Vector2();
		
		// 0 means no button pressed; 1 to 4 match CONTINUE, NEW_GAME, HELP and ABOUT.
		state = 0;
	}

	@Override
	public void update(float deltaTime) {
		//check for touch events
		 List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		 //check for key events
		 game.getInput().getKeyEvents();
		 
		 // Each return below stops the loop, so events after the one that hit a button are not
		 // looked at in this frame.
		 int len = touchEvents.size();
		 
		 for(int i = 0; i < len; i++) {
			 Input.TouchEvent event = touchEvents.get(i);
			 //when user lifts the finger from the screen.
			 if(event.type == Input.TouchEvent.TOUCH_UP) {
				 // the finger is off the screen, so no button stays pressed
				 state = 0;
				 //get the exact touch co-ordinates of the touch point. 
				 touchPoint.set(event.x, event.y);
				 //translate this touch co-ordinates to our gui co-ordinates.
				 guiCam.touchToWorld(touchPoint);
				 //when user presses 'continue button'.
				 if(OverlapTester.pointInRectangle(continueBounds, touchPoint)) {
					 //play click sound
					 Assets.playSound(Assets.clickSound);
					 //take user to GameScreen.
					 game.setScreen(new GameScreen(game));
					 // Return at once, since this screen has been replaced and should handle no
					 // more events.
					 return;
				 }
				 if(OverlapTester.pointInRectangle(newGameBounds, touchPoint)) {
					 //play clickSound
					 Assets.playSound(Assets.clickSound);
					 //take user to ConfirmScreen.
					 game.setScreen(new ConfirmScreen(game));
					 return;
				 }
				 if(OverlapTester.pointInRectangle(helpBounds, touchPoint)) {
					 //play clickSound
					 Assets.playSound(Assets.clickSound);
					 //take user to HelpScreen.
					 game.setScreen(new HelpScreen(game));
					 return;
				 }
				 if(OverlapTester.pointInRectangle(aboutBounds, touchPoint)) {
					 //play clickSound
					 Assets.playSound(Assets.clickSound);
					 //take user to AboutScreen.
					 game.setScreen(new AboutScreen(game));
					 return;
				 }
				 // The sound button does not return, so later events in the same list are still
				 // processed.
				 if(OverlapTester.pointInRectangle(soundBounds, touchPoint)) {
					 Assets.playSound(Assets.clickSound);
					 // The click plays before the toggle, so it is heard even when sound is being
					 // turned off, if playSound honours soundEnabled.
					 Settings.soundEnabled = !Settings.soundEnabled;
					 // Saved straight away so the choice survives a restart.
					 Settings.save(game.getFileIO());
				 }
			 }
			 // Checked after TOUCH_UP for the same event; a press on a button only sets state and
			 // returns.
			 if(event.type == Input.TouchEvent.TOUCH_DOWN) {
				 //get the exact touch co-ordinates of the touch point. 
				 touchPoint.set(event.x, event.y);
				 //translate this touch co-ordinates to our gui co-ordinates.
				 guiCam.touchToWorld(touchPoint);
				 //when user presses 'continue button'.
				 if(OverlapTester.pointInRectangle(continueBounds, touchPoint)) {
					// state goes back to 0 on the release, so the pressed image shows only while
					// the finger is down.
					state = CONTINUE;
					return;
				 }
				 if(OverlapTester.pointInRectangle(newGameBounds, touchPoint)) {					 
					 state = NEW_GAME;
					 return;
				 }
				 if(OverlapTester.pointInRectangle(helpBounds, touchPoint)) {
					 state = HELP;
					 return;
				 }
				 if(OverlapTester.pointInRectangle(aboutBounds, touchPoint)) {
					 state = ABOUT;
					 return;
				 }
			 }
		 }
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();
		//enable OpenGl texturing
		gl.glEnable(GL10.GL_TEXTURE_2D);
		//enable blending
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending so transparent sprite edges show the background.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		batcher.beginBatch(Assets.items);
		// Sprites are drawn in order, so later ones (pressed buttons) cover the menu image.
		batcher.drawSprite(720/2, 1280/2, 720, 1280, Assets.background);
		// Logo centre is 640 + 388 = 1028.
		batcher.drawSprite(720/2, 1280/2 + 388, 576, 360, Assets.logo);
		// Menu image centre is 560 and it is 432 high, so it spans y 344 to 776, the same range
		// the four button bounds cover.
		batcher.drawSprite(720/2, 1280/2 - 80, 432, 432, Assets.mainMenu);
		batcher.drawSprite(864/8, 144/2, 864/4, 144, Assets.leftCorner);
		batcher.drawSprite(144/2, 144/2, 144, 144, Settings.soundEnabled ? Assets.soundOn : Assets.soundOff);
		switch(state) {
			case CONTINUE:  
				// Centre 640 + 136 - 54 = 722 is the middle of continueBounds (668 to 776); each
				// next case moves down one 108 high row.
				batcher.drawSprite(720/2, 1280/2 + 136 - 108/2, 432, 432/4, Assets.continue_pressed);
				break;
			case NEW_GAME:
				batcher.drawSprite(720/2, 1280/2 + 136 - 108/2 - 108, 432, 432/4, Assets.newGame_pressed);
				break;
			case HELP:
				batcher.drawSprite(720/2, 1280/2+ 136 - 108/2 - 108*2, 432, 432/4, Assets.help_pressed);
				break;
			case ABOUT:
				batcher.drawSprite(720/2, 1280/2+ 136 - 108/2 - 108*3, 432, 432/4, Assets.about_pressed); 
				 break;
		}
		batcher.endBatch();
		// Texturing stays enabled; only blending is turned off after drawing.
		gl.glDisable(GL10.GL_BLEND);	
	}

	@Override
	public void pause() {
		// Settings are saved on pause so a toggle is kept if the app is stopped.
		Settings.save(game.getFileIO());
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

}
