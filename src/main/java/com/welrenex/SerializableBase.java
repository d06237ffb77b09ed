package com.welrenex;

import java.io.Serializable;

/**
 * Base of the results a load hands on (a loaded ad or a failure).
 */
public abstract class SerializableBase<T> implements Serializable {

	public static final long serialVersionUID = 1L;
}
