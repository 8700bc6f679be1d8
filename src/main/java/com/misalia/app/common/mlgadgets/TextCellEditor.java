package com.misalia.app.common.mlgadgets;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * テーブル上の項目をテキストのまま編集するテーブルセルエディタ (see {@link UpperCaseCellEditor},
 * which turns the input to upper case).
 */
public class TextCellEditor extends DefaultCellEditor
{
    /** The default editor of a name's text (the fiscal year page's name cells). */
    public static final TextCellEditor DEFAULT = new TextCellEditor();

    /**
     * The field starts with no text; an edit ends with Enter or when the table takes the focus
     * elsewhere, as DefaultCellEditor does.
     */
    public TextCellEditor()
    {
        super(new JTextField());
    }

}
