package com.misalia.app.common.data;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.base.util.csv.RecordSink;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the records of an imported or pasted text into a dimension's members, a record a member,
 * the first line (the column names, as the export writes them) skipped.
 */
public final class DimensionRecordSink implements RecordSink {

    private final Dimension dimension;
    private final Object format;
    private final boolean merge;
    private final BusyIndicator status;
    private List<String> record = new ArrayList<>();
    private boolean header = true;

    public DimensionRecordSink(Dimension dimension, Object format, boolean merge, BusyIndicator status) {
        this.dimension = dimension;
        this.format = format;
        this.merge = merge;
        this.status = status;
    }

    @Override
    public void startDocument() {
        header = true;
    }

    @Override
    public void startRecord() {
        record = new ArrayList<>();
    }

    @Override
    public void addField(String token) {
        record.add(token);
    }

    @Override
    public void endField() {
    }

    @Override
    public void endRecord() {
        if (header) {
            header = false;
        } else if (!record.isEmpty()) {
            dimension.putRecord(record, format, merge);
        }
        record = new ArrayList<>();
    }

    /** Where the import reports to. */
    public BusyIndicator getStatus() {
        return status;
    }
}
