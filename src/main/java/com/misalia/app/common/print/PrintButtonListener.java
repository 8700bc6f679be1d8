/*
 * Print button handler. It shows a wait cursor and asks PrintJobHelper for a print dialog; when
 * that returns true, it prints the dialog's settings and hides the preview.
 */
package com.misalia.app.common.print;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * プリントボタンのリスナ
 */
class PrintButtonListener
implements ActionListener {

	/** 対象のダイアログ外郭 */
	final PrintPreviewDialog dialog;

	/**
	 * コンストラクタ
	 * 
	 * @param	dialog ダイアログ親
	 */
	PrintButtonListener(final PrintPreviewDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 印刷ボタン押下リスナ
	 * 
	 * @param e アクションイベント
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The finally block restores the default cursor even when printing throws.
		try {
			dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			PrintJobHelper printer = new PrintJobHelper();
			if (printer.showPrintDialog()) {
				printer.print(dialog.printSettings);
				dialog.setVisible(false);
			}
		} finally {
			dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
