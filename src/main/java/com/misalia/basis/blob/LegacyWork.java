/*
 * Deprecated SessionWork subtype that DbSession.executeLegacy hands to the injected SessionRunner.
 */
package com.misalia.basis.blob;

@Deprecated
public interface LegacyWork extends SessionWork {
}
