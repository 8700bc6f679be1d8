/*
 * Compare view for the browser: a panel whose top bar holds the participant row on the left and,
 * on the right, a wrapping bar with a selector and a compare button. The compare button runs an
 * action that the form gadget's lookup resolves from selectionHolder. The constructor resolves
 * that action before it builds the layout, because the button binding reads it.
 */
package com.misalia.app.swing.browser;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.wrap.WrapLayout;
import com.misalia.app.uimodel.browser.BrowserEditionForm;
import com.misalia.core.app.context.AppContext;
import com.misalia.core.platform.util.PendingValues;
import com.misalia.core.platform.view.PointOfView;
import com.misalia.framework.ui.command.Action2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

@SuppressWarnings("serial")
final class ComparePanel extends FormPanelBase {
	
	/**
	 * Static, so the SVG is read from the class path once for all instances and scaled to 16 by
	 * 16.
	 */
	private static final Icon compareIcon = new FlatSVGIcon(ComparePanel.class.getClassLoader().getResource("icons/diff.svg"))
		.derive(16, 16);

	private final PendingValues<Object> selectionHolder = new PendingValues<>();
	private final Action2 comparison;

	ComparePanel(final JFrame frame, final BrowserEditionForm form, final AppContext gadgetContext,
		final PointOfView translator) {
		super(frame, gadgetContext, translator, form);
		// Must run before initLayout, since createCompareButton binds this action; a lookup result
		// of another type fails here with ClassCastException.
		comparison = (Action2) form.getFormGadget().getLookup().resolve(selectionHolder);
		initLayout();
	}
	
	private void initLayout() {
		setLayout(new BorderLayout());
		add(createCommandBar(), BorderLayout.NORTH);
		setCenterPanel(this);
	}

	private JPanel createCommandBar() {
		final JPanel commandBar = new JPanel(new BorderLayout());
		commandBar.add(createParticipantRow(), BorderLayout.WEST);
		final JPanel formBar = new JPanel(new WrapLayout(FlowLayout.RIGHT));

		// Selector over the model's current target, captioned by the given key.
		final JPanel details = new SelectorPanel(frame, model, model.getCurrentTarget(), messages, 
			"field.caption.edition.type");
		formBar.add(details, BorderLayout.EAST);
		formBar.add(createCompareButton());
		commandBar.add(formBar);
		
		return commandBar;
	}
	
	private JComponent createCompareButton() {
		final JButton button = new JButton();
		ComponentBinder.bind(model, button, comparison);
		button.setIcon(compareIcon);
		CaptionBinder.bind(messages, button, "button.compare");

		// The button sits in the center of its own BorderLayout panel, and that panel is what the
		// bar receives.
		final JPanel result = new JPanel(new BorderLayout());
		result.add(button, BorderLayout.CENTER);
		
		return result;
	}

}
