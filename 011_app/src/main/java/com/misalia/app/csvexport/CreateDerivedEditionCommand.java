package com.misalia.app.csvexport;

import com.misalia.app.common.localledger.LedgerEditionKey;
import com.misalia.app.domain.model.application.Application;
import com.misalia.app.domain.model.application.ApplicationRegistry;
import com.misalia.app.domain.model.application.EditionId;
import com.misalia.app.domain.model.application.ServiceContext;
import com.misalia.basis.core.data.Label;
import com.misalia.basis.execution.Text;
import com.misalia.basis.service.ServiceLocator;

import java.util.Collections;

/**
 * The Class CreateDerivedEditionCommand.
 */
public final class CreateDerivedEditionCommand
        extends TableRefreshCommand {

    /**
     * The edition.
     */
    private final EditionId edition;

    /**
     * The source ledger edition.
     */
    private final LedgerEditionKey sourceEdition;

    /**
     * The derived ledger edition.
     */
    private final LedgerEditionKey derivedEdition;

    /**
     * Instantiates a new creates the derived ledger edition command.
     * 
     * @param application the application
     * @param edition the edition
     * @param sourceEdition the source edition
     * @param derivedEdition the derived edition
     */
    public CreateDerivedEditionCommand (
            ServiceContext application,
            EditionId edition,
            LedgerEditionKey sourceEdition,
            LedgerEditionKey derivedEdition) {
        // This base constructor always sets the edition mapping flag to true.
        super(application, Collections.singletonList(sourceEdition));
        this.edition = edition;
        this.sourceEdition = sourceEdition;
        this.derivedEdition = derivedEdition;
    }

    /**
     * Runs from RunRefreshStep as the first task of the chain, and the edition mapping task always
     * follows it.
     */
    @Override
    protected void refresh () {
        Application app = ((ApplicationRegistry) ServiceLocator
                .get(ApplicationRegistry.class))
                .getApplication(application);
        addInfo("APPLICATION=" + app.label()
                + ",EDITION=" + edition + ", KEY=" + derivedEdition);
        // Only the edition and the derived key are passed on here. The source key only reaches the
        // base constructor and the field.
        app.getLedgerEditions().createDerivedEdition(edition, derivedEdition);
    }

    @Override
    protected Text getDescription() {
        return Label.of(new String[][] {
                { "en", "Create Derived Edition" },
                {
                    "ja", "派生元帳版作成" }
        });
    }

    @Override
    protected String getIdentifier() {
        // The identifier joins the application, the edition and the derived key, for example
        // "A,E,D".
        return application + ","
                + edition + ","
                + derivedEdition;
    }
}

// EOF
