/*
 * Runs one level of a side-scrolling Box2D platformer. createScene builds things in a fixed order:
 * the parallax background, then a fixed-step physics world with a contact listener chosen by
 * level, then every entity in the level asset, then a HUD of touch controls. That order matters
 * because the loader needs the world and the HUD writes into the loaded player. Game state lives
 * in static fields here and in GameConstants (score, health, lives, ammo, level), and entity
 * callbacks change it from their per-frame onManagedUpdate overrides. Touching a car switches the
 * level into a chase with a second vehicle, timed cop spawns and a nitro control. Level exits,
 * deaths and the back key hand control to SceneManager, and clearScene tears everything down on
 * the update thread.
 */
package com.selsano.bloodsvscrips.scene;

import android.content.Intent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.selsano.bloodsvscrips.GameActivity;
import com.selsano.bloodsvscrips.base.BaseScene;
import com.selsano.bloodsvscrips.base.GameConstants;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.manager.SceneManager;
import com.selsano.bloodsvscrips.object.Bigboss;
import com.selsano.bloodsvscrips.object.Bitch;
import com.selsano.bloodsvscrips.object.Bitchboss;
import com.selsano.bloodsvscrips.object.BulletArray;
import com.selsano.bloodsvscrips.object.Cops;
import com.selsano.bloodsvscrips.object.Enemy;
import com.selsano.bloodsvscrips.object.Enemyeasy;
import com.selsano.bloodsvscrips.object.Enemymedrandom;
import com.selsano.bloodsvscrips.object.FirstRun;
import com.selsano.bloodsvscrips.object.Garaj;
import com.selsano.bloodsvscrips.object.Lowrider;
import com.selsano.bloodsvscrips.object.Platforma;
import com.selsano.bloodsvscrips.object.Player;
import com.selsano.bloodsvscrips.object.Player2;
import com.selsano.bloodsvscrips.object.Poduska;
import com.selsano.bloodsvscrips.object.Robocop;
import com.selsano.bloodsvscrips.object.Tank;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.SAXUtils;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.level.EntityLoader;
import org.andengine.util.level.simple.SimpleLevelEntityLoaderData;
import org.andengine.util.level.simple.SimpleLevelLoader;
import org.xml.sax.Attributes;

