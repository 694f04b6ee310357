// Stand-in for AndEngine's FixedStepPhysicsWorld: steps the Box2D world in fixed steps as elapsed time accumulates.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
    private static final int MAXIMUM_STEPS_PER_UPDATE = 5;

    private final float mTimeStep;
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
        super(pGravity, pAllowSleep);
        mTimeStep = 1f / pStepsPerSecond;
    }

    @Override
    protected void step(float pSecondsElapsed) {
        mSecondsElapsedAccumulator += pSecondsElapsed;
        int steps = 0;
        while (mSecondsElapsedAccumulator >= mTimeStep && steps < MAXIMUM_STEPS_PER_UPDATE) {
            mWorld.step(mTimeStep, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
            mSecondsElapsedAccumulator -= mTimeStep;
            steps++;
        }
        if (steps == MAXIMUM_STEPS_PER_UPDATE) {
            // Time the world could not catch up with is dropped rather than carried over.
            mSecondsElapsedAccumulator = 0;
        }
    }

    @Override
    public void reset() {
        mSecondsElapsedAccumulator = 0;
    }
}
