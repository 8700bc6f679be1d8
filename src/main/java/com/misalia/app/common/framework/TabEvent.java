package com.misalia.app.common.framework;

/**
 * A change of the tab shown in a window's tabbed pane, which the window's panels are told of.
 */
public interface TabEvent {
}
