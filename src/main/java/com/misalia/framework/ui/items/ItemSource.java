package com.misalia.framework.ui.items;

/**
 * What an item factory makes for a view: a source of the rows that the view shows.
 */
public interface ItemSource {
}
