package com.misalia.app.common.mlgadgets;

import java.awt.LayoutManager;

/**
 * A panel that asks before it is closed while it holds unsaved input
 * ({@link ValidatingPanel}, a ConfirmablePanel).
 */
public abstract class GadgetPanel extends ValidatingPanel {

    protected GadgetPanel() {
    }

    protected GadgetPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Takes the panel's edited values ({@link PanelValidator#validate}), as the editor panels' apply
     * action does.
     *
     * @return whether every value was taken, so the model may be updated
     */
    public static boolean commit(java.awt.Container panel, FormBuilder form) {
        return PanelValidator.validate(panel, form);
    }

    /**
     * Whether the owner's document is saved now: asks the user over the parent with the question
     * that a panel asks before it is closed with changes.
     */
    public static boolean confirm(Object owner, java.awt.Component parent) {
        final String question = MessageCodes.logger.message("010", new Object[] {""})
                .getText(parent == null ? java.util.Locale.getDefault() : parent.getLocale());
        return javax.swing.JOptionPane.showConfirmDialog(parent, question, null,
                javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION;
    }
}
