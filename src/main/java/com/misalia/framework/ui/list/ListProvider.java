package com.misalia.framework.ui.list;

/**
 * What a page's list factory makes: the list or table that the page's view shows.
 */
public interface ListProvider {
}
