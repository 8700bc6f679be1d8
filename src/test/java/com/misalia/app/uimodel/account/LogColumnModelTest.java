/*
 * Checks that column 0 of the master log table compares its cell values by time, so an entry
 * logged earlier sorts before one logged about a year later. The table model is built under
 * Locale.US and the previous default locale is restored in finally, even if construction throws.
 */
package com.misalia.app.uimodel.account;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.basis.label.TimestampValue;

import java.sql.Timestamp;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** The Manager's master change history table sorts its logged times in time order. */
class LogColumnModelTest {

    @Test
    void loggedTimesSortInTimeOrder() {
        final Locale locale = Locale.getDefault();
        final LogTableModel table;
        Locale.setDefault(Locale.US);
        try {
            table = new LogTableModel(null, null);
        } finally {
            Locale.setDefault(locale);
        }
        final LogColumnModel columns = new LogColumnModel(table);

        assertTrue(columns.getComparator(0).compare(columns.getCellValue(logged("2023-03-01 10:00:00"), 0),
                columns.getCellValue(logged("2024-02-01 10:00:00"), 0)) < 0);
    }

    /**
     * Timestamp.valueOf reads the text in the JVM's default time zone; only the order of the two
     * instants matters here, and the other fields stay null.
     */
    private static MasterLogEntry logged(final String time) {
        return new MasterLogEntry(1, null, new TimestampValue(Timestamp.valueOf(time).getTime()), null, null, null,
                null, null);
    }
}
