package com.misalia.app.common.list;

/**
 * Designed for reloading the target object.
 */
public interface TargetSpecifier<T> {

	/**
	 * Produces the current target object.
	 * @return current target.
	 */
	public T getTarget();

}
