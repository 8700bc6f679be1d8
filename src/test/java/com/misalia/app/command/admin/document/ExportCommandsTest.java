package com.misalia.app.command.admin.document;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.core.domain.model.ApplicationId;

import org.junit.jupiter.api.Test;

/**
 * The Manager's export of an application's definition document (its write-output task posts
 * ExportDocumentCommand): the text comes back with the application in it.
 */
class ExportCommandsTest {

    @Test
    void definitionIsExportedAsText() throws Exception {
        final ApplicationId id = createApplication("EXPORTED");

        final String document = post(new ExportDocumentCommand(id)).getResult();
        assertTrue(document.contains("label=\"EXPORTED\""), document);
    }
}
