package com.misalia.app.common.mlgadgets;

import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * A combo box over the items of a list with the selected one, beside a button that opens a
 * selection dialog of them (a {@link SelectItemPanel}), as the Browser's caption panels show the
 * edition kind and the compared edition. The locale names no context of its own: the application's.
 */
public class SelectionGadget extends SelectItemPanel {

    public SelectionGadget(JFrame frame, BindingNode node, ItemBinding items, Locale locale, JComboBox box) {
        super(frame, node, items, SortableTable.documentOf(locale), box);
    }
}
