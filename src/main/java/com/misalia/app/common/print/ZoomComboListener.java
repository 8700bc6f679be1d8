/*
 * Reads the zoom combo's text and turns it into a percentage clamped to 25..400. It stores that
 * value in the dialog, then queues a RefreshTask on the event dispatch thread.
 */
package com.misalia.app.common.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * ズームコンボボックスリスナ
 */
class ZoomComboListener
		implements
			ActionListener {

	/** 対象のダイアログ外郭 */
	final PrintPreviewDialog dialog;

	/**
	 * コンストラクタ
	 * 
	 * @param	dialog ダイアログ親
	 */
	ZoomComboListener(final PrintPreviewDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @param e
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {

		int zoom = dialog.zoomPercent;

		String item = dialog.zoomComboBox.getSelectedItem().toString();

		if (item.endsWith("%")) {
			item = item.substring(0, item.length() - 1);
		}

		// For example, "125 %" loses the percent sign, then the trailing space, leaving "125".
		item = item.trim();

		try {
			// Text that is not a number keeps the previous zoom; "800" is then clamped to 400 and
			// "10" to 25.
			zoom = Integer.parseInt(item);
		}
		catch (final NumberFormatException ex) {
			// 数値ではないものが入力されたときはそのままにする
		}
		// 極端な数値は制限をかける
		zoom = Math.min(Math.max(25, zoom), 400);
		// セットする
		dialog.zoomPercent = zoom;
		// イベントディスパッチスレッドで再描画する
		SwingUtilities.invokeLater(new RefreshTask(dialog));
	}
}
