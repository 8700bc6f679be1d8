package com.misalia.app.common.mlgadgets;

import javax.swing.JDialog;
import javax.swing.JFrame;

import com.misalia.app.common.list.UiModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The close action of a dialog over a model ({@link WindowCloseable}); subclasses apply or drop
 * the changes in their own methods.
 */
public class ClosableDialog extends WindowCloseable {

    protected final LocaleContext localeContext;

    public ClosableDialog(JFrame frame, JDialog dialog, MessageSource captions, String titleKey, UiModel model,
            LocaleContext localeContext) {
        super(frame, dialog, captions, titleKey, model);
        this.localeContext = localeContext;
    }

    @Override
    protected void updateModel(boolean save) {
        applyEnabled(save);
    }

    protected void applyEnabled(boolean save) {
        applyToggle(save);
    }

    protected void applyToggle(boolean save) {
        applyLicense(save);
    }

    protected void applyLicense(boolean save) {
    }
}
