/*
 * EditionView whose ledger entries follow the owning module's selected process. findEntries asks
 * the command executor for the entry of the given application, process and participant, and wraps
 * it as the only LedgerEntry. Any missing input or an empty result gives an empty list.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.document.DocumentStore;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.domain.model.workspace.ProcessId;
import com.misalia.app.model.entity.ledger.Application;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.service.command.contribution.LedgerEntryQuery;
import com.misalia.app.swing.common.ModifiedMarkListener;
import com.misalia.app.swing.common.WindowTitleUpdater;
import com.misalia.app.uimodel.browser.EditionView;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.LogModel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.lang.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContributorRecordProvider extends EditionView
{
    final ContributorModule owner;

    ContributorRecordProvider(final ContributorModule owner, final ApplicationModel parent, final LocaleContext context, final DocumentStore document, final TaskService application,
                              final LogModel sessionData, final Bundle panelSelector, final boolean readOnly, final ModifiedMarkListener presenter, final WindowTitleUpdater mediator) {
        super(parent, context, document, application, sessionData, panelSelector, readOnly, presenter, mediator);
        this.owner = owner;
    }

    @Override
    public List<LedgerEntry> findEntries(final Application item, final ParticipantId parentItem)
    {
        // The process is taken from the module, not from the arguments, so a reset that clears it
        // makes every lookup empty.
        final ProcessId formId = this.owner.getSelectedDocument();

        // An empty list comes back without querying whenever the participant, the application or
        // the selected process is null.
        if (parentItem == null || item == null || formId == null)
        {
            return Collections.emptyList();
        }

        final LedgerEntryQuery command = this.getCommandExecutor()
                .execute(new LedgerEntryQuery(item, formId, parentItem));

        // A query without a result also gives an empty list.
        if (command.getResult() == null)
        {
            return Collections.emptyList();
        }

        // The returned list holds at most one entry; in this case it is a mutable ArrayList, while
        // the empty cases return Collections.emptyList, which cannot be changed.
        final List ledgers = new ArrayList();

        ledgers.add(new LedgerEntry(command.getResult()));

        return ledgers;
    }
}
