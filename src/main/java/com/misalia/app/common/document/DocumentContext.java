package com.misalia.app.common.document;

import com.misalia.basis.entity.core.Style;
import com.misalia.basis.label.Label;

/**
 * Read-only view of a cell or column: its style, field format, column count, label range and
 * whether it is enabled.
 */
public interface DocumentContext {
    /**
     * セル／列のスタイルを取得します。
     * 
     * @return セル／列のスタイル
     */
    Style getStyle();

    /**
     * セル／列のフィールド形式を取得します。
     * 
     * @return セル／列のフィールド形式
     */
    DocumentContext2 getFormat();

    /**
     * 列の数を取得します。
     * 
     * @return 列の数
     */
    int getColumnCount();

    /**
     * セル／列のラベル範囲を取得します。
     * 
     * @return セル／列のラベル範囲
     */
    Label getRange();

    /**
     * セル／列が有効かどうかを返します。
     * 
     * @return 有効の場合は true、そうでない場合は false
     */
    boolean isEnabled();
}
