package com.misalia.app.common.mlgadgets;

import java.awt.Component;
import java.awt.Frame;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JTable;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.locale.text.DialogFactory;

/**
 * The cell editor of a name column: the name is edited as text in the cell, in the language of the
 * default locale. The screens hand it their frame, the rule of their names and their captions
 * (each screen its own kinds of them); the text editor needs none of them.
 */
public class NameCellEditor extends TextCellEditor
{
    /** The name in the cell being edited. */
    private Object name;

    public NameCellEditor(Frame frame, Object nameRule, Object captions)
    {
        super();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        name = value;
        return super.getTableCellEditorComponent(table, value instanceof LocalizedText
                ? ((LocalizedText) value).getValue() : value instanceof DialogFactory
                ? ((DialogFactory) value).getText(Locale.getDefault()) : value, isSelected, row, column);
    }

    /**
     * The text entered, as the name of the cell's kind: a name in several languages keeps its
     * other languages and takes the text in the default locale's; a row's name and an empty cell
     * take a localized string.
     */
    @Override
    public Object getCellEditorValue()
    {
        String text = (String) super.getCellEditorValue();
        Locale language = new Locale(Locale.getDefault().getLanguage());
        if (name instanceof LocalizedText) {
            Map<String, String> texts = new LinkedHashMap<>();
            for (String[] pair : ((LocalizedText) name).toPairs()) {
                texts.put(pair[0], pair[1]);
            }
            texts.put(language.getLanguage(), text);
            String[][] pairs = new String[texts.size()][];
            int i = 0;
            for (Map.Entry<String, String> entry : texts.entrySet()) {
                pairs[i++] = new String[] { entry.getKey(), entry.getValue() };
            }
            return LocalizedText.of(pairs);
        }
        if (name instanceof DialogFactory || name == null) {
            return LocalizedString.withLocaleText(DialogFactory.toName((DialogFactory) name), language, text);
        }
        return text;
    }
}
