package com.misalia.app.common.ui;

import com.misalia.app.common.view.TabPage;

/**
 * 004's name for a page of a screen's panel area ({@link TabPage}, a PanelManager's handler).
 */
public abstract class DimensionNavigator extends TabPage {
}
