package com.misalia.app.api.model.execution;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.model.form.DocumentRecord;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.common.CommandContext;

/**
 * What a process executor runs on: the application and the period, the stored ledger and the
 * edition, the document, the dimension's perspective, the snapshot and calculation flags, the
 * application's document record and the step's context that progress is reported to.
 */
public final class ExecutionContext {

    public final ChangeEvent application;
    public final Criteria period;
    public final EditionKey ledger;
    public final Edition edition;
    public final DocumentDefinition document;
    public final ResponsibilityKeys dimension;
    public final boolean snapshot;
    public final boolean calculated;
    public final DocumentRecord source;
    public final CommandContext progress;

    public ExecutionContext(final ChangeEvent application, final Criteria period, final EditionKey ledger,
            final Edition edition, final DocumentDefinition document, final ResponsibilityKeys dimension,
            final boolean snapshot, final boolean calculated, final DocumentRecord source,
            final CommandContext progress) {
        this.application = application;
        this.period = period;
        this.ledger = ledger;
        this.edition = edition;
        this.document = document;
        this.dimension = dimension;
        this.snapshot = snapshot;
        this.calculated = calculated;
        this.source = source;
        this.progress = progress;
    }
}
