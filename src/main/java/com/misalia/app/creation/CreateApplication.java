/*
 * Creates an application as an update-mode server operation and keeps its summary entry as the
 * result. The constructor stores the source label, the name, the definition edition and the
 * dimension document as text. execute then picks one of two creation paths, and getResult returns
 * the entry, which stays null until execute has run.
 */
package com.misalia.app.creation;

import com.misalia.app.model.domain.application.ApplicationService;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.document.Document;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.server.ServerOperation;

public class CreateApplication extends ServerOperation {

    private final Label source;
    private final MultilingualText name;
    private final Edition definition;
    private final String dimensionKey;
    private ApplicationEntry result;

    public CreateApplication(
            Label source, MultilingualText name,
            Edition definition,
            Document dimension) {

        super(OperationMode.UPDATE);
        this.source = source;
        this.name = name;
        // A null definition falls back to Edition.WORKGROUP.
        this.definition =
                definition==null? Edition.WORKGROUP : definition;
        this.dimensionKey =
                dimension==null? null : dimension.asText();
    }

    @Override
    public void execute(ExecutionContext context) {

        addLogDetail("APPLICATION="+source);

        ApplicationService store = ServiceLocator.lookup(ApplicationService.class);
        // With a dimension, creation goes through ApplicationDocumentMapper and the definition
        // edition is not used; without one, the application service creates the application from
        // the definition.
        if (hasDimension()) {
            result = ApplicationDocumentMapper.createApplication(
                    source, name, resolveDimension()).toSummary();
        } else {
            result =
                    store.create(source, name, definition).toSummary();
        }
    }

    private Document resolveDimension() {
        return Document.parse(dimensionKey);
    }

    private boolean hasDimension() {
        return dimensionKey != null;
    }

    public ApplicationEntry getResult() {
        return result;
    }

    @Override
    protected LocalizedText getDescription() {
        return MultilingualText.of(new String[][]{
                {"en", "Create Application"},
                {"ja", "アプリケーション新規作成"}
        });
    }
}
