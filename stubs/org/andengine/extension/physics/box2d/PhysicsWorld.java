// Stand-in for AndEngine's PhysicsWorld: steps libGDX's Box2D World, then moves each connected entity to its body.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
    protected static final int VELOCITY_ITERATIONS = 8;
    protected static final int POSITION_ITERATIONS = 8;

    protected final World mWorld;
    private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<>();

    public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
        mWorld = new World(pGravity, pAllowSleep);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        step(pSecondsElapsed);
        // By index, so a connector unregistered meanwhile does not break the walk.
        for (int i = 0; i < mPhysicsConnectors.size(); i++) {
            mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
        }
    }

    protected void step(float pSecondsElapsed) {
        mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
    }

    @Override
    public void reset() {
    }

    public void setContactListener(ContactListener pContactListener) {
        mWorld.setContactListener(pContactListener);
    }

    public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectors.add(pPhysicsConnector);
    }

    public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectors.remove(pPhysicsConnector);
    }

    public void clearPhysicsConnectors() {
        mPhysicsConnectors.clear();
    }

    public Body createBody(BodyDef pBodyDef) {
        return mWorld.createBody(pBodyDef);
    }

    public void destroyBody(Body pBody) {
        mWorld.destroyBody(pBody);
    }

    public void destroyJoint(Joint pJoint) {
        mWorld.destroyJoint(pJoint);
    }

    // Iterators over copies, so bodies and joints can be destroyed while walking them.
    public Iterator<Body> getBodies() {
        final Array<Body> bodies = new Array<>();
        mWorld.getBodies(bodies);
        return Arrays.asList(bodies.toArray(Body.class)).iterator();
    }

    public Iterator<Joint> getJoints() {
        final Array<Joint> joints = new Array<>();
        mWorld.getJoints(joints);
        return Arrays.asList(joints.toArray(Joint.class)).iterator();
    }

    public void clearForces() {
        mWorld.clearForces();
    }
}
