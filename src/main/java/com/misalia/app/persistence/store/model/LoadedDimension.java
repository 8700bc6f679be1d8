package com.misalia.app.persistence.store.model;

import java.io.Serializable;
import java.util.List;

import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.common.model.DimensionData;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * A dimension document as the dimension editor loaded it: the application (repository) and the
 * dimension (context) it was read from, the definition as the server gave it and the editable data
 * that the definition holds. While the editor saves and reloads it, the document is deactivated:
 * its data's tree sends no events.
 */
public final class LoadedDimension implements Serializable {

    private static final long serialVersionUID = 1L;

    private final RecordRepository repository;

    private final RepositoryContext context;

    private final DimensionChange definition;

    private final transient DimensionData data;

    /**
     * @param definition the definition read, which is parsed here
     */
    public LoadedDimension(RecordRepository repository, RepositoryContext context, DimensionChange definition) {
        this.repository = repository;
        this.context = context;
        this.definition = definition;
        definition.load();
        this.data = new DimensionData(definition.getDraft());
    }

    public RecordRepository getRepository() {
        return this.repository;
    }

    public RepositoryContext getContext() {
        return this.context;
    }

    /** The editable data of the dimension. */
    public DimensionData getData() {
        return this.data;
    }

    /** The document's data, as its title and checks read it (getData). */
    public DimensionData getDocument() {
        return getData();
    }

    /** The dimension's name as the document's title. */
    public Object getTitle() {
        return this.data.getTitle();
    }

    /** Lets the data's tree tell its views of each change. */
    public void activate() {
        this.data.setActive(true);
    }

    /** Keeps the data's tree from telling its views of changes, while the document is saved or reloaded. */
    public void deactivate() {
        this.data.setActive(false);
    }

    /** The edited dimension as the change that the server stores, at the version that was read. */
    public DimensionChange toChange() {
        final int version = this.definition instanceof DimensionChangeDto ? ((DimensionChangeDto) this.definition).getVersion() : 0;
        return new DimensionChangeDto(this.definition.getApplicationId(), this.definition.getDimensionId(), version,
                this.data.getDimension().newXmlWriter());
    }

    /** What the dimension's checks find in the edited dimension. */
    public List<?> getMessages() {
        return this.data.getMessages();
    }

    /** Rebuilds the editable data from the definition when the document is read back. */
    private Object readResolve() {
        return new LoadedDimension(this.repository, this.context, this.definition);
    }
}
