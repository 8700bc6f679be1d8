package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JComboBox;
import javax.swing.JFrame;

/**
 * A choice of one of a binding's items in a combo box, the items shown through a translator: the
 * combo gadget ({@link ComboGadget}) of the dialogs.
 */
public class ChoicePanel extends ComboGadget {

    private static final long serialVersionUID = 1L;

    public ChoicePanel(final JFrame frame, final BindingNode model, final ItemBinding items, final Localizer localizer,
            final JComboBox comboBox, final Translator translator) {
        super(frame, model, items, localizer, comboBox, translator::translate);
    }

    /**
     * The panel as the entry edit dialog builds it, from its document context (no frame of its
     * own) and a choice model that binds its items (a {@link com.misalia.app.common.binding.BoundChoiceModel}).
     */
    public ChoicePanel(final com.misalia.basis.i18n.context.DocumentSource context, final BindingNode model,
            final com.misalia.app.common.ui.ChoiceModel choices, final Localizer localizer, final JComboBox comboBox,
            final Translator translator) {
        this((JFrame) null, model, (ItemBinding) choices, localizer, comboBox, translator);
    }
}
