/*
 * Wraps a LabelConstraintPanel for one PatternModel in a dialog. The constructor binds the title
 * caption, adds the panel with a 5-pixel margin and registers a lifecycle listener on the button
 * panel. It then packs the window and sizes it relative to the screen.
 */
package com.misalia.app.swing.labelconstraint;

import com.misalia.app.common.binding.DialogLifecycleListener;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.uimodel.patterns.PatternModel;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

/**
 * Modal dialog wrapper for editing label constraints.
 *
 * <p>Hosts a {@link LabelConstraintPanel}; the title is bound to the given caption key.</p>
 */
final class LabelConstraintDialog extends BaseDialog<PatternModel> {

    LabelConstraintDialog(JFrame frame, PatternModel model, CaptionBundle bundle, String headerKey,
                          Translator resources) {
        // The base dialog takes its locale context from the same bundle that supplies the title
        // caption.
        super(frame, true, model, bundle.getLocaleContext());
        CaptionBinder.bindCaption(bundle, this, headerKey);
        var panel = new LabelConstraintPanel(frame, model, resources);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(panel, BorderLayout.CENTER);
        getButtonPanel().addListener(new DialogLifecycleListener(this));
        // The window is packed only after the panel and the listener are in place, and the
        // screen-relative sizing runs after pack.
        pack();
        FormLayouts.sizeRelativeToScreen(this, 0.25, 0.2);
    }
}
