package com.misalia.app.common.ui;

import com.misalia.app.common.view.TabPage;

/**
 * A page of a screen's panel area ({@link TabPage}, a PanelManager's handler).
 */
public abstract class DimensionNavigator extends TabPage {
}
