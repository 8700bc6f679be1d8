package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * A cell editor that chooses one of a list's items in a combo box ({@link ComboCellEditor}), its
 * texts in the localizer's locale.
 */
public class ChoiceCellEditor extends ComboCellEditor {

    private static final long serialVersionUID = 1L;

    public ChoiceCellEditor(JFrame frame, BindingNode model, ItemBinding choices, Localizer localizer) {
        super(frame, model, choices, localizer.getLocaleContext());
    }
}
