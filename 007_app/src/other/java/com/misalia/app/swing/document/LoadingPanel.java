/*
 * Busy panel that shows a centered, translated processing message while a document form model
 * works. Building the content records the form's value at that moment. The panel reports busy
 * while the form is processing, and done once processing ends or the form's value differs from
 * that recorded snapshot. It produces no result and accepts every value.
 */
package com.misalia.app.swing.document;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.misalia.app.common.dialog.BusyPanel;
import com.misalia.app.common.gui.CaptionBinder;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.basis.format.FormatResult;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.framework.ui.captions.CaptionBundle;
import com.misalia.framework.ui.captions.CaptionBundles;

public class LoadingPanel extends BusyPanel {

    private final DocumentFormModel form;
    private final CaptionBundle captions;
    private Object snapshot;

    public LoadingPanel(DocumentFormModel form) {
        this.form = form;
        this.captions = CaptionBundles.forClass(Captions.class);
    }

    @Override
    protected JPanel createContent() {
        // isDone compares against this snapshot, so a value change during processing also ends the
        // wait.
        snapshot = form.getValue();
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        CaptionBinder.bind(captions, label, "msg.processing");
        label.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected FormatResult createResult(JPanel panel) {
        return null;
    }

    @Override
    protected boolean isBusy() {
        return form.isProcessing();
    }

    @Override
    protected boolean isDone() {
        return ObjectUtil.notEqual(snapshot, form.getValue()) || !form.isProcessing();
    }

    @Override
    protected boolean accept(JPanel panel, Object newValue, Object formValue) {
        return true;
    }
}
