package com.misalia.framework.core.component;

/**
 * What a model factory makes for a view to bind: a table, list or sub-model of a screen's model.
 */
public interface Component {
}
