/*
 * Shows each received message in a modal information dialog over the given frame. It skips SILENT
 * messages and, when the model says so, license reminders. setModel must run before any message
 * arrives: it stores the DocumentModel and fetches the Captions bundle from its locale manager.
 * messageReceived then uses both for the message locale, the reminder check and the opt-out check
 * box.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.misalia.app.common.caption.CaptionSetter;
import com.misalia.app.common.form.CheckBoxBinder;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.uimodel.view.DocumentModel;
import com.misalia.core.message.MessageEvent;
import com.misalia.core.message.MessageListener;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * {@link MessageListener}のインプリメンテーション。
 * 与えられたメッセージの種別に応じてメッセージをダイアログで表示する。
 */
public final class MessageDialogListener implements MessageListener {

	private final JFrame frame;
	private CaptionBundle captions;
	private DocumentModel uiModel;

	public MessageDialogListener(final JFrame frame) {
		this.frame = frame;
	}

	/**
	 * uiModel を設定する。
	 * @param dModel ドキュメントモデル。
	 */
	public void setModel(final DocumentModel dModel) {
		this.uiModel = dModel;
		captions = dModel.getLocaleManager().getBundle(Captions.class);
	}

	@Override
	public void messageReceived(final MessageEvent event) {

		final String message;
		// shown means the dialog gets the license opt-out check box. Only LICENSE_REMINDER sets
		// it; INFORMATION and any type not listed fall to default, with no check box.
		final boolean shown;

		switch (event.getType()) {
		case SILENT:
			return;
		case LICENSE_REMINDER:
			if (uiModel.isLicenseReminderDisabled()) {
				return; // この場合は表示しない。
			}
			shown = true;
			break;
		case INFORMATION:
		default:
			shown = false;
			break;
		}

		message = event.getMessage(uiModel.getLocaleManager().getLocale());

		JOptionPane.showMessageDialog(frame,
				createContentPanel(message, shown),
				frame.getTitle(),
				JOptionPane.INFORMATION_MESSAGE);
	}

	private JComponent createContentPanel(final String message,
			final boolean shown) {
		final JComponent messageArea = ComponentDecorator.decorate(message);

		if (!shown) {
			return messageArea;
		}
		final JPanel result = new JPanel(new BorderLayout());

		result.add(messageArea, BorderLayout.CENTER);
		result.add(createNoNotifyPanel(), BorderLayout.SOUTH);
		return result;
	}

	private JPanel createNoNotifyPanel() {
		final JPanel result =
			new JPanel(new WrapLayout(FlowLayout.RIGHT));
		final JCheckBox checkBox = new JCheckBox();
		CaptionSetter.setCaption(captions, checkBox, Captions.TITLE_NO_NOTIFY);
		// The check box is tied, through CheckBoxBinder, to the model's license reminder setting.
		CheckBoxBinder.bind(uiModel, checkBox, uiModel.getLicenseReminderSetting());
		result.add(checkBox);
		return result;
	}

}
