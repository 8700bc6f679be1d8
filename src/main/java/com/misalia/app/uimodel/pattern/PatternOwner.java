/*
 * Contract for callers that expose a pattern model together with an enabled state.
 */
package com.misalia.app.uimodel.pattern;

public interface PatternOwner {

    boolean isEnabled();

    PatternModel getModel();
}
