package com.misalia.app.common.mlgadgets;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * テーブル上の項目をテキストのまま編集するテーブルセルエディタ (see {@link UpperCaseCellEditor},
 * which turns the input to upper case).
 */
public class TextCellEditor extends DefaultCellEditor
{
    /**
     * The field starts with no text; an edit ends with Enter or when the table takes the focus
     * elsewhere, as DefaultCellEditor does.
     */
    public TextCellEditor()
    {
        super(new JTextField());
    }

}
