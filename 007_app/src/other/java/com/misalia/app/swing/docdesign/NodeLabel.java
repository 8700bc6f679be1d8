/*
 * Supplies the button text for an axis element: its one-based position in parentheses, a space,
 * then the translator's text for the element.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.LabelSource;
import com.misalia.app.common.document.AxisElement;
import com.misalia.basis.util.collections.Translator;

final class NodeLabel extends LabelSource {
	private final Translator translator;
	private final AxisElement node;

	public NodeLabel(Translator translator, AxisElement node) {
		this.translator = translator;
		this.node = node;
	}

	public Object getLabel() {
		return nodePrefix() + " " + translator.translate(node);
	}

	private String nodePrefix() {
		// The index is shifted by one, so index 0 shows as "(1)" and index 4 as "(5)".
		return "(" + (node.getIndex() + 1) + ")";
	}
}
