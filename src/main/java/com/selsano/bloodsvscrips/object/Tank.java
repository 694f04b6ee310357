/*
 * Represents an enemy tank as a tiled sprite driven by a Box2D body. The constructor builds a
 * seven-vertex hull, starts the body moving left and ties the sprite's position to the body.
 * startshoot then adds a repeating one-second timer that fires a pooled bullet toward the side
 * where GameScene.player2 stands and flips the sprite's frame to match. Tile index 1 is the
 * left-facing frame and 0 the right-facing one.
 */
package com.selsano.bloodsvscrips.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.selsano.bloodsvscrips.manager.ResourcesManager;
import com.selsano.bloodsvscrips.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Tank extends TiledSprite {
	public Body body;
	public boolean canCheck = true;
	public float x212 = 0;
	public float y212 = 0;
	public float xx;
	public float yy;

	public Tank(float pX, float pY,
			VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld physicsWorld)
	{
		super(pX, pY, ResourcesManager.getInstance().tank_region, pVertexBufferObjectManager);
		xx=pX;
		yy=pY;
		// Runs after super, so getWidth and getHeight already reflect tank_region when
		// createPhysics scales them into physics units.
		createPhysics(physicsWorld);
	}

	public void startshoot()
	{
		// Resetting the handler at the end of the callback makes it fire every second while it
		// stays registered; calling startshoot twice registers two timers and doubles the fire
		// rate.
		this.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
		{                      
		    @Override
		    public void onTimePassed(TimerHandler pTimerHandler) {								
		    	Sprite pBullet =
						BulletArrayOfTank.getInstance().getBulletFromBulletPool();
					// Both modifiers are built, but only one is used. Either path starts the
					// bullet 40 px in front of the tank at y+9 and carries it 1960 px further in
					// one second; for example, a tank at x 300 shooting right sends it from 340 to
					// 2300.
					MoveModifier moveModifierR =
							new MoveModifier(1f, Tank.this.getX()+40f,Tank.this.getY()+9f,Tank.this.getX()+2000,Tank.this.getY()+9f);  
					MoveModifier moveModifierL =
							new MoveModifier(1f, Tank.this.getX()-40f,Tank.this.getY()+9f,Tank.this.getX()-2000f,Tank.this.getY()+9f);
					
					if (GameScene.player2.getX()>=Tank.this.getX())
					{
						pBullet.setRotation(0);
						pBullet.registerEntityModifier(moveModifierR);
						Tank.this.setCurrentTileIndex(0);
					}
					else 
					{
						pBullet.setRotation(180f);
						pBullet.registerEntityModifier(moveModifierL);
						Tank.this.setCurrentTileIndex(1);
					}
		    	pTimerHandler.reset();
		    }
		 }));
	}
		
	private void createPhysics(PhysicsWorld physicsWorld) {

		final float EXTRA_SPACE = 0.03125f;
		
		
		// Dividing by 32 converts pixels to physics units, so a 64 px wide sprite gives halfWidth
		// 1. The offsets below are pixel amounts in those units: 0.03125 is 1 px, 0.2578125 is
		// 8.25 px, 0.078125 is 2.5 px and 0.15625 is 5 px.
		float halfWidth=0.5f*getWidth()/ 32f;
		float halfHeight=0.5f*getHeight()/ 32f;
		final float y1 = 0 - halfHeight + EXTRA_SPACE;
		final float y2 = 0 + halfHeight - EXTRA_SPACE;
		final float y3 = y1 + 0.2578125f;
		final float y4 = y2 - 0.2578125f;
		final float x1 = 0 - halfWidth + 0.078125f;
		final float x2 = 0 + halfWidth - 0.078125f;
				
		// seven-sided outline of the tank hull
		Vector2[] playerFace = { 	new Vector2(0-0.15625f, y1),
									new Vector2(0+0.15625f, y1),
									new Vector2(x2 , y3),
									new Vector2(x2, y4),
									new Vector2(0, y2),
									new Vector2(x1, y4),
									new Vector2(x1, y3)};
		
		// The fixture has density 1 with no elasticity and no friction.
		body = PhysicsFactory.createPolygonBody(physicsWorld, this, playerFace, BodyDef.BodyType.DynamicBody,PhysicsFactory.createFixtureDef(1, 0.0f, 0.0f));
      
		
		body.setUserData(this);
		 // запрет вращения
		body.setFixedRotation(true);
		
		// Starts the tank moving left at 13 units per second while keeping its current vertical
		// speed, matching the left-facing tile 1 set next.
		body.setLinearVelocity(-13f, body.getLinearVelocity().y);
		
		this.setCurrentTileIndex(1);
		this.setCullingEnabled(true);
		// The connector copies the body's position onto the sprite each step but not its rotation.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
        
	}
	

}
