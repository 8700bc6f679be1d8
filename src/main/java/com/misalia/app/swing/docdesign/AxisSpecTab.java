/*
 * Tab page for an axis spec whose only content is a message that axis specs have no properties; it
 * applies only while the owner's model reports an axis spec.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

class AxisSpecTab extends TabPage {
	
	final DocumentDesignPanel owner;

	AxisSpecTab(DocumentDesignPanel owner) {
		this.owner = owner;
	}

	protected JPanel createPage() {
		// The page is built by the owner from a caption key.
		return owner.createMessagePanel("msg.axis.specs.do.not.have.properties");
	}

	protected boolean isApplicable() {
		return owner.model.isAxisSpec();
	}

}
