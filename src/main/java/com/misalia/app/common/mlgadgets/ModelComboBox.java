/*
 * Hands its frame, binding node, items, context, combo box and translator straight to ChoiceField
 * and adds nothing else.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * A combo box over a model's choice (a {@link ChoiceField}).
 */
public class ModelComboBox extends ChoiceField {

    /**
     * The caller supplies the combo box; none is created here.
     */
    public ModelComboBox(JFrame frame, BindingNode node, ItemBinding items, Object context,
            JComboBox box, Translator translator) {
        super(frame, node, items, context, box, translator);
    }
}
