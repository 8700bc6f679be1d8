package com.misalia.app.common.mlgadgets;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * A combo box bound to a selection, as the panel that holds it ({@link ChoiceComboBox}).
 */
public class ComboBoxBinding extends ChoiceComboBox {

    public ComboBoxBinding(final JFrame frame, final BindingNode model, final ItemBinding selection,
            final Object captions, final JComboBox comboBox, final Translator translator) {
        super(frame, model, selection, captions, comboBox, translator);
    }
}
