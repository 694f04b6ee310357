// Stand-in for AndEngine's Entity (no rendering): tree, AnchorCenter transform, handlers, modifiers.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
    private IEntity mParent;
    private final ArrayList<IEntity> mChildren = new ArrayList<>();
    private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();
    private int mTag;
    private float mX;
    private float mY;
    protected float mWidth;
    protected float mHeight;
    private float mAnchorCenterX = 0.5f;
    private float mAnchorCenterY = 0.5f;
    private float mRotation;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mRed = 1;
    private float mGreen = 1;
    private float mBlue = 1;
    private float mAlpha = 1;
    private boolean mVisible = true;
    private boolean mIgnoreUpdate;
    private boolean mCullingEnabled;
    private boolean mDisposed;

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        this(pX, pY, 0, 0);
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(IEntity pEntity) {
        mParent = pEntity;
    }

    @Override
    public boolean hasParent() {
        return mParent != null;
    }

    @Override
    public void attachChild(IEntity pEntity) {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("The entity already has a parent");
        }
        mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    @Override
    public boolean detachChild(IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        return true;
    }

    @Override
    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public IEntity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    @Override
    public int getTag() {
        return mTag;
    }

    @Override
    public void setTag(int pTag) {
        mTag = pTag;
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setX(float pX) {
        mX = pX;
    }

    @Override
    public void setY(float pY) {
        mY = pY;
    }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    @Override
    public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
        mAnchorCenterX = pAnchorCenterX;
        mAnchorCenterY = pAnchorCenterY;
    }

    @Override
    public void setOffsetCenter(float pOffsetCenterX, float pOffsetCenterY) {
        setAnchorCenter(pOffsetCenterX, pOffsetCenterY);
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    @Override
    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    @Override
    public void setColor(Color pColor) {
        setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
        mAlpha = pColor.getAlpha();
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    @Override
    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public void setCullingEnabled(boolean pCullingEnabled) {
        mCullingEnabled = pCullingEnabled;
    }

    @Override
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    @Override
    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    @Override
    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    @Override
    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    @Override
    public int getEntityModifierCount() {
        return mEntityModifiers.size();
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    // Handlers, then modifiers (finished ones dropped), then children; each over a snapshot.
    protected void onManagedUpdate(float pSecondsElapsed) {
        mUpdateHandlers.onUpdate(pSecondsElapsed);
        if (!mEntityModifiers.isEmpty()) {
            for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
                if (mEntityModifiers.contains(modifier)) {
                    modifier.onUpdate(pSecondsElapsed, this);
                    if (modifier.isFinished()) {
                        mEntityModifiers.remove(modifier);
                    }
                }
            }
        }
        if (!mChildren.isEmpty()) {
            for (IEntity child : mChildren.toArray(new IEntity[0])) {
                if (child.getParent() == this) {
                    child.onUpdate(pSecondsElapsed);
                }
            }
        }
    }

    @Override
    public void dispose() {
        // A second dispose is accepted silently here, whereas AndEngine's Entity throws
        // AlreadyDisposedException.
        mDisposed = true;
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    // Axis-aligned boxes (size * scale) around both scene centres; rotation is ignored.
    @Override
    public boolean collidesWith(IEntity pOtherEntity) {
        final float[] a = getSceneCenterCoordinates();
        final float[] b = pOtherEntity.getSceneCenterCoordinates();
        final float halfWidths = (mWidth * Math.abs(mScaleX)
                + pOtherEntity.getWidth() * Math.abs(pOtherEntity.getScaleX())) / 2;
        final float halfHeights = (mHeight * Math.abs(mScaleY)
                + pOtherEntity.getHeight() * Math.abs(pOtherEntity.getScaleY())) / 2;
        // AndEngine's rectangular shapes compare their scene-space corners instead, so the two can
        // disagree for rotated shapes.
        return Math.abs(a[0] - b[0]) < halfWidths && Math.abs(a[1] - b[1]) < halfHeights;
    }

    @Override
    public float[] getSceneCenterCoordinates() {
        return convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
    }

    // Local space: origin at the bottom-left corner, y up; scale and clockwise rotation act about the anchor.
    @Override
    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        final float dx = (pX - mAnchorCenterX * mWidth) * mScaleX;
        final float dy = (pY - mAnchorCenterY * mHeight) * mScaleY;
        final double radians = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(radians);
        final float sin = (float) Math.sin(radians);
        final float parentX = mX + dx * cos + dy * sin;
        final float parentY = mY - dx * sin + dy * cos;
        // Each call returns a new array. AndEngine's Entity returns one shared scratch array, so
        // there a caller holding two results at once sees the later result in both.
        return mParent == null ? new float[] {parentX, parentY}
                : mParent.convertLocalToSceneCoordinates(parentX, parentY);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        // This also builds a new array on every call, where AndEngine's Entity reuses a shared
        // one.
        final float[] parent = mParent == null ? new float[] {pX, pY}
                : mParent.convertSceneToLocalCoordinates(pX, pY);
        final float px = parent[0] - mX;
        final float py = parent[1] - mY;
        final double radians = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(radians);
        final float sin = (float) Math.sin(radians);
        return new float[] {(px * cos - py * sin) / mScaleX + mAnchorCenterX * mWidth,
                (px * sin + py * cos) / mScaleY + mAnchorCenterY * mHeight};
    }

    @Override
    public boolean contains(float pX, float pY) {
        final float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
