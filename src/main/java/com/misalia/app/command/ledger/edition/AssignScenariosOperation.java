package com.misalia.app.command.ledger.edition;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.csvexport.PublishEditionTask;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.core.ledger.DimensionRecord;
import com.misalia.app.domain.core.ledger.Scenario;
import com.misalia.app.domain.model.scenario.ScenarioId;
import com.misalia.app.model.ledger.core.EditionId;
import com.misalia.app.model.ledger.core.LedgerContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Publishes an edition for the chosen scenarios, for the edition screens; once the
 * server ran it, it gives the edition tree as it stands after publishing. The screens choose the
 * scenarios by their ids (labels); the server finds each one's record in the application's
 * scenario table.
 */
public class AssignScenariosOperation extends PublishEditionTask {

    private final Set<DimensionRecord> records;

    /**
     * @param key the ledger key of the edition, or null where the edition is given
     * @param edition the edition (an {@link Edition}), or null where the key is given
     * @param scenarios the chosen scenarios
     * @param includeDraft the flag passed on to publishing
     */
    public AssignScenariosOperation(final LedgerContext context, final EditionKey key,
            final EditionId edition, final Set<ScenarioId> scenarios, final boolean includeDraft) {
        this(toRecords(scenarios), context, key, edition, includeDraft);
    }

    private AssignScenariosOperation(final Set<DimensionRecord> records, final LedgerContext context,
            final EditionKey key, final EditionId edition, final boolean includeDraft) {
        super(context, key, (Edition) edition, new LinkedHashSet<Scenario>(records), includeDraft);
        this.records = records;
    }

    /** A record for each scenario, with its label; its id is found on the server. */
    private static Set<DimensionRecord> toRecords(final Set<ScenarioId> scenarios) {
        final Set<DimensionRecord> records = new LinkedHashSet<DimensionRecord>();
        for (final ScenarioId scenario : scenarios) {
            final DimensionRecord record = new DimensionRecord();
            record.setLabel(scenario.getLabel());
            records.add(record);
        }
        return records;
    }

    /** Gives each chosen scenario the id of the scenario table's row of its label, then publishes. */
    @Override
    public void refresh() {
        final ChangeEvent application = ServiceLocator.lookup(ApplicationService.class)
                .findApplication(this.application);
        final Map<Label, EditionScope> ids = new HashMap<Label, EditionScope>();
        for (final RenderContext row : application.getScenarioTables().buildScenarioTable().getRows()) {
            ids.put(row.label(), row.getId());
        }
        for (final DimensionRecord record : this.records) {
            record.setId(ids.get(record.getLabel()));
        }
        super.refresh();
    }
}
