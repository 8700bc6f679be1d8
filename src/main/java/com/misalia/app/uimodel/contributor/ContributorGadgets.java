/*
 * Supplies the form gadget framework with objects built from the owning contributor model's state.
 * View and model commands take the owner's primary form value and ledger edition, and model
 * commands also take its read-only flag. Selection queries run through the owner's command bus
 * with its context, and reset only notifies the owner. No theme is offered.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.command.model.edition.EditionKeyQuery;
import com.misalia.app.command.model.edition.EditionModelCommand;
import com.misalia.app.command.model.edition.EditionViewCommand;
import com.misalia.app.command.model.edition.TextCellEditor;
import com.misalia.app.common.data.ViewOptions;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.render.RenderHints;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.formgadgets.GadgetFactory;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.core.task.Task;

final class ContributorGadgets implements GadgetFactory {

    final ContribUiModel owner;

    ContributorGadgets(ContribUiModel owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final Ref<ServerUrlWindow> getCache() {
        // The raw cast hands the owner's secondary form reference over as a server window
        // reference without converting it.
        return (Ref) owner.getSecondaryForms();
    }

    @Override
    public final PointOfView getTheme() {
        // Returns null, so this factory supplies no point of view.
        return null;
    }

    @Override
    public final Task createView(RecordRepository workspace,
                              EditionKey currentPackage,
                              ViewOptions context) {
        // The participant is the owner's workspace participant, not a parameter.
        return new EditionViewCommand(
            workspace,
            currentPackage,
            owner.getPrimaryForms().getValue(),
            context,
            owner.ledgerEdition);
    }

    @Override
    public final TextCellEditor createModel(
        RecordRepository workspace,
        EditionKey currentPackage,
        int uniqueId,
        PointOfView mode,
        RenderHints fitTypes,
        boolean hasContext) {
        // No comparative edition is passed; the owner's read-only flag is forwarded.
        return new EditionModelCommand(
            workspace,
            currentPackage,
            uniqueId,
            owner.getPrimaryForms().getValue(),
            mode,
            owner.ledgerEdition,
            null,
            fitTypes,
            owner.readOnly);
    }

    @Override
    public final Ref<EditionKey> createSelection(EntityKey selection) {
        // Runs the form list query through the owner's command bus and returns the command's
        // result.
        return owner.getCommandBus().execute(new EditionKeyQuery(
            owner.context,
            selection)).getResult();
    }

    @Override
    public final void reset() {
        // This only notifies the owner; no state is cleared here.
        owner.notifyChanged();
    }
}
