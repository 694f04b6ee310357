// Stand-in for AndEngine's IUpdateHandler: something stepped once per frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
