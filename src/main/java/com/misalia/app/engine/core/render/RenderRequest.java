/*
 * Collects everything a report drawing needs into one object whose public final fields are set
 * once in the constructor. The constructor stores references and does not copy them, so a change
 * the caller later makes to the content map or to the objects passed in shows through the request.
 */
package com.misalia.app.engine.core.render;

import com.misalia.app.common.document.DocumentStructure;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.engine.core.model.LedgerRef;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.Map;

/**
 * What a report is drawn from: a document's content in its forms' structure, for a participant on
 * a ledger edition of an application.
 */
public class RenderRequest {

    public final Application application;

    public final Participant participant;

    /**
     * The edition key is stored separately from ledger, and the constructor does not check that
     * the two agree.
     */
    public final EditionKey edition;

    public final LedgerRef ledger;

    public final DocumentStructure structure;

    /**
     * Keyed by label, and each value is a table of strings as lists of string lists; the map is
     * held exactly as passed in.
     */
    public final Map<Label, List<List<String>>> content;

    /**
     * A flag that travels with the request to the report renderer, as do interactive, session and
     * requester.
     */
    public final boolean save;

    public final boolean interactive;

    public final AppSession session;

    public final String requester;

    public RenderRequest(final Application application, final Participant participant, final EditionKey edition,
            final LedgerRef ledger, final DocumentStructure structure, final Map<Label, List<List<String>>> content,
            final boolean save, final boolean interactive, final AppSession session, final String requester) {
        this.application = application;
        this.participant = participant;
        this.edition = edition;
        this.ledger = ledger;
        this.structure = structure;
        this.content = content;
        this.save = save;
        this.interactive = interactive;
        this.session = session;
        this.requester = requester;
    }
}