/**
 * Acts as its own scene-touch listener, so a tap can leave the game-over or death screen and a
 * release anywhere stops the player.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener {
	/**
	 * Repeating 3 s timer built by createPogonya that spawns chase cops; it is static, so code
	 * outside the chase setup can reach it.
	 */
	public static TimerHandler copSpawnTimerHandler;
	/**
	 * Gate for both level exits. It is set false the moment an exit starts loading the next scene,
	 * so an overlap lasting several frames triggers only one load. createScene sets it back to
	 * true.
	 */
	public static boolean CANLOADLEVEL = true;
	/**
	 * Set true whenever an encounter (car, boss or enemy trigger) restarts music2, and false when
	 * music2 is paused on an exit or the Bitchboss falls.
	 */
	public static boolean musiclevel8 = false;
	/**
	 * Holds the Bigboss most recently loaded from the level file.
	 */
	public static Bigboss bigBoss;
	/**
	 * Holds the Bitchboss most recently loaded; contactListener4 turns it and takes its lives when
	 * it meets the player.
	 */
	public static Bitchboss bitchBoss;
	public static int tag3 = 3;
	/**
	 * Tag given to the hidden 'inv' money sprites.
	 */
	public static int tag9 = 9;
	public static int tag5 = 5;
	/**
	 * Vehicle set only by createPogonya once the car pickup is touched; the chase controls and
	 * cops act on it.
	 */
	public static Player2 player2;
	/**
	 * Visible control icons. Touch handling lives in the transparent rectangles left, up and fire
	 * laid over them.
	 */
	private Sprite fire0;
	private Sprite left0;
	private Sprite right0;
	private Sprite up0;
	/**
	 * Hidden bank pickup from the level file. It stays invisible and skips updates until other
	 * code enables it.
	 */
	public static Sprite bank;
	/* for particle system */
	public BatchedPseudoSpriteParticleSystem particleSystemLeft;
	/**
	 * Exhaust emitters attached to player2 and shown only while nitro is on. Right is used when
	 * facing right and sprays leftward; Left mirrors it.
	 */
	public BatchedPseudoSpriteParticleSystem particleSystemRight;
	/**
	 * Last 'platform2' sprite whose vid is not 'god'. The cop spawner switches it to tile 1 for
	 * one second on each spawn.
	 */
	private Garaj garaj;
	/**
	 * Transparent touch areas for the on-foot controls. After the car is touched they are
	 * unregistered and moved to 5000,5000.
	 */
	private Rectangle left;
	private Rectangle up;
	private Rectangle fire;
	/**
	 * Set true on the update thread once the teardown scheduled by clearScene has finished.
	 */
	public static boolean sceneCleared = false;
	public static HUD gameHUD;
	public Text scoreText;
	/**
	 * Static so anonymous entity subclasses and other classes reach the same world; createPhysics
	 * replaces it for each new scene.
	 */
	public static PhysicsWorld physicsWorld;
	/**
	 * Values of an entity's type attribute in the level file. Each one selects a branch of the
	 * entity loader, and any other value makes loading throw.
	 */
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM1 = "platform1";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2 = "platform2";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN = "coin";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LIVES = "lives";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_CAR = "car";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER = "player";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMYMEDRANDOM = "enemymedrandom";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY = "enemy";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BIGBOSS = "bigboss";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BITCHBOSS = "bitchboss";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ROBOCOP = "robocop";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_EASY = "enemyeasy";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COP = "cop";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LOWRIDER = "lowrider";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LEVEL_COMPLETE = "levelComplete";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BANK = "bank";
	public static Player player;
	public static AutoParallaxBackground background;
	private Text gameOverText;
	/**
	 * True once lives run out or the Bitchboss is beaten. It makes the next tap return to the menu
	 * instead of retrying the level.
	 */
	public static boolean gameover = false;
	/**
	 * Weapon selector icons: the selected one shows tile 0 and the other one tile 1.
	 */
	private TiledSprite hudkulak;
	private TiledSprite hudgun;
	/**
	 * HUD notice flashed at an exit when score is under 1000.
	 */
	public Text NextLevelText;
	/**
	 * Fixture shared by level bodies: density 0, elasticity 0.01, friction 0.5.
	 */
	public static final FixtureDef FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0.0f, 0.01f, 0.5f);
	/**
	 * Built by clearScene, consumed by cleanEntities, then set to null.
	 */
	public ArrayList<Entity> DeleteEntitiesList;
	/**
	 * Twenty HUD markers. On foot, marker i is visible while ammo is above i. In the chase,
	 * CreateController2 refills the list with nitro markers.
	 */
	public ArrayList<Entity> PatronsEntitiesList;
	/**
	 * Element and attribute names read from the level XML.
	 */
	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	private static final String TAG_ENTITY_ATTRIBUTE_VID = "vid";
	/**
	 * Two separate generators: rnd feeds getRandomBoolean and rnd2 feeds getRandomInt.
	 */
	public static Random rnd = new Random();
	public static Random rnd2 = new Random();
	/**
	 * Collects platforms, pickups' enemies, the player and chase cops as they are created, in one
	 * static list shared across scenes.
	 */
	public static ArrayList<Sprite> shootableObjects = new ArrayList<Sprite>();

	/**
	 * Builds two parallax layers over black. Level 10 uses the first region pair; every other
	 * level uses the '2' pair.
	 */
	private void createBackground() {
		// The change rate of 5 given here is overwritten with 0 below, so the layers do not scroll
		// by themselves at start.
		background = new AutoParallaxBackground(0, 0, 0, 5);
		setBackground(background);

		final Sprite parallaxLayerMid1;
		final Sprite parallaxLayerBack1;
		if (GameConstants.gamelevel != 10) {
			parallaxLayerMid1 = new Sprite(0, 0,
					resourcesManager.midground_region2, vbom);
			parallaxLayerBack1 = new Sprite(0, 0,
					resourcesManager.background_region2, vbom);
			parallaxLayerMid1.setOffsetCenter(0, 0);
			// -5 and -10 are the layer speed factors, so the back layer shifts twice as far as the
			// middle layer for the same parallax value.
			parallaxEntityMid = new ParallaxEntity(-5.0f, parallaxLayerMid1);
			background.attachParallaxEntity(parallaxEntityMid);
			parallaxLayerBack1.setOffsetCenter(0, 0);
			parallaxEntityHomes = new ParallaxEntity(-10.0f,
					parallaxLayerBack1);
			background.attachParallaxEntity(parallaxEntityHomes);

			background.setParallaxChangePerSecond(0f);
		} else {
			parallaxLayerMid1 = new Sprite(0, 0,
					resourcesManager.midground_region, vbom);
			parallaxLayerBack1 = new Sprite(0, 0,
					resourcesManager.background_region, vbom);
			parallaxLayerMid1.setOffsetCenter(0, 0);
			parallaxEntityMid = new ParallaxEntity(-5.0f, parallaxLayerMid1);
			background.attachParallaxEntity(parallaxEntityMid);
			parallaxLayerBack1.setOffsetCenter(0, 0);
			parallaxEntityHomes = new ParallaxEntity(-10.0f,
					parallaxLayerBack1);
			background.attachParallaxEntity(parallaxEntityHomes);
			background.setParallaxChangePerSecond(0f);
		}
	}

	/**
	 * Order matters: physics must exist before the loader creates bodies, and the player must
	 * exist before createHUD attaches its health and lives sprites.
	 */
	@Override
	public void createScene() {
		createBackground();
		createPhysics();
		// Lowrider instances read this static region, so it is set before loadLevel builds any of
		// them.
		Lowrider.iTextureRegion = ResourcesManager.getInstance().lowrider_region;
		// Needs physicsWorld from createPhysics and must run before createHUD, which writes into
		// player.
		loadLevel(GameConstants.gamelevel);
		createHUD();
		ResourcesManager.getInstance().loadMenuAudioForLevel();
		// Reopens the level exits, which closed CANLOADLEVEL when this scene was requested.
		CANLOADLEVEL = true;
		setOnSceneTouchListener(this);
	}

	/**
	 * Shows the first-run hint only while GameConstants.firstRun is set; the gun pickup calls it.
	 */
	private void createFirstRun() {
		if (GameConstants.firstRun)
			FirstRun.getInstance().createFirstRun();
	}

	@Override
	public void onBackKeyPressed() {
		// The menu offers restart only while the game can still go on: it is not over and health
		// is above zero.
		if (!gameover && GameConstants.health != 0)
			MainMenuScene.showRestart();
		else
			MainMenuScene.hideRestart();
		SceneManager.getInstance().setScene(SceneManager.getInstance().menuScene);
		// The HUD is shifted right to x 900 and hidden, so its controls stop showing over the
		// menu.
		gameHUD.setPosition(900, 0);
		gameHUD.setVisible(false);
		// music2 is paused, not stopped, and menu music starts.
		if (ResourcesManager.getInstance().music2.isPlaying())
			ResourcesManager.getInstance().music2.pause();
		ResourcesManager.getInstance().menumusic.play();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * clearScene only schedules most of its work, so the HUD is removed from the camera before
	 * that work runs.
	 */
	@Override
	public void disposeScene() {
		clearScene();
		camera.setHUD(null);
	}

	/**
	 * Gathers every scene child, each child's own children, and every HUD child into
	 * DeleteEntitiesList. It detaches the background layers, then defers the destruction to the
	 * update thread.
	 */
	public void clearScene() {

		DeleteEntitiesList = new ArrayList<Entity>();
		// Walks backwards by index. Grandchildren are listed right after their parent, so
		// cleanEntities detaches the parent and then the child from it.
		for (int i = SceneManager.getInstance().gameScene.getChildCount() - 1; i >= 0; i--) {

			DeleteEntitiesList.add((Entity) SceneManager.getInstance().gameScene
					.getChildByIndex(i));
			for (int ii = SceneManager.getInstance().gameScene
					.getChildByIndex(i).getChildCount() - 1; ii >= 0; ii--)

				DeleteEntitiesList.add((Entity) SceneManager.getInstance().gameScene
						.getChildByIndex(i).getChildByIndex(ii));

		}

		for (int i = gameHUD.getChildCount() - 1; i >= 0; i--)

			DeleteEntitiesList.add((Entity) gameHUD.getChildByIndex(i));

		// Background layers are detached on the calling thread, before the deferred work.
		background.clearBackgroundModifiers();
		background.detachParallaxEntity(parallaxEntityHomes);
		background.detachParallaxEntity(parallaxEntityMid);
		// Runs between engine updates, so bodies are destroyed and entities detached while no
		// physics step or entity update is walking over them.
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				clearPhysicsWorld(physicsWorld);
				clearTouchAreas();
				clearUpdateHandlers();
				cleanEntities();
				System.gc();
				// Signals that teardown is complete.
				sceneCleared = true;
			}
		});
	}

	/**
	 * Destroys joints before bodies, so no body is destroyed with joints still attached. Each
	 * destroy has its own try, so a failure on one item does not end the loop.
	 */
	protected void clearPhysicsWorld(PhysicsWorld physicsWorld) {
		Iterator<Joint> allMyJoints = physicsWorld.getJoints();
		while (allMyJoints.hasNext()) {
			try {
				final Joint myCurrentJoint = allMyJoints.next();
				physicsWorld.destroyJoint(myCurrentJoint);
			} catch (Exception e) {
			}
		}

		Iterator<Body> allMyBodies = physicsWorld.getBodies();
		while (allMyBodies.hasNext())
			try {
				physicsWorld.destroyBody(allMyBodies.next());
			} catch (Exception e) {
			}
		// Afterwards forces, physics connectors and world state are reset, so nothing from the
		// level keeps stepping.
		physicsWorld.clearForces();
		physicsWorld.clearPhysicsConnectors();
		physicsWorld.reset();
	}

	/**
	 * Disposes what clearScene collected and drops this scene's references, ending with
	 * SceneManager's gameScene. It assumes createHUD has run, since PatronsEntitiesList is
	 * dereferenced.
	 */
	public void cleanEntities() {
		for (IEntity entity : DeleteEntitiesList) {
			entity.clearEntityModifiers();
			entity.clearUpdateHandlers();
			entity.detachSelf();
			// The isDisposed check keeps an entity from being disposed twice.
			if (!entity.isDisposed())
				entity.dispose();
		}
		// Returns pooled bullets.
		BulletArray.getInstance().clear();
		gameHUD.clearTouchAreas();
		gameHUD.clearUpdateHandlers();
		gameHUD.detachSelf();
		gameHUD.dispose();
		DeleteEntitiesList.clear();
		DeleteEntitiesList = null;
		PatronsEntitiesList.clear();
		PatronsEntitiesList = null;
		particleSystemLeft = null;
		particleSystemRight = null;
		garaj = null;
		NextLevelText = null;

		hudgun = null;
		hudkulak = null;
		up = null;
		left = null;
		fire = null;

		up0 = null;
		left0 = null;
		right0 = null;
		fire0 = null;

		gameOverText = null;
		scoreText = null;
		parallaxEntityHomes = null;
		parallaxEntityMid = null;
		// After this, SceneManager no longer holds this scene.
		SceneManager.getInstance().gameScene = null;
	}

	/**
	 * Fifty-fifty choice used by the contact listeners for 'jumprandom' platforms and for robocop
	 * bounces.
	 */
	public static boolean getRandomBoolean() {
		return rnd.nextBoolean();
	}

	/**
	 * Takes the decimal string of a random int and parses the characters at indices 3 and 4 as a
	 * two-digit number from 0 to 99. For 1234567890 that is '45', giving 45. Callers add it to
	 * frame times and divide it by 10 for path durations.
	 */
	public static int getRandomInt() {
		return Integer.parseInt(String.valueOf(rnd2.nextInt()).substring(3, 5));
	}

	/**
	 * Registers a loader for the root element and one for each entity element, then reads asset
	 * 'level/<levelID>.lvl', so level 3 reads level/3.lvl.
	 */
	private void loadLevel(int levelID) {
		final SimpleLevelLoader levelLoader = new SimpleLevelLoader(vbom);

		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(
				"level") {
			public IEntity onLoadEntity(final String pEntityName,
					IEntity pParent, final Attributes pAttributes,
					SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData)
					throws IOException {
				// The root element sets the camera bounds from its width and height. Returning the
				// scene makes it the parent that each entity element is attached to.
				final int width = SAXUtils.getIntAttributeOrThrow(pAttributes,
						"width");
				final int height = SAXUtils.getIntAttributeOrThrow(pAttributes,
						"height");
				camera.setBounds(0, 0, width, height);
				camera.setBoundsEnabled(true);
				return GameScene.this;
			}
		});

		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(
				TAG_ENTITY) {
			// Builds one game object per entity element and returns it, and the loader attaches it
			// to the scene. Most branches also add the object to shootableObjects and create its
			// bodies in physicsWorld.
			public IEntity onLoadEntity(
					final String pEntityName,
					final IEntity pParent,
					final Attributes pAttributes,
					final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData)
					throws IOException {
				// x and y must parse as ints, and type and vid must be present, or loading throws.
				final float x = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_X);
				final float y = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_Y);
				final String type = SAXUtils.getAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_TYPE);
				final String vid = SAXUtils.getAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_VID);
				final Sprite levelObject;
				Rectangle ground;
				if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM1)) {
					// Level 10 uses the first platform region; other levels use the '2' region.
					if (GameConstants.gamelevel != 10) {
						levelObject = new Platforma(x, y,
								resourcesManager.platform1_region2, vbom);
					} else {
						levelObject = new Platforma(x, y,
								resourcesManager.platform1_region, vbom);
					}
					shootableObjects.add(levelObject);
					// Invisible 119 by 1 strip at 40.5 px above the platform's local origin. Its
					// 'ground' body is what counts as foot contact in the contact listeners.
					ground = new Rectangle(60, 40.5f, 119, 1, vbom);
					ground.setColor(Color.BLACK);
					levelObject.attachChild(ground);
					ground.setVisible(false);
					// vid 'god' is a plain platform: a 'platform1' body for the block and a
					// 'ground' body for the strip.
					if (vid.equals("god")) {
						PhysicsFactory.createBoxBody(physicsWorld, levelObject,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"platform1");
						PhysicsFactory.createBoxBody(physicsWorld, ground,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"ground");
						return levelObject;
					} else if (vid.equals("jumpleft")) {
						// Jump markers are 1 by 1 rectangles on the strip line, at local x 1, 119
						// or 60.5 for the left, right and medium vids. Their bodies carry
						// 'jumpleft', which the contact listeners turn into an upward speed of 12
						// for an enemy that touches one.
						Rectangle jumpic = new Rectangle(1, 40.5f, 1, 1, vbom);
						jumpic.setColor(Color.BLACK);
						levelObject.attachChild(jumpic);
						jumpic.setVisible(false);
						PhysicsFactory.createBoxBody(physicsWorld, jumpic,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"jumpleft");
						PhysicsFactory.createBoxBody(physicsWorld, levelObject,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"platform1");
						PhysicsFactory.createBoxBody(physicsWorld, ground,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"ground");
						return levelObject;
					} else if (vid.equals("jumpright")) {
						Rectangle jumpic = new Rectangle(119, 40.5f, 1, 1,
								vbom);
						jumpic.setColor(Color.BLACK);
						levelObject.attachChild(jumpic);
						jumpic.setVisible(false);
						PhysicsFactory.createBoxBody(physicsWorld, jumpic,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"jumpleft");
						PhysicsFactory.createBoxBody(physicsWorld, levelObject,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"platform1");

						PhysicsFactory.createBoxBody(physicsWorld, ground,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"ground");
						return levelObject;
					} else if (vid.equals("jumpmedium")) {
						Rectangle jumpic = new Rectangle(60.5f, 40.5f, 1, 1,
								vbom);
						jumpic.setColor(Color.BLACK);
						levelObject.attachChild(jumpic);
						jumpic.setVisible(false);
						PhysicsFactory.createBoxBody(physicsWorld, jumpic,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"jumpleft");
						PhysicsFactory.createBoxBody(physicsWorld, levelObject,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"platform1");
						PhysicsFactory.createBoxBody(physicsWorld, ground,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"ground");
						return levelObject;
					} else if (vid.equals("jumprandom")) {
						// The block's own body is tagged 'jumprandom', so enemies get a
						// fifty-fifty bounce. A second body for the same sprite is tagged 'ground'
						// so the player can stand on it.
						PhysicsFactory.createBoxBody(physicsWorld, levelObject,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"jumprandom");
						PhysicsFactory.createBoxBody(physicsWorld, levelObject,
								BodyType.StaticBody, FIXTURE_DEF).setUserData(
								"ground");
						return levelObject;
					} else if (vid.equals("tramplin")) {
						// The sprite turns 131 degrees and shifts 5 px left and 52 up. Bodies are
						// kinematic and placed in metres at 32 px each, so x 320, y 100 puts this
						// body at 9.84, 4.72. Angle 4 rad is about 229 degrees, the same slope as
						// 131 degrees measured the other way round.
						levelObject.setRotation(131);
						levelObject.setPosition(x - 5, y + 52);
						final Body body = PhysicsFactory.createBoxBody(
								physicsWorld, levelObject,
								BodyType.KinematicBody, PhysicsFactory
										.createFixtureDef(0, 0, 0));
						body.setUserData("ground");
						body.setTransform((x - 5) / 32, (y + 51f) / 32, 4);

						final Body body2 = PhysicsFactory.createBoxBody(
								physicsWorld, ground, BodyType.KinematicBody,
								FIXTURE_DEF);
						body2.setUserData("ground");
						// For x 320, y 100 the strip's body sits at 9.375, 5.16 m, with the same
						// angle.
						body2.setTransform((x - 20) / 32, (y + 65) / 32, 4);
						return levelObject;
					}

				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2)) {
					if (vid.equals("god")) {
						// vid 'god' builds a Poduska with its own physics; any other vid builds
						// the Garaj that the chase spawner later flashes.
						levelObject = new Poduska(x, y, vbom, physicsWorld);
						shootableObjects.add(levelObject);

					} else {
						garaj = new Garaj(x, y, resourcesManager.garaj_region,
								vbom);
						levelObject = garaj;
						shootableObjects.add(levelObject);
					}
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN)) {

					// A figure walks 200 px left and back in a loop; 'bitch2' mirrors this to the
					// right.
					if (vid.equals("bitch1")) {
						final Path path = new Path(3).to(x, y).to(x - 200, y)
								.to(x, y);
						Bitch levelOb = new Bitch(x, y,
								resourcesManager.bitch_region, vbom) {
							@Override
							protected void onManagedUpdate(float pSecondsElapsed) {
								// Any touch removes her by hiding her, stopping her updates and
								// parking her at x -1000. Only a touch without attack costs 100
								// score, and only when score is above zero.
								super.onManagedUpdate(pSecondsElapsed);
								if (player.collidesWith(this)) {
									if (player.attack) {
										setVisible(false);
										setIgnoreUpdate(true);
										setPosition(-1000, 0);
									} else {
										setVisible(false);
										setIgnoreUpdate(true);
										setPosition(-1000, 0);
										if (GameConstants.score > 0) {
											GameConstants.score = GameConstants.score - 100;
											scoreText
													.setText(GameConstants.score
															+ "$");
											ResourcesManager.getInstance().music4
													.play();
										}
									}

								}
							}
						};
						// Each of the two frame times is 50 ms plus 0 to 99 from getRandomInt, so
						// the figures do not animate in step.
						levelOb.animate(new long[] { 50 + getRandomInt(),
								50 + getRandomInt() }, 0, 1, true);
						// Lap time is 3 s plus getRandomInt()/10 in integer division, so 45 gives
						// 7 s. The listener's callbacks are all empty.
						levelOb.registerEntityModifier(new LoopEntityModifier(
								new PathModifier(3 + getRandomInt() / 10, path,
										null, new IPathModifierListener() {

											@Override
											public void onPathWaypointStarted(
													PathModifier pPathModifier,
													IEntity pEntity,
													int pWaypointIndex) {
											}

											@Override
											public void onPathWaypointFinished(
													PathModifier pPathModifier,
													IEntity pEntity,
													int pWaypointIndex) {
											}

											@Override
											public void onPathStarted(
													PathModifier pPathModifier,
													IEntity pEntity) {
											}

											@Override
											public void onPathFinished(
													PathModifier pPathModifier,
													IEntity pEntity) {
											}
										})));
						shootableObjects.add(levelOb);
						levelObject = levelOb;
						return levelObject;
					} else if (vid.equals("bitch2")) {
						final Path path = new Path(3).to(x, y).to(x + 200, y)
								.to(x, y);
						Bitch levelOb = new Bitch(x, y,
								resourcesManager.bitch_region, vbom) {
							@Override
							protected void onManagedUpdate(float pSecondsElapsed) {
								super.onManagedUpdate(pSecondsElapsed);
								if (player.collidesWith(this)) {
									if (player.attack) {
										setVisible(false);
										setIgnoreUpdate(true);
										setPosition(-1000, 0);
									} else {
										setVisible(false);
										setIgnoreUpdate(true);
										setPosition(-1000, 0);
										if (GameConstants.score > 0) {
											GameConstants.score = GameConstants.score - 100;
											scoreText
													.setText(GameConstants.score
															+ "$");
											ResourcesManager.getInstance().music4
													.play();
										}
									}

								}
							}
						};
						levelOb.animate(new long[] { 50 + getRandomInt(),
								50 + getRandomInt() }, 0, 1, true);
						levelOb.registerEntityModifier(new LoopEntityModifier(
								new PathModifier(3 + getRandomInt() / 10, path,
										null, new IPathModifierListener() {

											@Override
											public void onPathWaypointStarted(
													PathModifier pPathModifier,
													IEntity pEntity,
													int pWaypointIndex) {
											}

											@Override
											public void onPathWaypointFinished(
													PathModifier pPathModifier,
													IEntity pEntity,
													int pWaypointIndex) {
											}

											@Override
											public void onPathStarted(
													PathModifier pPathModifier,
													IEntity pEntity) {
											}

											@Override
											public void onPathFinished(
													PathModifier pPathModifier,
													IEntity pEntity) {
											}
										})));
						shootableObjects.add(levelOb);
						levelObject = levelOb;
						return levelObject;
					} else if (vid.equals("gun")) {
						// Ammo pickup. It sets ammo to 20, shows the first-run hint when that flag
						// is on, and reveals all twenty HUD markers. It relies on createHUD having
						// filled PatronsEntitiesList.
						levelObject = new Sprite(x, y,
								resourcesManager.hudgun_region, vbom) {
							@Override
							protected void onManagedUpdate(float pSecondsElapsed) {
								super.onManagedUpdate(pSecondsElapsed);
								if (player.collidesWith(this)) {
									GameConstants.patrons = 20;
									createFirstRun();
									for (int i = 0; i < 20; i++) {
										PatronsEntitiesList.get(i)
												.setIgnoreUpdate(false);
										PatronsEntitiesList.get(i).setVisible(
												true);
									}
									// Hiding it and turning off updates ends the pickup check, so
									// it pays out once.
									setVisible(false);
									setIgnoreUpdate(true);
								}
							}
						};
						// Pulses between 0.6 and 0.8 scale each second, forever.
						levelObject
								.registerEntityModifier(new LoopEntityModifier(
										new ScaleModifier(1, 0.6f, 0.8f)));
						return levelObject;
					} else if (vid.equals("inv")) {
						// Hidden money worth 100.
						levelObject = new Sprite(x, y,
								resourcesManager.money_region, vbom) {
							@Override
							protected void onManagedUpdate(float pSecondsElapsed) {
								super.onManagedUpdate(pSecondsElapsed);
								if (player.collidesWith(this)) {
									addToScore(100);
									setVisible(false);
									setIgnoreUpdate(true);
								}
							}
						};
						levelObject
								.registerEntityModifier(new LoopEntityModifier(
										new ScaleModifier(1, 1, 1.3f)));
						// Starts invisible with updates off, so its pickup check does not run
						// until other code turns it back on; tag9 marks it.
						levelObject.setVisible(false);
						levelObject.setIgnoreUpdate(true);
						levelObject.setTag(tag9);
						return levelObject;
					} else {
						// Any other vid is a visible money pickup worth 100. It is not returned
						// here but falls through to the culling step below.
						levelObject = new Sprite(x, y,
								resourcesManager.money_region, vbom) {
							@Override
							protected void onManagedUpdate(float pSecondsElapsed) {
								super.onManagedUpdate(pSecondsElapsed);
								if (player.collidesWith(this)) {
									addToScore(100);
									setVisible(false);
									setIgnoreUpdate(true);
								}
							}
						};
						levelObject
								.registerEntityModifier(new LoopEntityModifier(
										new ScaleModifier(1, 1, 1.3f)));
					}
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LIVES)) {
					// Extra-life pickup: player.increaseLives on touch, then hidden and frozen.
					levelObject = new Sprite(x, y,
							resourcesManager.coin_region, vbom) {
						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							if (player.collidesWith(this)) {
								player.increaseLives();
								setVisible(false);
								setIgnoreUpdate(true);
							}
						}
					};
					levelObject.registerEntityModifier(new LoopEntityModifier(
							new ScaleModifier(1, 0.7f, 1)));
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_CAR)) {
					// Car pickup that ends the on-foot part of the level and starts the chase.
					levelObject = new Sprite(x, y,
							resourcesManager.car_region, vbom) {
						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							if (player.collidesWith(this)) {
								// The car moves out of the way first. The player's connector is
								// unregistered, its body destroyed and its sprite disposed;
								// player2 from createPogonya takes its place.
								setPosition(0, -50);
								physicsWorld
										.unregisterPhysicsConnector(player.physicsConnector);
								physicsWorld.destroyBody(player.body);
								setVisible(false);
								setIgnoreUpdate(true);
								player.clearEntityModifiers();
								player.clearUpdateHandlers();
								player.detachSelf();
								player.dispose();
								// Each on-foot control is unregistered, hidden and, for the touch
								// areas, moved to 5000,5000 so no touch can land on it.
								gameHUD.unregisterTouchArea(left);
								left.setIgnoreUpdate(true);
								left.setVisible(false);
								left.setPosition(5000, 5000);
								left0.setIgnoreUpdate(true);
								left0.setVisible(false);
								right0.setIgnoreUpdate(true);
								right0.setVisible(false);
								gameHUD.unregisterTouchArea(up);
								up.setIgnoreUpdate(true);
								up.setVisible(false);
								up0.setIgnoreUpdate(true);
								up0.setVisible(false);
								up.setPosition(5000, 5000);
								gameHUD.unregisterTouchArea(fire);
								fire.setIgnoreUpdate(true);
								fire.setVisible(false);
								fire0.setIgnoreUpdate(true);
								fire0.setVisible(false);
								fire.setPosition(5000, 5000);

								gameHUD.unregisterTouchArea(hudkulak);
								hudkulak.setIgnoreUpdate(true);
								hudkulak.setVisible(false);
								hudkulak.setPosition(5000, 5000);
								gameHUD.unregisterTouchArea(hudgun);
								hudgun.setPosition(5000, 5000);
								hudgun.setIgnoreUpdate(true);
								hudgun.setVisible(false);
								// Chase music restarts from the beginning.
								ResourcesManager.getInstance().music2.seekTo(0);
								ResourcesManager.getInstance().music2.play();
								musiclevel8 = true;
								// The ammo markers are hidden before createPogonya clears the same
								// list and refills it with nitro markers.
								for (int i = 0; i < 20; i++) {
									PatronsEntitiesList.get(i)
											.setIgnoreUpdate(true);
									PatronsEntitiesList.get(i)
											.setVisible(false);
								}

								// createPogonya replaces the contact listener and adds the chase
								// controls. The direction flags are reset so the first touch on
								// the new pad takes effect. canAzot then makes onDie park
								// player2's body and makes a scene touch release end nitro.
								createPogonya();
								player.canAskR = true;
								player.canAskL = true;
								canAzot = true;
							}
						}

					};

					levelObject.registerEntityModifier(new LoopEntityModifier(
							new ScaleModifier(1, 0.7f, 1)));
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LOWRIDER)) {
					Lowrider lowrider = new Lowrider(x, y, vbom, physicsWorld) {
						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// canCheck is a cooldown: while false, overlap with the player is
							// ignored.
							if (canCheck)
								if (player.collidesWith(this)) {
									// An attacking player removes it: hidden, frozen, handlers
									// cleared, body off and connector unregistered.
									if (player.attack) {
										setVisible(false);
										setIgnoreUpdate(true);
										clearUpdateHandlers();
										setPosition(-1000, 0);
										body.setActive(false);
										physicsWorld
												.unregisterPhysicsConnector(physicsConnector);
									} else {
										canMove = false;
										player.decreaseLives();
										canCheck = false;
										// The 0.5 s timer runs on the player and unregisters
										// itself, restoring damage and motion. Without it, staying
										// in contact would cost a life every frame.
										player.registerUpdateHandler(new TimerHandler(
												.5f, new ITimerCallback() {
													@Override
													public void onTimePassed(
															TimerHandler pTimerHandler) {
														canCheck = true;
														canMove = true;
														player.unregisterUpdateHandler(pTimerHandler);
													}
												}));
									}
								}
						}

					};
					shootableObjects.add(lowrider);
					levelObject = lowrider;
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER)) {
					player = null;
					// onDie reads canAzot to choose which body to park, since in the chase the
					// player's own body has been destroyed.
					player = new Player(x, y, vbom, camera, physicsWorld) {
						@Override
						public void onDie() {
							// With lives left, only ammo and health reset and progress is saved
							// with savepatrons. With no lives, level, health, lives (3), ammo and
							// score are all reset and saved.
							if (GameConstants.lives > 0) {
								GameConstants.patrons = 0;
								GameConstants.health = 5;
								GameConstants.savepatrons();
								playerdead = true;
								displayPlayerDeadText();
							} else {
								displayGameOverText();
								gameover = true;
								GameConstants.gamelevel = 1;
								GameConstants.health = 5;
								GameConstants.lives = 3;
								GameConstants.patrons = 0;
								GameConstants.score = 0;
								GameConstants.save();
							}
							// Either way, the next tap on the scene leaves this screen through
							// onSceneTouchEvent.
							canExitInMenu = true;
							setVisible(false);
							// The body is parked at y 25 m (800 px) at the current x and
							// deactivated. This stops further contacts without destroying it. In
							// the car chase the player's body is gone, so the car is parked.
							Body parked = canAzot ? player2.body : player.body;
							parked.setTransform(parked.getPosition().x, 25, 0);
							parked.setActive(false);
							// Removing the HUD touch areas and hiding the HUD leaves the scene tap
							// as the only input.
							gameHUD.clearTouchAreas();
							gameHUD.setVisible(false);
							gameHUD.setIgnoreUpdate(true);
						}
					};
					// Tile 1 is the initial frame, the same one hudkulak shows for the melee
					// weapon when facing right.
					player.setCurrentTileIndex(1);
					shootableObjects.add(player);
					levelObject = player;
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY)) {
					Enemy enemy = new Enemy(x, y, vbom, physicsWorld) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Wakes once when the player comes within 700 px horizontally of xx.
							// It restarts music2, starts shooting and shows its health on the HUD.
							if (canAsk
									&& Math.abs(player.getX() - xx) < 700) {
								canMove = true;
								ResourcesManager.getInstance().music2
										.seekTo(0);
								ResourcesManager.getInstance().music2
										.play();musiclevel8 = true;
								canAsk = false;
								startshoot();
								createHUDlive();
							}
							// Patrols between xx - 720 and xx at 6 m/s, which is 192 px/s at 32 px
							// per metre, so each leg takes 3.75 s. move 1 heads right with frames
							// 0-2, move 2 heads left with frames 3-5.
							if (canMove) {
								livessprite.setCurrentTileIndex(lives);
								if (getX() <= xx - 720) {
									animate(
											new long[] { 100, 100, 100 },
											0, 2, true);
									move = 1;
								}
								if (getX() >= xx) {
									animate(
											new long[] { 100, 100, 100 },
											3, 5, true);
									move = 2;
								}
								switch (move) {
								case 1:
									body.setLinearVelocity(new Vector2(6,
											body.getLinearVelocity().y));
									vectorR = true;
									break;
								case 2:
									body.setLinearVelocity(new Vector2(-6,
											body.getLinearVelocity().y));
									vectorR = false;
									break;
								default:
									break;
								}
							}

							// With attack on, the enemy loses a life; the next block handles
							// touches without attack and costs the player a life. Both turn it
							// away from the player and start a 0.5 s cooldown, which also keeps
							// the second block from firing in the same frame.
							if (cancheck && player.collidesWith(this)) {
								if (player.attack) {
									// A player to the right, difference 0 or more, sends it left
									// with move 2.
									if (player.getX() - getX() >= 0) {
										animate(new long[] { 100,
												100, 100 }, 3, 5, true);
										move = 2;
									} else {
										animate(new long[] { 100,
												100, 100 }, 0, 2, true);
										move = 1;
									}
									decreaseLives();
									cancheck = false;
									player.registerUpdateHandler(new TimerHandler(
											.5f, new ITimerCallback() {
												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													cancheck = true;
													player.unregisterUpdateHandler(pTimerHandler);
												}
											}));
								}
							}
							if (cancheck && player.collidesWith(this)) {
								if (!player.attack) {

									if (player.getX() - getX() >= 0) {
										animate(new long[] { 100,
												100, 100 }, 3, 5, true);
										move = 2;
									} else {
										animate(new long[] { 100,
												100, 100 }, 0, 2, true);
										move = 1;
									}
									player.decreaseLives();
									cancheck = false;
									player.registerUpdateHandler(new TimerHandler(
											.5f, new ITimerCallback() {
												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													cancheck = true;
													player.unregisterUpdateHandler(pTimerHandler);
												}
											}));

								}
							}

						}
					};
					shootableObjects.add(enemy);
					levelObject = enemy;
				} else if (type
						.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BITCHBOSS)) {
					Bitchboss bitchboss = new Bitchboss(x, y, vbom,
							physicsWorld) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Wakes within 1000 px horizontally of xx and restarts the music.
							if (canAsk
									&& Math.abs(player.getX() - xx) < 1000) {
								canMove = true;
								canAsk = false;
								startshoot();
								ResourcesManager.getInstance().music2
										.seekTo(0);musiclevel8 = true;
								ResourcesManager.getInstance().music2
										.play();
								createHUDlive();
							}
							if (canMove) {
								// At zero lives it is frozen, deactivated and parked, and the end
								// text shows. Progress resets to level 1 with health 5, 3 lives,
								// no ammo and no score, then is saved. setIgnoreUpdate keeps this
								// from running again.
								if (lives == 0) {
									setIgnoreUpdate(true);
									body.setActive(false);
									physicsWorld
											.unregisterPhysicsConnector(physicsConnector);
									setPosition(0, 0);
									livessprite.setVisible(false);
									displayGameEndText();
									gameover = true;musiclevel8 = false;
									canExitInMenu = true;
									gameHUD.clearTouchAreas();
									gameHUD.setVisible(false);
									gameHUD.setIgnoreUpdate(true);
									GameConstants.gamelevel = 1;
									GameConstants.health = 5;
									GameConstants.lives = 3;
									GameConstants.patrons = 0;
									GameConstants.score = 0;
									GameConstants.save();
								}
								livessprite.setCurrentTileIndex(lives);
								// Patrols 2980 px at 7 m/s, 224 px/s, about 13.3 s per leg.
								// Contact with the player is handled in contactListener4, not
								// here.
								if (getX() <= xx - 2980) {

									move = 1;
								}
								if (getX() >= xx) {

									move = 2;
								}
								switch (move) {
								case 1:
									body.setLinearVelocity(new Vector2(7,
											body.getLinearVelocity().y));
									vectorR = true;
									break;
								case 2:
									body.setLinearVelocity(new Vector2(-7,
											body.getLinearVelocity().y));
									vectorR = false;
									break;
								default:
									break;
								}
							}
						}
					};
					bitchBoss = bitchboss;
					shootableObjects.add(bitchboss);
					levelObject = bitchboss;
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BIGBOSS)) {
					Bigboss bigboss = new Bigboss(x, y, vbom, physicsWorld) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Wakes within 1280 px horizontally of xx.
							if (canAsk
									&& Math.abs(player.getX() - xx) < 1280) {

								canMove = true;
								canAsk = false;
								ResourcesManager.getInstance().music2
										.seekTo(0);
								ResourcesManager.getInstance().music2
										.play();musiclevel8 = true;
								startshoot();
								createHUDlive();
							}
							if (canMove) {
								// Patrols 1080 px at 6 m/s, 5.6 s per leg, with two 500 ms frames
								// each way: 0-1 right and 2-3 left.
								if (getX() <= xx - 1080) {
									animate(new long[] { 500, 500 },
											0, 1, true);
									move = 1;
								}
								if (getX() >= xx) {
									animate(new long[] { 500, 500 },
											2, 3, true);
									move = 2;
								}
								switch (move) {
								case 1:
									body.setLinearVelocity(new Vector2(6,
											body.getLinearVelocity().y));
									vectorR = true;
									break;
								case 2:
									body.setLinearVelocity(new Vector2(-6,
											body.getLinearVelocity().y));
									vectorR = false;
									break;
								default:
									break;
								}
							}
							// Contact counts only while both cancheck2 and cancheck are true. The
							// rules are those of Enemy, with this boss's frames.
							if (cancheck2) {
								if (cancheck && player.collidesWith(this)) {
									if (player.attack) {
										if (player.getX() - getX() >= 0) {
											animate(new long[] { 500,
													500 }, 2, 3, true);
											move = 2;
										} else {
											animate(new long[] { 500,
													500 }, 0, 1, true);
											move = 1;
										}
										decreaseLives();
										cancheck = false;
										player.registerUpdateHandler(new TimerHandler(
												.5f,
												new ITimerCallback() {
													@Override
													public void onTimePassed(
															TimerHandler pTimerHandler) {
														cancheck = true;
														player.unregisterUpdateHandler(pTimerHandler);
													}
												}));
									}
								}
								if (cancheck && player.collidesWith(this)) {
									if (!player.attack) {

										if (player.getX() - getX() >= 0) {
											animate(new long[] { 500,
													500 }, 2, 3, true);
											move = 2;
										} else {
											animate(new long[] { 500,
													500 }, 0, 1, true);
											move = 1;
										}
										player.decreaseLives();
										cancheck = false;
										player.registerUpdateHandler(new TimerHandler(
												.5f,
												new ITimerCallback() {
													@Override
													public void onTimePassed(
															TimerHandler pTimerHandler) {
														cancheck = true;
														player.unregisterUpdateHandler(pTimerHandler);
													}
												}));
									}
								}
							}
						}
					};
					bigBoss = bigboss;
					shootableObjects.add(bigboss);
					levelObject = bigboss;
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ROBOCOP)) {
					Robocop robocop = new Robocop(x, y, vbom, physicsWorld) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Same wake range, patrol and contact rules as Enemy, without updating
							// livessprite. On level 6, contactListener3 also bounces 'robocop'
							// bodies.
							if (canAsk
									&& Math.abs(player.getX() - xx) < 700) {
								canMove = true;
								ResourcesManager.getInstance().music2
										.seekTo(0);
								ResourcesManager.getInstance().music2
										.play();musiclevel8 = true;
								canAsk = false;
								startshoot();
								createHUDlive();
							}
							if (canMove) {
								if (getX() <= xx - 720) {
									animate(
											new long[] { 100, 100, 100 },
											0, 2, true);
									move = 1;
								}
								if (getX() >= xx) {
									animate(
											new long[] { 100, 100, 100 },
											3, 5, true);
									move = 2;
								}
								switch (move) {
								case 1:
									vectorR = true;
									body.setLinearVelocity(new Vector2(6,
											body.getLinearVelocity().y));
									break;
								case 2:
									vectorR = false;
									body.setLinearVelocity(new Vector2(-6,
											body.getLinearVelocity().y));
									break;
								default:
									break;
								}
							}

							if (cancheck && player.collidesWith(this)) {
								if (player.attack) {
									if (player.getX() - getX() >= 0) {
										animate(new long[] { 100,
												100, 100 }, 3, 5, true);
										move = 2;
									} else {
										animate(new long[] { 100,
												100, 100 }, 0, 2, true);
										move = 1;
									}
									decreaseLives();
									cancheck = false;
									player.registerUpdateHandler(new TimerHandler(
											.5f, new ITimerCallback() {
												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													cancheck = true;
													player.unregisterUpdateHandler(pTimerHandler);
												}
											}));
								}
							}
							if (cancheck && player.collidesWith(this)) {
								if (!player.attack) {

									if (player.getX() - getX() >= 0) {
										animate(new long[] { 100,
												100, 100 }, 3, 5, true);
										move = 2;
									} else {
										animate(new long[] { 100,
												100, 100 }, 0, 2, true);
										move = 1;
									}
									player.decreaseLives();
									cancheck = false;
									player.registerUpdateHandler(new TimerHandler(
											.5f, new ITimerCallback() {
												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													cancheck = true;
													player.unregisterUpdateHandler(pTimerHandler);
												}
											}));
								}
							}
						}

					};
					shootableObjects.add(robocop);
					levelObject = robocop;
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMY_EASY)) {
					// The static region is assigned just before each new Enemyeasy, so the value
					// in place at construction follows this entity's vid.
					if (vid.equals("shooting")) {

						Enemyeasy.iTextureRegion = ResourcesManager
						.getInstance().enemyeasy2_region;
					} else {

						Enemyeasy.iTextureRegion = ResourcesManager
								.getInstance().enemyeasy_region;
					}
					Enemyeasy enemyeasy = new Enemyeasy(x, y, vbom, camera,
							physicsWorld) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Wakes only within 250 px across and 150 px up or down of xx and yy;
							// only the 'shooting' vid starts shooting.
							if (canAsk
									&& Math.abs(player.getX() - xx) < 250
									&& Math.abs(player.getY() - yy) <= 150) {
								canMove = true;
								canAsk = false;
								if (vid.equals("shooting")) {
									startshoot();
								}
							}
							if (canMove) {
								// It patrols 80 px at 2 + extraSpeed m/s.
								if (getX() <= xx - 80) {
									move = 1;
									animate(new long[] { 100, 100 }, 0, 1,
											true);
								}
								if (getX() >= xx) {
									move = 2;
									animate(new long[] { 100, 100 }, 2, 3,
											true);
								}

								switch (move) {
								case 1:
									body.setLinearVelocity(new Vector2(
											2 + extraSpeed, body.getLinearVelocity().y));
									break;
								case 2:
									body.setLinearVelocity(new Vector2(
											-2 - extraSpeed, body.getLinearVelocity().y));
									break;
								default:
									break;
								}
							}

							// An attacking player removes it for good: hidden, frozen, handlers
							// cleared, connector unregistered, body off and parked at x -1000.
							// Otherwise it is pushed 3 m/s away from the player, the player loses
							// a life, and it stands still for 0.5 s.
							if (canCheck && player.collidesWith(this)) {
								if (player.attack) {
									setVisible(false);
									setIgnoreUpdate(true);
									clearUpdateHandlers();
									physicsWorld
											.unregisterPhysicsConnector(physicsConnector);
									body.setActive(false);
									setPosition(-1000, 0);
								} else {
									canMove = false;

									if (player.getX() - getX() >= 0) {

										body.setLinearVelocity(new Vector2(-3,
												body.getLinearVelocity().y));
									} else {

										body.setLinearVelocity(new Vector2(3,
												body.getLinearVelocity().y));
									}
									player.decreaseLives();
									canCheck = false;
									player.registerUpdateHandler(new TimerHandler(
											.5f, new ITimerCallback() {
												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													canCheck = true;
													canMove = true;
													player.unregisterUpdateHandler(pTimerHandler);
												}
											}));
								}
							}
						}
					};

					shootableObjects.add(enemyeasy);
					levelObject = enemyeasy;
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COP)) {
					Cops cops = new Cops(x, y, vbom, camera, physicsWorld) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Wakes within 400 px across and 80 px up or down of xx and yy.
							if (canAsk
									&& Math.abs(player.getX() - xx) < 400
									&& Math.abs(player.getY() - yy) <= 80) {
								canMove = true;
								canAsk = false;
							}
							if (canMove) {

								// vid 'left' patrols the 190 px left of xx; any other vid patrols
								// 190 px to its right. move 0 holds it in place.
								if (vid.equals("left")) {
									if (getX() <= xx - 190) {
										move = 1;
									}
									if (getX() >= xx) {
										move = 2;
									}
								} else {

									if (getX() >= xx + 190) {
										move = 2;
									}
									if (getX() <= xx) {
										move = 1;
									}
								}
								switch (move) {
								case 0:
									body.setLinearVelocity(new Vector2(0,
											body.getLinearVelocity().y));
									break;
								case 1:
									body.setLinearVelocity(new Vector2(3, body
											.getLinearVelocity().y));
									break;
								case 2:
									body.setLinearVelocity(new Vector2(-3, body
											.getLinearVelocity().y));
									break;
								default:
									break;
								}
							}

							// Either way it is knocked 3 m/s away and held for 0.5 s; only who
							// loses the life depends on attack.
							if (cancheck && player.collidesWith(this)) {
								if (player.attack) {
									canMove = false;

									if (player.getX() - getX() >= 0) {
										body.setLinearVelocity(new Vector2(-3,
												body.getLinearVelocity().y));
									} else {
										body.setLinearVelocity(new Vector2(3,
												body.getLinearVelocity().y));
									}
									decreaseLives();
									cancheck = false;
									player.registerUpdateHandler(new TimerHandler(
											.5f, new ITimerCallback() {
												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													cancheck = true;
													canMove = true;
													player.unregisterUpdateHandler(pTimerHandler);
												}
											}));

								} else {
									canMove = false;
									if (player.getX() - getX() >= 0) {
										body.setLinearVelocity(new Vector2(-3,
												body.getLinearVelocity().y));
									} else {
										body.setLinearVelocity(new Vector2(3,
												body.getLinearVelocity().y));
									}
									player.decreaseLives();
									cancheck = false;
									player.registerUpdateHandler(new TimerHandler(
											.5f, new ITimerCallback() {
												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													cancheck = true;
													canMove = true;
													player.unregisterUpdateHandler(pTimerHandler);
												}
											}));
								}

							}
						}
					};
					shootableObjects.add(cops);
					levelObject = cops;
				} else if (type
						.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ENEMYMEDRANDOM)) {
					Enemymedrandom enemymedrandom = new Enemymedrandom(x, y,
							vbom, camera, physicsWorld) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Wakes within 400 px horizontally of xx and starts shooting.
							if (canAsk
									&& Math.abs(player.getX() - xx) < 400) {
								canMove = true;
								canAsk = false;
								startshoot();
							}
							if (canMove) {
								// Turns at xx - 382 and xx. cananimr and cananiml let each turn
								// call animate once, since calling it every frame would restart
								// the animation. The frame pair follows lives: 3 uses 0-1, 2 uses
								// 2-3, 1 uses 4-5.
								if (getX() <= xx - 382) {
									if (cananimr) {
										switch (lives) {
										case 1:
											animate(new long[] { 100, 100 }, 4,
													5, true);
											break;
										case 2:
											animate(new long[] { 100, 100 }, 2,
													3, true);
											break;
										case 3:
											animate(new long[] { 100, 100 }, 0,
													1, true);
											break;
										default:
											break;
										}
									}
									cananimr = false;
									cananiml = true;
									move = 1;
								}

								if (getX() >= xx) {
									if (cananiml) {
										switch (lives) {
										case 1:
											animate(new long[] { 100, 100 }, 4,
													5, true);
											break;
										case 2:
											animate(new long[] { 100, 100 }, 2,
													3, true);
											break;
										case 3:
											animate(new long[] { 100, 100 }, 0,
													1, true);
											break;
										default:
											break;
										}
									}
									cananiml = false;
									cananimr = true;
									move = 2;
								}
								switch (move) {
								// Standing still replays the non-looping frame pair for its lives
								// on every frame.
								case 0:
									body.setLinearVelocity(new Vector2(0, body
											.getLinearVelocity().y));
									switch (lives) {
									case 1:
										animate(new long[] { 100, 100 }, 4, 5,
												false);
										break;
									case 2:
										animate(new long[] { 100, 100 }, 2, 3,
												false);
										break;
									case 3:
										animate(new long[] { 100, 100 }, 0, 1,
												false);
										break;
									default:
										break;
									}
									break;
								case 1:
									body.setLinearVelocity(new Vector2(3, body
											.getLinearVelocity().y));
									break;
								case 2:
									body.setLinearVelocity(new Vector2(-3, body
											.getLinearVelocity().y));
									break;
								default:
									break;
								}

							}

							// Hits knock it 3 m/s away and hold it for 0.5 s. Setting both turn
							// flags makes the next turn reapply frames for the new lives count.
							if (cancheck && player.collidesWith(this)) {
								if (player.attack) {
									canMove = false;
									if (player.getX() - getX() >= 0) {
										body.setLinearVelocity(new Vector2(-3,
												body.getLinearVelocity().y));
									} else {

										body.setLinearVelocity(new Vector2(3,
												body.getLinearVelocity().y));
									}
									cananiml = true;
									cananimr = true;
									decreaseLives();
									cancheck = false;
									player.registerUpdateHandler(new TimerHandler(
											.5f, new ITimerCallback() {
												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													cancheck = true;
													canMove = true;
													player.unregisterUpdateHandler(pTimerHandler);
												}
											}));

								} else {
									canMove = false;
									if (player.getX() - getX() >= 0) {
										body.setLinearVelocity(new Vector2(-3,
												body.getLinearVelocity().y));
									} else {

										body.setLinearVelocity(new Vector2(3,
												body.getLinearVelocity().y));
									}
									cananiml = true;
									cananimr = true;
									player.decreaseLives();
									cancheck = false;
									player.registerUpdateHandler(new TimerHandler(
											.5f, new ITimerCallback() {
												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													cancheck = true;
													canMove = true;
													player.unregisterUpdateHandler(pTimerHandler);
												}
											}));
								}

							}
						}
					};

					shootableObjects.add(enemymedrandom);
					levelObject = enemymedrandom;

				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BANK)) {
					// Bank pickup worth 5000. It starts hidden and frozen and is published through
					// the static bank.
					levelObject = new Sprite(x, y,
							resourcesManager.bank_region, vbom) {
						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							if (player.collidesWith(this)) {
								addToScore(5000);
								setVisible(false);
								setIgnoreUpdate(true);
							}
						}
					};
					levelObject
							.registerEntityModifier(new LoopEntityModifier(
									new ScaleModifier(1f, 0.6f, 0.8f)));
					levelObject.setVisible(false);
					levelObject.setIgnoreUpdate(true);
					bank = levelObject;
				} else if (type
						.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LEVEL_COMPLETE)) {
					// Level exit. It acts only while CANLOADLEVEL is true.
					levelObject = new Sprite(x, y,
							resourcesManager.exit_region, vbom) {
						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							if (CANLOADLEVEL)
								if (player.collidesWith(this)) {
									// Below 1000 only a notice shows. NextLevelText is shown and a
									// 0.1 s engine timer hides it, so while the player stands here
									// it shows again each time it has been hidden.
									if (GameConstants.score < 1000) {
										if (NextLevelText.isVisible() == false) {
											NextLevelText.setVisible(true);
											NextLevelText.setIgnoreUpdate(false);

											ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(
													0.1f,
													new ITimerCallback() {
														public void onTimePassed(
																final TimerHandler pTimerHandler) {
															NextLevelText
																	.setVisible(false);
															NextLevelText
																	.setIgnoreUpdate(true);
															ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
														}
													}));
										}
									} else {

										// With 1000 or more, the entry fee is paid: 1250 leaves
										// 250, and level 3 becomes 4. The interstitial activity
										// starts, progress is saved, the HUD is hidden and the
										// next game scene is loaded.
										Intent intent = new Intent(activity,
												InterstitialSample.class);
										activity.startActivity(intent);

										GameConstants.score = GameConstants.score - 1000;
										GameConstants.gamelevel = GameConstants.gamelevel + 1;
										// Closed before the load, so the frames still running on
										// this scene cannot trigger it again.
										CANLOADLEVEL = false;
										GameConstants.save();
										gameHUD.setPosition(900, 0);
										gameHUD.setVisible(false);
										SceneManager.getInstance()
												.loadGameScene(engine);
									}

								}

						}
					};
				} else {
					// An unknown type attribute stops the level load.
					throw new IllegalArgumentException();
				}
				// Culling skips drawing objects outside the camera.
				levelObject.setCullingEnabled(true);
				return levelObject;
			}
		});
		levelLoader.loadLevelFromAsset(activity.getAssets(), "level/"
				+ levelID + ".lvl");
	}

	/**
	 * Attached to the scene, not the HUD, at the camera's centre at that moment.
	 */
	private void displayGameOverText() {
		gameOverText = new Text(0, 50, resourcesManager.font, "Game Over", vbom);
		gameOverText.setPosition(camera.getCenterX(), camera.getCenterY());
		attachChild(gameOverText);
	}

	private void displayGameEndText() {
		gameOverText = new Text(0, 50, resourcesManager.font, "Mission Passed",
				vbom);
		gameOverText
				.setPosition(camera.getCenterX(), camera.getCenterY() + 50);
		attachChild(gameOverText);

		Text gameOverText2 = new Text(0, 50, resourcesManager.font, "You've got "
				+ GameConstants.score + "$", vbom);
		gameOverText2.setPosition(camera.getCenterX(), camera.getCenterY());
		attachChild(gameOverText2);

		Text gameOverText3 = new Text(0, 50, resourcesManager.font,
				"Respect Nigga!!!", vbom);
		gameOverText3
				.setPosition(camera.getCenterX(), camera.getCenterY() - 50);
		attachChild(gameOverText3);
	}

	private void displayPlayerDeadText() {
		gameOverText = new Text(0, 50, resourcesManager.font, "Looser", vbom);
		gameOverText.setPosition(camera.getCenterX(), camera.getCenterY());
		attachChild(gameOverText);
	}

	/**
	 * Builds the HUD: texts, health and lives sprites, control icons, and the touch handlers
	 * chosen by the layout flag. It then puts the HUD on the camera.
	 */
	private void createHUD() {
		gameHUD = new HUD();
		// A Text keeps the capacity of its first string, 25 characters here, so the uppercase
		// replacement of the same length fits.
		NextLevelText = new Text(400, 240, resourcesManager.font,
				"Need 1000$ for Next Level", new TextOptions(
						HorizontalAlign.LEFT), vbom);
		NextLevelText.setText("NEED 1000$ FOR NEXT LEVEL");
		NextLevelText.setVisible(false);
		NextLevelText.setIgnoreUpdate(true);
		gameHUD.attachChild(NextLevelText);
		// The initial string reserves 11 characters for the score text; '1000$' needs 5.
		scoreText = new Text(20, 415, resourcesManager.font,
				"0123456789$", new TextOptions(HorizontalAlign.LEFT), vbom);
		scoreText.setAnchorCenter(0, 0);
		scoreText.setText(GameConstants.score + "$");
		gameHUD.attachChild(scoreText);
		// Health and lives are shown as tile indices, so health 5 shows tile 5. These sprites hang
		// off player, which must already exist.
		player.livessprite = new TiledSprite(720, 460,
				resourcesManager.energy_region, vbom);
		player.livessprite.setCurrentTileIndex(GameConstants.health);
		gameHUD.attachChild(player.livessprite);
		player.lifessprite = new TiledSprite(720, 430,
				resourcesManager.lifes_region, vbom);
		player.lifessprite.setCurrentTileIndex(GameConstants.lives);
		gameHUD.attachChild(player.lifessprite);

		left0 = new Sprite(50, 50, ResourcesManager.getInstance().left_region,
				vbom);
		right0 = new Sprite(150, 50,
				ResourcesManager.getInstance().right_region, vbom);
		up0 = new Sprite(650, 50, ResourcesManager.getInstance().up_region,
				vbom);
		fire0 = new Sprite(750, 100, ResourcesManager.getInstance().f_region,
				vbom);
		// The layout flag picks createDiff or createDiff2; the two differ only in whether
		// releasing the up, fire and weapon buttons stops the player.
		if (!GameActivity.mPlaceOnScreenControlsAtDifferentVerticalLocations) {
			createDiff();

		} else
			createDiff2();

		// The touch rectangles exist only after createDiff or createDiff2 has run.
		gameHUD.registerTouchArea(left);
		gameHUD.registerTouchArea(up);
		gameHUD.registerTouchArea(fire);
		gameHUD.registerTouchArea(hudgun);
		gameHUD.registerTouchArea(hudkulak);
		// Icons are attached before the transparent rectangles, which come after them in draw
		// order.
		gameHUD.attachChild(left0);
		gameHUD.attachChild(right0);
		gameHUD.attachChild(up0);
		gameHUD.attachChild(fire0);
		gameHUD.attachChild(left);
		gameHUD.attachChild(up);
		gameHUD.attachChild(fire);
		gameHUD.attachChild(hudgun);
		gameHUD.attachChild(hudkulak);
		camera.setHUD(gameHUD);
	}

	/**
	 * Stops the player and lets both directions start again on the next pad touch.
	 */
	private void actionUp() {
		player.setStop();
		player.canAskR = true;
		player.canAskL = true;
	}

	/**
	 * Builds the on-foot touch areas and the ammo markers. Unlike createDiff, releasing up, fire
	 * or a weapon button here also calls actionUp.
	 */
	private void createDiff2() {
		up = new Rectangle(650, 50, 100, 100, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				// jump is called for every event in the area, whether down, move or up.
				player.jump();
				if (touchEvent.isActionUp())
					actionUp();
				return true;
			}

		};
		up.setAlpha(0);
		fire = new Rectangle(750, 100, 100, 100, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionDown())
					switch (player.weapon) {
					case 0:
						// Melee: attack is on for 0.25 s while the player spins 720 degrees
						// against its facing. canattack blocks a new swing until the timer ends.
						if (player.canattack) {
							player.canattack = false;
							player.attack = true;
							if (player.vektorRight)
								player.registerEntityModifier(new RotationModifier(
										0.25f, 720, 0));
							else
								player.registerEntityModifier(new RotationModifier(
										0.25f, 0, 720));
							player.registerUpdateHandler(new TimerHandler(
									0.25f, new ITimerCallback() {
										@Override
										public void onTimePassed(
												TimerHandler pTimerHandler) {
											player.unregisterUpdateHandler(pTimerHandler);
											player.attack = false;
											player.canattack = true;
										}
									}));
						}
						break;
					case 1:
						// Shooting takes a pooled bullet and moves it 2000 px in 3 s, starting 21
						// px ahead of the player and 2.5 px below centre, pointed the way the
						// player faces. Ammo drops by one and the marker at the new count hides:
						// 20 becomes 19 and marker 19 goes.
						if (GameConstants.patrons > 0) {
							Sprite pBullet = BulletArray.getInstance()
									.getBulletFromBulletPool();
							MoveModifier moveModifierR = new MoveModifier(3,
									player.getX() + 21, player.getY() - 2.5f,
									player.getX() + 2000, player.getY() - 2.5f);
							MoveModifier moveModifierL = new MoveModifier(3,
									player.getX() - 21, player.getY() - 2.5f,
									player.getX() - 2000, player.getY() - 2.5f);
							if (player.vektorRight) {
								pBullet.setRotation(0);
								pBullet.registerEntityModifier(moveModifierR);
							} else {
								pBullet.setRotation(180);
								pBullet.registerEntityModifier(moveModifierL);
							}
							GameConstants.patrons = GameConstants.patrons - 1;
							PatronsEntitiesList.get(GameConstants.patrons)
									.setVisible(false);
						}
						break;

					default:
						break;
					}
				if (touchEvent.isActionUp())
					actionUp();
				return true;
			}
		};
		fire.setAlpha(0);
		hudgun = new TiledSprite(595, 445, resourcesManager.hudgun_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				// Selects the gun, hides the first-run hint, and switches the player to gun
				// frames: 4-5 or 6-7 when running, 5 or 7 when standing.
				if (touchEvent.isActionDown()) {
					if (GameConstants.firstRun)
						FirstRun.getInstance().hideFirstRun();
					player.weapon = 1;
					setCurrentTileIndex(0);
					if (player.canRunRight)
						player.animate(player.PLAYER_ANIMATE, 4, 5, true);
					else if (player.canRunLeft)
						player.animate(player.PLAYER_ANIMATE, 6, 7, true);
					else if (player.vektorRight)
						player.setCurrentTileIndex(5);
					else
						player.setCurrentTileIndex(7);
					hudkulak.setCurrentTileIndex(1);

				}
				if (touchEvent.isActionUp())
					actionUp();
				return true;
			};

		};
		// Twenty 2 by 10 markers 4 px apart from x 550, so marker 19 sits at x 626. The first
		// GameConstants.patrons of them start visible.
		PatronsEntitiesList = new ArrayList<Entity>();
		for (int i = 0; i < 20; i++) {

			Rectangle patrons = new Rectangle(i * 4 + 550, 420, 2, 10, vbom);
			patrons.setColor(Color.BLACK);
			patrons.setVisible(false);
			PatronsEntitiesList.add(patrons);
			gameHUD.attachChild(patrons);

		}
		for (int i = 0; i < GameConstants.patrons; i++) {
			PatronsEntitiesList.get(i).setVisible(true);
		}
		hudgun.setCurrentTileIndex(1);
		hudkulak = new TiledSprite(500, 445, resourcesManager.hudkulak_region,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				// Selects melee and switches to frames 0-1 or 2-3 when running, 1 or 3 when
				// standing.
				if (touchEvent.isActionDown()) {
					player.weapon = 0;
					setCurrentTileIndex(0);
					if (player.canRunRight)
						player.animate(player.PLAYER_ANIMATE, 0, 1, true);
					else if (player.canRunLeft)
						player.animate(player.PLAYER_ANIMATE, 2, 3, true);
					else if (player.vektorRight)
						player.setCurrentTileIndex(1);
					else
						player.setCurrentTileIndex(3);
					hudgun.setCurrentTileIndex(1);

				}
				if (touchEvent.isActionUp())
					actionUp();
				return true;
			};

		};
		// One 200 px pad serves both directions: local X below 100 runs left, above 100 runs
		// right, and exactly 100 does nothing. canAskL and canAskR make each direction start once
		// per switch, so sliding across the middle changes direction without calling the same run
		// method on every move.
		left = new Rectangle(100, 50, 200, 100, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionMove() || touchEvent.isActionDown()) {
					if (player.canAskL) {
						if (X < 100) {
							player.setRunningL();
							player.canAskR = true;
							player.canAskL = false;
						}
					}
					if (player.canAskR) {
						if (X > 100) {
							player.setRunningR();
							player.canAskR = false;
							player.canAskL = true;
						}
					}
				} else if (touchEvent.isActionUp()) {
					player.setStop();
					player.canAskR = true;
					player.canAskL = true;
				}
				return true;

			}
		};
		left.setAlpha(0);
	}

	/**
	 * Same controls as createDiff2, except that releasing up, fire or a weapon button does nothing
	 * here; the pad and the scene listener still stop the player on release.
	 */
	private void createDiff() {
		up = new Rectangle(650, 50, 100, 100, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				player.jump();
				return true;
			}

		};
		up.setAlpha(0);
		fire = new Rectangle(750, 100, 100, 100, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionDown())
					switch (player.weapon) {
					case 0:
						if (player.canattack) {
							player.canattack = false;
							player.attack = true;
							if (player.vektorRight)
								player.registerEntityModifier(new RotationModifier(
										0.25f, 720, 0));
							else
								player.registerEntityModifier(new RotationModifier(
										0.25f, 0, 720));
							player.registerUpdateHandler(new TimerHandler(
									0.25f, new ITimerCallback() {
										@Override
										public void onTimePassed(
												TimerHandler pTimerHandler) {
											player.unregisterUpdateHandler(pTimerHandler);
											player.attack = false;
											player.canattack = true;
										}
									}));
						}
						break;
					case 1:
						if (GameConstants.patrons > 0) {
							Sprite pBullet = BulletArray.getInstance()
									.getBulletFromBulletPool();
							MoveModifier moveModifierR = new MoveModifier(3,
									player.getX() + 21, player.getY() - 2.5f,
									player.getX() + 2000, player.getY() - 2.5f);
							MoveModifier moveModifierL = new MoveModifier(3,
									player.getX() - 21, player.getY() - 2.5f,
									player.getX() - 2000, player.getY() - 2.5f);
							if (player.vektorRight) {
								pBullet.setRotation(0);
								pBullet.registerEntityModifier(moveModifierR);
							} else {
								pBullet.setRotation(180);
								pBullet.registerEntityModifier(moveModifierL);
							}
							GameConstants.patrons = GameConstants.patrons - 1;
							PatronsEntitiesList.get(GameConstants.patrons)
									.setVisible(false);
						}
						break;

					default:
						break;
					}
				return true;
			}
		};
		fire.setAlpha(0);
		hudgun = new TiledSprite(595, 445, resourcesManager.hudgun_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionDown()) {
					if (GameConstants.firstRun)
						FirstRun.getInstance().hideFirstRun();
					player.weapon = 1;
					setCurrentTileIndex(0);
					if (player.canRunRight)
						player.animate(player.PLAYER_ANIMATE, 4, 5, true);
					else if (player.canRunLeft)
						player.animate(player.PLAYER_ANIMATE, 6, 7, true);
					else if (player.vektorRight)
						player.setCurrentTileIndex(5);
					else
						player.setCurrentTileIndex(7);
					hudkulak.setCurrentTileIndex(1);

				}
				return true;
			};

		};
		PatronsEntitiesList = new ArrayList<Entity>();
		for (int i = 0; i < 20; i++) {

			Rectangle patrons = new Rectangle(i * 4 + 550, 420, 2, 10, vbom);
			patrons.setColor(Color.BLACK);
			patrons.setVisible(false);
			PatronsEntitiesList.add(patrons);
			gameHUD.attachChild(patrons);

		}
		for (int i = 0; i < GameConstants.patrons; i++) {
			PatronsEntitiesList.get(i).setVisible(true);
		}
		hudgun.setCurrentTileIndex(1);
		hudkulak = new TiledSprite(500, 445, resourcesManager.hudkulak_region,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionDown()) {
					player.weapon = 0;
					setCurrentTileIndex(0);
					if (player.canRunRight)
						player.animate(player.PLAYER_ANIMATE, 0, 1, true);
					else if (player.canRunLeft)
						player.animate(player.PLAYER_ANIMATE, 2, 3, true);
					else if (player.vektorRight)
						player.setCurrentTileIndex(1);
					else
						player.setCurrentTileIndex(3);
					hudgun.setCurrentTileIndex(1);

				}
				return true;
			};

		};
		left = new Rectangle(100, 50, 200, 100, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionMove() || touchEvent.isActionDown()) {
					if (player.canAskL) {
						if (X < 100) {
							player.setRunningL();
							player.canAskR = true;
							player.canAskL = false;
						}
					}
					if (player.canAskR) {
						if (X > 100) {
							player.setRunningR();
							player.canAskR = false;
							player.canAskL = true;
						}
					}
				} else if (touchEvent.isActionUp()) {
					player.setStop();
					player.canAskR = true;
					player.canAskL = true;
				}
				return true;

			}
		};
		left.setAlpha(0);
	}

	/**
	 * Turns the level into a car chase. It adds player2 with two exhaust emitters, the chase
	 * controls, a tank, a repeating cop spawner and a chase exit.
	 */
	private void createPogonya() {
		// Replaces the level's listener with one that does nothing, so foot contacts and jump
		// markers are no longer processed during the chase.
		physicsWorld.setContactListener(new ContactListener() {

			@Override
			public void beginContact(Contact contact) {

			}

			@Override
			public void endContact(Contact contact) {

			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {

			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {

			}
		});
		player2 = new Player2(1940, 390, vbom, camera, physicsWorld);
		player2.setCurrentTileIndex(1);
		// Point emitter 8 px up at the car's left end, 8 to 50 particles a second, at most 200,
		// with additive blending. Particles leave at 35-45 px/s leftward, are pushed upward by
		// acceleration 15 and tinted blue. They grow from 1 to 2 in 0.5 s and fade out over their
		// 1 s life.
		particleSystemRight = new BatchedPseudoSpriteParticleSystem(
				new PointParticleEmitter(0f, 8f), 8f, 50f, 200,
				ResourcesManager.mParticleTextureRegion, vbom);
		particleSystemRight.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRight
				.addParticleInitializer(new VelocityParticleInitializer<Entity>(
						-35, -45, 0, -6));
		particleSystemRight
				.addParticleInitializer(new AccelerationParticleInitializer<Entity>(
						0, 15));
		particleSystemRight
				.addParticleInitializer(new RotationParticleInitializer<Entity>(
						0.0f, 360.0f));
		particleSystemRight
				.addParticleInitializer(new ColorParticleInitializer<Entity>(0,
						0, 1));
		particleSystemRight
				.addParticleInitializer(new ExpireParticleInitializer<Entity>(
						1f));
		particleSystemRight
				.addParticleModifier(new ScaleParticleModifier<Entity>(0,
						1.0f, 0.5f, 2.0f));
		particleSystemRight
				.addParticleModifier(new AlphaParticleModifier<Entity>(0, 1f,
						1f, 0f));
		player2.attachChild(particleSystemRight);
		particleSystemRight.setVisible(false);
		particleSystemRight.setIgnoreUpdate(true);

		// Mirror of the right emitter: it emits from x 91 and sprays rightward.
		particleSystemLeft = new BatchedPseudoSpriteParticleSystem(
				new PointParticleEmitter(91f, 8f), 8f, 50f, 200,
				ResourcesManager.mParticleTextureRegion, vbom);
		particleSystemLeft.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemLeft
				.addParticleInitializer(new VelocityParticleInitializer<Entity>(
						35, 45, 0, -6));
		particleSystemLeft
				.addParticleInitializer(new AccelerationParticleInitializer<Entity>(
						0, 15));
		particleSystemLeft
				.addParticleInitializer(new RotationParticleInitializer<Entity>(
						0.0f, 360.0f));
		particleSystemLeft
				.addParticleInitializer(new ColorParticleInitializer<Entity>(0,
						0, 1));
		particleSystemLeft
				.addParticleInitializer(new ExpireParticleInitializer<Entity>(
						1f));
		particleSystemLeft
				.addParticleModifier(new ScaleParticleModifier<Entity>(0, 1.0f,
						0.5f, 2.0f));
		particleSystemLeft
				.addParticleModifier(new AlphaParticleModifier<Entity>(0, 1f,
						1f, 0f));
		player2.attachChild(particleSystemLeft);
		particleSystemLeft.setVisible(false);
		particleSystemLeft.setIgnoreUpdate(true);
		particleSystemLeft.setCullingEnabled(true);
		particleSystemRight.setCullingEnabled(true);
		// Needs gameHUD and PatronsEntitiesList from createHUD, and player2 for its touch
		// handlers.
		CreateController2();
		SceneManager.getInstance().gameScene.attachChild(player2);
		// Once it has come left of x 2120 it starts shooting and its body turns static; canCheck
		// makes this happen once.
		Tank tank = new Tank(3200, 310, vbom, physicsWorld) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (this.getX() < 2120 && canCheck) {
					startshoot();
					body.setType(BodyType.StaticBody);
					canCheck = false;
				}
			}
		};
		SceneManager.getInstance().gameScene.attachChild(tank);
		// Child count right after the tank is added; the spawner measures growth from here.
		final int Count = SceneManager.getInstance().gameScene.getChildCount();
		copSpawnTimerHandler = new TimerHandler(3, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Stops once more than 10 children have been added since Count, counting any
				// child, not only cops. The cop for that tick is still created.
				if (SceneManager.getInstance().gameScene.getChildCount()
						- Count > 10)
					SceneManager.getInstance().gameScene
							.unregisterUpdateHandler(pTimerHandler);
				// Drives left at 5 m/s when y is above 380 or between 220 and 300 (&& binds before
				// ||), otherwise right. Past x 2760 its body is tilted to 0.8 rad. Touching
				// player2 removes it and costs the player a life.
				Cops Pogonya = new Cops(2240, 390, vbom, camera, physicsWorld) {
					@Override
					protected void onManagedUpdate(float pSecondsElapsed) {
						super.onManagedUpdate(pSecondsElapsed);
						if (this.getY() > 380 || this.getY() < 300
								&& this.getY() > 220) {
							this.body.setLinearVelocity(-5,
									this.body.getLinearVelocity().y);
						} else {
							this.body.setLinearVelocity(5,
									this.body.getLinearVelocity().y);
							if (this.getX() > 2760) {
								this.body
										.setTransform(this.getX() / 32,
												this.getY() / 32, .8f);
							}
						}
						if (this.collidesWith(player2)) {
							this.setVisible(false);
							this.setIgnoreUpdate(true);
							body.setActive(false);
							physicsWorld
									.unregisterPhysicsConnector(physicsConnector);
							this.setPosition(0, 0);
							player.decreaseLives();
						}
					}
				};
				shootableObjects.add(Pogonya);
				// The garage shows tile 1 for one second per spawn.
				garaj.setCurrentTileIndex(1);
				SceneManager.getInstance().gameScene.attachChild(Pogonya);
				Pogonya.setCullingEnabled(true);
				SceneManager
						.getInstance()
						.gameScene
						.registerUpdateHandler(
								new TimerHandler(1f, new ITimerCallback() {
									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										garaj.setCurrentTileIndex(0);
										SceneManager.getInstance().gameScene
												.unregisterUpdateHandler(pTimerHandler);
									}
								}));
				// reset makes the handler fire again 3 s later, until it is unregistered.
				pTimerHandler.reset();
			}
		});

		// Same exit rule as the level file's exit, but either player or player2 can reach it, and
		// it also pauses music2.
		Sprite chaseExit = new Sprite(3440, 270, resourcesManager.exit_region,
				vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (CANLOADLEVEL)
					if (player.collidesWith(this)
							|| player2.collidesWith(this)) {
						if (GameConstants.score < 1000) {
							if (NextLevelText.isVisible() == false) {
								NextLevelText.setVisible(true);
								NextLevelText.setIgnoreUpdate(false);

								ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(
										0.1f, new ITimerCallback() {
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												NextLevelText.setVisible(false);
												NextLevelText
														.setIgnoreUpdate(true);
												ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
											}
										}));
							}
						} else {
							Intent intent = new Intent(activity,
									InterstitialSample.class);
							activity.startActivity(intent);
							GameConstants.score = GameConstants.score - 1000;
							GameConstants.gamelevel = GameConstants.gamelevel + 1;
							CANLOADLEVEL = false;
							if (ResourcesManager.getInstance().music2
									.isPlaying()) {
								ResourcesManager.getInstance().music2.pause();
								musiclevel8 = false;
							}
							GameConstants.save();
							gameHUD.setPosition(900, 0);
							gameHUD.setVisible(false);
							SceneManager.getInstance().loadGameScene(engine);
						}

					}

			}
		};
		SceneManager.getInstance().gameScene.attachChild(chaseExit);
		chaseExit.setCullingEnabled(true);
		SceneManager.getInstance().gameScene
				.registerUpdateHandler(copSpawnTimerHandler);

	}

	/**
	 * Adds to the score and refreshes the HUD text: 900 plus 100 gives 1000 and the text reads
	 * '1000$'.
	 */
	private void addToScore(int i) {
		GameConstants.score = GameConstants.score + i;
		scoreText.setText(GameConstants.score + "$");
	}

	/**
	 * Chase direction pad; it replaces left after the car pickup.
	 */
	Rectangle left2;

	/**
	 * Same split as the on-foot pad, but it also turns player2's frame (0 left, 1 right). If
	 * exhaust is showing, it moves the exhaust to the emitter for the new facing.
	 */
	public void createCarLeftRight() {
		left2 = new Rectangle(100, 50, 200, 100, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionMove() || touchEvent.isActionDown()) {
					if (player.canAskL) {
						if (X < 100) {
							player.setRunningL();
							player2.setCurrentTileIndex(0);
							if (particleSystemRight.isVisible()) {
								particleSystemRight.setVisible(false);
								particleSystemRight.setIgnoreUpdate(true);
								particleSystemLeft.setVisible(true);
								particleSystemLeft.setIgnoreUpdate(false);
							}
							player.canAskR = true;
							player.canAskL = false;
						}
					}
					if (player.canAskR) {
						if (X > 100) {

							player.setRunningR();
							player2.setCurrentTileIndex(1);

							if (particleSystemLeft.isVisible()) {
								particleSystemLeft.setVisible(false);
								particleSystemLeft.setIgnoreUpdate(true);
								particleSystemRight.setVisible(true);
								particleSystemRight.setIgnoreUpdate(false);
							}

							player.canAskR = false;
							player.canAskL = true;
						}
					}
				} else if (touchEvent.isActionUp()) {
					// Releasing the pad also ends nitro.
					actionUpAzot();
					player.setStop();
					player.canAskR = true;
					player.canAskL = true;
				}
				return true;
			}
		};
		left2.setAlpha(0);
		gameHUD.registerTouchArea(left2);
		gameHUD.attachChild(left2);
	}

	/**
	 * 0.1 s drain timer for nitro, built in CreateController2 and registered on the scene while
	 * fire is held.
	 */
	TimerHandler nitroTimerHandler;

	/**
	 * Acts only with charges left; at zero, the timer has already unregistered itself and hidden
	 * the exhaust.
	 */
	public void actionUpAzot() {
		if (player2.azotpatron > 0) {
			SceneManager.getInstance().gameScene
					.unregisterUpdateHandler(nitroTimerHandler);
			particleSystemRight.setVisible(false);
			particleSystemRight.setIgnoreUpdate(true);
			particleSystemLeft.setVisible(false);
			particleSystemLeft.setIgnoreUpdate(true);
			player2.nitro = false;
		}
	}

	/**
	 * Builds the chase HUD: direction pad, icons, nitro markers, the drain timer and a fire
	 * handler chosen by the layout flag.
	 */
	public void CreateController2() {
		// Controller

		createCarLeftRight();
		Sprite left3 = new Sprite(50, 50, ResourcesManager.getInstance().left_region,
				vbom);
		Sprite right3 = new Sprite(150, 50,
				ResourcesManager.getInstance().right_region, vbom);
		Sprite azotina = new Sprite(595, 445, resourcesManager.azotina_region,
				vbom);
		// The ammo list is reused: it is cleared and refilled with 20 visible nitro markers at x
		// 554 to 630.
		PatronsEntitiesList.clear();
		for (int i = 1; i <= 20; i++) {
			Rectangle azotik = new Rectangle(i * 4 + 550, 420, 2, 10, vbom);
			azotik.setColor(Color.BLACK);
			PatronsEntitiesList.add(azotik);
			gameHUD.attachChild(azotik);
		}
		// Each 0.1 s of nitro burns one charge and hides the marker at the new count. At zero it
		// stops and hides the exhaust, so 20 charges last 2 s. reset keeps it repeating while
		// registered.
		this.nitroTimerHandler = new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				player2.azotpatron--;
				if (player2.azotpatron > -1)
					PatronsEntitiesList.get(player2.azotpatron).setVisible(
							false);
				if (player2.azotpatron == 0) {
					SceneManager.getInstance().gameScene
							.unregisterUpdateHandler(pTimerHandler);
					player2.nitro = false;
					particleSystemRight.setVisible(false);
					particleSystemRight.setIgnoreUpdate(true);
					particleSystemLeft.setVisible(false);
					particleSystemLeft.setIgnoreUpdate(true);
				}
				pTimerHandler.reset();
			}
		});
		Sprite fire3 = new Sprite(750, 100, ResourcesManager.getInstance().f_region,
				vbom);
		// The same layout flag as the on-foot HUD chooses the fire handler. createControl2 also
		// calls actionUp when the touch is released.
		if (!GameActivity.mPlaceOnScreenControlsAtDifferentVerticalLocations) {
			createControl1();
		} else
			createControl2();
		gameHUD.attachChild(left3);
		gameHUD.attachChild(right3);
		gameHUD.attachChild(fire3);
		gameHUD.attachChild(azotina);

	}

	/**
	 * Chase fire button that also calls actionUp on release.
	 */
	private void createControl2() {
		final Rectangle fire2 = new Rectangle(750, 100, 100, 100, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				// Pressing with charges left starts the drain, shows the exhaust on the side the
				// player faces, and sets player2.nitro.
				if (touchEvent.isActionDown()) {
					if (player2.azotpatron > 0) {
						SceneManager.getInstance().gameScene
								.registerUpdateHandler(nitroTimerHandler);
						if (player.vektorRight) {
							particleSystemRight.setVisible(true);
							particleSystemRight.setIgnoreUpdate(false);
						} else {
							particleSystemLeft.setVisible(true);
							particleSystemLeft.setIgnoreUpdate(false);
						}
						player2.nitro = true;
					}
				} else if (touchEvent.isActionUp()) {
					actionUpAzot();
					actionUp();
				}
				return true;
			}
		};
		fire2.setAlpha(0);
		gameHUD.registerTouchArea(fire2);
		gameHUD.attachChild(fire2);
	}

	/**
	 * Chase fire button that only ends nitro on release.
	 */
	private void createControl1() {
		final Rectangle fire2 = new Rectangle(750, 100, 100, 100, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
				if (touchEvent.isActionDown()) {
					if (player2.azotpatron > 0) {
						SceneManager.getInstance().gameScene
								.registerUpdateHandler(nitroTimerHandler);
						if (player.vektorRight) {
							particleSystemRight.setVisible(true);
							particleSystemRight.setIgnoreUpdate(false);
						} else {
							particleSystemLeft.setVisible(true);
							particleSystemLeft.setIgnoreUpdate(false);
						}
						player2.nitro = true;
					}
				} else if (touchEvent.isActionUp()) {
					actionUpAzot();
				}

				return true;
			}
		};
		fire2.setAlpha(0);
		gameHUD.registerTouchArea(fire2);
		gameHUD.attachChild(fire2);
	}

	/**
	 * 60 fixed steps a second, gravity 17 m/s² downward, sleeping off. Level 6 gets
	 * contactListener3, level 10 gets contactListener4, and all others get contactListener.
	 */
	private void createPhysics() {
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -17), false);
		if (GameConstants.gamelevel == 6)
			physicsWorld.setContactListener(contactListener3());
		else if (GameConstants.gamelevel == 10)
			physicsWorld.setContactListener(contactListener4());
		else
			physicsWorld.setContactListener(contactListener());
		// Registered on the scene, so the world steps with the scene's updates.
		registerUpdateHandler(physicsWorld);
	}

	/**
	 * Default listener: counts the player's ground contacts and bounces enemies off jump markers.
	 */
	private ContactListener contactListener() {
		ContactListener contactListener = new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();
				// Box2D gives no fixed order for fixtures A and B, so each pair is tested both
				// ways. The begin and end counts keep player's foot contacts balanced.
				if ((x1.getBody().getUserData().equals("ground") && x2
						.getBody().getUserData().equals("player"))
						|| x1.getBody().getUserData().equals("player")
						&& x2.getBody().getUserData().equals("ground"))
					player.increaseFootContacts();
				// A 'jumprandom' platform gives an enemy upward speed 12 half the time.
				if (x1.getBody().getUserData().equals("jumprandom")
						&& x2.getBody().getUserData().equals("enemy")) {
					if (getRandomBoolean())
						x2.getBody().setLinearVelocity(
								x2.getBody().getLinearVelocity().x, 12);
				}
				if (x1.getBody().getUserData().equals("enemy")
						&& x2.getBody().getUserData().equals("jumprandom")) {
					if (getRandomBoolean())
						x1.getBody().setLinearVelocity(
								x1.getBody().getLinearVelocity().x, 12);

				}

				// A 'jumpleft' marker always gives an enemy upward speed 12.
				if (x1.getBody().getUserData().equals("jumpleft")
						&& x2.getBody().getUserData().equals("enemy")) {

					x2.getBody().setLinearVelocity(
							x2.getBody().getLinearVelocity().x, 12);

				}
				if (x1.getBody().getUserData().equals("enemy")
						&& x2.getBody().getUserData().equals("jumpleft")) {

					x1.getBody().setLinearVelocity(
							x1.getBody().getLinearVelocity().x, 12);

				}

			}

			@Override
			public void endContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();
				if ((x1.getBody().getUserData().equals("ground") && x2
						.getBody().getUserData().equals("player"))
						|| x1.getBody().getUserData().equals("player")
						&& x2.getBody().getUserData().equals("ground")) {

					player.decreaseFootContacts();
				}

			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {

			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {

			}
		};
		return contactListener;

	}

	/**
	 * Same rules as contactListener, plus robocop rules: from 'jumprandom', a fifty-fifty upward
	 * speed of 15; from 'jumpleft', a fifty-fifty 12.
	 */
	private ContactListener contactListener3() {
		ContactListener contactListener = new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();
				if ((x1.getBody().getUserData().equals("ground") && x2
						.getBody().getUserData().equals("player"))
						|| x1.getBody().getUserData().equals("player")
						&& x2.getBody().getUserData().equals("ground"))
					player.increaseFootContacts();
				if (x1.getBody().getUserData().equals("jumprandom")
						&& x2.getBody().getUserData().equals("enemy")) {
					if (getRandomBoolean())
						x2.getBody().setLinearVelocity(
								x2.getBody().getLinearVelocity().x, 12);
				}
				if (x1.getBody().getUserData().equals("enemy")
						&& x2.getBody().getUserData().equals("jumprandom")) {
					if (getRandomBoolean())
						x1.getBody().setLinearVelocity(
								x1.getBody().getLinearVelocity().x, 12);

				}

				if (x1.getBody().getUserData().equals("jumpleft")
						&& x2.getBody().getUserData().equals("enemy")) {

					x2.getBody().setLinearVelocity(
							x2.getBody().getLinearVelocity().x, 12);

				}
				if (x1.getBody().getUserData().equals("enemy")
						&& x2.getBody().getUserData().equals("jumpleft")) {

					x1.getBody().setLinearVelocity(
							x1.getBody().getLinearVelocity().x, 12);

				}

				if (x1.getBody().getUserData().equals("jumprandom")
						&& x2.getBody().getUserData().equals("robocop")) {
					if (getRandomBoolean())
						x2.getBody().setLinearVelocity(
								x2.getBody().getLinearVelocity().x, 15);
				}
				if (x1.getBody().getUserData().equals("robocop")
						&& x2.getBody().getUserData().equals("jumprandom")) {
					if (getRandomBoolean())
						x1.getBody().setLinearVelocity(
								x1.getBody().getLinearVelocity().x, 15);

				}

				if (x1.getBody().getUserData().equals("jumpleft")
						&& x2.getBody().getUserData().equals("robocop")) {
					if (getRandomBoolean())
						x2.getBody().setLinearVelocity(
								x2.getBody().getLinearVelocity().x, 12);
				}
				if (x1.getBody().getUserData().equals("robocop")
						&& x2.getBody().getUserData().equals("jumpleft")) {
					if (getRandomBoolean())
						x1.getBody().setLinearVelocity(
								x1.getBody().getLinearVelocity().x, 12);

				}

			}

			@Override
			public void endContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();
				if ((x1.getBody().getUserData().equals("ground") && x2
						.getBody().getUserData().equals("player"))
						|| x1.getBody().getUserData().equals("player")
						&& x2.getBody().getUserData().equals("ground")) {

					player.decreaseFootContacts();
				}

			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {

			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {

			}
		};
		return contactListener;

	}

	/**
	 * Level-10 listener: counts ground contacts and drives the Bitchboss's hops and its fights
	 * with the player.
	 */
	private ContactListener contactListener4() {
		ContactListener contactListener = new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();
				if ((x1.getBody().getUserData().equals("ground") && x2
						.getBody().getUserData().equals("player"))
						|| x1.getBody().getUserData().equals("player")
						&& x2.getBody().getUserData().equals("ground"))
					player.increaseFootContacts();
				// Any contact with an 'enemybitch' body, the ground included, sets the Bitchboss's
				// upward speed to 18, so it hops on each landing.
				if (x1.getBody().getUserData() != null
						&& x2.getBody().getUserData() != null
						&& (x1.getBody().getUserData().equals("enemybitch") || x2
								.getBody().getUserData()
								.equals("enemybitch")))

					Bitchboss.body.setLinearVelocity(new Vector2(
							Bitchboss.body.getLinearVelocity().x, 18));

				if ((x1.getBody().getUserData().equals("enemybitch") && x2
						.getBody().getUserData().equals("player"))
						|| x1.getBody().getUserData().equals("player")
						&& x2.getBody().getUserData().equals("enemybitch")) {
					// Turns the boss away: a player to its right sets move 2, leftward at 7 m/s.
					if (player.getX() - bitchBoss.getX() >= 0)
						bitchBoss.move = 2;
					else
						bitchBoss.move = 1;
					// An attacking player costs the boss a life; otherwise the player loses 100
					// score when above zero.
					if (player.attack == true)
						bitchBoss.decreaseLives();
					else {
						if (GameConstants.score > 0) {
							GameConstants.score = GameConstants.score - 100;
							scoreText.setText(GameConstants.score + "$");
							ResourcesManager.getInstance().music4.play();
						}
					}
				}
			}

			@Override
			public void endContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();
				if ((x1.getBody().getUserData().equals("ground") && x2
						.getBody().getUserData().equals("player"))
						|| x1.getBody().getUserData().equals("player")
						&& x2.getBody().getUserData().equals("ground"))
					player.decreaseFootContacts();
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {

			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {

			}
		};
		return contactListener;

	}

	/**
	 * True from the car pickup on; it switches onDie and the scene release handler to the chase.
	 */
	public boolean canAzot = false;
	private ParallaxEntity parallaxEntityHomes;
	private ParallaxEntity parallaxEntityMid;
	/**
	 * Set by death or victory; lets a tap leave the level.
	 */
	public boolean canExitInMenu = false;

	/**
	 * A press after death or victory leaves the level. A release anywhere stops the player and, in
	 * the chase, ends nitro.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown())
			if (canExitInMenu) {
				// Game over returns to the menu with restart hidden and switches music.
				if (gameover) {
					MainMenuScene.hideRestart();
					SceneManager.getInstance().setScene(SceneManager.getInstance().menuScene);
					gameHUD.clearTouchAreas();
					gameHUD.setVisible(false);
					if (ResourcesManager.getInstance().music2.isPlaying()) {
						ResourcesManager.getInstance().music2.pause();musiclevel8 = false;
					}
					ResourcesManager.getInstance().menumusic.play();
				} else {
					// After a death with lives left, saved values are reloaded and the level is
					// rebuilt.
					GameConstants.load();
					SceneManager.getInstance().loadGameScene(engine);
					if (ResourcesManager.getInstance().music2.isPlaying()) {
						ResourcesManager.getInstance().music2.pause();musiclevel8 = false;
					}
				}
			}
		if (pSceneTouchEvent.isActionUp()) {
			if (canAzot)
				actionUpAzot();
			player.setStop();
			player.canAskR = true;
			player.canAskL = true;
		}

		
		// Returns false, so the event is not reported as handled by this listener.
		return false;
	}

}
