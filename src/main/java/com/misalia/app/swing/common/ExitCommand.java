package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.editor.ApplicationModel;

import javax.swing.JFrame;

/**
 * アプリケーション終了コマンド。
 */
public final class ExitCommand extends AbstractCommand {

	private final JFrame  exit;
	private final ApplicationModel model;

	public ExitCommand(final JFrame  exit,final ApplicationModel model) {
		this.exit  = exit;
		this.model = model;
	}

	/**
	 * アプリケーションを終了する。
	 */
	public void run() {
		// Runs first; if it throws, the later steps are skipped, so the frame stays up and the JVM
		// keeps running.
		model.saveState();
		exit.setVisible(false);
		exit.dispose();
		System.exit(0); // スレッドも強制的にkillする
	}

	/**
	 * run() does not check this itself; the command runs only while this allows it.
	 */
	@Override
	public boolean isExecutable() {
		if (model.isLocked()) {
			return false;
		}

		return true;
	}


}
