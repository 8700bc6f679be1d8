/*
 * Selector panel whose minimum size is always its current preferred size, so layouts that honor
 * minimum sizes cannot shrink it below what it asks for; it also keeps its owner panel as a field.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.SelectorModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.model.MenuHost;

import java.awt.Dimension;

import javax.swing.JFrame;

@SuppressWarnings("serial")
class MinimumSizePanel extends SelectorPanel {
	final DocumentBrowserPanel owner;
	
	MinimumSizePanel(final DocumentBrowserPanel owner, final JFrame frame, final MenuHost model, 
			final SelectorModel chooser, final CaptionBundle messages, final String textKey) {
		super(frame, model, chooser, messages, textKey);
		this.owner = owner;
	}
	
	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
}
