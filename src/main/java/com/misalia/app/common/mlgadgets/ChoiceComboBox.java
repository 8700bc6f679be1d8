package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * A chooser: the combo box bound to the model's selection, its items drawn as the translator shows
 * them, in a panel that a form lays out in the combo box's place.
 */
public class ChoiceComboBox extends JPanel {

    private final JFrame frame;

    private final JComboBox comboBox;

    public ChoiceComboBox(final JFrame frame, final BindingNode model, final ItemBinding selection,
            final Object captions, final JComboBox comboBox, final Translator translator) {
        super(new BorderLayout());
        this.frame = frame;
        this.comboBox = comboBox;
        ComponentBinder.bind(model, comboBox, selection);
        comboBox.setRenderer(new ListRenderer(translator));
        add(comboBox, BorderLayout.CENTER);
    }

    /** The frame that the chooser's window belongs to. */
    public JFrame getFrame() {
        return frame;
    }

    public JComboBox getComboBox() {
        return comboBox;
    }
}
