/*
 * Lets a panel veto closing or saving by asking the user about pending changes. The static confirm
 * methods accept any JPanel and answer true for panels that are not ConfirmablePanel. For a
 * subclass they call its private prompt, which asks nothing when getButtonPanel is true or
 * getModel is false. Otherwise a yes/cancel dialog appears. For a save check with isSaveOffered
 * true, a save/discard/cancel dialog appears instead, and its save choice runs the action from
 * focusDefaultButton. A true result means the caller may go ahead.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.misalia.app.common.list.BooleanFlag;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.basis.i18n.messages.MessageSources;

/**
 * This Component can check for unsaved changes and prompt the user for changes.
 */
public abstract class ConfirmablePanel extends JPanel {

    /**
     * Unpacks the request and defers to confirmCloseOf.
     */
    public static boolean confirmClose(JPanel panel, ConfirmRequest request) {
        return confirmCloseOf(panel, request.frame, request.document, request.documentName);
    }

    public static boolean confirmCloseOf(JPanel panel,
                                         JFrame frame, com.misalia.framework.ui.i18n.MessageSource messageSource,
                                         String documentName) {
        // Any other panel has nothing to confirm, so closing proceeds.
        if (panel instanceof ConfirmablePanel) {
            ConfirmablePanel confirm = (ConfirmablePanel)panel;
            return confirm.promptClose(frame, messageSource, documentName);
        } else {
            return true;
        }
    }

    /**
     * Same as confirmClose, but a subclass may offer saving first.
     */
    public static boolean confirmSave(JPanel panel, ConfirmRequest request) {
        return confirmSaveOf(panel, request.frame, request.document, request.documentName);
    }

    public static boolean confirmSaveOf(JPanel panel,
                      JFrame frame, com.misalia.framework.ui.i18n.MessageSource messageSource,
                      String documentName) {
        if (panel instanceof ConfirmablePanel) {
            ConfirmablePanel confirm = (ConfirmablePanel)panel;
            return confirm.promptSave(frame, messageSource, documentName);
        } else {
            return true;
        }
    }

    protected ConfirmablePanel() {}

    protected ConfirmablePanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * When this returns false, both prompts answer true without showing a dialog.
     */
    public abstract boolean getModel();

    /**
     * Subclasses return true to skip both prompts; this is checked before getModel.
     */
    public boolean getButtonPanel() {
        return false;
    }

    private boolean promptClose(JFrame frame,
            com.misalia.framework.ui.i18n.MessageSource messageSource, String path) {
        if (getButtonPanel()) {
            return true;
        } else if (!getModel()) {
            return true;
        } else {
            return promptYesNo(frame, messageSource, path);
        }
    }

    /**
     * Used as the argument of the prompt messages.
     */
    public abstract String getContext();

    /**
     * Applies the same checks as promptClose. When isSaveOffered() is true, it offers save, discard or
     * cancel instead of yes or cancel.
     */
    private boolean promptSave(JFrame frame,
                               com.misalia.framework.ui.i18n.MessageSource messageSource, String path) {
        if (getButtonPanel()) {
            return true;
        } else if (!getModel()) {
            return true;
        } else if (isSaveOffered()) {
            return promptSaveOrDiscard(frame, messageSource, path);
        } else {
            return promptYesNo(frame, messageSource, path);
        }
    }

    private boolean promptSaveOrDiscard(JFrame frame,
                                        com.misalia.framework.ui.i18n.MessageSource messageSource, String path) {
        // Message code 010 is formatted with getContext and rendered in the source's locale; the
        // dialog title is the document path looked up in messageSource.
        String key = MessageCodes.logger.message("010", new Object[]{getContext()})
                .getText(messageSource.getLocaleContext().getLocale());
        int choice;
        choice = SwingMlUtil.showOptionDialog(frame, key, messageSource.lookup(path),
                                                                        1,
                                                                        3,
                                                                        null,
                                                                        MessageSources.forClass(Captions.class),
                                                                        new String[]{"button.save", "button.discard", "button.cancel"},
                                                                        JOptionPane.YES_OPTION);
        // Save runs the action. If the action can still run afterwards, the save counts as not
        // done and closing is refused; otherwise control falls through to the discard case and the
        // caller may go on. Cancel or closing the dialog gives false.
        switch (choice) {
            case JOptionPane.YES_OPTION:
                com.misalia.framework.ui.action.ActionSource saveAction = this.focusDefaultButton();
                saveAction.execute();
                // cancel when the save action can still run afterwards
                if (saveAction.canExecute()) {
                    return false;
                }
            case JOptionPane.NO_OPTION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Supplies the action that the save choice runs; subclasses that offer saving override it.
     */
    protected com.misalia.framework.ui.action.ActionSource focusDefaultButton() {
        return BooleanFlag.TRUE_FLAG;
    }

    private boolean promptYesNo(JFrame frame,
                                com.misalia.framework.ui.i18n.MessageSource messageSource, String path) {
        String key = MessageCodes.logger.message("001", new Object[]{this.getContext()})
                .getText(messageSource.getLocaleContext().getLocale());
        int choice = SwingMlUtil.showOptionDialog(frame, key, messageSource.lookup(path),
                                                  0,
                                                  3,
                                                  null,
                                                  MessageSources.forClass(Captions.class),
                                                  new String[]{"button.yes", "button.cancel"},
                                                  JOptionPane.YES_OPTION);
        // Only Yes lets the caller proceed; Cancel or closing the dialog returns false.
        return choice == JOptionPane.YES_OPTION;
    }

    /**
     * Subclasses return true to get the save/discard/cancel choice in confirmSave; confirmClose
     * never offers it.
     */
    protected boolean isSaveOffered() {
        return false;
    }
}
