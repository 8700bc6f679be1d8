/*
 * Panel with two stacked text areas, one for the read permission expression and one for the write
 * permission expression. Each area is bound to its own field of the AccessEditor, so edits go to
 * the model through Bindings. The caption bundle is loaded in the constructor before layoutPanels,
 * which needs it for the border titles. CellEditApplier.layoutTable then places the two scroll
 * panes in one column that fills the panel.
 */
package com.misalia.app.swing.accesspermission;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.access.AccessEditor;
import com.misalia.basis.util.logging.Logger;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Display for the read and write permission expressions
 */
class PermissionPanel extends JPanel {

    private static final Logger LOG = new Logger(PermissionPanel.class);
    private final AccessEditor model;
    private final Localizer captionFactory;
    private final CaptionBundle captions;

    PermissionPanel(AccessEditor model, Localizer captionFactory) {
        this.model = model;
        this.captionFactory = captionFactory;
        // Must come before layoutPanels, which reads captions to set the localized border titles.
        this.captions = captionFactory.getBundle(Captions.class);
        layoutPanels();
    }

    private void layoutPanels() {
        JTextArea field1 = new JTextArea();
        JScrollPane panel1 = new JScrollPane(field1);
        // Created with an empty title; LabelUtil fills in the localized text from the bundle key.
        TitledBorder border1 = BorderFactory.createTitledBorder("");
        LabelUtil.setBorderTitle(captions, border1, "title.read.permission.expression");
        final Border innerBorder1 = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        // Nesting from outside in: titled border, then 5 pixels of padding, then a lowered etched
        // line around the scroll pane's content.
        panel1.setBorder(BorderFactory.createCompoundBorder(
                border1,
                BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                innerBorder1)));
        // field1 edits the model's first field, the read expression; field2 below edits the second
        // field, the write expression.
        Bindings.bind(model, field1, model.getFirstField());
        JTextArea field2 = new JTextArea();
        JScrollPane panel2 = new JScrollPane(field2);
        TitledBorder border2 = BorderFactory.createTitledBorder("");
        LabelUtil.setBorderTitle(captions, border2, "title.write.permission.expression");
        final Border innerBorder2 = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        panel2.setBorder(BorderFactory.createCompoundBorder(border2,
                BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), innerBorder2)));
        Bindings.bind(model, field2, model.getSecondField());
        // Two rows of one component each, matching the single column weight and the two row
        // weights below.
        final Component[][] content = {
            { panel1 }, { panel2 }
        };
        final double[] columns = {
            1.0
        };
        // Equal weights of 0.5 give the read and write areas the same share of the height.
        double[] rows = {
            0.5, 0.5
        };
        CellEditApplier.layoutTable(
                this,
                columns,
                rows,
                content);
    }
}
