// Stand-in for AndEngine's IEntity (no rendering): a scene-tree node with AnchorCenter position.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.adt.color.Color;

/**
 * Declares only part of AndEngine's IEntity: members such as setZIndex and sortChildren are
 * absent, so code calling them will not compile against this interface.
 */
public interface IEntity extends ITouchArea {
    IEntity getParent();

    void setParent(IEntity pEntity);

    boolean hasParent();

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    int getTag();

    void setTag(int pTag);

    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY);

    void setOffsetCenter(float pOffsetCenterX, float pOffsetCenterY);

    float getRotation();

    void setRotation(float pRotation);

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    void setColor(Color pColor);

    void setColor(float pRed, float pGreen, float pBlue);

    float getAlpha();

    void setAlpha(float pAlpha);

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setIgnoreUpdate(boolean pIgnoreUpdate);

    void setCullingEnabled(boolean pCullingEnabled);

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void clearUpdateHandlers();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    void clearEntityModifiers();

    int getEntityModifierCount();

    void onUpdate(float pSecondsElapsed);

    void dispose();

    boolean isDisposed();

    boolean collidesWith(IEntity pOtherEntity);

    float[] getSceneCenterCoordinates();

    float[] convertLocalToSceneCoordinates(float pX, float pY);
}
