package com.misalia.app.model.ledger.core;

import com.misalia.basis.i18n.text.DisplayValue;

/**
 * A scenario's row of the ledger open status table: whether the scenario's ledger is open, and
 * from which year and period for how many periods.
 */
public interface ScenarioRow {

    DisplayValue getScenario();

    boolean isOpen();

    void setOpen(boolean open);

    DisplayValue getFromYear();

    void setFromYear(DisplayValue year);

    DisplayValue getFromPeriod();

    void setFromPeriod(DisplayValue period);

    int getDuration();

    void setDuration(int duration);
}
