/*
 * Abstract base that adds nothing to Xtext's delegating scope provider.
 */
package com.misalia.scripting.language.scoping;

import org.eclipse.xtext.scoping.impl.DelegatingScopeProvider;

public abstract class BaseScopeProvider extends DelegatingScopeProvider {
}
