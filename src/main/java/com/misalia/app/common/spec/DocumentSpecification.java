package com.misalia.app.common.spec;

import com.misalia.app.common.document.Triggers;

/**
 * A document spec as the document-spec editor's action tab edits it: its triggers, as entries and
 * as table rows ({@code document.DocumentSpec} is one).
 */
public interface DocumentSpecification {

    Triggers getActionSpec();

    Triggers getActionTable();
}
