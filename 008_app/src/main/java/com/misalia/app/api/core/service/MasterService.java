package com.misalia.app.api.core.service;

import com.misalia.app.common.master.ObjectNode;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.Locale;

/**
 * The server's master settings and maintenance log, as the domain services reach them.
 */
public interface MasterService {

    /**
     * @return whether the maintenance log is suspended: nothing is written to it then
     */
    boolean isSuspended();

    /**
     * Writes a change of master data of the application to the maintenance log.
     */
    void writeMasterLog(Label app, ObjectNode entry);

    /**
     * @return the text of the maintenance log record with the given sequence number
     */
    String readLogContent(long recordId);

    /**
     * Deletes the maintenance log records up to the given sequence number; refused unless confirmed.
     */
    void deleteLogsUpTo(long maxRecordId, boolean confirmed);

    boolean isSsoEnabled();

    /**
     * @return the locales that users may choose
     */
    List<Locale> getSupportedLocales();

    List<Locale> getLocales();
}
