/*
 * Two scrollable text areas stacked one above the other. The first is tied through ActionBinder to
 * the model's getPrimary value and the second to its getSecondary value. Their titled borders take
 * text from this package's Captions bundle, under the read and the write expression keys.
 */
package com.misalia.app.swing.accesspermission;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.uimodel.permission.PermissionEditor;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Panel s výrazy oprávnění pro čtení a zápis.
 */
class PermissionExpressionPanel extends JPanel {
    private final PermissionEditor model;
    private final CaptionBundle captions;

    PermissionExpressionPanel(final PermissionEditor model,
                              final LocaleContext localeContext) {
        this.model = model;
        // Resolves to the Captions class of this same package, which needs no import.
        this.captions = CaptionBundles.forClass(Captions.class);
        this.buildLayout();
    }

    private void buildLayout() {
        {
            final JTextArea textArea = new JTextArea();
            final JScrollPane scroll = new JScrollPane(textArea);
            // The border starts with an empty title; bindTitle fills it from the caption key
            // title.read.permission.expression.
            final TitledBorder titledBorder = BorderFactory.createTitledBorder("");
            CaptionBinder.bindTitle(this.captions,
                    titledBorder,
                    "title.read.permission.expression");
            // Layers from outside in: the titled border, 5-pixel padding, then the scroll pane's
            // own border, which getBorder reads before setBorder replaces it, so the usual frame
            // stays around the text.
            scroll.setBorder(BorderFactory.createCompoundBorder(titledBorder,
                    BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(5, 5, 5, 5),
                            scroll.getBorder())));
            // The binding receives the model as well as the value from getPrimary; the second area
            // below repeats this with getSecondary.
            ActionBinder.bindText(this.model,
                    textArea, this.model.getPrimary());

            final JTextArea textArea2 = new JTextArea();
            final JScrollPane scroll2 = new JScrollPane(textArea2);
            final TitledBorder titledBorder2 = BorderFactory.createTitledBorder("");
            CaptionBinder.bindTitle(this.captions,
                    titledBorder2,
                    "title.write.permission.expression");
            scroll2.setBorder(BorderFactory.createCompoundBorder(titledBorder2,
                    BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(5, 5, 5, 5),
                            scroll2.getBorder())));
            ActionBinder.bindText(this.model,
                    textArea2, this.model.getSecondary());

            // One column with weight 1.0 and two rows with equal weights of .5, with the read pane
            // above the write pane.
            FormLayouts.layoutGrid(this,
                    new double[]{1.0},
                    new double[]{.5, .5},
                    new Component[][]{
                            {scroll},
                            {scroll2}
                    }
            );
        }
    }
}
