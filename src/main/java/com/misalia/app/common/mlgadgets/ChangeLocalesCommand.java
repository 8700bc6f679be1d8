package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.app.common.list.UiModel;
import com.misalia.basis.i18n.locale.LocaleContext;

/**
 * Opens the locale dialog of the window, whose choice the locale context takes
 * ({@link ChangeLocalesAction} over the context itself).
 */
public class ChangeLocalesCommand extends ChangeLocalesAction {

    public ChangeLocalesCommand(JFrame frame, UiModel model, LocaleContext locale) {
        super(frame, model, locale);
    }
}
