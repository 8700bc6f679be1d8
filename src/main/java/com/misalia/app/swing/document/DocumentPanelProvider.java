package com.misalia.app.swing.document;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.text.CaptionSources;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows a processing message in a form's editor while the form is busy loading its document ({@link
 * LoadingPanel} says the same for a form gadget).
 */
public class DocumentPanelProvider extends DimensionNavigator {
    private final DocumentFormModel form;
    private final CaptionBundle captions;

    public DocumentPanelProvider(DocumentFormModel form) {
        this.form = form;
        this.captions = CaptionSources.of(Captions.class);
    }

    @Override
    protected boolean isActive() {
        return this.form.isBusy();
    }

    @Override
    protected JPanel buildPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        LabelBinder.bind(this.captions, label, "msg.processing");
        label.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }
}
