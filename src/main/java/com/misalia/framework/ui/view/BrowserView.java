package com.misalia.framework.ui.view;

/**
 * A browser's view of its form (the browser panel): the panel that a browser window shows and
 * whose menu bar it takes.
 */
public interface BrowserView {
}
