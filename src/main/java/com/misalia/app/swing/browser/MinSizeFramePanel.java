package com.misalia.app.swing.browser;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.SelectionView;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Panel whose minimum size is its preferred size, so the frame keeps enough
 * space for it.
 *
 */
class MinSizeFramePanel extends CaptionedPanel {
	final ComparisonBasePanel parent;

	MinSizeFramePanel(ComparisonBasePanel parent, JFrame frame,
		Binding panelOwner, SelectionView captionTable,
		CaptionBundle captions, String captionId) {
		super(frame, panelOwner, captionTable, captions, captionId);
		this.parent = parent;
	}

	/**
	 * Reporting the preferred size as the minimum keeps layouts that honour minimum sizes from
	 * squeezing this panel below what it asks for.
	 */
	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

}
