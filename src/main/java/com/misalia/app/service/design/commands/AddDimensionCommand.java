package com.misalia.app.service.design.commands;

import com.misalia.app.domain.design.model.DesignDocument;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.service.ledger.command.CreateDimensionCommand;
import com.misalia.basis.core.model.DialogFactory;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;

/**
 * Creates a ledger definition from the design screen: its label, its name and the definition it
 * is based on, if any (see {@link CreateDimensionCommand}).
 */
public class AddDimensionCommand extends CreateDimensionCommand {

    public AddDimensionCommand(DesignDocument document, LocalizedText label, DialogFactory name, Dimension base) {
        super(document, Label.of(label == null ? null : label.toString()), name == null ? null : name.getName(),
                base);
    }

    /** A ledger definition of the dimension type, named by the type's description. */
    public AddDimensionCommand(DesignDocument document, LocalizedText label,
            com.misalia.basis.model.dimension.DialogFactory type, Dimension base) {
        this(document, label, type == null || type.getDescription() == null ? null
                : new DialogFactory(com.misalia.basis.label.LocalizedString.fromString(type.getDescription())), base);
    }

    /** The key of the added ledger definition. */
    public Dimension getAddedDimension() {
        return getCreated();
    }
}
