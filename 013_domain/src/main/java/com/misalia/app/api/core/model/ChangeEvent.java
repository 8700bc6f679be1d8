package com.misalia.app.api.core.model;

import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.label.Label;

/**
 * An application as the server holds it open: its id, label, settings and the services over its
 * data. EditionInterceptor.findApplication hands it out; the wiring module builds it through an
 * assisted factory.
 */
public interface ChangeEvent {

    ApplicationId getApplicationId();

    ApplicationId getId();

    Label label();

    ExcludingTotalFlag getSettings();

    Edition getType();

    /** Applies a changed header after the application's change rules passed (or, when forced, regardless). */
    void update(ApplicationDetails change, boolean forcibly);

    ApplicationDetails getDetails();

    DimensionExpression getDimensionExpression();

    /** Reads the application's record and dimensions when they are not loaded yet. */
    void ensureLoaded();

    /** Drops what is loaded, so the next use reads the application again. */
    void refresh();

    void sync();

    /** Tells the listeners of the application that its data changed. */
    void notifyChanged();

    void flushChanges();

    /** A task that removes what the application leaves behind once it is deleted. */
    Runnable createCleanupTask();

    LedgerDefinitionStore getLedgers();

    LedgerSession getLedgerSession();

    EditionService getEditionService();

    /** The participants of the application; findByKey gives a participant's criteria. */
    ParticipantProvider getParticipantProvider();
}
