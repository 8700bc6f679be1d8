/*
 * Supplies the candidate participants of the loaded route as rows, with ParticipantColumnModel as
 * the columns, to the LazyTableModel made by ParticipantRowFactory.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.common.models.TableSource;
import com.misalia.app.model.Participant;
import com.misalia.basis.i18n.text.Localized;
import com.misalia.basis.util.codec.Pair;

import java.util.Collections;
import java.util.List;

class ParticipantRowSource implements TableSource<Localized<Participant>> {

    final ParticipantRowFactory owner;

    /**
     * Creates a new instance of ParticipantRowSource
     */
    ParticipantRowSource( ParticipantRowFactory owner ) {
        this.owner = owner;
    }

    public Object getKey() {
        // Loading a new model and pasting each yield a different pair: after one paste the key
        // moves from (model, 0) to (model, 1).
        return new Pair( owner.owner.model, owner.owner.changeCount );
    }

    public SelectableTable<Localized<Participant>> createTableModel() {
        List base;
        if ( owner.owner.model == null ) {
            // With no model the table has no rows but still gets the column model.
            base = Collections.emptyList();
        } else {
            base = owner.owner.model.getCandidates();
        }
        return new com.misalia.app.common.model.TableRowModel(
                owner.owner,
                base,
                new ParticipantColumnModel( owner.owner ), null
        );
    }

}
