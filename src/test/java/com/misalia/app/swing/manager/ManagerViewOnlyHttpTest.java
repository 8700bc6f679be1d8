package com.misalia.app.swing.manager;

import static com.misalia.app.swing.StartWindows.click;
import static com.misalia.app.swing.StartWindows.disposeAll;
import static com.misalia.app.swing.StartWindows.mainWindow;
import static com.misalia.app.swing.StartWindows.signInBehindTheLicenceCheck;
import static com.misalia.app.swing.StartWindows.start;
import static com.misalia.app.swing.manager.ManagerSelectApplicationHttpTest.shows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTree;

import org.junit.jupiter.api.Test;

import com.misalia.app.admin.task.CreateUserAccountJob;
import com.misalia.app.ledger.model.Role;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.swing.common.CommandLineArgs;
import com.misalia.client.Session;
import com.misalia.server.EmbeddedServer;

/**
 * The Manager as its main starts it, signed in behind the licence check as an account of the
 * VIEW_ONLY role, whose rights allow the design tree and deny the maintenance and execution trees.
 * It needs a display and a JVM of its own (the pom's *HttpTest execution).
 */
class ManagerViewOnlyHttpTest {

    /** The navigator shows the design tree; the two trees denied are left empty. */
    @Test
    void aViewOnlyAccountGetsTheNavigator() throws Exception {
        try (EmbeddedServer server = EmbeddedServer.start()) {
            Session session = server.signIn();
            CreateUserAccountJob account = server.accountJob(session, "viewer", "Viewer#2026", "Viewer#2026");
            account.setAccessLevel(RoleSet.NONE.withRole(Role.VIEW_ONLY, true));
            server.execute(session, account);
            start(() -> Manager.launch(new CommandLineArgs(new String[] {server.url})));
            Manager manager = mainWindow(Manager.class);
            click(signInBehindTheLicenceCheck(server, "viewer", "Viewer#2026"), "Cancel");
            assertTrue(shows(manager, JTree.class));
        } finally {
            disposeAll();
        }
    }
}
