package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.SelectorModel;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.mlgadgets.SelectionGadget;
import com.misalia.app.common.widgets.FieldSize;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.model.MenuHost;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A caption label followed by a selection gadget over the selector's items, stacked in a
 * ColumnLayout (in the browser panels: a {@link CaptionedPanel} over a selector model).
 */
class SelectorPanel extends JPanel {

	SelectorPanel(final JFrame frame, final MenuHost model, final SelectorModel chooser,
		final CaptionBundle messages, final String textKey) {
		setLayout(new ColumnLayout(0));
		SelectionGadget gadget = new SelectionGadget(frame, model, chooser, messages.getLocale(),
			new FieldSize(20, 2));
		// The label comes first in the column.
		add(LabelBinder.createLabel(gadget, messages, textKey));
		add(gadget);
	}
}
