/*
 * Panel whose preferred width is the two side panels' combined width enlarged by the owner's split
 * ratio, and whose preferred height is that of a top panel created from the owner.
 */
package com.misalia.app.swing.browser;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

@SuppressWarnings("serial")
class SplitPanel extends JPanel {
	private final JComponent content;
	final JPanel leftPanel;
	final JPanel rightPanel;
	
	final DocumentBrowserPanel owner;
	
	SplitPanel(final DocumentBrowserPanel owner, final LayoutManager layout, 
			final JPanel leftPanel, final JPanel rightPanel) {
		super(layout);
		this.owner = owner;
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		this.content = owner.createTopPanel();
	}
	
	@Override
	public Dimension getPreferredSize() {
		// Example: widths of 200 and 100 with a ratio of 0.5 give 300 × 1.5 = 450, and the int
		// cast drops any fraction. All sizes are read fresh on each call.
		return new Dimension((int) ((leftPanel.getPreferredSize().width + rightPanel.getPreferredSize().width) * 
				(1.0 + owner.splitRatio)), 
			content.getPreferredSize().height);
	}
}
