package com.misalia.app.common.mlgadgets;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.basis.i18n.render.NamesRenderer;
import com.misalia.basis.resource.bundle.BundleLoader;

/**
 * The chooser of a form (the drill-down form of a cell): the combo box bound to the model's form
 * selection, the forms shown by their names in the captions' locale.
 */
public class FormSelector extends ChoiceComboBox {

    public FormSelector(final JFrame frame, final UiModel model, final SingleSelectionListModel selection,
            final BundleLoader captions, final JComboBox comboBox) {
        super(frame, model, new ListSelectionHelper(model, selection), captions, comboBox,
                new NamesRenderer(captions));
    }
}
