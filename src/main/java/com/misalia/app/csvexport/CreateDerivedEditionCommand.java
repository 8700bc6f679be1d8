/*
 * Creates a derived ledger edition as a table refresh command. The base class runs refresh in its
 * first step, on the normal lane, and refresh branches the edition into the derived key. Since
 * pollNextTask is not overridden here, the next step is the edition mapping task, after which the
 * command ends.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;

import java.util.Collections;

/**
 * The Class CreateDerivedEditionCommand.
 */
public class CreateDerivedEditionCommand
        extends TableRefreshCommand {

    /**
     * The edition.
     */
    private final Edition edition;

    /**
     * The source ledger edition.
     */
    private final EditionKey sourceEdition;

    /**
     * The derived ledger edition.
     */
    private final EditionKey derivedEdition;

    /**
     * Instantiates a new creates the derived ledger edition command.
     * 
     * @param application the application
     * @param edition the edition
     * @param sourceEdition the source edition
     * @param derivedEdition the derived edition
     */
    public CreateDerivedEditionCommand (
            ApplicationId application,
            Edition edition,
            EditionKey sourceEdition,
            EditionKey derivedEdition) {
        // The two-argument base constructor hands the application on with the mapping flag set to
        // true, so the final mapping task is built for this application.
        super(application, Collections.singletonList(sourceEdition));
        this.edition = edition;
        this.sourceEdition = sourceEdition;
        this.derivedEdition = derivedEdition;
    }

    @Override
    protected void refresh () {
        ChangeEvent app = ServiceLocator
                .get(ApplicationService.class)
                .findApplication(application);
        // The target is set before branching, so it is already recorded if branchEdition throws.
        setTarget("APPLICATION=" + app.label()
                + ",EDITION=" + edition + ", KEY=" + derivedEdition);
        app.getEditionService().branchEdition(edition, derivedEdition, false);
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {
                { "en", "Create Derived Edition" },
                {
                    "ja", "派生元帳版作成" }
        });
    }

    @Override
    protected String getKey() {
        // The key joins the three values with commas, e.g. application A, edition E1 and derived
        // key K2 give "A,E1,K2", each in its toString form.
        return application + ","
                + edition + ","
                + derivedEdition;
    }
}

// EOF
