package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.binding.UiAction;
import com.misalia.app.common.list.BooleanAction;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A page's button that runs a model's toggle (an action on the selected row) after the user
 * confirms it; the check box of the confirmation ("I am sure to proceed") is the value that the
 * toggle applies, which forces the action. It is enabled while the toggle is.
 */
public class CommandAction implements UiAction {

    private final JFrame frame;
    private final Component parent;
    private final Localizer localizer;
    private final BooleanAction toggle;
    private final String code;

    /**
     * @param code the caption key of the action (its button's), which names the confirmation
     */
    public CommandAction(final JFrame frame, final Component parent, final Localizer localizer,
            final BooleanAction toggle, final String code) {
        this.frame = frame;
        this.parent = parent;
        this.localizer = localizer;
        this.toggle = toggle;
        this.code = code;
    }

    /** Whether the button may run the action (its isEnabled asks this): while the toggle is enabled. */
    @Override
    public boolean canExecute() {
        return toggle.isEnabled();
    }

    @Override
    public void execute() {
        final CaptionBundle captions = localizer.getBundle(Captions.class);
        final JCheckBox sure = new JCheckBox(captions.getCaption(Captions.MSG_SURE_TO_DELETE));
        sure.setName(code);
        final int answer = JOptionPane.showConfirmDialog(parent == null ? frame : parent, sure,
                captions.getCaption(Captions.BUTTON_EXECUTE), JOptionPane.OK_CANCEL_OPTION);
        if (answer == JOptionPane.OK_OPTION) {
            toggle.setEnabled(sure.isSelected());
        }
    }
}
