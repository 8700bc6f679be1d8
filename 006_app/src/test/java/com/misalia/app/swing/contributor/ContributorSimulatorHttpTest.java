package com.misalia.app.swing.contributor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.misalia.app.uimodel.contributor.ContributorAgent;
import com.misalia.server.EmbeddedServer;

/**
 * An agent of the simulator against the server on this machine, started as the README starts it,
 * with its first account: the server's system record holds no licence, so the agent's sign-in
 * reaches the command channel and is refused there with the licence message 017. The server keeps
 * static state, so the test runs in a JVM of its own (the pom's *HttpTest execution).
 */
class ContributorSimulatorHttpTest {

    @Test
    void agentSignInStopsAtTheLicenceCheck() throws Exception {
        ContributorSimulator simulator = new ContributorSimulator();
        try (EmbeddedServer server = EmbeddedServer.start()) {
            Properties properties = new Properties();
            properties.load(new StringReader("agent.a1.server_url=" + server.url + "\n"
                    + "agent.a1.user_account=" + EmbeddedServer.ACCOUNT + "\n"
                    + "agent.a1.password=" + EmbeddedServer.PASSWORD + "\n"
                    + "agent.a1.application=APP\nagent.a1.process_def=PROC\nagent.a1.fy=FY2024\n"
                    + "agent.a1.period=P01\nagent.a1.participant=PART\nagent.a1.package=PKG\n"
                    + "agent.a1.form=FORM\nagent.a1.interval=1\n"));
            List<ContributorAgent> agents = simulator.parseAgents(properties);

            agents.get(0).run();

            List<Object> output = new ArrayList<>();
            simulator.messageQueue.drainTo(output);
            // CONNECT_FAILED (021) with the refusal's detail, which holds the licence message 017,
            // then CLOSED (023).
            assertEquals(2, output.size(), output.toString());
            String refused = (String) output.get(0);
            assertTrue(refused.contains("[a1]") && refused.contains("021") && refused.contains("017"), refused);
            assertTrue(((String) output.get(1)).contains("023"), output.toString());
        } finally {
            simulator.dispose();
        }
    }
}
