package com.misalia.app.impl.core.model;

import com.misalia.app.api.core.model.LedgerLine;
import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;

import java.io.Serializable;
import java.util.List;

/**
 * A ledger snapshot that also carries the version of the table it was taken from, the
 * application and the column masks its lines refer to, so that applying it can detect a stale
 * snapshot. The scenarios the line types come from are not kept.
 */
public class LedgerSnapshotImpl implements LedgerSnapshot, Serializable {

    private final int version;
    private final ApplicationId applicationId;
    private boolean enabled;
    private final List columnMasks;
    private final List lineTypes;
    private final List<LedgerLine> lines;

    public LedgerSnapshotImpl(int version, ApplicationId applicationId, boolean enabled, List columnMasks, List scenarios,
            List<LedgerLine> lines) {
        this.version = version;
        this.applicationId = applicationId;
        this.enabled = enabled;
        this.columnMasks = columnMasks;
        this.lineTypes = scenarios;
        this.lines = lines;
    }

    public int getVersion() {
        return version;
    }

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** Applies the open status table or not, as the basic administration page's check sets it. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List getColumnMasks() {
        return columnMasks;
    }

    /** The line types a line may have: the periods, one of which opens each line. */
    public List getLineTypes() {
        return lineTypes;
    }

    @Override
    public List<LedgerLine> getLines() {
        return lines;
    }
}
