// Stand-in for AndEngine's RatioResolutionPolicy: would keep the view's ratio.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
    public RatioResolutionPolicy(float pWidth, float pHeight) {
        // Only a renderer would size its view by the ratio.
    }
}
