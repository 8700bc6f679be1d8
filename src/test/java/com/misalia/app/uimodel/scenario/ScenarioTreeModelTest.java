/*
 * Drives the edition tree model against an application created through the test channel. The first
 * test reloads the tree and reads the editions as the root's children. It checks that the add
 * action is off until an edition is selected, that a null prompt answer adds nothing and that a
 * key answer adds an edition. The change action then replaces the selected edition's key. The
 * second test applies the workspace row source twice, then reloads and expects both the shared and
 * public editions among the keys.
 */
package com.misalia.app.uimodel.scenario;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.bus;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.design.access.RecordRepository;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * The basic administration's editions and workspace pages through /Execute: an edition derived
 * from the selected one under the key that the prompt gives joins the tree, a cancelled prompt
 * derives nothing, and the selected edition's key is changed to the prompt's; the shared workspace
 * is cleared (forced) into a fresh branch of the public edition under its reserved key, again and
 * again.
 */
class ScenarioTreeModelTest {

    @Test
    void editionsAreDerivedAndRekeyedFromTheSelectedOne() throws Exception {
        final ApplicationId id = createApplication("EDITIONPAGE");
        final ScenarioTreeModel model = new ScenarioTreeModel(bus(), (RecordRepository) id,
                ModelContext.DEFAULT);
        model.reload();
        final List<Object> before = keys(model);
        assertTrue(before.contains(EditionKey.PUBLIC));
        // The prompt would answer PLAN, but with no edition selected the action must be disabled.
        assertFalse(model.newAddAction(key -> EditionKey.of("PLAN")).isEnabled(), "nothing selected");

        select(model, EditionKey.PUBLIC);
        // A prompt that returns null acts as a cancel, so the key list must equal the one read
        // before.
        model.newAddAction(key -> null).execute();
        assertEquals(before, keys(model));
        model.newAddAction(key -> EditionKey.of("PLAN")).execute();
        assertTrue(keys(model).contains(EditionKey.of("PLAN")));

        select(model, EditionKey.of("PLAN"));
        model.newChangeAction(key -> EditionKey.of("BUDGET")).execute();
        assertTrue(keys(model).contains(EditionKey.of("BUDGET")));
        assertFalse(keys(model).contains(EditionKey.of("PLAN")));
        // PLAN added one key and the rename replaced it with BUDGET, so the count is one more than
        // before.
        assertEquals(before.size() + 1, keys(model).size());
    }

    @Test
    void sharedWorkspaceIsClearedIntoAFreshBranch() throws Exception {
        final ApplicationId id = createApplication("WORKSPACEPAGE");
        final MainModel workspace = new MainModel(bus(), (RecordRepository) id, ModelContext.DEFAULT);
        final ScenarioTreeModel editions = new ScenarioTreeModel(bus(), (RecordRepository) id,
                ModelContext.DEFAULT);
        // Applied with true twice in a row, so clearing an already cleared workspace is covered
        // too.
        workspace.getRowSource().apply(true);
        workspace.getRowSource().apply(true);
        editions.reload();
        assertTrue(keys(editions).contains(EditionKey.SHARED));
        assertTrue(keys(editions).contains(EditionKey.PUBLIC));
    }

    /**
     * Collects each direct child's value in tree order; deeper nodes are not visited.
     */
    private static List<Object> keys(final ScenarioTreeModel model) {
        final TreeModel tree = model.getTreeHandler().getTreeModel();
        final List<Object> keys = new ArrayList<Object>();
        for (int i = 0; i < tree.getChildCount(tree.getRoot()); i++) {
            keys.add(((ValueItem) tree.getChild(tree.getRoot(), i)).getValue());
        }
        return keys;
    }

    private static void select(final ScenarioTreeModel model, final EditionKey key) {
        final TreeModel tree = model.getTreeHandler().getTreeModel();
        for (int i = 0; i < tree.getChildCount(tree.getRoot()); i++) {
            final Object node = tree.getChild(tree.getRoot(), i);
            // There is no break, so if several children held the key, the last match would stay
            // selected.
            if (key.equals(((ValueItem) node).getValue())) {
                model.getTreeHandler().setSelectionPath(new TreePath(new Object[] { tree.getRoot(), node }));
            }
        }
    }
}
