/*
 * Gadget factory behind the edition form. Every method reads the owning EditionModel's state at
 * call time, so views and cell models are built for whatever window, participant form and point of
 * view are selected then. Edition keys are resolved by a query through the edition model's
 * executor, and reset fires the shared dispatcher.
 */
package com.misalia.app.uimodel.edition;

import com.misalia.basis.model.meta.EntityKey;
import com.misalia.basis.core.data.Ref;
import com.misalia.core.task.Task;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.data.ViewOptions;
import com.misalia.app.common.render.RenderHints;
import com.misalia.app.command.model.edition.EditionKeyQuery;
import com.misalia.app.command.model.edition.EditionModelCommand;
import com.misalia.app.command.model.edition.EditionViewCommand;
import com.misalia.app.command.model.edition.TextCellEditor;
import com.misalia.app.uimodel.formgadgets.GadgetFactory;

class EditionGadgetFactory implements GadgetFactory {
    final EditionModel owner;

    EditionGadgetFactory(EditionModel editionModel) {
        this.owner = editionModel;
    }

    @Override
    public final Task createView(RecordRepository recordRepository, EditionKey key, ViewOptions options) {
        return new EditionViewCommand(recordRepository, key, this.owner.getEditionItem(), options, this.owner.getParticipantFilter());
    }

    @Override
    public final TextCellEditor createModel(RecordRepository recordRepository, EditionKey key, int index, PointOfView pov, RenderHints hints, boolean comparative) {
        // The comparative form's current selection is passed only when comparative is true, and
        // null otherwise; compact is fixed when the edition model is built.
        return new EditionModelCommand(recordRepository, key, index, this.owner.getEditionItem(), pov, this.owner.getParticipantFilter(), comparative ? this.owner.comparativeParticipants.currentForm() : null, hints, this.owner.compact);
    }

    @Override
    public final Ref<EditionKey> createSelection(EntityKey appKey) {
        // The lookup uses the host's current application model, read at call time.
        return this.owner.getExecutor().execute(new EditionKeyQuery(this.owner.host.getCurrentAppModel(), appKey)).getResult();
    }

    @Override
    public final void reset() {
        this.owner.dispatcher.fire();
    }

    @Override
    public final Ref<ServerUrlWindow> getCache() {
        // Both getters read the participant label's selection; the casts expect its entry to be a
        // Ref of a window and its state to be a point of view.
        return (Ref) this.owner.participantLabel.getSelectedEntry();
    }

    @Override
    public PointOfView getTheme() {
        return (PointOfView) this.owner.participantLabel.getSelectedState();
    }
}
