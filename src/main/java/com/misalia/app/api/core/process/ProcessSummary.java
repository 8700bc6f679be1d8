/*
 * Holds one business process's values for the process screens, all set once by the constructor.
 * getValue reads them by column index, and allows checks a permission against the set of actions
 * the status permits. DEFAULT_ORDER sorts summaries for listing.
 */
package com.misalia.app.api.core.process;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.app.api.model.submission.ManagementProcessId;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.entity.process.ProcessRecord;
import com.misalia.app.domain.model.process.AccessRow;
import com.misalia.app.domain.model.process.AccessTarget;
import com.misalia.app.domain.model.process.Permission;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Set;

/**
 * One business process as the process screens list it: its definition, fiscal year and period, its
 * status, its finalizer and the actions its status allows.
 */
public final class ProcessSummary implements Serializable, ProcessRecord, AccessRow {

    /**
     * By definition, then fiscal year, then period, as the processes themselves are ordered.
     */
    public static final Comparator<ProcessSummary> DEFAULT_ORDER = new Comparator<ProcessSummary>() {
        @Override
        public int compare(final ProcessSummary s1, final ProcessSummary s2) {
            // The definition is compared by BY_INDEX, but the year and period by BY_LABEL. A level
            // is consulted only when all earlier levels tie, so two summaries of the same
            // definition and year are ordered by period label alone.
            final int byDefinition = LabeledValue.BY_INDEX.compare(s1.definition, s2.definition);
            if (byDefinition != 0) {
                return byDefinition;
            }
            final int byYear = LabeledValue.BY_LABEL.compare(s1.fiscalYear, s2.fiscalYear);
            if (byYear != 0) {
                return byYear;
            }
            return LabeledValue.BY_LABEL.compare(s1.period, s2.period);
        }
    };

    private final ManagementProcessId id;
    private final LabeledValue<ProcessDefinitionKey> definition;
    private final LabeledValue<EditionRole> fiscalYear;
    private final LabeledValue period;
    private final ProcessStatus status;
    private final LabeledValue<ParticipantId> finalizer;
    /**
     * The actions the status permits, fixed at construction. An action missing here is refused by
     * allows whatever permission is offered.
     */
    private final Set<ProcessActionType> allowedActions;

    public ProcessSummary(final ManagementProcessId id, final LabeledValue<ProcessDefinitionKey> definition,
                          final LabeledValue<EditionRole> fiscalYear, final LabeledValue period,
                          final ProcessStatus status, final LabeledValue<ParticipantId> finalizer,
                          final Set<ProcessActionType> allowedActions) {
        this.id = id;
        this.definition = definition;
        this.fiscalYear = fiscalYear;
        this.period = period;
        this.status = status;
        this.finalizer = finalizer;
        this.allowedActions = allowedActions;
    }

    @Override
    public ManagementProcessId getId() {
        return id;
    }

    /** By column: the definition, the fiscal year, the period, the status, the finalizer. */
    @Override
    public Object getValue(final int column) {
        // Columns 0 to 4 follow the order of the constructor's value arguments; id and allowed
        // actions have no column. Any other index, such as 5 or -1, throws
        // IndexOutOfBoundsException with the index as its message.
        switch (column) {
        case 0:
            return definition;
        case 1:
            return fiscalYear;
        case 2:
            return period;
        case 3:
            return status;
        case 4:
            return finalizer;
        default:
            throw new IndexOutOfBoundsException(String.valueOf(column));
        }
    }

    /** Whether the process's status allows the permission's action. */
    @Override
    public boolean allows(final Permission permission) {
        // Only the permission's action type is looked at. For example, a permission for CLOSE is
        // allowed only when CLOSE was in the set given to the constructor.
        return allowedActions.contains(permission.getActionType());
    }

    @Override
    public AccessTarget getTarget() {
        // The id passed to the constructor must also implement AccessTarget, or this cast throws
        // ClassCastException.
        return (AccessTarget) id;
    }
}
