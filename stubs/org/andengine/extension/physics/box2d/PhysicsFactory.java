// Stand-in for AndEngine's PhysicsFactory: Box2D bodies placed and sized from an entity (32 pixels to a metre).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.IEntity;

public final class PhysicsFactory {
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

    private PhysicsFactory() {
    }

    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyType pBodyType,
            FixtureDef pFixtureDef) {
        final PolygonShape shape = new PolygonShape();
        shape.setAsBox(pEntity.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT,
                pEntity.getHeight() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
    }

    public static Body createPolygonBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, Vector2[] pVertices,
            BodyType pBodyType, FixtureDef pFixtureDef) {
        final PolygonShape shape = new PolygonShape();
        shape.set(pVertices);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
    }

    private static Body createBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyType pBodyType,
            FixtureDef pFixtureDef, PolygonShape pShape) {
        final float[] center = pEntity.getSceneCenterCoordinates();
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(center[0] / PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PIXEL_TO_METER_RATIO_DEFAULT);
        bodyDef.angle = -MathUtils.degreesToRadians * pEntity.getRotation();
        final Body body = pPhysicsWorld.createBody(bodyDef);
        pFixtureDef.shape = pShape;
        body.createFixture(pFixtureDef);
        pFixtureDef.shape = null;
        pShape.dispose();
        return body;
    }
}
