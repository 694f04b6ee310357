// Stand-in for AndEngine's UpdateHandlerList: steps handlers over a snapshot, so they may unregister.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (isEmpty()) {
            return;
        }
        for (IUpdateHandler handler : toArray(new IUpdateHandler[size()])) {
            if (contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
    }

    @Override
    public void reset() {
        for (IUpdateHandler handler : toArray(new IUpdateHandler[size()])) {
            handler.reset();
        }
    }
}
