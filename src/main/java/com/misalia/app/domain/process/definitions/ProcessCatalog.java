package com.misalia.app.domain.process.definitions;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.domain.entity.process.ProcessList;
import com.misalia.app.domain.entity.process.ProcessRecord;
import com.misalia.app.domain.model.process.ProcessAdminData;
import com.misalia.app.domain.model.process.ProcessDefinition;
import com.misalia.app.domain.process.records.Revision;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An application's processes as the process administration works on them: the server's process
 * details ({@link ProcessAdminData}). The types are the process
 * definitions (choices whose values are the definitions' keys), the revisions of a type are the
 * fiscal years, its actions the periods, and its entries the processes.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ProcessCatalog implements ProcessList, com.misalia.app.domain.entity.process.Definitions {

    private final ProcessAdminData details;
    private final List<ProcessEntry> entries = new ArrayList<ProcessEntry>();

    public ProcessCatalog(final ProcessAdminData details) {
        this.details = details;
        for (final Object process : details.getProcesses()) {
            entries.add(new ProcessEntry((ProcessRecord) process));
        }
    }

    /** The definitions' choices. */
    public List getDefinitionIds() {
        return details.getDefinitions();
    }

    /** The finalizer chosen by default for the definition's choice; null for none. */
    public ListItem getVariant(final ListItem definition) {
        return (ListItem) details.getParticipant((Option) definition);
    }

    @Override
    public List<? extends ProcessRecord> getProcesses() {
        return details.getProcesses();
    }

    /** The processes, in the server's order. */
    public List<ProcessEntry> getEntries() {
        return entries;
    }

    /** The fiscal years that a process of the definition can be made for, each a revision. */
    public List getRevisions(final Object definition) {
        final List result = new ArrayList();
        for (final Object stage : details.getStages((ProcessDefinition) definition)) {
            final LabeledValue year = (LabeledValue) stage;
            result.add(new LabeledValue(new Revision((EditionRole) year.getValue()), year.label(), year.getSource()));
        }
        return result;
    }

    /** The periods of the definition in the fiscal year. */
    public List getActions(final Object definition, final Revision revision) {
        return details.getStates((ProcessDefinition) definition, revision == null ? null : revision.getFiscalYear());
    }

    // What the process administration screen reads of the catalog: its items are the
    // definition ids, a definition's values its revisions, a value's rows its actions, and the
    // rows the processes.

    @Override
    public List getItems() {
        return getDefinitionIds();
    }

    @Override
    public List getValuesFor(final Object definition) {
        return getRevisions(definition);
    }

    @Override
    public List getRowsFor(final Object definition, final Object value) {
        return getActions(definition, (Revision) value);
    }

    @Override
    public List<? extends ProcessRecord> getRows() {
        return getProcesses();
    }
}
