/*
 * Checks calendar commands on a new application. The period table it fetches gets a state from
 * ensureState. A fiscal year added to a fetched table is saved, then read back. A second copy
 * fetched before that save is refused with IllegalStateException when saved with the same false
 * flag.
 */
package com.misalia.app.csvexport;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.model.PeriodTableSnapshot;
import com.misalia.app.api.model.ledger.FiscalYearSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import org.junit.jupiter.api.Test;

/**
 * The calendar commands: a fiscal year added to the table that the editor fetched is kept; a table
 * fetched before that change is refused unless it overwrites.
 */
class CalendarCommandsTest {

    /**
     * True when any row of the fiscal-year table has the given label.
     */
    private static boolean holds(final FiscalYearSnapshot table, final String label) {
        return table.getRows().stream().anyMatch(row -> Label.of(label).equals(row.label()));
    }

    @Test
    void addedFiscalYearIsKeptAndAStaleTableRefused() throws Exception {
        final ApplicationId id = createApplication("CALENDAR");
        final PeriodTableSnapshot periods = post(new RetrievePeriodTable(id)).getPeriodTable();
        // The fetched period table has no state until ensureState gives it one, which the next
        // line checks.
        periods.ensureState();
        assertNotNull(periods.getState());
        // Both copies are fetched before any change, so after the first is saved the second no
        // longer matches the server.
        final FiscalYearSnapshotImpl table = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(id)).getFiscalYearTable();
        final FiscalYearSnapshotImpl stale = (FiscalYearSnapshotImpl) post(new RetrieveFiscalYearTable(id)).getFiscalYearTable();
        // The new row is added to the first copy only.
        final FiscalYearRowImpl year = (FiscalYearRowImpl) table.getRows().addNew();
        year.setLabel(Label.of("FY2025"));
        year.setName(LocalizedString.parse("en;2025"));

        // The update returns the saved table, which holds FY2025, and a fresh fetch holds it too.
        assertTrue(holds(post(new UpdateFiscalYearTable(table, false)).getFiscalYear(), "FY2025"));
        assertTrue(holds(post(new RetrieveFiscalYearTable(id)).getFiscalYearTable(), "FY2025"));
        // FY2026 does not clash with FY2025, yet the save is refused because this copy was fetched
        // before the other save.
        final FiscalYearRowImpl other = (FiscalYearRowImpl) stale.getRows().addNew();
        other.setLabel(Label.of("FY2026"));
        other.setName(LocalizedString.parse("en;2026"));
        assertThrows(IllegalStateException.class, () -> post(new UpdateFiscalYearTable(stale, false)));
    }
}
