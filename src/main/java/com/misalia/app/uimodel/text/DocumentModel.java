/*
 * Editor model for one text document that is loaded and stored through the command bus. update
 * loads the document with LoadDocumentCommand, and applyChange saves it with SaveDocumentCommand
 * and keeps the document the save returns. Both then mark the model clean, and TextBinding reads
 * and writes the held document's text directly.
 */
package com.misalia.app.uimodel.text;

import com.misalia.app.data.model.record.Document;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.service.command.document.LoadDocumentCommand;
import com.misalia.app.service.command.document.SaveDocumentCommand;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.client.command.CommandBus;

public final class DocumentModel extends AbstractEditorUiModel {


    private final LazyHolder state = new LazyHolder();


    private final ObservableValue<String> text = new TextBinding(this, this);


    private final CommandBus bus;
    private final RecordRepository service;


    /**
     * Null until update or applyChange sets it; TextBinding dereferences it on every get and set.
     */
    Document document;


    public DocumentModel(CommandBus bus, RecordRepository service, ModelContext context) {
        super(context);
        this.bus = bus;
        this.service = service;
        init();

        register(state);
    }


    public ObservableValue<String> getText() { return text; }


    @Override
    public void update() {
        // The loaded document replaces the held one before notifyChanged(false), so the model is
        // clean right after a reload.
        this.document = bus.send(new LoadDocumentCommand(service)).getResult();
        init();
        notifyChanged(false);
    }
    @Override
    public void applyChange(boolean commit) {
        // The save result, not the edited instance, becomes the held document; the commit flag
        // goes straight to the command.
        this.document = bus.send(new SaveDocumentCommand(service, document, commit)).getResult();
        init();
        notifyChanged(false);
    }
    private void init() {

    }
}
