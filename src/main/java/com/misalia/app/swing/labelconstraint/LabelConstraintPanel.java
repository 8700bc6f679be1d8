/*
 * Builds a label-pattern editor for one PatternModel. A checkbox at the top is bound to the
 * model's selector, and a ConfigurableTable below it shows the model's pattern rows in a single
 * translated "Pattern" column. Both parts are built once, from the constructor, and their captions
 * come from this package's Captions bundle.
 */
package com.misalia.app.swing.labelconstraint;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.uimodel.patterns.PatternModel;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Editor for label patterns.
 *
 * <p>Provides the "enabled" checkbox and the pattern table, both bound to the
 * {@link PatternModel}.</p>
 */
public class LabelConstraintPanel extends JPanel {

    private final JFrame frame;
    private final PatternModel model;
    private final Translator resources;
    private final CaptionBundle captions;

    public LabelConstraintPanel(JFrame frame, PatternModel model, Translator resources) {
        super(new BorderLayout());
        this.frame = frame;
        this.model = model;
        this.resources = resources;
        // The captions field must be set before layoutPanel runs, because both child builders read
        // it.
        this.captions = CaptionBundles.of(Captions.class);
        layoutPanel();
    }

    private void layoutPanel() {
        add(createEnabledCheckBox(), BorderLayout.NORTH);
        add(createPatternTable(), BorderLayout.CENTER);
    }

    private JCheckBox createEnabledCheckBox() {
        var box = new JCheckBox();
        CaptionBinder.bindCaption(captions, box, "title.enabled");
        ActionBinder.bind(model, box, model.getSelector());
        box.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        return box;
    }

    private JPanel createPatternTable() {
        // The table uses the caption bundle's locale context, so its text matches the header
        // caption bound below.
        var table = ConfigurableTable.create(frame, model, model.getPatternRows(), captions.getLocaleContext());
        var renderer = new TranslatingRenderer(resources);
        // The column gets a translating renderer and a null editor argument.
        table.addColumn("Pattern", captions, "table.header.label.pattern",
                renderer, null);
        return table;
    }
}
