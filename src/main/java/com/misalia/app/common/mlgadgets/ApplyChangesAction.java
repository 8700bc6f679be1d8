package com.misalia.app.common.mlgadgets;

import javax.swing.JDialog;
import javax.swing.JFrame;

import com.misalia.app.common.list.UiModel;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The close handler of a settings dialog (a {@link WindowCloseable}): when the model has changes,
 * it asks whether to keep them, and the subclass applies the answer in {@link #applyFlag}.
 */
public class ApplyChangesAction extends WindowCloseable {

    public ApplyChangesAction(JFrame frame, JDialog dialog, MessageSource captions, String titleKey, UiModel model) {
        super(frame, dialog, captions, titleKey, model);
    }

    @Override
    protected void updateModel(boolean save) {
        applyFlag(save);
    }

    /** active: the changes are to be kept, else dropped; nothing by default. */
    protected void applyFlag(boolean active) {
    }
}
