/*
 * Implemented by models that own a PatternModel and report a locked state.
 */
package com.misalia.app.uimodel.patterns;

public interface PatternOwner {
    boolean isLocked();
    PatternModel getPatternModel();
}
