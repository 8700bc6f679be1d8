package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The button bar of a contributor's tool bar: an ActionBar whose buttons trail by
 * default.
 */
public class ToolbarBuilder extends ActionBar {

	public static final ButtonAlignment DEFAULT_STYLE = TRAILING;

	public ToolbarBuilder(final JFrame frame, final BindingNode model, final Object captions) {
		super(frame, model, captions);
	}

	public ToolbarBuilder(final BindingNode model, final Object captions) {
		super(model, captions);
	}
}
