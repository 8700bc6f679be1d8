package com.misalia.server.lifecycle;

/**
 * ストップ・ウォッチのティック時にアクションを実行するクラスのインタフェースです。
 */
public interface TickListener {
	/**
	 * ティック時のアクションを指定します。
	 * @param clockName ストップ・ウォッチの名前
	 */
	public void onTick(String clockName);
}
