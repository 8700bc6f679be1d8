/*
 * Builds a panel around a combo box by handing everything to ChoicePanel, after turning the
 * document source into the localizer that ChoicePanel takes.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JComboBox;
import javax.swing.JFrame;

/**
 * A panel holding a combo box that offers the rows of a model.
 */
public class ComboBoxPanel extends ChoicePanel {

    private static final long serialVersionUID = 1L;

    public ComboBoxPanel(final JFrame frame, final BindingNode model, final ItemBinding rows,
            final com.misalia.basis.i18n.context.DocumentSource context,
            final JComboBox comboBox, final Translator translator) {
        // The context reaches ChoicePanel only when it is also a Localizer; any other source, or
        // null, passes null instead.
        super(frame, model, rows, context instanceof Localizer ? (Localizer) context : null, comboBox, translator);
    }
}
