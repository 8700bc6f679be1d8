package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.binding.FormListProperty;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A screen's field that chooses one item of a list (a form list, a route): a
 * {@link SelectItemPanel}, a combo box over the items with a button that opens a selection dialog,
 * which the given label names. The context is the locale context under any of its names; the view
 * settings are the screen's.
 */
public class FormListField extends SelectItemPanel {

    private static final long serialVersionUID = 1L;

    public FormListField(JFrame frame, BindingNode node, FormListProperty formList, Object context, JLabel label,
            Object settings) {
        super(frame, node, formList, SortableTable.documentOf(context), new JComboBox());
        label.setLabelFor(this);
    }
}
