/*
 * Tests ProcessAdminPresenter against a stub ServerLink whose role set alone decides sign-in and
 * privileges. One test asks isAllowed for navigator events under several role sets. The other
 * registers a listener on the presenter's selection bus and shows that a listener reporting itself
 * blocked keeps the current selection and object. Once the listener stops blocking, the bus moves
 * the old pair to the previous slot.
 */
package com.misalia.app.uimodel.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.uimodel.selection.SelectionBus;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.group.GroupListener;
import com.misalia.client.link.ServerLink;

import java.beans.PropertyChangeListener;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The manager's main model: which navigator items a user's rights show, and how the navigation
 * bus keeps a page with unsaved edits.
 */
class ProcessAdminPresenterTest {

    /** A server link signed in (or not) with the given roles; it runs no requests. */
    private static ProcessAdminPresenter presenter(final RoleSet roles) {
        // execute throws, so any request the presenter sent would fail the test; isLoggedIn is
        // true exactly when roles is non-null.
        ServerLink link = new ServerLink() {
            @Override
            public <T> T execute(T request) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean isLoggedIn() {
                return roles != null;
            }

            @Override
            public void bind(PropertyChangeListener model) {
            }

            @Override
            public Object getPrivileges() {
                // Privileges are the role set's string form, or null when signed out.
                return roles == null ? null : roles.toString();
            }

            @Override
            public java.util.List<com.misalia.basis.server.RequestRecord> getTasks() {
                return java.util.List.of();
            }
        };
        // The presenter gets English and null for its other three collaborators; refreshLayout
        // runs before any readiness or rights check.
        ProcessAdminPresenter model = new ProcessAdminPresenter(link, new LocaleContext(Locale.ENGLISH), null, null, null);
        model.refreshLayout();
        return model;
    }

    @Test
    void rightsDecideWhichAreasTheNavigatorShows() {
        // DESIGNER is allowed events in all three areas: design, maintenance and execution.
        ProcessAdminPresenter designer = presenter(RoleSet.parse("DESIGNER"));
        assertTrue(designer.isReady());
        assertTrue(designer.isAllowed(PermissionEvent.DESIGN_LEDGER_ROOT_SELECTED));
        assertTrue(designer.isAllowed(PermissionEvent.MAINTENANCE_FISCAL_YEAR_SELECTED));
        assertTrue(designer.isAllowed(PermissionEvent.EXECUTION_PROCESS_ADMIN_SELECTED));

        ProcessAdminPresenter viewer = presenter(RoleSet.parse("VIEW_ONLY"));
        // VIEW_ONLY may open the script page but not participant maintenance or notice settings.
        assertTrue(viewer.isAllowed(PermissionEvent.DESIGN_SCRIPT_SELECTED));
        assertFalse(viewer.isAllowed(PermissionEvent.MAINTENANCE_PARTICIPANT_SELECTED));
        assertFalse(viewer.isAllowed(PermissionEvent.EXECUTION_NOTICE_SETTING_SELECTED));

        // Two roles are parsed from one comma-separated string; neither allows basic info.
        ProcessAdminPresenter userManager = presenter(RoleSet.parse("USER_MANAGER, LOG_MANAGER"));
        assertFalse(userManager.isAllowed(PermissionEvent.DESIGN_BASIC_INFO_SELECTED));

        // A null role set means signed out: not ready, and basic info is refused.
        ProcessAdminPresenter signedOut = presenter(null);
        assertFalse(signedOut.isReady());
        assertFalse(signedOut.isAllowed(PermissionEvent.DESIGN_BASIC_INFO_SELECTED));
    }

    @Test
    void aPageWithUnsavedEditsKeepsTheSelection() {
        ProcessAdminPresenter model = presenter(RoleSet.parse("DESIGNER"));
        SelectionBus<PermissionEvent> bus = model.getSelectionBus();
        // This selection with object "SALES" is the state the blocked page must keep.
        bus.select(PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED, "SALES");

        // One-element arrays let the anonymous listener read and change these values.
        final boolean[] dirty = { true };
        final int[] cancelled = { 0 };
        GroupListener page = new GroupListener() {
            @Override
            public boolean isBlocked(Object source) {
                // While this returns true, the bus refuses to move to a new selection.
                return dirty[0];
            }

            @Override
            public void start() {
            }

            @Override
            public void cancel() {
                // Counts cancel calls; the blocked attempt must cancel exactly once.
                cancelled[0]++;
            }
        };
        bus.addListener(page);

        // Blocked: selection and object stay DESIGN_DIMENSION_MEMBERS_SELECTED and "SALES".
        bus.select(PermissionEvent.DESIGN_LEDGER_ROOT_SELECTED);
        assertEquals(PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED, bus.getSelection());
        assertEquals("SALES", bus.getSelectedObject());
        assertEquals(1, cancelled[0]);

        dirty[0] = false;
        // Unblocked: the selection changes, its object is null since none was given, and the old
        // pair becomes the previous one.
        bus.select(PermissionEvent.DESIGN_LEDGER_ROOT_SELECTED);
        assertEquals(PermissionEvent.DESIGN_LEDGER_ROOT_SELECTED, bus.getSelection());
        assertNull(bus.getSelectedObject());
        assertEquals(PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED, bus.getPreviousSelection());
        assertEquals("SALES", bus.getPreviousObject());
        // The presenter's isSelected agrees with the bus.
        assertTrue(model.isSelected(PermissionEvent.DESIGN_LEDGER_ROOT_SELECTED));
    }
}
