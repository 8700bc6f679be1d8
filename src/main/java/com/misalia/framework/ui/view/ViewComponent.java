package com.misalia.framework.ui.view;

/**
 * What a component factory makes for a screen (a table model that follows its source, for one):
 * the holder that keeps it passes its model's changes on to it.
 */
public interface ViewComponent {
}
