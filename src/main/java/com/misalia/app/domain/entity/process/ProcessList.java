package com.misalia.app.domain.entity.process;

import java.util.List;

/**
 * The processes of an application as a process list shows them (the server's process details are
 * one).
 */
public interface ProcessList {

    /** One record a process, ordered by definition, fiscal year and period. */
    List<? extends ProcessRecord> getProcesses();
}
