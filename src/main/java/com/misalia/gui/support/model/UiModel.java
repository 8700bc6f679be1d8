package com.misalia.gui.support.model;

/**
 * What a page's model factory makes: a list or table model that the page's view shows.
 */
public interface UiModel {
}
