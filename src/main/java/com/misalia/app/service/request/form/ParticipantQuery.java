package com.misalia.app.service.request.form;

import com.misalia.app.command.model.edition.EditionViewCommand;
import com.misalia.app.common.content.FormElement;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.domain.model.pages.FormPage;
import com.misalia.core.query.Query;

/**
 * The browser form's request that sends the document of a form page, with the values entered into
 * it, for the server to look at: the {@link EditionViewCommand} of the page.
 */
public class ParticipantQuery extends EditionViewCommand implements Query {
    private static final long serialVersionUID = 1L;

    public ParticipantQuery(final AppId application, final FormPage page, final FormElement document) {
        super(application, (EditionKey) page, null, document, null);
    }
}
