package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.BooleanAction;
import com.misalia.app.common.ui.UiAction;
import com.misalia.basis.locale.caption.Localizer;

import javax.swing.JFrame;

/**
 * A delete button's action: it runs the model's delete toggle on the selected row after the user
 * confirms it ({@link CommandAction}, named by the delete caption).
 */
public class ConfirmDeleteAction extends CommandAction implements UiAction {

    public ConfirmDeleteAction(final JFrame frame, final Localizer localizer, final BooleanAction toggle) {
        super(frame, null, localizer, toggle, Captions.BUTTON_DELETE);
    }
}
