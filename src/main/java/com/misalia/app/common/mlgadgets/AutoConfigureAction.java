package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.ui.FormCommand;

import java.awt.Component;

/**
 * The button action that configures a design automatically (the design settings: the
 * dimension assignments from the source ledger): a {@link BackupAction} that runs the model's
 * command.
 */
public class AutoConfigureAction extends BackupAction {

    public AutoConfigureAction(Component owner, Object parent, Object context, FormCommand command) {
        super(owner, parent, context, command);
    }
}
