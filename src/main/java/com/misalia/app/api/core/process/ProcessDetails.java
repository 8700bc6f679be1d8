package com.misalia.app.api.core.process;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.entity.process.ProcessList;
import com.misalia.app.domain.model.process.ProcessAdminData;
import com.misalia.app.domain.model.process.ProcessDefinition;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The processes of an application as the process screens list them: the definitions, the finalizer of
 * each definition, the fiscal years, the periods of each definition and one summary a process.
 */
public final class ProcessDetails implements Serializable, ProcessList, ProcessAdminData {

    private final List definitions;
    private final Map<ProcessDefinitionKey, LabeledValue<ParticipantId>> finalizers;
    private final List<LabeledValue<EditionRole>> fiscalYears;
    private final Map<ProcessDefinitionKey, List<LabeledValue>> periods;
    private final List<ProcessSummary> summaries;

    public ProcessDetails(final List definitions,
                          final Map<ProcessDefinitionKey, LabeledValue<ParticipantId>> finalizers,
                          final List<LabeledValue<EditionRole>> fiscalYears,
                          final Map<ProcessDefinitionKey, List<LabeledValue>> periods,
                          final List<ProcessSummary> summaries) {
        this.definitions = definitions;
        this.finalizers = finalizers;
        this.fiscalYears = fiscalYears;
        this.periods = periods;
        this.summaries = summaries;
    }

    /** The summaries of the processes, in their order. */
    @Override
    public List<ProcessSummary> getProcesses() {
        return summaries;
    }

    /** The definitions' options (each a definition's key with its label and name). */
    @Override
    public List getDefinitions() {
        return definitions;
    }

    /** Every fiscal year: a process of any definition can be made for each. */
    @Override
    public List<?> getStages(final ProcessDefinition definition) {
        return fiscalYears;
    }

    /** The periods of the definition's submission cycle, the same in each fiscal year. */
    @Override
    public List<?> getStates(final ProcessDefinition definition, final Object stage) {
        final List<LabeledValue> list = periods.get(definition);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public Option getParticipant(final Option definition) {
        return definition == null ? null : finalizers.get(definition.getValue());
    }

    @Override
    public List<?> getRows() {
        return summaries;
    }
}
