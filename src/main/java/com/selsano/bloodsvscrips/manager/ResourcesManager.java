/*
 * Holds one shared instance with the texture regions, font and music tracks the game draws and
 * plays, loading them from Android assets through AndEngine factories and later freeing them.
 * prepareManager must run first: every loader reads the activity, and the audio loaders also reach
 * the engine's music manager. loadMenuResources loads the menu graphics, the menu and background
 * tracks, the font and the game tracks. loadGameResources packs the game sprites into five
 * 1024x1024 atlases. loadMenuAudioForLevel swaps the looping track held in music2 according to
 * GameConstants.gamelevel, and unloadGameTextures unloads the atlases and font, releases the music
 * and drops the references.
 */
package com.selsano.bloodsvscrips.manager;

import android.graphics.Color;

import com.selsano.bloodsvscrips.GameActivity;
import com.selsano.bloodsvscrips.base.GameConstants;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Callers reach the single instance through getInstance and read its public region, font and music
 * fields directly once the matching load method has run.
 */
public class ResourcesManager{
	//---------------------------------------------
	// VARIABLES
    //---------------------------------------------
	
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Static, unlike activity, camera and vbom, so getEngine works without the instance;
	 * prepareManager fills it through setEngine.
	 */
	private static Engine engine;
	/**
	 * activity, camera and vbom stay null until prepareManager runs; the loaders dereference
	 * activity right away.
	 */
	public GameActivity activity;
	public BoundCamera camera;
	public VertexBufferObjectManager vbom;

	/**
	 * Packed into menuTextureAtlas by loadMenuGraphics and cleared again by unloadGameTextures.
	 */
	public ITextureRegion menu_back;
    
    /**
     * Created and loaded by loadMenuFonts; unloadGameTextures unloads it and sets it to null.
     */
    public Font font;
     
    /**
     * Kept private, so only loadMenuGraphics and unloadGameTextures touch the menu atlas.
     */
    private  BuildableBitmapTextureAtlas menuTextureAtlas;
    /**
     * Each game atlas is 1024x1024 RGBA_8888 and holds the regions loadGameGraphics assigns to it;
     * a region is usable only after its atlas is built and loaded.
     */
    public  BuildableBitmapTextureAtlas gameTextureAtlas;
    public  BuildableBitmapTextureAtlas gameTextureAtlas2;
    public  BuildableBitmapTextureAtlas gameTextureAtlas3;
    public  BuildableBitmapTextureAtlas gameTextureAtlas4;
    public  BuildableBitmapTextureAtlas gameTextureAtlas5;
    public  ITextureRegion background_region;
    public  ITextureRegion background_region2;
    public  ITextureRegion midground_region;
    public  ITextureRegion midground_region2;
    public  ITextureRegion bank_region;
    public  ITextureRegion coin_region;
    /**
     * Tiled regions are split into equal frames by the column and row counts passed when they are
     * created, e.g. 2 columns by 1 row gives two frames of half the image width.
     */
    public  ITiledTextureRegion car_region;
    public  ITextureRegion money_region;
    public  ITextureRegion exit_region;
    public  ITextureRegion bazuka_region;
    public  ITextureRegion platform1_region;
    public  ITextureRegion platform1_region2;
    public  ITextureRegion platform2_region;
    public  ITiledTextureRegion hudgun_region;
    public  ITiledTextureRegion hudkulak_region;
    public  ITiledTextureRegion tank_region;
    public  ITextureRegion boom_region;
    public  ITextureRegion tnt_region;
    public  ITextureRegion arrow_region;
    public  ITextureRegion left_region;
    public  ITextureRegion right_region;
    public  ITextureRegion up_region;
    public  ITextureRegion f_region;
    public  ITextureRegion azotina_region;
    public  ITiledTextureRegion lifes_region;
    public  ITiledTextureRegion player_region;
    public  ITiledTextureRegion enemy_region;
    public  ITiledTextureRegion bigboss_region;
    public  ITiledTextureRegion robocop_region;
    public  ITiledTextureRegion energy_region;
    public  ITiledTextureRegion bossenergy_region;
    public  ITiledTextureRegion garaj_region;
    public  ITiledTextureRegion bitch_region;
    public  ITiledTextureRegion musicon_region;
    public  ITextureRegion lowrider_region;
    public ITextureRegion bitchboss_region;
    public  ITiledTextureRegion enemyeasy_region;
    public  ITiledTextureRegion enemyeasy2_region;
    public  ITiledTextureRegion enemymedrandom_region;
    public  ITiledTextureRegion cops_region;
    public  ITextureRegion mBulletTextureRegion;
    public  ITextureRegion mBulletTankTextureRegion;
    
