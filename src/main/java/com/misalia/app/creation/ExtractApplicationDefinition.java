/*
 * Reads an application's definition and keeps it as text. execute looks up the application service
 * only to log the application's label. It then opens the application through
 * ApplicationDocumentMapper, serializes it and stores the text, which getDefinition returns;
 * before execute runs it returns null.
 */
package com.misalia.app.creation;

import com.misalia.app.model.domain.application.ApplicationService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.ApplicationCommand2;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.service.ServiceLocator;

public class ExtractApplicationDefinition extends ApplicationCommand2 {

    private String definition;

    public ExtractApplicationDefinition(
            ApplicationId application) {

        super(application);
    }

    @Override
    public void execute(ExecutionContext context) {

        // get application
        ApplicationService store =
                ServiceLocator.lookup(ApplicationService.class);

        // log
        addLogDetail(
                "APPLICATION="+store.find(this.application).label());

        definition = ApplicationDocumentMapper
                .openApplication(this.application)
                .serialize()
                .asText();
    }

    public String getDefinition() {
        return definition;
    }

    @Override
    protected LocalizedText getDescription() {

        return MultilingualText.of(new String[][]{
                {"en", "Extract Application Definition"},
                {"ja", "アプリケーション定義抽出"}
        });
    }

    @Override
    protected String getLogTarget() {
        // Concatenating with an empty string gives the application's string form, and "null" if
        // application is null, rather than failing.
        return application+"";
    }
}
