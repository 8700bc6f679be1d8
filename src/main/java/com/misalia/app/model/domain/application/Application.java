package com.misalia.app.model.domain.application;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ParticipantProvider;
import com.misalia.app.common.period.PeriodTable;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.Edition;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.service.ServiceLocator;

/**
 * An application as the definition document edits it: its header and the stores of its periods,
 * scenarios, fiscal years, dimensions, ledgers, access permission types and participants, each
 * over the service that the open application handle gives.
 */
public class Application implements Labeled {

    private final ChangeEvent handle;

    public Application(ChangeEvent handle) {
        this.handle = handle;
    }

    /** The open application handle that the stores work on. */
    public ChangeEvent getHandle() {
        return handle;
    }

    public ApplicationId getId() {
        return handle.getApplicationId();
    }

    /** The same as getId: the application that sessions are opened for. */
    public ApplicationId getContext() {
        return getId();
    }

    @Override
    public Label label() {
        return handle.label();
    }

    public LocalizedString getName() {
        return handle.getDetails().getName();
    }

    /** The name when the application has one, else its label, as messages show it. */
    public Object getTitle() {
        LocalizedString name = getName();
        return name == null || name.isEmpty() ? label() : name;
    }

    public Edition getType() {
        return handle.getType();
    }

    public ApplicationHeader editHeader() {
        return new ApplicationHeader(handle.getDetails());
    }

    /** The period table as it is stored now. */
    public PeriodTable getPeriodTable() {
        PeriodStore store = getPeriodRepository().edit();
        store.open();
        return store.getPeriodTable();
    }

    public PeriodRepository getPeriodRepository() {
        return new PeriodRepository(handle.getPeriodTables());
    }

    public ScenarioCollection getScenarioCollection() {
        return new ScenarioCollection(handle.getScenarioTables(), handle.getPeriodTables());
    }

    public FiscalYearStore getFiscalYearStore() {
        return new FiscalYearStore(handle.getFiscalYearManager());
    }

    public DimensionSet getDimensionSet() {
        return new DimensionSet(handle.getDimensions());
    }

    public LedgerCollection getLedgerCollection() {
        return new LedgerCollection(handle, getDimensionSet());
    }

    public AccessPermissionStore getAccessPermissionStore() {
        return new AccessPermissionStore(handle.getTypes());
    }

    public ParticipantProvider getParticipantStore() {
        return handle.getParticipantProvider();
    }

    /** The application as the application list shows it. */
    public ApplicationEntry toSummary() {
        for (ApplicationEntry entry : ServiceLocator.get(com.misalia.app.domain.core.ledger.ApplicationService.class).listAll()) {
            if (entry.applicationId.equals(getId())) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
