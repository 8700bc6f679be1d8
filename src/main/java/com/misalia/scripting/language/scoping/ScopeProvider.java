/*
 * Concrete scope provider that keeps inherited delegating scoping unchanged.
 */
package com.misalia.scripting.language.scoping;

public class ScopeProvider extends BaseScopeProvider {
}
