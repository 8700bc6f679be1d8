package com.misalia.app.common.list;

/**
 * {@link Runnable}によるアクションのモデルです。
 * <p>
 *   このクラスを使用するアクションはランタイム例外が通知されますが、それ以外の{@link Exception}
 *   は送出されません。
 * 
 */

public final class RunnableAction extends Executable {
	private final Runnable action;

	/**
	 * このクラスのインスタンスを構築します。
	 * 
	 * @param action アクション。
	 */
	public RunnableAction(Runnable action) {
		super();
		this.action = action;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doExecute() {
		// A null action makes execution a no-op; runtime exceptions from run propagate unchanged.
		if (this.action != null) {
			this.action.run();
		}
	}
}
