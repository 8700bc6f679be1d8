package com.misalia.app.swing.contributor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.misalia.app.creation.CreateApplication;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.client.Session;
import com.misalia.server.EmbeddedServer;

/**
 * An agent of the simulator against the server on this machine, started as the README starts it,
 * with an administrator's account (whose list holds every application) and the application
 * REPORTS: the server's system record holds no licence, so the agent's sign-in reaches the command
 * channel and is refused there with the licence message 017; behind the check it signs in and
 * names the application that it chose by its label. The server keeps static state, so the test
 * runs in a JVM of its own (the pom's *HttpTest execution).
 */
class ContributorSimulatorHttpTest {

    @Test
    void agentSignInStopsAtTheLicenceCheckAndBehindItTheAgentNamesTheChosenApplication() throws Exception {
        ContributorSimulator simulator = new ContributorSimulator();
        try (EmbeddedServer server = EmbeddedServer.start()) {
            Session session = server.signIn();
            server.addAdministrator(session, "chief", "Chief#2026");
            server.execute(session, new CreateApplication(Label.of("REPORTS"),
                    MultilingualText.of(new String[][] {{"en", "REPORTS"}}), Edition.WORKFLOW, null));
            Properties properties = new Properties();
            properties.load(new StringReader("agent.a1.server_url=" + server.url + "\n"
                    + "agent.a1.user_account=chief\nagent.a1.password=Chief#2026\n"
                    + "agent.a1.application=REPORTS\nagent.a1.process_def=PROC\nagent.a1.fy=FY2024\n"
                    + "agent.a1.period=P01\nagent.a1.participant=PART\nagent.a1.package=PKG\n"
                    + "agent.a1.form=FORM\nagent.a1.interval=1\n"));

            simulator.parseAgents(properties).get(0).run();

            List<Object> output = new ArrayList<>();
            simulator.messageQueue.drainTo(output);
            // CONNECT_FAILED (021) with the refusal's detail, which holds the licence message 017,
            // then CLOSED (023).
            assertEquals(2, output.size(), output.toString());
            String refused = (String) output.get(0);
            assertTrue(refused.contains("[a1]") && refused.contains("021") && refused.contains("017"), refused);
            assertTrue(((String) output.get(1)).contains("023"), output.toString());

            try (AutoCloseable behind = server.behindLicenceCheck()) {
                simulator.parseAgents(properties).get(0).run();
            }
            output.clear();
            simulator.messageQueue.drainTo(output);
            // CONNECTED (022), then PROCESS_SELECTED (025) with the chosen application
            assertTrue(((String) output.get(0)).contains("022"), output.toString());
            String chosen = (String) output.get(1);
            assertTrue(chosen.contains("025") && chosen.contains("Paremeter(1) : \"REPORTS\""), output.toString());
        } finally {
            simulator.dispose();
        }
    }
}