    /**
     * music2 is the looping background track; loadMenuAudioForLevel may release and replace it, so
     * callers should re-read the field, not keep an old reference.
     */
    public Music  music;
    public Music  music2;
    public Music  music3;
    public Music  music4;
    public Music  music7;
    public Music  music9;
    public Music  music10;
    public Music  menumusic;
    
    /**
     * Static, unlike the other regions, yet still assigned in loadGameGraphics and cleared in
     * unloadGameTextures.
     */
    public static ITextureRegion mParticleTextureRegion;
	
	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------
	
	public void loadMenuResources(){
		// Each loader sets its own factory asset base path, so this order does not carry a path
		// from one step into the next.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
		// The game tracks are loaded here with the menu resources, not in loadGameResources, so
		// they exist before any game graphics are loaded.
		loadGameAudio();
	}
	
	public void loadGameResources(){
		// Only graphics are loaded here; the game audio was already created by loadMenuResources.
		loadGameGraphics();
	}
	
	private void loadMenuGraphics(){
	    // The base path is static state of the factory, so it must be set before the
	    // createFromAsset calls below and affects any later call until changed again.
	    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
	    // Bilinear filtering with premultiplied alpha; RGBA_8888 keeps a full 8 bits per channel.
	    menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    menuTextureAtlas.clearTextureAtlasSources();
		// Registers an empty source spanning the whole 1024x1024 area after the source list is
		// cleared.
		menuTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
		
		// On a buildable atlas this only queues the bitmap; its place in the atlas is decided when
		// build runs below, so build must come after every region is added.
		menu_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menuback.png");
		// Two columns and one row, so the image becomes two frames side by side.
		musicon_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "musicon.png", 2, 1);

		
		// The Black Pawn builder packs the queued bitmaps with no border spacing, 1 pixel between
		// sources and no padding. If packing fails the exception is logged and load is skipped,
		// leaving the menu regions without texture data.
		try {menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1, 0));menuTextureAtlas.load();} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {Debug.e(e);}
	}
	
	private void loadMenuAudio(){
		// MusicFactory keeps its own base path, separate from the texture factory's, so it is set
		// here before any track is read.
		MusicFactory.setAssetBasePath("music/");
	    try
	    {
	      // Both tracks share one try block, so an IOException reading soundtrack.mp3 also leaves
	      // music2 unassigned.
	      menumusic = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "soundtrack.mp3");
	      menumusic.setLooping(true);


          music2 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "beach.mp3");

          // With sound off the track is still created but set to volume 0.0, so music2 exists in
          // both cases; with sound on it plays at 0.3.
          if(GameConstants.needSound)
          {
              music2.setVolume(0.3f);
          }
          else
          {
              music2.setVolume(0.0f);
          }
	      music2.setLooping(true);
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }
	}

    /**
     * Replaces music2 only for levels 4, 6, 8, 9 and 10; any other level keeps the current track
     * but still has its volume and looping reapplied. Example: gamelevel 6 releases the old track,
     * loads soundtrack6.mp3 and sets volume 0.3 when needSound is true. music2 must already exist,
     * since it is released without a null check.
     */
    public void loadMenuAudioForLevel(){

        MusicFactory.setAssetBasePath("music/");
        try
        {


            // gamelevel holds one value, so at most one of these separate if blocks runs on a
            // call.
            if(GameConstants.gamelevel == 4)
            {
                // The old player is released before the new one is created; if the new load
                // throws, music2 stays null and the catch skips the volume and looping steps.
                music2.release();
                music2=null;
                music2 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "soundtrack4.mp3");
            }

            if(GameConstants.gamelevel == 6)
            {
                music2.release();
                music2=null;
                music2 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "soundtrack6.mp3");
            }


            if(GameConstants.gamelevel == 8)
            {
                music2.release();
                music2=null;
                music2 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "soundtrack8.mp3");
            }

            if(GameConstants.gamelevel == 9)
            {
                music2.release();
                music2=null;
                music2 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "soundtrack9.mp3");
            }


            if(GameConstants.gamelevel == 10)
            {
                music2.release();
                music2=null;
                music2 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "soundtrack10.mp3");
            }

            // Volume is set after the possible swap so the new track follows the sound setting the
            // same way the first one did.
            if(GameConstants.needSound)
            {
                music2.setVolume(0.3f);
            }
            else
            {
                music2.setVolume(0.0f);
            }
            // Looping is set again because a newly created track does not carry over the looping
            // flag of the one it replaced.
            music2.setLooping(true);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
	
	private void loadMenuFonts(){
        FontFactory.setAssetBasePath("font/");
        // The font glyphs are drawn into their own 512x512 bitmap texture, not into the menu
        // atlas.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 50 with antialiasing, yellow fill and a black stroke of width 2.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 50, true, Color.YELLOW, 2, Color.BLACK);
        // load is needed before the font can render text; unloadGameTextures undoes it.
        this.font.load();
	}

	
	private void loadGameGraphics(){
	    // Switches the shared texture base path to the game folder; loadMenuGraphics must have
	    // finished with the menu folder before this runs.
	    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
	    
	    // Five atlases of the same size and settings are set up identically, each cleared and then
	    // given an empty source over its full area.
	    gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    gameTextureAtlas.clearTextureAtlasSources();
		gameTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
		
		gameTextureAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameTextureAtlas2.clearTextureAtlasSources();
		gameTextureAtlas2.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
		
		gameTextureAtlas3 = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameTextureAtlas3.clearTextureAtlasSources();
		gameTextureAtlas3.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
		
		gameTextureAtlas4 = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameTextureAtlas4.clearTextureAtlasSources();
		gameTextureAtlas4.addEmptyTextureAtlasSource(0, 0, 1024, 1024);

        gameTextureAtlas5 = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        gameTextureAtlas5.clearTextureAtlasSources();
        gameTextureAtlas5.addEmptyTextureAtlasSource(0, 0, 1024, 1024);

		// Regions are spread over the five atlases; every bitmap in one atlas, plus 1 pixel
		// between each, must fit in 1024x1024, otherwise that atlas's build fails.
		background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "back2.png");
		midground_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "day.png");
		background_region2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, activity, "back.png");
		midground_region2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, activity, "night.png");
		
		bigboss_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas3, activity, "bigboss.png",5,1);
		// One column by 11 rows, so the frames are stacked vertically and each is one eleventh of
		// the image height.
		bossenergy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "bossenergy.png",1,11);
		bitchboss_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "bitchboss.png");
		
		bank_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "5000.png");
		
		enemy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "enemy.png",3,2);
		robocop_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "robocop.png",3,2);
        mBulletTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bullet.png");
        mBulletTankTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bullettank.png");

        platform2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas4, activity, "platform2.png");
        platform1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas4, activity, "platform3.png");
        platform1_region2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas4, activity, "platform1.png");
        
        hudgun_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "hudgun.png",1,2);
        hudkulak_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "hudkulak.png",1,2);
        azotina_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "azotina.png");
        
        coin_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "coin.png");
        
        bitch_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas5, activity, "bitch.png",2,1);
        energy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas5, activity, "energy.png",1,6);
        lifes_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas5, activity, "love.png",1,4);
        car_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas5, activity, "lizshi.png",2,1);
        money_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, activity, "money.png");

        tank_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas3, activity, "tank.png",1,2);
        exit_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, activity, "exit.png");
        bazuka_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, activity, "bazuka.png");
        boom_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, activity, "boom.png");
        tnt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, activity, "tnt.png");

        lowrider_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, activity, "lowrider.png");
        
        enemymedrandom_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "enemymedrandom.png",2,3);
        // Two columns by four rows gives eight frames, counted across each row in turn.
        player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "player.png",2,4);
        garaj_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "garaj.png",1,2);

        
        enemyeasy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "enemyeasy.png",2,2);
        enemyeasy2_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas4, activity, "enemyeasy2.png",2,2);
        cops_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas5, activity, "cops.png",2,3);
        
        
        // A static field filled from this instance method, so the value lives on the class, not on
        // the instance.
        mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "particle_fire.png");

        arrow_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "arrow.png");
        left_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "left.png");
        right_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "right.png");
        up_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "up.png");
        f_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas5, activity, "f.png");

	    // Each atlas is built and loaded in its own try, so a packing failure in one is logged and
	    // the others are still built and loaded.
	    try {gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1, 0));gameTextureAtlas.load();} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {Debug.e(e);}
	    try {gameTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1, 0));gameTextureAtlas2.load();} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {Debug.e(e);}
	    try {gameTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1, 0));gameTextureAtlas3.load();} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {Debug.e(e);}
	    try {gameTextureAtlas4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1, 0));gameTextureAtlas4.load();} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {Debug.e(e);}
		try {gameTextureAtlas5.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1, 0));gameTextureAtlas5.load();} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {Debug.e(e);}
	}
	
	/**
	 * Creates six tracks without setting volume or looping here; one try block covers all of them,
	 * so an IOException on one track skips every load after it.
	 */
	private void loadGameAudio(){
		MusicFactory.setAssetBasePath("music/");
	    try
	    {

            music = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "player.mp3");

            music3 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "enemy.mp3");
            // Reads the same file as music2 but makes a separate Music object, so releasing or
            // replacing one leaves the other playing.
            music4 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "beach.mp3");
            music7 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "robocop.mp3");
            music9 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "bigboss.mp3");
            music10 = MusicFactory.createMusicFromAsset(ResourcesManager.getEngine().getMusicManager(), activity, "bitchboss.mp3");

	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }
	}
	
	/**
	 * Expects loadMenuResources and loadGameResources to have run: each atlas, track and the font
	 * is used without a null check, so one missing object throws NullPointerException partway
	 * through. After this call the load methods must run again before any region, track or font is
	 * used.
	 */
	public void unloadGameTextures(){
		// called if we want to unload the game and menu textures and music from the RAM

		gameTextureAtlas.unload();
		// The menu atlas is unloaded here as well, so menu graphics also need reloading
		// afterwards.
		menuTextureAtlas.unload();
		gameTextureAtlas2.unload();
		gameTextureAtlas3.unload();
		gameTextureAtlas4.unload();
		gameTextureAtlas5.unload();
		
		// The regions point into atlases that were just unloaded, so their references are cleared.
		menu_back = null;
		
		background_region = null;
		mBulletTextureRegion = null;
		mBulletTankTextureRegion = null;
		midground_region = null;
		background_region2 = null;
		midground_region2 = null;		

		platform1_region = null;
		platform1_region2 = null;
		platform2_region = null;
		
		coin_region = null;
		bank_region = null;
		car_region = null;
		money_region = null;
		exit_region = null;
		bazuka_region = null;
		hudgun_region = null;
		hudkulak_region = null;
		azotina_region = null;
		lifes_region = null;
		player_region = null;
		enemy_region = null;
		bigboss_region = null;
		robocop_region = null;
		energy_region = null;
		bossenergy_region = null;
		garaj_region = null;
		enemyeasy_region = null;
		enemyeasy2_region = null;
		enemymedrandom_region = null;
		cops_region = null;
		bitch_region = null;
		lowrider_region = null;
		bitchboss_region = null;
        mParticleTextureRegion = null;	
		tank_region = null;
		boom_region = null;
		tnt_region = null;
		musicon_region = null;
		arrow_region = null;
        
		gameTextureAtlas = null;
		menuTextureAtlas = null;
		
		// release frees each player before the reference is dropped; all eight tracks, including
		// menumusic, go through the same step.
		music.release();
		music = null;
		
		music2.release();
		music2 = null;
		
		music3.release();
		music3 = null;
		
		music4.release();
		music4 = null;
		
		music7.release();
		music7 = null;
		
		music9.release();
		music9 = null;
		
		music10.release();
		music10 = null;
		
		menumusic.release();
		menumusic = null;
		
		// Unloading the font removes its texture; the font reference is then cleared like the
		// others.
		font.unload();
		font = null;
		
		gameTextureAtlas = null;
		menuTextureAtlas = null;
		gameTextureAtlas2 = null;
		gameTextureAtlas3 = null;
		gameTextureAtlas4 = null;
		gameTextureAtlas5 = null;
	}
	
	/**
	 * Must run before any load method: it stores the engine statically and the activity, camera
	 * and vertex buffer manager on the shared instance.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom){
		setEngine(engine);
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}
	
	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------
	
	public static ResourcesManager getInstance(){
		// The instance is created when the class initialises, so this never returns null.
		return INSTANCE;
	}
	
	public static Engine getEngine() {
		// Null until setEngine has run, so the audio loaders depend on prepareManager having been
		// called.
		return engine;
	}
	
	public static void setEngine(Engine engine) {
		 // Assigns the static field shared by every caller, replacing any engine stored before.
		 ResourcesManager.engine = engine;
	}

	
}
