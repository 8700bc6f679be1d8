package com.misalia.framework.ui.models;

/**
 * A model whose views follow it: each {@link ModelListener} registered on it is told when it
 * changes.
 */
public interface ObservableModel {
}
