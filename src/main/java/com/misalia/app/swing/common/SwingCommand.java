package com.misalia.app.swing.common;

import javax.swing.JComponent;

/**
 * {@link javax.swing.JComponent}の実体を渡すコマンドインターフェイス。<br>
 */
public interface SwingCommand {
	/**
	 * @return ラベル
	 */
    public String getLabel();

    /**
     * @return ツールチップ
     */
    public String getTooltip();

    /**
     * コマンドを実行する。
     * @param invoker JComponent
     * @param userObject 追加リソース
     */
    public void perform(final JComponent invoker, final Object... userObject);
}
