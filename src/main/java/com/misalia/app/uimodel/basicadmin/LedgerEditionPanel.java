/*
 * Model for the edition tree of a ledger. current holds the latest edition tree operation, which
 * reload and onEditionChanged replace; the rename and key actions and saves in
 * EditionSelectionPanel all report through onEditionChanged. LedgerTreeSource turns current into
 * tree content with buildEditions. selectedEdition, derived from the selected path, is tested by
 * the actions and by isDeletable before they act, and every state change ends with fireChanged.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.command.ledger.edition.EditionTreeOperation;
import com.misalia.app.command.ledger.edition.LoadEditionsOperation;
import com.misalia.app.common.binding.AccessPolicy;
import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.MapTreeContent;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.common.ui.TreeModelHolder;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.model.ledger.core.EditionId;
import com.misalia.app.model.ledger.core.LedgerContext;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.misc.ModelFactory;
import com.misalia.basis.util.misc.ValueProvider;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.command.Command;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.tree.TreePath;

public final class LedgerEditionPanel extends SettingsModel implements EditionChangeListener {
    final TaskFactory service;
    final LedgerContext ledgerContext;
    final AccessPolicy access;
    final TaskService dialogs;

    /**
     * Null until the first reload or edition change; in that case buildEditions yields an empty
     * tree.
     */
    EditionTreeOperation current;
    final TreeModelHolder treeModelHolder = new TreeModelHolder(
            new LedgerTreeSource(this));
    private final SelectionHandler selectionHolder = new EditionSelectionTracker(this);

    private final ActionContext reloadAction = new ApplyAction(this);

    TreePath selectedPath;
    /**
     * Null when nothing is selected or when the last node of the selected path is not a
     * descriptor.
     */
    LedgerEditionDescriptor selectedEdition;

    public LedgerEditionPanel(final TaskFactory taskFactory, final TaskService taskDialogService,
            final LedgerContext context, final AccessPolicy accessPolicy) {
        service = taskFactory;
        dialogs = taskDialogService;
        ledgerContext = context;
        access = accessPolicy;

        register(treeModelHolder);
    }

    @Override
    public void onEditionChanged(final EditionTreeOperation newEdition) {
        // The new operation also becomes the key that LedgerTreeSource reports.
        current = newEdition;

        fireChanged();
    }

    private void setSelectedPath(final TreePath path) {
        selectedPath = path;

        if (path == null) {
            selectedEdition = null;
        } else if (path.getLastPathComponent() instanceof LedgerEditionDescriptor) {
            selectedEdition = (LedgerEditionDescriptor) path.getLastPathComponent();
        } else {
            selectedEdition = null;
        }

        fireChanged();
    }

    public void reload() {
        // The result is cast to EditionTreeOperation so that it can serve as the tree source.
        current = (EditionTreeOperation) service.execute(new LoadEditionsOperation(ledgerContext));

        fireChanged();
    }

    public SelectionHandler getSelectionHolder() {
        return selectionHolder;
    }

    public static MapTreeContent<LedgerEditionDescriptor> buildEditions(final EditionTreeOperation edition) {
        // A null operation gives content over an empty map.
        if (edition == null) {
            return new MapTreeContent<LedgerEditionDescriptor>(
                    new HashMap<LedgerEditionDescriptor, LedgerEditionDescriptor>());
        } else {
            // parents maps each edition id to its parent id, and its key set decides which
            // editions appear; keys supplies an optional key for each edition.
            final Map<EditionId, EditionId> parents = edition.getParents();
            final Map<EditionId, EditionKey> keys = edition.getKeys();
            // Sorted by the descriptor ordering, so keyed editions come first.
            final SortedMap<LedgerEditionDescriptor, LedgerEditionDescriptor> results = new TreeMap<>();
            final Map<EditionId, LedgerEditionDescriptor> values = new HashMap<>();
            for (EditionId id : parents.keySet()) {
                values.put(id, new LedgerEditionDescriptor(id, keys.get(id)));
            }

            for (Map.Entry<EditionId, EditionId> e : parents.entrySet()) {
                final EditionId id = e.getKey();
                final EditionId parentId = e.getValue();
                // Each node maps to its parent descriptor, or to null for a root. A parent id that
                // is not itself a key of parents also yields null. Example: parents {A=null, B=A}
                // with keys {A=k} give descriptor (A, k) mapped to null and descriptor (B, no key)
                // mapped to (A, k).
                results.put(values.get(id), parentId == null ? null : values.get(parentId));
            }

            return new MapTreeContent<LedgerEditionDescriptor>(results);
        }
    }

    public ModelFactory<EditionSelectionPanel> createLoader() {
        return new EditionModelProvider(this);
    }

    // The default edition is never offered.
    final boolean isDeletable() {
        if (isBusy()) {
            return false;
        } else if (!access.canEdit()) {
            return false;
        } else if (selectedEdition == null) {
            return false;
        } else if (EditionKey.DEFAULT.equals(selectedEdition.key())) {
            return false;
        } else {
            return true;
        }
    }

    final EditionSelectionPanel createEditionPanel() {
        // Built for the current selection with this panel as the listener and removeMode false, so
        // a save hands the assignment result back to onEditionChanged. The scenario list is loaded
        // before the panel is returned.
        final EditionSelectionPanel editor = new EditionSelectionPanel(service, ledgerContext, access,
                dialogs, selectedEdition, this, false);
        editor.loadScenario();

        return editor;
    }

    public ActionContext getReloadAction() {
        return reloadAction;
    }

    public Command createRenameAction(final ValueProvider<EditionKey, EditionKey> keyProvider) {
        // Each call builds a new action bound to this panel and the given key provider.
        return new RenameEditionAction(this, keyProvider);
    }

    public Command createChangeKeyAction(final ValueProvider<EditionKey, EditionKey> keyProvider) {
        return new ChangeEditionKeyAction(this, keyProvider);
    }
}
