// Stand-in for AndEngine's IResolutionPolicy: how a render view would be sized.
package org.andengine.engine.options.resolutionpolicy;

/**
 * Declares no onMeasure, unlike AndEngine's.
 */
public interface IResolutionPolicy {
}
