/*
 * Action that closes the design dialog by hiding it and records that the close came from
 * cancelling, which callers can read afterwards through isCancelled.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ActionBase;

/**
 * キャンセルアクション
 *
 */
class CancelAction extends ActionBase {
	final DesignDialog owner;

	/**
	 * キャンセル済みの状態
	 */
	private boolean cancelled;

	/**
	 * コンスラクタ
	 * @param dialog 描画定義ダイアログ
	 */
	public CancelAction(final DesignDialog dialog) {
		super();

		this.owner = dialog;
	}

	@Override
	public boolean isCancelAction() {

		// Returns true unconditionally, flagging this action to ActionBase as a cancel action.
		return true;
	}

	@Override
	public void perform() {
		// キャンセル済みとする。
		this.cancelled = true;
		// ダイアログを閉じる。
		this.owner.setVisible(false);
	}

	/**
	 * キャンセル済みか判定します。
	 * @return キャンセル済みの場合に true
	 */
	public boolean isCancelled() {

		return this.cancelled;
	}
}
