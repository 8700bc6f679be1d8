package com.misalia.basis.util.table;

import com.misalia.basis.label.LocaleListWriter;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.message.NullGroupListener;
import com.misalia.basis.util.csv.CsvHandler;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.collections.ArrayUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A {@code CsvHandler} implementation to convert structured file data into
 * records.
 *
 * @param <T> the result type for each record
 */
public abstract class TableReader<T> implements CsvHandler {

    /** The supported record type tokens. */
    private final String[] columns;

    /** The supported locales. */
    private final List<Locale> locales;

    /** The message presenter, never null. */
    protected final MessageListener presenter;

    /** Action run upon the completion of the parsing. */
    private final Runnable onFinish;

    /** Maps the requested columns to (optional) setters. */
    protected ColumnMap layout;

    /** The values of the current detail row in the order of the column names. */
    private String[] row;

    /** The string cell values for the current row. */
    private String[] cells = new String[1];
    /**
     * Number of used slots in cells. Slots at or past this count are null between rows.
     */
    private int cellCount;

    /** The key in the current record. */
    protected String recordKey;

    /** The number of rows processed so far. */
    protected int lineNumber;

    /** True if the header was found. */
    private boolean headerSeen;

    /** The count of detail records read since the last header. */
    private int detailCount;

    /**
     * Creates a new parser for a specific record type.
     * @param column the name of the record type accepted by this reader
     * @param locales the supported locale list
     * @param presenter message presenter, can be null
     * @param onFinish action to run upon the completion of the parsing, can be null
     */
    protected TableReader(String column, List<Locale> locales,
            MessageListener presenter, Runnable onFinish) {
        this(new String[] {column}, locales, presenter, onFinish);
    }

    /**
     * Creates a new parser for two record types.
     * @param first the name of the first accepted record type
     * @param second the name of the second accepted record type
     * @param locales the supported locale list
     * @param presenter message presenter, can be null
     * @param onFinish action to run upon the completion of the parsing, can be null
     */
    protected TableReader(String first, String second,
            List<Locale> locales, MessageListener presenter,
            Runnable onFinish) {
        this(new String[] {first, second}, locales, presenter, onFinish);
    }

    /**
     * Creates a new parser for the specified record types.
     * @param columns the names of the record types accepted by this reader
     * @param locales the supported locale list
     * @param presenter message presenter, can be null
     * @param onFinish action to run upon the completion of the parsing, can be null
     */
    protected TableReader(String[] columns, List<Locale> locales,
            MessageListener presenter, Runnable onFinish) {
        this.columns = columns;
        this.locales = locales;
        // Replaced by a no-op listener so report never needs a null check.
        this.presenter = presenter == null ? NullGroupListener.NOOP : presenter;
        this.onFinish = onFinish;
    }

    /**
     * Runs once at the start of a parse: resets the row counter, shows the optional start message,
     * then calls onStart.
     */
    @Override
    public final void startRecord() {
        lineNumber = 0;
        Message message = startMessage();

        if (message != null) {
            report(message);
        }

        // allow subclasses to make additional preparations
        onStart();
    }

    /**
     * Runs at the end of a parse. The finally block makes onFinish and the state reset run even if
     * finishMessage, report or the callback throws.
     */
    @Override
    public final void endField() {
        try {
            Message message = finishMessage();
            if (message != null) {
                report(message);
            }

            if (onFinish != null) {
                onFinish.run();
            }

        } finally {
            // allow subclasses to clean up
            onFinish();

            // reset the parse state
            layout = null;
            row = null;
            cellCount = 0;
            headerSeen = false;
            detailCount = 0;
        }
    }

    @Override
    public final void addField(String value) {
        // The buffer doubles when it is full. It starts at length 1, so it grows 1, 2, 4, 8 and
        // never doubles from zero.
        if (cells.length == cellCount) {
            String[] old = cells;
            cells = new String[cellCount * 2];
            System.arraycopy(old, 0, cells, 0, old.length);
        }
        cells[cellCount++] = value;
    }

    @Override
    public final void endRecord() {
        // The row is processed before the buffer is cleared. Clearing to null matters because
        // processRow may widen cellCount over slots that this row never filled.
        processRow();

        Arrays.fill(cells, null);
        cellCount = 0;
        lineNumber++;

        // Counted after the increment, so progress is shown at 1000, 2000 and so on, including
        // empty rows.
        if (lineNumber % 1000 == 0) {
            report(Messages.CATALOG.getMessage(Messages.MSG_ROW_PROGRESS,
                    new Object[] {Integer.valueOf(lineNumber)}));
        }
    }

    /**
     * Removes empty column values from the end.
     */
    private void dropBlankCells() {
        // Called only after the key cell is known to be present and non-blank, so at least one
        // cell remains.
        while (cellCount > 0 && cells[cellCount - 1].trim().length() <= 0) {
            cellCount--;
        }
        // Nulls every slot past the kept cells, so any later widening of cellCount reads null
        // rather than stale text.
        Arrays.fill(cells, cellCount, cells.length, null);
    }

