/*
 * Computes a value node's button text from its index plus one and its translated name, joined by a
 * space: index 0 translated as Sales gives (1) Sales.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.axis.ValueNode;
import com.misalia.app.common.ui.ComputedStringProperty;

final class NumberedNodeLabel extends ComputedStringProperty {

	private final ViewContext translator;
	private final ValueNode node;

	public NumberedNodeLabel( ViewContext translator, ValueNode node ) {

		this.translator = translator;
		this.node = node;
	}

	public  Object computeValue() {

		return formatIndex() + " " + translator.translate( node );
	}

	// one-based position in parentheses
	private String formatIndex() {

		return "(" + (node.getIndex() + 1) + ")";
	}
}
