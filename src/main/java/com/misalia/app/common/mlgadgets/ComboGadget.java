package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.binding.BindingNode;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A combo box over a model's list: it offers the list's items, shown as the resolver names them,
 * and selects in the list the item that the user picks.
 */
public class ComboGadget extends JPanel {

    private final JComboBox comboBox;

    public ComboGadget(final JFrame frame, final BindingNode model, final ItemBinding items, final Localizer localizer,
            final JComboBox comboBox, final StringResolver resolver) {
        super(new BorderLayout());
        this.comboBox = comboBox;
        comboBox.setRenderer(new UnitListRenderer(resolver));
        Bindings.bind(model, comboBox, items);
        add(comboBox, BorderLayout.CENTER);
    }

    public JComboBox getComboBox() {
        return comboBox;
    }
}
