package com.misalia.app.swing.contributor;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.ui.UiAction;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The contributor window's view: its tab pages build the tool bar of the current mode (main, edit
 * or review), the window's panels and menu bars through it, and its tables select the rows that
 * the model holds. The subclass gives each group of tool bar items and each panel.
 */
public abstract class ContributorView extends ContributorFrame {

    private static final long serialVersionUID = 1L;

    /** The state of the window: its mode, the submission and the rows selected in its tables. */
    public interface Model extends ContributorFrame.Model {

        /** The actions of the window's tool bars. */
        BindingNode getActions();

        boolean isMainMode();

        boolean isEditMode();

        boolean isReviewMode();

        boolean isInactive();

        boolean isLocked();

        boolean isSubmitted();

        SubmissionState getSubmissionState();

        /** The action that shows the log. */
        UiAction getLogAction();

        boolean isEnablingTableEnabled();

        int getContributorRow();

        int getSummaryRow();

        int getSelectableRow();

        int getEnablingRow();

        void selectContributorRow(int row);

        /** The action that selects the row; after it the task selects the row the model kept. */
        UiAction selectSummaryRow(int row, Runnable reselect);

        UiAction selectSelectableRow(int row, Runnable reselect);

        UiAction selectEnablingRow(int row, Runnable reselect);

        /** The submission shown, or null. */
        Object getCurrent();

        /** Whether the user's permission allows the event (the execution notice's setting). */
        boolean isPermitted(com.misalia.app.uimodel.admin.PermissionEvent event);
    }

    /** The submissions of the process selected. */
    public interface SubmissionState {

        boolean hasSubmissions();
    }

    final Model model;

    /** What the tool bars' buttons are coloured with. */
    final Object colors;

    /** Shows the window busy while a selection's action runs. */
    final BusyIndicator actionHost;

    /** The action of the main mode's extra button, and the one of the other modes. */
    final UiAction secondary;

    final UiAction fallback;

    protected ContributorView(Model model, Localizer localizer, Labels labels, Object colors,
            BusyIndicator actionHost, UiAction secondary, UiAction fallback) {
        super(model, localizer, labels);
        this.model = model;
        this.colors = colors;
        this.actionHost = actionHost;
        this.secondary = secondary;
        this.fallback = fallback;
    }

    abstract JPanel buildPanel(boolean active);

    abstract JPanel createFirstPanel();

    abstract JPanel createSecondPanel();

    abstract JPanel createThirdPanel();

    abstract boolean isFirstPanelShown();

    abstract boolean isDetailShown();

    abstract JMenuBar createMenuBar();

    abstract JMenuBar createMainMenuBar();

    abstract void decoratePanel(ButtonBar toolbar);

    abstract void addCommonItems(ButtonBar toolbar);

    abstract void addLeadingItems(ButtonBar toolbar);

    abstract void addSecondaryItems(ButtonBar toolbar);

    abstract void addEditItems(ButtonBar toolbar);

    abstract void addLockedEditItems(ButtonBar toolbar);

    abstract void addSubmittedEditItems(ButtonBar toolbar);

    abstract void addLogItems(ButtonBar toolbar);

    abstract void addDisabledLogItems(ButtonBar toolbar);

    abstract void addReviewItems(ButtonBar toolbar);

    abstract void addReviewExtraItems(ButtonBar toolbar);

    abstract void addLockedReviewItems(ButtonBar toolbar);

    abstract void addSubmittedReviewItems(ButtonBar toolbar);

    abstract void addMainLeadingItems(ButtonBar toolbar);

    abstract void addMainSecondaryItems(ButtonBar toolbar);

    abstract void addMainActionItems(ButtonBar toolbar);

    abstract void addMainExtraItems(ButtonBar toolbar);

    abstract void addMainTrailingItems(ButtonBar toolbar);
}
