package com.misalia.base.launch;

import com.misalia.basis.kernel.domain.LocalizedText;

import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * How a workbook is opened in the spreadsheet program through the spreadsheet link: asked of the
 * user before it opens ({@link #prompt()}), in the user's language.
 */
public final class LaunchOptions {

	private static final LocalizedText QUESTION = new LocalizedText(new String[][] {
			{ "en", "Open the workbook in the spreadsheet program?" },
			{ "ja", "ワークブックを表計算ソフトで開きますか?" } });

	/** Whether the user wants the workbook opened; never where no one can answer (no display). */
	public boolean prompt() {
		if (GraphicsEnvironment.isHeadless()) {
			return false;
		}
		return JOptionPane.showConfirmDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
				QUESTION.getText(Locale.getDefault()), null, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
	}
}
