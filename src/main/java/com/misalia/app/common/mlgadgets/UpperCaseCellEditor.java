/*
 * Each cell edit goes through a text field backed by an UpperCaseDocument, which converts every
 * insertion; input methods are turned off on that field.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * テーブル上の項目編集で入力値を大文字化するテーブルセルエディタ類似クラス。
 */
public class UpperCaseCellEditor extends DefaultCellEditor
{
    public UpperCaseCellEditor()
    {
        super(new JTextField(new UpperCaseDocument(), null, 0));
        ((JTextField)super.editorComponent).enableInputMethods(false);
    }

}
