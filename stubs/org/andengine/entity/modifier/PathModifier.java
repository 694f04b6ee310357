// Stand-in for AndEngine's PathModifier: moves along a polyline at constant speed.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * A path with fewer than two points is accepted here, whereas AndEngine's PathModifier throws
 * IllegalArgumentException for it; no ease-function overloads exist.
 */
public class PathModifier extends DurationEntityModifier {
    private final Path mPath;
    private final IPathModifierListener mPathModifierListener;
    private int mWaypoint = -1;

    public PathModifier(float pDuration, Path pPath, IEntityModifierListener pEntityModifierListener,
            IPathModifierListener pPathModifierListener) {
        super(pDuration, pEntityModifierListener);
        mPath = pPath;
        mPathModifierListener = pPathModifierListener;
    }

    // Waypoint i is the stretch from point i to point i + 1.
    @Override
    protected void onSetValue(IEntity pItem, float pFraction) {
        final int last = Math.max(mPath.mCount - 2, 0);
        float distance = pFraction * mPath.getLength();
        int segment = 0;
        while (segment < last && distance > mPath.segmentLength(segment)) {
            distance -= mPath.segmentLength(segment);
            segment++;
        }
        if (mWaypoint < 0 && mPathModifierListener != null) {
            mPathModifierListener.onPathStarted(this, pItem);
        }
        while (mWaypoint < segment) {
            if (mWaypoint >= 0 && mPathModifierListener != null) {
                mPathModifierListener.onPathWaypointFinished(this, pItem, mWaypoint);
            }
            mWaypoint++;
            if (mPathModifierListener != null) {
                mPathModifierListener.onPathWaypointStarted(this, pItem, mWaypoint);
            }
        }
        final int next = Math.min(segment + 1, mPath.mCount - 1);
        final float length = mPath.segmentLength(segment);
        final float t = length > 0 ? Math.min(distance / length, 1) : 1;
        pItem.setPosition(mPath.mX[segment] + (mPath.mX[next] - mPath.mX[segment]) * t,
                mPath.mY[segment] + (mPath.mY[next] - mPath.mY[segment]) * t);
        if (pFraction >= 1 && mPathModifierListener != null) {
            mPathModifierListener.onPathWaypointFinished(this, pItem, mWaypoint);
            mPathModifierListener.onPathFinished(this, pItem);
        }
    }

    @Override
    public void reset() {
        super.reset();
        mWaypoint = -1;
    }

    public static class Path {
        private final float[] mX;
        private final float[] mY;
        private int mCount;

        public Path(int pCapacity) {
            mX = new float[pCapacity];
            mY = new float[pCapacity];
        }

        public Path to(float pX, float pY) {
            mX[mCount] = pX;
            mY[mCount] = pY;
            mCount++;
            return this;
        }

        private float segmentLength(int pIndex) {
            return pIndex + 1 < mCount
                    ? (float) Math.hypot(mX[pIndex + 1] - mX[pIndex], mY[pIndex + 1] - mY[pIndex]) : 0;
        }

        private float getLength() {
            float length = 0;
            for (int i = 0; i + 1 < mCount; i++) {
                length += segmentLength(i);
            }
            return length;
        }
    }

    public interface IPathModifierListener {
        void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

        void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
    }
}
