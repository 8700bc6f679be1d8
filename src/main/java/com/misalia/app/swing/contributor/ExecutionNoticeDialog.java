/*
 * Settings dialog for execution notices that passes all its setup to AbstractSettingsDialog and
 * adds an availability rule. It is unavailable when the model has no current item. Otherwise it is
 * available exactly when the model permits the EXECUTION_NOTICE_SETTING_SELECTED event.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.GadgetFactory;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.model.data.settings.Settings;
import com.misalia.app.swing.common.AbstractSettingsDialog;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.core.command.CommandSet;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

import javax.swing.JFrame;

class ExecutionNoticeDialog extends AbstractSettingsDialog {

    final ContributorView outer;

    ExecutionNoticeDialog(ContributorView outer, JFrame frame,
            BaseDialog dialog, Settings settings,
            CommandSet commands, GadgetFactory gadgetFactory,
            Localizer localizer, StringResolver resolver) {
        super(frame, dialog, settings,
                commands, gadgetFactory,
                localizer, resolver);
        this.outer = outer;
    }

    @Override
    public boolean isAvailable() {
        // The null check comes first, so the permission check never runs while there is no current
        // item.
        if (outer.model.getCurrent() == null) {
            return false;
        }
        return outer.model.isPermitted(
                PermissionEvent.EXECUTION_NOTICE_SETTING_SELECTED);
    }

}
