package com.misalia.app.uimodel.section;

import java.util.List;

import com.misalia.app.common.command.Action;
import com.misalia.app.common.edition.Edition;
import com.misalia.app.common.edition.EditionStatus;
import com.misalia.app.common.model.Model;
import com.misalia.app.common.model.Observable;
import com.misalia.app.common.model.ValueSupplier;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;

/**
 * The edition chosen in a browser section: the editions offered come from its source, the query
 * that it starts from from its supplier, and a change goes through the source's step. A chosen
 * edition stays pending until it is confirmed.
 */
public class EditionField extends Model {

    private final ValueSupplier<Object> query;
    private final EditionSource source;
    private EditionStatus status;
    private EditionStatus pending;
    private Edition edition;

    public EditionField(final Model parent, final ValueSupplier<Object> query, final EditionSource source) {
        super(parent, parent.getContainer(), parent.messages);
        this.query = query;
        this.source = source;
    }

    /** The query of the edition to start from: the process, the participant and an edition. */
    public static Object buildQuery(final ProcessModel process, final Participant participant, final Object edition) {
        return new Object[] { process, participant, edition };
    }

    /** The query that the field starts from. */
    public Object getQuery() {
        return query.supply();
    }

    public List<Edition> listEditions(final ProcessModel process, final Participant participant) {
        return source.listEditions(process, participant);
    }

    /** The edition confirmed; null for none. */
    public EditionStatus getStatus() {
        return status;
    }

    public Observable<Edition> getEditionObservable() {
        return () -> edition;
    }

    /** Chooses the edition, if the source lets it; it stays pending until confirmed. */
    public void select(final EditionStatus target, final Edition chosen) {
        final Action step = source.changeEdition(target, () -> {
            pending = target;
            edition = chosen;
            confirm();
        }, this::fireChanged);
        if (step != null) {
            step.start();
        }
    }

    /** The pending edition becomes the one chosen. */
    public void confirm() {
        if (pending != null) {
            status = pending;
            pending = null;
        }
        fireChanged();
    }

    /** Clears the choice; notify tells the field's views. */
    public void resetEdition(final boolean notify) {
        status = null;
        pending = null;
        edition = null;
        if (notify) {
            fireChanged();
        }
    }
}
