package com.misalia.app.swing.browser;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import com.misalia.app.uimodel.application.AppModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

/**
 * The panel of the form tab of a browser panel: the participant chooser above the form and
 * parameter buttons, as the Browser's {@link ComparePanel} lays out its own.
 */
final class FormTabPanel extends FormSelectionPanel {

	private static final long serialVersionUID = 1L;

	FormTabPanel(JFrame frame, AppModel model, Localizer captions, StringResolver formatter) {
		super(frame, captions, formatter, model);
		setLayout(new BorderLayout());
		add(buildParticipantPanel(), BorderLayout.NORTH);
		setContent(this);
	}
}
