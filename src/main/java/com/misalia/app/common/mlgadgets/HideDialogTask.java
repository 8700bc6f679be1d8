/*
 * Runnable queued by DialogLauncher.hideDialog that hides the launcher's dialog if one still
 * exists when it runs.
 */
package com.misalia.app.common.mlgadgets;

class HideDialogTask implements Runnable {

	final DialogLauncher launcher;

	HideDialogTask(final DialogLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		if (launcher.dialog == null) {
			return;
		}
		launcher.dialog.setVisible(false);
	}
}
