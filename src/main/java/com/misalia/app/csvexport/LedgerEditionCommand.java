package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Lane;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.lang.ArgumentCheck;

/**
 * Base command for ledger edition jobs.
 * 
 * <p>
 * This command class resolves the ledger edition of the given edition and
 * passes it to the derived class.
 * </p>
 */
public abstract class LedgerEditionCommand
    extends ApplicationCommand2 {

    /**
     * The logger class.
     */
    private static final Class LOGGER_CLASS = LedgerEditionCommand.class;
    private static final Logger LOG = 
        new Logger(LOGGER_CLASS);

    /**
     * The ledger edition ID.
     */
    private final Edition edition;

    /**
     * The {@link EditionKey}.
     * 
     */
    private EditionKey ledgerEdition;

    /**
     * Constructor of LedgerEditionCommand creates a command instance for the
     * specified application and edition on the exclusive lane.
     * 
     * @param application the application of this command.
     * @param edition the edition, which is affected by the ledger edition job
     *            command of this base class.
     */
    LedgerEditionCommand (
        ApplicationId application,
        Edition edition) {
        // Commands built without an explicit lane run on the exclusive lane.
        this(application, edition, Lane.EXCLUSIVE);
    }

    /**
     * Constructor LedgerEditionCommand.
     *
     * @param application the application
     * @param edition the edition
     * @param lane the lane
     */
    LedgerEditionCommand (
        ApplicationId application, Edition edition,
        Lane lane) {
        // The base constructor stores the application before these checks run. A null application
        // or edition is then rejected here, so an instance never keeps either one as null.
        super(lane, application);
        ArgumentCheck.notNull(application, LOGGER_CLASS, "AbstractLedgerEditionCommand", "applicationId");
        ArgumentCheck.notNull(edition, LOGGER_CLASS, "AbstractLedgerEditionCommand", "editionId");
        this.edition = edition;
    }


    /**
     * Resolves the application and the ledger edition and passes both to
     * {@link #applyEdition}.
     */
    @Override
    public final void execute (
        ExecutionContext context) {
        // This method is final so that derived commands cannot skip resolving the ledger edition;
        // they only supply applyEdition.
        ChangeEvent app = ServiceLocator.get(ApplicationService.class)
                .findApplication(application);
        // The resolved key is kept in the field so that getLedgerEdition and getIdentifier can
        // report it after the run.
        ledgerEdition = app.getEditionService().getEditionKey(edition);
        applyEdition(app, edition, ledgerEdition);
    }

    /**
     * Applies the work of the derived command to the edition.
     *
     * @param app the application.
     * @param edition the edition.
     * @param ledgerEdition the ledger edition of the edition.
     */
    protected abstract void applyEdition (
        ChangeEvent app,
        Edition edition,
        EditionKey ledgerEdition);

    @Override
    protected String getLogTarget() {
        // Before execute, ledgerEdition is null and appears as the text null. For example, the
        // identifier reads "A,null,E" before the run and "A,K,E" after it.
        return application + "," + ledgerEdition + ","
            + edition;
    }

    /**
     * Getter method for ID field edition.
     * 
     * @return the edition as ID
     */
    public Edition getEdition () {
        return edition;
    }

    /**
     * Getter method for ID field {@link #ledgerEdition}.
     * 
     * @return the {@link EditionKey}
     */
    public EditionKey getLedgerEdition () {
        return ledgerEdition;
    }

}

// EOF
