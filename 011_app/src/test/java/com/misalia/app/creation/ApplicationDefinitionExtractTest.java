package com.misalia.app.creation;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.core.domain.model.ApplicationId;

import org.junit.jupiter.api.Test;

/**
 * The manager's definition export: the server extracts the application's definition as text.
 */
class ApplicationDefinitionExtractTest {

    @Test
    void definitionNamesTheApplication() throws Exception {
        final ApplicationId id = createApplication("EXTRACTED");
        final String definition = post(new ExtractApplicationDefinition(id)).getDefinition();
        assertTrue(definition.startsWith("<node type=\"APPLICATION\" label=\"EXTRACTED\">"));
    }
}
