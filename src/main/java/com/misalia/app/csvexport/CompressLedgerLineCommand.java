package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Lane;
import com.misalia.basis.util.logging.Logger;

/**
 * Compress Ledger Line Table command for one ledger edition.
 *
 */
public class CompressLedgerLineCommand
    extends ApplicationCommand2 {

    /** The Constant LOG_CLASS. */
    private static final Class LOG_CLASS = CompressLedgerLineCommand.class;

    /** The Constant LOG. */
    private static final Logger LOG = new Logger(LOG_CLASS);

    /**
     * The ledger edition to be processed.
     */
    private final EditionKey edition;

    /**
     * Creates a command that compresses the ledger line table.
     * 
     * @param application the application
     * @param edition the ledger edition
     */
	public CompressLedgerLineCommand (
        ApplicationId application,
        EditionKey edition) {
        // Runs on the normal lane. The edition key is not checked for null, and a null key shows
        // as the text null in the info line and the identifier.
        super( Lane.NORMAL, application);
        this.edition = edition;
    }

    @Override
    public void execute (
        ExecutionContext context) {
        ChangeEvent app = ServiceLocator.get(ApplicationService.class)
                .findApplication(application);
        addLogDetail("APPLICATION=" + app.label());
        addLogDetail("EDITION-KEY=" + edition );
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
            { "en", "Compress Ledger Line Table" },
            {
                "ja", "元帳行テーブル圧縮" }
        });
    }

    @Override
    protected String getLogTarget() {
        // The identifier joins the application and the edition key, for example "A,K".
        return "" + application + "," + edition;
    }
}

// EOF
