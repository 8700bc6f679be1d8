package com.misalia.app.uimodel.panels;

/**
 * The panel that a form host shows a form on.
 */
public interface Panel {
}
