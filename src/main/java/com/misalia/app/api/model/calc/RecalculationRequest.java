package com.misalia.app.api.model.calc;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.model.context.LedgerAccount;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.document.DocumentLayout;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.domain.core.submission.ApplicationContext;
import com.misalia.basis.message.MessageSink;

/**
 * What one recalculation of a document layout runs over: the application, the participant, the
 * ledger and its account, the layout and its dimensions, whether the result is saved, whether it
 * runs interactively, the application context of the submission and the handler told when values are reset.
 */
public class RecalculationRequest {

    public final ApplicationContext context;

    public final Criteria participant;

    public final EditionKey ledgerKey;

    public final LedgerAccount account;

    public final DocumentLayout layout;

    public final DimensionTree dimensions;

    public final boolean save;

    public final boolean interactive;

    public final ApplicationContext submissionContext;

    public final MessageSink resetHandler;

    public RecalculationRequest(final ApplicationContext context, final Criteria participant,
            final EditionKey ledgerKey, final LedgerAccount account, final DocumentLayout layout,
            final DimensionTree dimensions, final boolean save, final boolean interactive,
            final ApplicationContext submissionContext, final MessageSink resetHandler) {
        this.context = context;
        this.participant = participant;
        this.ledgerKey = ledgerKey;
        this.account = account;
        this.layout = layout;
        this.dimensions = dimensions;
        this.save = save;
        this.interactive = interactive;
        this.submissionContext = submissionContext;
        this.resetHandler = resetHandler;
    }
}
