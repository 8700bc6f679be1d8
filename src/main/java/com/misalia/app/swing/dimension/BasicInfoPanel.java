/*
 * Builds the basic-info view of a dimension: a header for the edited dimension above a small grid
 * with two text fields, the dimension type and the borrowed dimension. The constructor stores the
 * TreeEditorController and localizer, loads the caption bundle, hands the string resolver to the
 * controller and only then lays out the panel. Each field is bound to one of the controller's
 * string bindings through Bindings.bindText, and that binding is registered with LabelUtil.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.ValueBinding;
import com.misalia.app.common.mlgadgets.HeaderPanelFactory;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.design.TreeEditorController;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.swing.CellEditApplier;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Component with labels and field values of dimension basic info.
 * 
 */
class BasicInfoPanel extends JPanel {

    /**
     * Loaded from the localizer for the Captions class and used to look up the field label texts
     * by key.
     */
    private final CaptionBundle captions;

    /**
     * Kept alongside the bundle because the header factory and binding registration take the
     * localizer itself.
     */
    private final Localizer bundleFactory;

    /**
     * Current dimension model values.
     */
    private final TreeEditorController dimension;

    BasicInfoPanel(final TreeEditorController d, Localizer bundleFactory,
        StringResolver context) {

        super();

        this.dimension = d;
        this.bundleFactory = bundleFactory;
        // Must be assigned before buildLayout, since createAttributesPanel reads captions while
        // creating the labels.
        this.captions = bundleFactory.getBundle(Captions.class);

        // pass the resolver context to the model
        d.setContext(context);

        // Runs last, after every field is set and the context has reached the controller.
        buildLayout();
    }

    private void buildLayout() {

        setLayout(new BorderLayout());

        // Header goes NORTH and attributes SOUTH of this inner panel, which itself sits NORTH of
        // the outer BorderLayout, so both keep their preferred height instead of stretching.
        final JPanel namingPanel = new JPanel(new BorderLayout());
        namingPanel.add(createHeaderPanel(), BorderLayout.NORTH);

        namingPanel.add(createAttributesPanel(), BorderLayout.SOUTH);
        add(namingPanel, BorderLayout.NORTH);
    }

    private JPanel createHeaderPanel() {

        return HeaderPanelFactory.create(bundleFactory, dimension, dimension.getDimension());
    }

    /**
     * Create labeled fields for the dimension type and the borrowed dimension.
     * 
     * @return panel component with the labeled fields
     */
    private JPanel createAttributesPanel() {

        // text field with dimension type
        final JTextField typeField = createField(dimension.getTypeBinding());
        JLabel typeLabel = LabelUtil.createLabel(typeField, captions, "title.dimension.type");

        // text field with borrowed dimension
        JTextField borrowField = createField(dimension.getBorrowedBinding());
        JLabel borrowLabel = LabelUtil.createLabel(borrowField, captions,
            "title.borrowed.dimension");

        // One entry in the double array per column, matching the three components of each row; the
        // middle row is a 5-pixel vertical strut with two empty cells that separates the two
        // fields.
        JPanel innerPanel = CellEditApplier.createGrid(new double[]{0, .2, .8},
            new Component[][]{{typeLabel, typeField, Box.createHorizontalGlue()},
            {Box.createVerticalStrut(5), null, null},
            {borrowLabel, borrowField, Box.createHorizontalGlue()}});

        // Gives a 10-pixel empty margin on every side of the grid.
        innerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        return innerPanel;
    }

    /**
     * Shared by both fields: binds the new text field to the given binding through the controller,
     * registers that binding with LabelUtil and sets the width through CellEditApplier.
     */
    private JTextField createField(ValueBinding<String> binding) {

        JTextField field = new JTextField();
        LabelUtil.registerBinding(bundleFactory, Bindings.bindText(dimension,
            field, binding));

        CellEditApplier.setFieldWidth(field, 100);

        return field;
    }
}
