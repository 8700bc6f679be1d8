package com.misalia.app.common.mlgadgets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.list.UiModel;
import com.misalia.basis.i18n.messages.MessageSources;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The close action of a dialog over a model: when the model holds changes, the user chooses to
 * save them, discard them or stay (as ConfirmablePanel asks); on save onClose(true) runs, on
 * discard nothing is sent, and the dialog is hidden. Subclasses apply the changes in onClose under
 * one of its names.
 */
public class WindowCloseable extends Action2 {

    protected final JFrame frame;

    protected final JDialog dialog;

    private final MessageSource captions;

    private final String titleKey;

    private final UiModel model;

    public WindowCloseable(JFrame frame, JDialog dialog, MessageSource captions, String titleKey, UiModel model) {
        this.frame = frame;
        this.dialog = dialog;
        this.captions = captions;
        this.titleKey = titleKey;
        this.model = model;
    }

    @Override
    protected void doExecute() {
        requestClose();
    }

    /** Asks about unsaved changes, then closes the dialog unless the user stays. */
    public void requestClose() {
        if (model.isDirty()) {
            switch (askSave()) {
                case JOptionPane.YES_OPTION:
                    onClose(true);
                    break;
                case JOptionPane.NO_OPTION:
                    break;
                default:
                    return;
            }
        }
        dialog.setVisible(false);
    }

    public void close() {
        requestClose();
    }

    private int askSave() {
        final String title = captions.lookup(titleKey);
        final String message = MessageCodes.logger.message("010", new Object[] {title})
                .getText(captions.getLocaleContext().getLocale());
        return SwingMlUtil.showOptionDialog(frame, message, title, JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, MessageSources.forClass(Captions.class),
                new String[] {"button.save", "button.discard", "button.cancel"}, JOptionPane.YES_OPTION);
    }

    /** Applies the changes that the user chose to save (save is true then). */
    protected void onClose(boolean save) {
        handleClose(save);
    }

    protected void handleClose(boolean save) {
        updateModel(save);
    }

    protected void updateModel(boolean save) {
    }
}
