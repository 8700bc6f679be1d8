package com.misalia.app.api.core.model;

import java.util.List;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.LogWriter;

/**
 * Looks up the open applications. The domain's ApplicationService implements it and is found
 * through the ServiceLocator.
 */
public interface EditionInterceptor extends LogWriter {

    /** The open application with this id, loaded on first use. */
    ChangeEvent findApplication(ApplicationId id);

    /** The open application with this label, or null when no application has it. */
    ChangeEvent findApplicationById(Label key);

    /** An entry for every application. */
    List<ApplicationEntry> listAll();

    /** Where log(caller, message, args) writes to; nothing is written while it is null. */
    void setLogSink(LogWriter logSink);

    LogWriter getLogSink();

    /** The execution context that the current thread runs under; null until one is set. */
    com.misalia.basis.core.ExecutionContext getCurrent();

    /** Sets the execution context that the current thread runs under; null clears it. */
    void setContext(com.misalia.basis.core.ExecutionContext context);
}
