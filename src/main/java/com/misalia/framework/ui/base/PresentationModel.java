package com.misalia.framework.ui.base;

/**
 * What a screen model's factory makes for its holder to keep: a sub-model, a list's source or a
 * list that follows a source (every {@link com.misalia.framework.ui.model.PresentationModel} is one).
 */
public interface PresentationModel {
}