    /**
     * Handles the current row buffer.
     */
    private final void processRow() {
        // The checks run in a fixed order: empty row, blank key, unknown key, special row, missing
        // type, header, then detail.
        if (cellCount == 0) {
            // empty row
            return;
        }

        String value = cells[0];
        if (TextUtils.isBlank(value)) {
            return;
        }

        // English upper-casing keeps the key independent of the default locale's case rules.
        recordKey = value.toUpperCase(Locale.ENGLISH).trim();

        // drop trailing blank cells
        dropBlankCells();

        // The original, untrimmed key text is reported.
        if (!isRecordType(recordKey)) {
            report(Messages.CATALOG.getMessage(Messages.MSG_UNKNOWN_KEY, new Object[] {value}));
            return;
        }

        // Trailing blank cells are already dropped, so a special row may still carry empty cells
        // after its key.
        if (isSpecialKey(recordKey)) {
            if (cellCount > 1) {
                report(Messages.CATALOG.getMessage(
                        Messages.MSG_SINGLE_KEY_EXTRA, new Object[] {value.toUpperCase()}));
                return;
            }
            onSpecialRow();
            return;
        }

        if (cellCount < 2) {
            report(Messages.CATALOG.getPlainMessage(Messages.MSG_HEADER_MISSING));
            return;
        }

        value = cells[1];

        // A header rebuilds the layout from all of its non-blank cells and restarts the detail
        // count. A malformed header still counts as seen.
        if ("HDR".equalsIgnoreCase(value)) {
            layout = buildLayout(cells, cellCount);
            // The row buffer holds one slot per standard column, in columnNames order.
            row = (layout == null) ? null : new String[layout.columnIndexes.length];
            headerSeen = true;
            detailCount = 0;
            return;
        }

        if (!"DTL".equalsIgnoreCase(value)) {
            report(Messages.CATALOG.getMessage(Messages.MSG_UNKNOWN_TYPE, new Object[] {value}));
            return;
        }

        // Counts detail rows since the last header, so only the first orphan row is reported.
        detailCount++;

        // skip the record if the header was not found to date
        if (!headerSeen) {
            if (detailCount == 1) {
                // report only the first one
                report(Messages.CATALOG.getMessage(
                        Messages.MSG_DETAIL_BEFORE_HEADER, new Object[] {cells[0]}));
            }
            return;
        }

        // skip the record if the header is malformed
        if (layout == null) {
            // The header failed and was already reported, so its detail rows are skipped silently
            // until the next header.
            return;
        }

        // missing trailing cells are not an error
        if (cellCount < layout.setters.length) {
            cellCount = layout.setters.length;
        }

        // the key must also match when upper-cased with English case rules
        if (ByteUtils.notEqual(cells[0].toUpperCase(Locale.ENGLISH).trim(), recordKey)) {
            report(Messages.CATALOG.getMessage(
                    Messages.MSG_DUPLICATE_KEY, new Object[] {cells[0], recordKey}));
            return;
        }

        // make sure there are not extra, misaligned columns
        if (cellCount > layout.setters.length) {
            report(Messages.CATALOG.getPlainMessage(Messages.MSG_TOO_MANY_CELLS));
            return;
        }

        // The whole buffer is passed, but only the first setters.length cells are read.
        applyRow(cells);
    }

