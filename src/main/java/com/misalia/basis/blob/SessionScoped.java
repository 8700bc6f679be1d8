package com.misalia.basis.blob;

/**
 * Objects that must be visible to the code run inside an active {@link
 * DbSession} may implement this interface. Instances of these types are
 * cached per session. The calling code may get the current instance by
 * passing its interface to
 * {@link ServiceLocator#getSessionScoped(Class)}.
 *
 * @see ServiceLocator
 */
public interface SessionScoped {
}
