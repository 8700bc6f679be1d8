package com.misalia.security.usercontext;

import java.io.Serializable;

/**
 * Contract for objects that live inside a {@link UserSession} or are kept as global data
 * by {@link UserContextManager}.
 * <p>
 * Every object exposes a string identifier via {@link #getId()} so that the context manager
 * can index and retrieve it without knowing its concrete type.
 */
public interface UserData extends Serializable {
	/**
	 * Returns the identifier for this data object.
	 *
	 * @return identifier of this data object
	 */
	String getId();
}
