package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.binding.TreeOptions;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.data.Dimension;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.mlgadgets.NewMemberAction;
import com.misalia.app.swing.common.TreeDropPolicy;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.app.uimodel.editor2.PropertyModel;
import com.misalia.app.uimodel.encoding.EncodingSetting;
import com.misalia.app.uimodel.patterns.PatternModel;
import com.misalia.app.uimodel.patterns.PatternOwner;
import com.misalia.app.uimodel.property.PropertyDefinitionsModel;
import com.misalia.basis.config.SettingsContext;
import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.model.MenuHost;

import javax.swing.ListSelectionModel;
import javax.swing.tree.TreePath;

/**
 * The model of one dimension's editor (its basic information, its member tree with the orphan
 * members, its property definitions and member list) that the dimension panels are bound to. The
 * editor of the dimension that a screen opens fills in the dimension and the actions on its
 * members; this base holds the transfer settings and the rules of importing and pasting.
 */
public abstract class DimensionUiModel extends ItemEditorModel implements MenuHost, PatternOwner {

    /** Whether an import or a paste merges the records into the members instead of replacing them. */
    boolean mergeMode;

    /** Whether an import or a paste in merge mode may overwrite existing members. */
    boolean overwriteAllowed;

    /** The encoding of the files that members are imported from and exported to. */
    final EncodingSetting transferSettings;

    /** The user's settings (the number format of exported values). */
    final SettingsContext preferences;

    protected DimensionUiModel(EncodingSetting transferSettings, SettingsContext preferences) {
        this.transferSettings = transferSettings;
        this.preferences = preferences;
    }

    public SettingsContext getPreferences() {
        return preferences;
    }

    /** The edited dimension, or null while none is open. */
    public abstract Dimension getDimension();

    /** The format that the members' values are written and read in. */
    public abstract Object getFormat();

    /** Whether the dimension is still being read. */
    public abstract boolean isLoading();

    /** Whether the dimension is stored already (false for a new one). */
    public abstract boolean isExisting();

    /** Whether the user may change a stored dimension. */
    public abstract boolean canEdit();

    /** Whether the user may create a dimension. */
    public abstract boolean canCreate();

    /** Whether the dimension is locked against changes. */
    public abstract boolean isLocked();

    /** The constraints on the members' labels. */
    public abstract PatternModel getPatternModel();

    /** Whether the dimension is the active one of its screen. */
    public abstract boolean isActive();

    /** Whether the screen designs dimensions (rather than maintaining their members). */
    public abstract boolean isDesignMode();

    /** Whether the member is active (an inactive one is shown disabled). */
    public abstract boolean isActiveMember(Object member);

    public abstract void setPointOfView(PointOfView pointOfView);

    public abstract CaptionedField<String> getDimensionType();

    public abstract CaptionedField<String> getBorrowedDimension();

    public abstract Labelled getMembers();

    public abstract ItemBinding getOrphanMembers();

    public abstract Object getMemberList();

    public abstract Labelled getToolbarModel();

    public abstract TreeOptions getTreeOptions();

    public abstract ListSelectionModel getSelectionModel();

    public abstract TreePath getSelectedPath();

    public abstract void setSelectedPath(TreePath path);

    /** Selects the member that the user picked in the member list. */
    public abstract void selectMember(Object member);

    public abstract TreeDropPolicy getDragPolicy();

    public abstract PropertyModel getPropertyValues();

    public abstract PropertyDefinitionsModel getPropertyDefinitions();

    public abstract ActionSource getValidateAction();

    public abstract ActionSource getExportToClipboardAction();

    public abstract ActionSource getImportFromClipboardAction();

    public abstract ActionSource getCutAction();

    public abstract ActionSource getCopyAction();

    public abstract ActionSource getPasteAsRootAction();

    public abstract ActionSource getPasteAsChildAction();

    public abstract ActionSource getPasteAsPrecedingSiblingAction();

    public abstract ActionSource getPasteAsSucceedingSiblingAction();

    public abstract ActionSource getDuplicateAsRootAction();

    public abstract ActionSource getDuplicateAsChildAction();

    public abstract ActionSource getDuplicateAsPrecedingSiblingAction();

    public abstract ActionSource getDuplicateAsSucceedingSiblingAction();

    public abstract MemberCreation getNewRootMemberAction();

    public abstract MemberCreation getNewChildMemberAction();

    public abstract MemberCreation getNewPrecedingSiblingMemberAction();

    public abstract MemberCreation getNewSucceedingSiblingMemberAction();

    /** An action that adds a member, asking for its label and name in the dialog set on it. */
    public interface MemberCreation extends ActionSource {

        void setDialog(NewMemberAction dialog);
    }
}
