/*
 * Hides the given window when executed and records that in a flag that callers can read or reset.
 */
package com.misalia.app.common.list;

import java.awt.Window;

/**
 * 現在表示されているウィンドウを閉じる
 *
 *
 */
public class CloseWindowAction extends Executable {
	private final Window window;
	private boolean closed;
	public CloseWindowAction(Window window){
		this.window = window;
	}
	@Override
	public void doExecute() {
		this.closed = true;
		window.setVisible(false);
	}
	public boolean isClosed() {
		return closed;
	}
	public void setClosed(boolean closed) {
		this.closed = closed;
	}
}
