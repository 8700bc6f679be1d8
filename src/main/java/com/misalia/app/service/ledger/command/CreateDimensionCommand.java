package com.misalia.app.service.ledger.command;

import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateLedgerDefinitionCommand;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.impl.core.model.LedgerDefinitionUpdate;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * Creates a ledger definition of the given label and name, based on another or on none; afterwards
 * the result is the application's ledger definitions and {@link #getCreated()} the new one's key.
 */
public class CreateDimensionCommand extends CreateLedgerDefinitionCommand {

    public CreateDimensionCommand(ApplicationId application, Object label, LocalizedText name, Dimension base) {
        super(application, Label.of(label), name == null ? null : LocalizedString.fromTable(name.toPairs()),
                baseOf(base));
    }

    protected CreateDimensionCommand(ApplicationId application, Label label, LocalizedString name, Dimension base) {
        super(application, label, name, baseOf(base));
    }

    /** The base definition as the creation takes it: by its key. */
    private static LedgerDefinitionUpdate baseOf(Dimension base) {
        if (base == null) {
            return null;
        }
        LedgerDefinitionUpdate definition = new LedgerDefinitionUpdate();
        definition.setId((LedgerDefinitionId) base);
        return definition;
    }

    /** The ledger definitions after the creation. */
    public LoadDimensionsCommand getResult() {
        return new LoadDimensionsCommand(application, getTask());
    }

    /** The key of the created ledger definition. */
    public Dimension getCreated() {
        return getLedger() == null ? null : (Dimension) getLedger().getId();
    }
}
