/*
 * Generic contract that turns a Sized config plus engine callbacks into a loader, or throws
 * HighlanderException.
 */
package com.welrenex;

public interface AdRenderer<T extends Sized> {

	public AbstractAdLoader load(T config, EngineCallbacks callbacks) throws HighlanderException;

	
}
