package com.misalia.app.common.mlgadgets;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The Browser's participant (or edition) selector: a {@link SelectItemPanel}, a combo box over the
 * items with a button that opens a selection dialog, its items shown through the translator. The
 * context is the locale context under any of its names.
 */
public class ParticipantSelector extends SelectItemPanel {

    public ParticipantSelector(JFrame frame, BindingNode node, ItemBinding items, Object context,
            JComboBox box, Translator translator) {
        super(frame, node, items, SortableTable.documentOf(context), box, translator);
    }
}
