/*
 * Shows each OperationResult as an information dialog on the given frame, acting as a
 * ResultListener. setContext must be called before any result arrives. showResult reads the
 * locale, the reminder setting and, through the captions, the checkbox label from that context.
 * License notices get an extra checkbox bound to the context's reminder property.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.service.ResultListener;
import com.misalia.app.common.layout.ColumnLayout;

public final class MessageDialogHelper implements ResultListener {

	private final JFrame frame;

	/**
	 * Stays null until setContext runs, and showResult dereferences it.
	 */
	private ApplicationModel context;

	private CaptionBundle captions;

	public MessageDialogHelper(final JFrame frame) {
		this.frame = frame;
	}

	public void setContext(final ApplicationModel context) {
		this.context = context;
		this.captions = context.getBundleLoader().getBundle(Captions.class);
	}

	@Override
	public void showResult(final OperationResult result) {
		// SILENT shows nothing. LICENSE_NOTICE is dropped when reminders are disabled and otherwise
		// gets the opt-out checkbox. INFORMATION and any other type show plain text.
		boolean promoteRegistration = false;
		// Because this is a switch over an enum, a null result type throws a NullPointerException
		// here.
		switch (result.getType()) {
			case SILENT:
				return;
			case LICENSE_NOTICE:
				if (context.isLicenseReminderDisabled()) {
					return;
				}
				promoteRegistration = true;
				break;
			case INFORMATION:
				promoteRegistration = false;
				break;
			default:
				break;
		}

		// The message is localized with the context's locale. The frame's title serves as the
		// dialog title for every result type.
		final String message = result.getMessage(context.getBundleLoader().getLocale());
		JOptionPane.showMessageDialog(
				frame, createMessageComponent(message, promoteRegistration),
				frame.getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

	private JComponent createMessageComponent(final String message, final boolean promoteRegistration) {
		final JComponent text = ComponentSizer.createTextComponent(message);
		if (!promoteRegistration) {
			return text;
		}
		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(text, BorderLayout.CENTER);
		// The checkbox row sits below the message, so the dialog shows the text first.
		panel.add(createNotifyOption(), BorderLayout.SOUTH);
		return panel;
	}

	private JPanel createNotifyOption() {
		final JPanel panel = new JPanel(new ColumnLayout(2));
		final JCheckBox field = new JCheckBox();
		LabelBinder.bindCaption(captions, field, "title.no.notify");

		// The checkbox takes its state from the context's reminder binding rather than from a
		// local flag.
		final BooleanBinding text = context.getReminderProperty();

		ComponentBinder.bind(context, field, text);
		panel.add(field);
		return panel;
	}
}
