/*
 * Page for editing an access permission. The base page receives the captions class, a title key
 * and a PanelTitle built from the model's label source. The content places the settings panel from
 * PermissionPanelFactory above a separator and a PermissionExpressionPanel.
 */
package com.misalia.app.swing.accesspermission;

import com.misalia.app.common.mlgadgets.Gadget;
import com.misalia.app.common.mlgadgets.PermissionPanelFactory;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.binding.PanelTitle;
import com.misalia.app.swing.common.BasePage;
import com.misalia.app.swing.common.ClosableView;
import com.misalia.app.uimodel.permission.PermissionEditor;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class AccessPermissionPage extends BasePage {

    private final PermissionEditor model;
    private final LocaleContext translator;

    public AccessPermissionPage(final JFrame jFrame,
                                final PermissionEditor model,
                                final Gadget gadget,
                                final LocaleContext translator,
                                final Translator messages,
                                final ClosableView closable) {
        // The messages translator and the closable view go only to BasePage; this class keeps just
        // the model and the locale context.
        super(jFrame, model, gadget, translator, Captions.class,
                "panel.title.access.permission.type",
                new PanelTitle(model.getLabelSource(), translator),
                messages, closable);
        // buildContent reads both fields, so they must be set before initialize() and before any
        // content is built.
        this.model = model;
        this.translator = translator;

        initialize();
    }

    private JPanel buildSettingsPanel() {
        return PermissionPanelFactory.create(this.translator,
                this.model, this.model.getLabelSource());
    }

    /**
     * The settings sit in NORTH at their preferred height, while the CENTER panel, with the
     * separator above the expression panel, takes the remaining space, so the expression text
     * areas grow with the page.
     */
    protected JPanel buildContent() {
        final JPanel content = new JPanel(new BorderLayout());
        content.add(this.buildSettingsPanel(), BorderLayout.NORTH);

        final JPanel settingsPanel = new JPanel(new BorderLayout());
        settingsPanel.add(new JSeparator(), BorderLayout.NORTH);

        final PermissionExpressionPanel expressionPanel
                = new PermissionExpressionPanel(this.model, this.translator);
        // A 5-pixel empty border on each side keeps the text areas away from the separator and the
        // page edges.
        FormLayouts.applyBorder(expressionPanel, BorderFactory.createEmptyBorder(5, 5, 5, 5));
        settingsPanel.add(expressionPanel, BorderLayout.CENTER);

        content.add(settingsPanel, BorderLayout.CENTER);

        return content;
    }

    /**
     * Builds a new tree on each call, so repeated calls never share Swing components.
     */
    @Override
    protected JComponent getContentComponent() {
        return this.buildContent();
    }
}
