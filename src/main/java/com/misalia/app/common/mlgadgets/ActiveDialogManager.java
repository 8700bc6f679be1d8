package com.misalia.app.common.mlgadgets;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.requests.DialogRequest;

/**
 * Answers a dialog request in the modal dialog that is open over a frame, if one is.
 */
public class ActiveDialogManager {

	private final JFrame frame;

	private final LocaleContext settings;

	public ActiveDialogManager(JFrame frame, LocaleContext settings) {
		this.frame = frame;
		this.settings = settings;
	}

	/**
	 * Shows the request's message over the frame's open modal dialog.
	 *
	 * @return false when there is no request or no such dialog, so the caller must answer it
	 */
	public boolean tryHandle(DialogRequest request) {
		if (request == null || frame == null)
			return false;
		for (Window window : frame.getOwnedWindows()) {
			if (window instanceof Dialog && ((Dialog) window).isModal() && window.isShowing()) {
				JOptionPane.showMessageDialog(window, request.getText(settings.getLocale()),
						((Dialog) window).getTitle(), JOptionPane.ERROR_MESSAGE);
				return true;
			}
		}
		return false;
	}
}
