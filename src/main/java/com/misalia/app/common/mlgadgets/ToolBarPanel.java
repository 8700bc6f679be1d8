package com.misalia.app.common.mlgadgets;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The tool bar panel that the contributor's tabs build for the selected item.
 */
public class ToolBarPanel extends ToolbarBuilder {

	public ToolBarPanel(final BindingNode model, final Object captions) {
		super(model, captions);
	}
}
