package com.misalia.app.uimodel.contributor;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.swing.browser.BrowserPanel;
import com.misalia.app.swing.browser.Captions;
import com.misalia.app.swing.common.Application;
import com.misalia.app.uimodel.editor.ApplicationListState;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.i18n.render.NamesRenderer;
import com.misalia.basis.label.Label;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * What follows the choice of an application in the Contributor's session, signed in as admin
 * through /Execute: the window's reports tab shows its pages (the simulator agent's message 025,
 * which names the application, is shown by ContributorSimulatorHttpTest).
 */
class ContributorApplicationChoiceTest {

    private static final LocaleContext LOCALE = new LocaleContext(Locale.ENGLISH);

    @BeforeAll
    static void createReports() throws Exception {
        createApplication("REPORTS");
    }

    /**
     * The window's tabs are built while the status list's tab turns on, as the Contributor's content
     * page builds them: the reports tab's browser panel then shows its form row.
     */
    @Test
    void reportsTabShowsItsPagesOnceTheApplicationIsChosen() throws Exception {
        Application.setName("Contributor");
        final ContributorPanel session = signIn();
        final JFrame frame = new JFrame();
        final JPanel content = new JPanel(new BorderLayout());
        final List<NavigationPanel> window = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            window.add(new NavigationPanel(content, frame, BorderLayout.CENTER));
            session.getStatusSelector().addListener(window.get(0));
            window.get(0).addSource(new DimensionNavigator() {
                @Override
                protected boolean isAvailable() {
                    return session.isContentReady();
                }

                @Override
                protected JPanel createPanel() {
                    return new BrowserPanel(frame, session.ensureApplicationLoaded(), new NamesRenderer(LOCALE),
                            new FormBuilder(frame, LOCALE.getBundle(Captions.class), "dialog.title.browser"), null, null,
                            false);
                }
            });
            window.get(0).start();
            choose(session, "REPORTS");
        });
        final List<String> buttons = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> buttons.addAll(texts(content)));
        assertTrue(buttons.contains("(Click and select a form)"), buttons.toString());
        SwingUtilities.invokeAndWait(frame::dispose);
        // the status list's selection holds its pages weakly, as the Contributor's window holds them
        java.lang.ref.Reference.reachabilityFence(window);
    }

    /** The Contributor's session signed in as admin. */
    private static ContributorPanel signIn() {
        final ContributorPanel session = new ContributorPanel(ExecuteChannel.bus(), LOCALE, new AcceptAllCommentFilter(null), null,
                null, null);
        session.getTableModelSource().insertItem(AccountStore.of("admin"), null, 0, session.listRoles().get(0), true);
        return session;
    }

    /** The application chosen in the session's application list, as the Select Application dialog chooses it. */
    private static void choose(final ContributorPanel session, final String label) {
        final ApplicationListState applications = session.getApplicationListState();
        applications.getListSource().setItems(new ArrayList<>(List.of(applications.getApplications().stream()
                .filter(application -> Label.of(label).equals(application.label())).findFirst().get())));
        applications.applySelectedApplication();
    }

    private static List<String> texts(final Container container) {
        final List<String> texts = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton) {
                texts.add(((AbstractButton) child).getText());
            }
            if (child instanceof Container) {
                texts.addAll(texts((Container) child));
            }
        }
        return texts;
    }
}
