package com.misalia.app.domain.model.log;

import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.TimestampValue;

import java.io.Serializable;

/**
 * One entry of the master change log as the change history prints it: what was changed, when and
 * by whom.
 */
public final class ChangeLogEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The changed object, as the log shows it. */
    public final String content;

    public final TimestampValue loggedTime;

    /** Who changed it; null when the log does not know. */
    public final UserAccountName operator;

    public ChangeLogEntry(String content, TimestampValue loggedTime, UserAccountName operator) {
        this.content = content;
        this.loggedTime = loggedTime;
        this.operator = operator;
    }

    /** The entry of a log record; null for none. */
    public static ChangeLogEntry of(MasterLogEntry record) {
        return record == null ? null : new ChangeLogEntry(record.subject, record.loggedTime, record.operator);
    }
}
