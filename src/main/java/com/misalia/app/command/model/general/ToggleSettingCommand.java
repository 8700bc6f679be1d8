package com.misalia.app.command.model.general;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.ApplicationCommand2;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.impl.core.model.LedgerSnapshotImpl;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Turns the application's setting on or off: whether its ledger open status table applies. The
 * table is read, its flag set and stored as {@link com.misalia.app.csvexport.UpdateLedgerOpenStatusTable}
 * stores it, as the user asked for it (confirmed).
 */
public class ToggleSettingCommand extends ApplicationCommand2 {
    private static final long serialVersionUID = 1L;

    private final boolean enabled;

    /**
     * @param application the application
     * @param enabled true to make the open status table apply
     */
    public ToggleSettingCommand(final ApplicationId application, final boolean enabled) {
        super(OperationMode.UPDATE, application);
        this.enabled = enabled;
    }

    @Override
    public void execute(final ExecutionContext transaction) {
        final ChangeEvent application
            = ServiceLocator.get(ApplicationService.class).findApplication(this.application);
        addLogDetail("APPLICATION=" + application.label() + ",ENABLED=" + this.enabled);
        final LedgerSnapshotImpl table = (LedgerSnapshotImpl) application.getLedgerSession().snapshot();
        table.setEnabled(this.enabled);
        application.getLedgerSession().apply(table, true);
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            {"en", "Toggle Ledger Open Status Table"},
            {"ja", "元帳開放ステータス表の適用切替"}});
    }

    @Override
    protected String getLogTarget() {
        return "" + this.application;
    }
}
