/*
 * Builds the main menu: a sprite background, a MenuScene child with PLAY and RESTART text items,
 * and a touchable icon that mutes or restores every music track. Clicks go through
 * onMenuItemClicked, which uses the static GameRun flag together with GameScene and GameConstants
 * state to resume the existing game scene or load a fresh one, resetting lives, health, patrons or
 * the whole save as needed. The menu items and icon are static so hideRestart and showRestart can
 * move them from elsewhere, which works only after createMenuChildScene has run. The back key
 * tears down both scenes and ends the process.
 */
package com.selsano.bloodsvscrips.scene;

import com.selsano.bloodsvscrips.base.BaseScene;
import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

	public class MainMenuScene extends BaseScene implements
			MenuScene.IOnMenuItemClickListener {

		/**
		 * Set to true whenever a game scene is loaded from this menu and never cleared here; PLAY
		 * reads it to choose between resuming and loading.
		 */
		public static boolean GameRun = false;
		/**
		 * These item IDs are matched against getID in onMenuItemClicked.
		 */
		private final int MENU_CONTINUE = 0;
		private final int MENU_RESTART = 2;	
		/**
		 * Holds this scene's children between their collection on the calling thread and their
		 * disposal on the update thread.
		 */
		public ArrayList<Entity> DeleteEntitiesList=new ArrayList<Entity>();		
		private static MenuScene menuChildScene;
		static IMenuItem continueMenuItem;
		static IMenuItem restartMenuItem;
		static float continueMenuItemY ;
		static TiledSprite music;
		


		// ---------------------------------------------
		// METHODS FROM SUPERCLASS
		// ---------------------------------------------

		@Override
		public void createScene() {

			// Menu music starts only after the background and the menu exist.
			createBack();
			createMenuChildScene();
			resourcesManager.menumusic.play();
		}

		@Override
		public void onBackKeyPressed() {
			// The back key on the menu quits the application rather than going to another scene.
			clearofall();
		}

		@Override
		public SceneManager.SceneType getSceneType() {
			return SceneManager.SceneType.SCENE_MENU;
		}

		/**
		 * Nothing is released here; the menu's teardown happens in clearofall.
		 */
		@Override
		public void disposeScene() {

		}



		private void createBack() {
            Sprite back = new Sprite(400f, 240f, ResourcesManager.getInstance().menu_back,
                    vbom);
			SpriteBackground back2=new SpriteBackground(back);
			this.setBackground(back2);
		}

		@Override
		public boolean onMenuItemClicked(MenuScene pMenuScene,
				IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
			
			switch (pMenuItem.getID()) {
			case MENU_CONTINUE:
				MainMenuScene.this.hideRestart();
				ResourcesManager.getInstance().menumusic.pause();
				// Resumes music2 only while GameScene.musiclevel8 is set.
				if (GameScene.musiclevel8==true)
				{
                    ResourcesManager.getInstance().music2.play();
				}
				// There are four outcomes. With no game loaded yet, one is loaded. A running game
				// with health above zero is shown again. A game with health at zero or below is
				// reloaded. A finished game gets 3 lives back before reloading.
				if (GameRun==true)
				{
					if (GameScene.gameover==false)
					{
						if (GameConstants.health>0)
						{
						SceneManager.getInstance().setScene(
								SceneManager.getInstance().gameScene);
						// Returning to the kept game scene also puts its HUD back at the origin
						// and makes it visible.
						GameScene.gameHUD.setPosition(0, 0);
						GameScene.gameHUD.setVisible(true);
						}
						else 
						{
							SceneManager.getInstance().loadGameScene(engine);		
							GameRun = true;
						}
					}
					else 
					{
						GameConstants.lives=3;
						GameScene.gameover=false;
						SceneManager.getInstance().loadGameScene(engine);		
						GameRun = true;
						
					}
				}
				else {
					SceneManager.getInstance().loadGameScene(engine);		
					GameRun = true;
				}
				
				return true;

					
			case MENU_RESTART:
				ResourcesManager.getInstance().menumusic.pause();			
				// The run is left, so PLAY must not resume its boss or chase track.
				GameScene.musiclevel8 = false;
				// RESTART costs a life only if the player is still alive, then restores health to
				// 5 and clears patrons; with no lives left it resets everything through
				// startNewGame instead.
				if (GameConstants.lives>0)
				{
				// With no player object, the click returns false and no scene is loaded, though
				// menu music has already been paused.
				if (GameScene.player!=null)
				{
				if (GameScene.player.playerdead==false)
				{
					// Only a player not marked dead is charged a life; for example, 2 lives with a
					// living player become 1.
					GameConstants.lives-=1;
				}
				GameConstants.health=5;
				GameConstants.savelives();
				GameConstants.patrons=0;
				GameConstants.savepatrons();
				SceneManager.getInstance().loadGameScene(engine);
				}
				else 
					{
					return false;
					}
				}
				else 
				{
				startNewGame();
				return true ;
				}
				return true;
			default:
				return false;
			}
		}

		
		/**
		 * Resets every counter to its start value (3 lives, health 5, no patrons, score 0, level
		 * 1), saves them in one call, clears gameover and loads the game scene.
		 */
		private void startNewGame()
		{
			GameConstants.lives=3;
			GameConstants.health=5;
			GameConstants.patrons=0;
			GameConstants.score=0;
			GameConstants.gamelevel=1;
			GameConstants.save();
			GameScene.gameover=false;
			SceneManager.getInstance().loadGameScene(engine);
			GameRun = true;
		}
		


		
		
		private void clearofall()
		{
			music.setVisible(false);

			// Children are only recorded here, last index first. Detaching them is deferred to the
			// update thread so the engine is not walking the child list while it changes.
			for (int i = SceneManager.getInstance().menuScene.getChildCount()-1;i>=0;i--) 
			{
				DeleteEntitiesList.add((Entity)(SceneManager.getInstance().menuScene.getChildByIndex(i)));
			}
			
			menuChildScene.clearMenuItems();
			menuChildScene.clearEntityModifiers();
			menuChildScene.clearTouchAreas();
			menuChildScene.clearUpdateHandlers();
			menuChildScene.clearChildScene();
			
			menuChildScene.closeMenuScene();
			
			
			// The queued runnable strips modifiers and handlers from each collected entity,
			// detaches it and disposes it unless it is already disposed, then drops the list.
			MainMenuScene.this.engine.runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					
					for (final Entity objEntity:DeleteEntitiesList)
					{
						objEntity.clearEntityModifiers();
						objEntity.clearUpdateHandlers();
						objEntity.detachSelf();
						if (!objEntity.isDisposed()) 
						{
							objEntity.dispose();
						}						
					}
					DeleteEntitiesList.clear();
					DeleteEntitiesList=null;
					MainMenuScene.this.clearTouchAreas();
					MainMenuScene.this.clearUpdateHandlers();
					System.gc();
				}});
			
			SceneManager.getInstance().menuScene = null;
			
			// When a game scene exists, it is disposed, game textures are unloaded, and
			// GameScene's static player, player2, rnd, rnd2 and background references are cleared.
			if (SceneManager.getInstance().gameScene != null) {
			    SceneManager.getInstance().gameScene.disposeScene();
				ResourcesManager.getInstance().unloadGameTextures();	
				GameScene.player=null;
				GameScene.player2=null;
				GameScene.rnd=null;
				GameScene.rnd2=null;
				GameScene.background=null;
			}
			if (SceneManager.getInstance().loadingScene!=null)
			{
				SceneManager.getInstance().loadingScene = null;
			}	
			// Camera, vertex buffer manager, engine and activity are cleared and the activity
			// finished, after which System.exit ends the process.
			camera.clearUpdateHandlers();
			camera=null;
			vbom.onDestroy();
			vbom=null;
			engine.clearUpdateHandlers();
			engine=null;
			activity.finish();
			activity=null;
			System.exit(0);
		}	
	
		public static void hideRestart()
		{
			// Moves the music icon 250 px right of the camera centre and sets PLAY to RESTART's y
			// plus 25. RESTART is then hidden, excluded from updates and parked at x 2500, away
			// from the visible menu.
			music.setX(ResourcesManager.getInstance().camera.getCenterX() + 250f);
			continueMenuItem.setY(restartMenuItem.getY()+25f);
			restartMenuItem.setVisible(false);
			restartMenuItem.setIgnoreUpdate(true);
			menuChildScene.setPosition(250f, 50f);
			restartMenuItem.setX(2500);
		}
		
		public static void showRestart()
		{
			music.setX(ResourcesManager.getInstance().camera.getCenterX() + 250f);
			// continueMenuItemY holds PLAY's layout position from createMenuChildScene, so
			// showRestart puts it back where buildAnimations placed it.
			continueMenuItem.setY(continueMenuItemY);
			restartMenuItem.setVisible(true);
			restartMenuItem.setIgnoreUpdate(false);
			menuChildScene.setPosition(250f, 50f);
			// RESTART takes PLAY's x so the two items line up again.
			restartMenuItem.setX(continueMenuItem.getX());
		}
		
		
		
		private void createMenuChildScene() {

			menuChildScene = new MenuScene(camera);
			menuChildScene.setPosition(0, 0);
			
			// The decorator scales an item to 1.2 while it is selected and back to 1 otherwise.
			continueMenuItem = new ScaleMenuItemDecorator(new TextMenuItem(
					MENU_CONTINUE, resourcesManager.font, "PLAY",
					 vbom), 1.2f, 1f);

			restartMenuItem = new ScaleMenuItemDecorator(new TextMenuItem(
					MENU_RESTART, resourcesManager.font, "RESTART",
					 vbom), 1.2f, 1f);

			
			// Tile 0 shows sound on and tile 1 sound off, matching the needSound check right after
			// creation.
			music = new TiledSprite(650f, 150f,resourcesManager.musicon_region, vbom){
				
				@Override
				public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y)
				{
					// Only the press toggles sound, but returning true consumes every touch event
					// on the icon.
					if (touchEvent.isActionDown())
					{
						if (GameConstants.needSound)
						{ 
						    // Muting zeroes every track; music10 is null-checked because it may
						    // not be loaded.
						    ResourcesManager.getInstance().menumusic.setVolume(0);
							ResourcesManager.getInstance().music.setVolume(0f);
							ResourcesManager.getInstance().music2.setVolume(0f);
							ResourcesManager.getInstance().music3.setVolume(0f);
							ResourcesManager.getInstance().music4.setVolume(0f);
							ResourcesManager.getInstance().music7.setVolume(0f);
							ResourcesManager.getInstance().music9.setVolume(0f);
							if (ResourcesManager.getInstance().music10!=null)
							{
								ResourcesManager.getInstance().music10.setVolume(0f);	
							}
							GameConstants.needSound=false;
							this.setCurrentTileIndex(1);
						}
						else
						{ 
						    // Restoring sets every track to full volume except music2, which goes
						    // to 0.3, and starts menu music again.
						    ResourcesManager.getInstance().menumusic.setVolume(1f);
							ResourcesManager.getInstance().music.setVolume(1f);
							ResourcesManager.getInstance().music2.setVolume(0.3f);
							ResourcesManager.getInstance().music3.setVolume(1f);
							ResourcesManager.getInstance().music4.setVolume(1f);
							ResourcesManager.getInstance().music7.setVolume(1f);
							ResourcesManager.getInstance().music9.setVolume(1f);
							if (ResourcesManager.getInstance().music10!=null)
							{
								ResourcesManager.getInstance().music10.setVolume(1f);	
							}
							GameConstants.needSound=true;
							ResourcesManager.getInstance().menumusic.play();
							this.setCurrentTileIndex(0);
						}
					}					
					return true;
				} 
			};	
			if (GameConstants.needSound)
			{
				music.setCurrentTileIndex(0);
			}
			else
			{
				music.setCurrentTileIndex(1);
			}
			
			registerTouchArea(music);
			this.attachChild(music);
			
			menuChildScene.addMenuItem(continueMenuItem);
			menuChildScene.addMenuItem(restartMenuItem);

			// buildAnimations lays out the added items, and disabling the menu's background lets
			// the sprite background show through.
			menuChildScene.buildAnimations();
			menuChildScene.setBackgroundEnabled(false);

			menuChildScene.setOnMenuItemClickListener(this);
			
			// continueMenuItemY must be captured after buildAnimations has placed the items and
			// before hideRestart moves PLAY.
			continueMenuItemY=continueMenuItem.getY();
			// The menu opens with RESTART hidden; showRestart must be called to bring it back.
			this.hideRestart();
			// Offsets the whole menu by 250, 50 before it becomes this scene's child scene.
			menuChildScene.setPosition(250f, 50f);
			setChildScene(menuChildScene);
		}
	
}