    /**
     * Returns true if the token of the current row is a supported record type.
     * @param key the first column value in the current row, set to uppercase
     */
    private boolean isRecordType(String key) {
        for (String column : columns) {
            // Case-insensitive, so the record type names need not be upper case.
            if (column.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the message to the user.
     * @param message the message to display
     */
    protected final void report(Message message) {
        presenter.show(message);
    }

    /**
     * Reports an invalid column value to the user.
     * @param value the invalid value that was received
     */
    protected final void reportInvalid(String value) {
        report(Messages.CATALOG.getMessage(Messages.MSG_INVALID_COLUMN, new Object[] {value}));
    }

    /**
     * Creates a setter for a localized text field.
     * @param name the property name
     * @param value the locale string value to validate
     * @return setter instance that will set a localized string value, or
     *      {@code null} if the {@code value} is invalid
     */
    protected final ValueSetter localeSetter(String name, String value) {
        Locale locale = findLocale(value);

        if (locale == null) {
            report(LocaleListWriter.message(name, value));
            return null;
        }

        return new LocaleSetter(locale);
    }

    /**
     * Returns the entry from the supported locale list.
     * @param value the locale string value to validate
     * @return the matching locale entry, or {@code null} if none is found
     */
    private Locale findLocale(String value) {
        for (Locale locale : locales) {
            // Matches Locale.toString ignoring case: "en_us" matches en_US, but "en-US" matches
            // nothing.
            if (locale.toString().equalsIgnoreCase(value)) {
                return locale;
            }
        }
        return null;
    }

    /**
     * Returns the setters for a parsed header.
     * @param headerCells the header cell values
     * @param count the size to reserve for the setter array
     * @return the mapped header columns, or {@code null} if the header
     *      could not be read correctly (already reported to the user)
     */
    private ColumnMap buildLayout(String[] headerCells, int count) {
        ColumnMap map = new ColumnMap();
        // Indexed by header cell position, so slots 0 and 1 (key and HDR) never get a setter. The
        // length also fixes the widest accepted detail row.
        map.setters = new ValueSetter[count];

        String[] names = columnNames();
        map.columnIndexes = new int[names.length];
        // -1 marks a standard column not yet found in the header.
        Arrays.fill(map.columnIndexes, -1);

        // build setter for each of the value columns in the header
        for (int valueCol = 2; valueCol < count; valueCol++) {
            String cell = TextUtils.toStringOrBlank(headerCells[valueCol]);
            int delimiter = cell.indexOf(':');

            // "TEXT:en_US" gives name "TEXT" and params "en_US". "TEXT" alone gives null params.
            // "TEXT:" gives empty params, which passes the required check.
            String name = (delimiter < 0) ? cell : cell.substring(0, delimiter);
            name = name.toUpperCase(Locale.ENGLISH).trim();

            String params = (delimiter < 0) ?
                null : cell.substring(delimiter + 1).trim();

            // The first required column without params aborts the whole header.
            if (isRequiredColumn(name) && params == null) {
                report(Messages.CATALOG.getMessage(
                        Messages.MSG_INVALID_HEADER, new Object[] {name}));
                return null;
            }

            // standard columns are mapped by position, others get a setter
            int col = ArrayUtils.indexOf(names, name);
            // If a standard column appears twice, the later cell position wins.
            if (col >= 0) {
                map.columnIndexes[col] = valueCol;
                continue;
            }

            // A null setter leaves the column unset, so its values are ignored.
            ValueSetter setter = createSetter(name, params);
            if (setter != null) {
                map.setters[valueCol] = setter;
            }
        }

        // report if any columns have not been mapped
        boolean missing = false;
        // Every missing standard column is reported, not only the first.
        for (int col = 0; col < names.length; col++) {
            if (map.columnIndexes[col] < 0) {
                report(missingColumn(names[col]));
                missing = true;
            }
        }

        return missing ? null : map;
    }

    /**
     * Returns the message for a required column that is missing.
     * @param column the name of the column
     * @return message to report
     */
    private final Message missingColumn(String column) {
        return Messages.CATALOG.getMessage(Messages.MSG_MISSING_COLUMN, new String[] {column});
    }

    /**
     * Applies the specified detail row.
     * @param values the cell values of the detail row
     */
    private void applyRow(String[] values) {
        // translate the detail row to have the columns requested by the subclass
        for (int index = 0; index < row.length; index++) {
            // An index past the detail row's original width reads a padded null.
            row[index] = values[layout.columnIndexes[index]];
        }

        // createRecord sees only the standard columns. Setter columns are applied afterwards, in
        // cell order.
        T result = createRecord(row);

        // the subclass rejected the row
        if (result == null) {
            return;
        }

        // set each of the field values from the row into the created record
        for (int col = 0; col < layout.setters.length; col++) {
            ValueSetter setter = layout.setters[col];
            if (setter != null) {
                setter.set(result, values[col]);
            }
        }

        // Called only after every mapped setter has run on the record.
        onRecord(result);
    }

    /**
     * Returns the standard column names of the record rows.
     * @return the expected column names, in the order the row values are passed
     *      to {@code createRecord} in
     */
    public abstract String[] columnNames();

    /**
     * Returns if the header requires parameters for the specified column name.
     * @param name the column name to check
     * @return {@code true} if the column must have parameters in the header
     */
    protected abstract boolean isRequiredColumn(String name);

    /**
     * Creates a {@code ValueSetter} for a non-standard header column.
     * @param name the upper-cased column name, without parameters
     * @param params the contents after the colon character in the header cell,
     *      or {@code null} if none are set
     * @return setter for the specified column field, or {@code null} if the
     *      column is not to be set
     */
    protected abstract ValueSetter createSetter(String name, String params);

    /**
     * Callback invoked at the beginning of parsing.
     */
    protected void onStart() {
        // default is a no-op
    }

    /**
     * Creates the start-of-parsing message.
     * @return the message to display, or {@code null} to report nothing
     */
    protected Message startMessage() {
        return null;
    }

    /**
     * Callback invoked at the end of parsing.
     */
    protected void onFinish() {
        // default is a no-op
    }

    /**
     * Creates the end-of-parsing message.
     * @return the message to display, or {@code null} to report nothing
     */
    protected Message finishMessage() {
        return null;
    }

    /**
     * Returns if a row with the specified key is a single-cell row rather
     * than a header or detail row.
     * @param key the row key, set to uppercase
     * @return {@code true} if the row is a special single-cell row
     */
    protected boolean isSpecialKey(String key) {
        return false;
    }

    /**
     * Invoked if the row represents a special type.
     */
    protected void onSpecialRow() {
        // ignore by default
    }

    /**
     * Creates the entity for a detail row.
     * @param row the values of the row in the standard order of {@code columnNames}
     * @return the record instance to set values on, or {@code null} to
     *      reject the row
     */
    protected abstract T createRecord(String[] row);

    /**
     * Invoked with each record after the values of the mapped columns are set.
     * @param record the record created for the row
     */
    protected void onRecord(T record) {
        // default is a no-op
    }
}
