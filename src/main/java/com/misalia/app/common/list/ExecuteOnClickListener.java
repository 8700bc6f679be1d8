/*
 * Runs an action when a mouse click reaches a set click count, two by default, and only if the
 * action can execute at that moment.
 */
package com.misalia.app.common.list;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;

import com.misalia.framework.ui.action.ActionSource;

/**
 * Execute when clicked.<br>
 *
 */
public final class ExecuteOnClickListener extends MouseAdapter {

	//----------------------------------------
	//  インスタンス変数
	//----------------------------------------

	private final WeakReference<ActionSource> actionRef;
	/**
	 * Matched exactly: with the default 2, a triple click reports count 3 and is ignored.
	 */
	private final int clickCount;

	//----------------------------------------
	// コンストラクタ
	//----------------------------------------

	public ExecuteOnClickListener(ActionSource source) {
		this(source, 2);
	}

	public ExecuteOnClickListener(ActionSource source, int count) {
		// Held weakly, so the listener does not keep the action alive; once the action is
		// collected, clicks are ignored.
		this.actionRef = new WeakReference<ActionSource>(source);
		this.clickCount = count;
	}

	//----------------------------------------
	// イベント処理
	//----------------------------------------

	@Override
	public void mouseClicked(MouseEvent event) {

		//-- 操作解釈オブジェクトがなければ処理しない
		ActionSource action = actionRef.get();
		if(action == null) return;

		//-- 規定のクリックイベント回数でなければ処理しない
		if(event.getClickCount() != clickCount) return;

		//-- 実行できなければ処理しない
		if(!action.canExecute()) return;

		//-- 実行
		action.execute();

	}

}
