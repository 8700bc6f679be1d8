package com.misalia.basis.util.factory;

import com.misalia.basis.util.lang.Factory;

/**
 * Base of the factories that subclasses complete with create.
 */
public abstract class FactoryBase<T> implements Factory<T> {
	public abstract T create();
}
