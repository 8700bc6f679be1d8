package com.misalia.app.model.ledger.core;

import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.basis.i18n.text.DisplayValue;

import java.util.List;

/**
 * An application's ledger open status table as the scenario screen edits it: a
 * {@link LedgerSnapshot} with a row for each scenario, the years and periods a row may start at,
 * and where each row's open range ends.
 */
public interface ScenarioSettings extends LedgerSnapshot {

    List<ScenarioRow> getRows();

    List<DisplayValue> getYears();

    List<DisplayValue> getPeriods();

    /** The year in which the row's open range ends. */
    DisplayValue getToYear(ScenarioRow row);

    /** The period at which the row's open range ends. */
    DisplayValue getToPeriod(ScenarioRow row);

    /** Whether the ledger is open at all. */
    boolean isOpen();

    void setOpen(boolean open);
}
