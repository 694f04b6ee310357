// Stand-in for AndEngine's PhysicsConnector: copies a body's position (and, if asked, angle) onto its entity.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsConnector implements IUpdateHandler {
    private final IEntity mEntity;
    private final Body mBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;

    public PhysicsConnector(IEntity pEntity, Body pBody) {
        this(pEntity, pBody, true, true);
    }

    public PhysicsConnector(IEntity pEntity, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
        mEntity = pEntity;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    public IEntity getEntity() {
        return mEntity;
    }

    public Body getBody() {
        return mBody;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mUpdatePosition) {
            final Vector2 position = mBody.getPosition();
            final float ratio = PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
            mEntity.setPosition(position.x * ratio, position.y * ratio);
        }
        if (mUpdateRotation) {
            mEntity.setRotation(-MathUtils.radiansToDegrees * mBody.getAngle());
        }
    }

    @Override
    public void reset() {
    }
}
