package com.misalia.app.uimodel.contributor;

import com.misalia.app.approval.workflow.SubmissionStatus;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.core.model.config.AppId;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.app.uimodel.formgadgets.FormUiModel;
import com.misalia.base.data.DataStore;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The model of the contributor's workspace panel (ContributorPanel2): the selected workspace's
 * packages, submissions, sheets and history, the stage that its submission is in, and the commands
 * of its toolbars. The panel is bound to it, as to any form gadget's model.
 */
public abstract class WorkspaceModel extends FormGadgetBase implements FormUiModel {

    /** The state of the page that the panel shows: whether its form was changed. */
    public interface PageState {

        boolean isModified();

        /** Forgets the undo history of the page, as a new row is selected. */
        void flushHistory();
    }

    /** The process of the workspace. */
    public interface ProcessDetails {

        /** The participants of the process, where its notices are kept. */
        com.misalia.base.core.Editor getParticipants();
    }

    /** Starts the model once the panel has been laid out. */
    public abstract void activate();

    /** Where the panel's docked pages are registered. */
    public abstract WeakListeners getPanelManager();

    public abstract PageState getSelectionState();

    /** The form of the selected sheet. */
    @Override
    public abstract FormGadgetModel getFormModel();

    public abstract FormCommand getSubmitHandler();

    /** The name of the process, as the panel's process field shows it. */
    public abstract CaptionedField createProcessField(PointOfView<Object, Object> translator);

    public abstract ActionSource getPrintAllCommand();

    public abstract ActionSource getLaunchExcelCommand();

    public abstract ActionSource getReflectCommand();

    public abstract ActionSource getReceiveCommand();

    public abstract ActionSource getValidateCommand();

    public abstract ActionSource getWithdrawCommand();

    public abstract ActionSource getReturnCommand();

    public abstract ActionSource getApproveCommand();

    /** The application whose notices the notice action shows. */
    public abstract AppId getNoticeSource();

    public abstract ProcessDetails getProcessInfo();

    public abstract boolean isFinalized();

    public abstract boolean isActionable();

    public abstract boolean isClosed();

    /** Whether a sheet's form is being edited (the editing stage). */
    public abstract boolean isDocumentMode();

    /** Whether the submission is being prepared for submitting (the submitting stage). */
    public abstract boolean isPreviewing();

    /** Whether the workspace is the contributor's own, not one of a participant below. */
    public abstract boolean isOwnEntry();

    /** Whether the contributor may act for the participant of the workspace. */
    public abstract boolean canActAsDeputy();

    /** The row of the selected package; below 0 for none. */
    public abstract int getSelectedPackageIndex();

    /** Whether the sheets of the selected package may be chosen. */
    public abstract boolean canSelectForm();

    public abstract BindingNode getBarModel();

    public abstract TableModel getPackageTableModel();

    public abstract TableModel getSubmissionTableModel();

    public abstract TableModel getSheetTableModel();

    public abstract TableModel getHistoryTableModel();

    /** Binds the table's selection to the model. */
    public abstract void registerTable(JTable table);

    /** The comment of the submission. */
    public abstract ValueHolder getCommentDocument();

    /** The form that the detail panel compares the selected one with. */
    public abstract FormModel getDetailModel();

    /** The selected rows of the history, package, sheet and submission tables. */
    public abstract int firstStatusIndex();

    public abstract int secondStatusIndex();

    public abstract int thirdStatusIndex();

    public abstract int fourthStatusIndex();

    /** The action that selects a row of the package table, then runs the restorer on refusal. */
    public abstract Action2 createFirstRowAction(int row, Runnable restorer);

    public abstract Action2 createSecondRowAction(int row, Runnable restorer);

    public abstract Action2 createThirdRowAction(int row, Runnable restorer);

    /** Selects a row of the history table. */
    public abstract void selectRow(int row);

    /** What the notices are shown for; null while nothing is selected. */
    public abstract Object getCurrentTarget();

    public abstract boolean isSelected(ViewEvent flag);

    public abstract SubmissionStatus getStatus();

    public abstract Object getParticipant();

    /** The title of the workspace. */
    public abstract Object getTitle();

    /** Who submitted the submission; null for none. */
    public abstract Object getSubmitter();

    /** When the submission was submitted; null for none. */
    public abstract Object getSubmittedOn();
}
