/*
 * Basic-info tab for a dimension: a label editor on top and two captioned text fields below, bound
 * to the model's subtitle and title values. The translator is given to the model with setSink
 * before any component is bound. Caption text comes from the Captions bundle, and field text is
 * registered with the locale bundle so it follows locale changes.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.LabelEditorPanels;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.uimodel.dimension.DimensionModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class DimensionBasicInfoPanel extends JPanel {

    private final DimensionModel model;
    private final LocaleContext bundle;
    private final CaptionBundle captions;

    DimensionBasicInfoPanel(
            DimensionModel model2, LocaleContext bundle2, Translator resources
    ) {
        model = model2;
        bundle = bundle2;
        captions = CaptionBundles.forClass(Captions.class);
        // Runs before buildLayout, so the model has its translator before any editor or field is
        // bound to it.
        model.setSink(resources);
        buildLayout();
    }

    private void buildLayout() {
        setLayout(new BorderLayout());
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTypePanel(), BorderLayout.NORTH);
        panel.add(createFieldsPanel(), BorderLayout.SOUTH);
        // The wrapper sits at NORTH so both parts keep their preferred height at the top instead
        // of stretching over the tab.
        add(panel, BorderLayout.NORTH);
    }

    private JPanel createTypePanel() {
        return LabelEditorPanels.create(bundle, model,
                model.getLabelModel());
    }

    private JPanel createFieldsPanel() {
        // The subtitle field is captioned with the "title.dimension.type" key, and the title field
        // below it with the "title.borrowed.dimension" key.
        JTextField tf1 = createTextField(model.getSubtitleModel());
        JLabel jlb1 = CaptionBinder.createLabel(tf1,
                captions, "title.dimension.type");
        JTextField tf0 = createTextField(model.getTitleModel());
        JLabel jlb0 = CaptionBinder.createLabel(tf0,
                captions, "title.borrowed.dimension");
        // Three values go with the three cells of each row: label, field and horizontal glue. The
        // middle row is a 5-pixel vertical strut that spaces the two field rows apart.
        JPanel jpn = FormLayouts.grid(
                new double[] { 0, 0.2, 0.8 },
                new Component[][] {
                        { jlb1, tf1, Box.createHorizontalGlue() },
                        { Box.createVerticalStrut(5), null, null },
                        { jlb0, tf0, Box.createHorizontalGlue() },
                });
        jpn.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        return jpn;
    }

    private JTextField createTextField(
            ValueSource<String> valueSource
    ) {
        JTextField tf = new JTextField();
        // The binding links the field's text to the value source under the model, and registering
        // it with the locale bundle ties it to locale changes.
        CaptionBinder.register(bundle,
                ActionBinder.bindTextField(model, tf, valueSource));
        // Sets the field's width to 100.
        FormLayouts.setWidth(tf, 100);
        return tf;
    }

}
