package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.core.ViewContext;
import com.misalia.app.common.layout.FitType;
import com.misalia.app.common.look.theme.Theme;
import com.misalia.app.domain.model.form.FormPackage;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.model.workspace.SecondaryForm;
import com.misalia.app.service.command.form.CreateFormGadgetCommand;
import com.misalia.app.service.command.form.CreateFormViewCommand;
import com.misalia.app.service.command.form.FormGadgetCommand;
import com.misalia.app.service.command.form.QueryPackagesCommand;
import com.misalia.app.uimodel.formgadgets.GadgetFactory;
import com.misalia.core.data.query.QuerySpec;
import com.misalia.core.data.query.ResultList;
import com.misalia.core.task.Task;

/**
 * Builds views and gadget commands from the owning model's current form selection, package and
 * title.
 */
final class ContributorGadgets implements GadgetFactory {

    final ContribUiModel owner;

    ContributorGadgets(ContribUiModel owner) {
        this.owner = owner;
    }

    @Override
    public final ResultList<SecondaryForm> getCache() {
        return owner.getSecondaryForms();
    }

    @Override
    public final Theme getTheme() {
        // No theme is supplied here; createModel receives its theme as a parameter.
        return null;
    }

    @Override
    public final Task createView(RecordRepository workspace,
                              FormPackage currentPackage,
                              ViewContext context) {
        // The form is taken from the owner's current list selection, not from a parameter, and is
        // cast to SecondaryForm.
        return new CreateFormViewCommand(
            workspace,
            (SecondaryForm) owner.secondaryFormList.get(),
            owner.viewerWorkspaceId,
            owner.getSelectedPackage(),
            currentPackage,
            owner.getCurrentTitle(),
            context);
    }

    @Override
    public final FormGadgetCommand createModel(
        RecordRepository workspace,
        FormPackage currentPackage,
        int uniqueId,
        Theme mode,
        FitType fitTypes,
        boolean hasContext) {
        // The forms header is passed only when hasContext is true. The last argument is always
        // false.
        return new CreateFormGadgetCommand(
            workspace,
            currentPackage,
            uniqueId,
            (SecondaryForm) owner.secondaryFormList.get(),
            mode,
            owner.getCurrentTitle(),
            hasContext ? this.owner.getFormsHeader() : null,
            fitTypes,
            false);
    }

    @Override
    public final ResultList<FormPackage> createSelection(QuerySpec selection) {
        // Runs the package query through the owner's command bus and returns the command's result
        // list.
        return ((QueryPackagesCommand) owner.getCommandBus().execute(new QueryPackagesCommand(
            owner.context,
            selection))).getResult();
    }

    @Override
    public final void reset() {
        // A reset only tells the owner that something changed.
        owner.notifyChanged();
    }
}
