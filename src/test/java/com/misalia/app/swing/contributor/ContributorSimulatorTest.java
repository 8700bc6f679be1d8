/*
 * Each test builds a ContributorSimulator, passes parseAgents a Properties read from text, and
 * disposes the simulator in finally. In the first test, two clients a1 and b2 become two agents
 * with those names. In the second, an agent with interval 0 whose URL points at a port with no
 * listener is run once on the test thread, and it queues message 021. In the third, a key with one
 * segment too many makes parseAgents throw a ConfigurationException whose message holds 004 and
 * the key.
 */
package com.misalia.app.swing.contributor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.misalia.app.uimodel.contributor.ContributorAgent;
import com.misalia.basis.exception.ConfigurationException;

/**
 * The simulator reads its agents from the configuration tab: keys agent.<client>.<attribute>, one
 * agent a client, anything else refused with its message. The simulator is a window, so the test
 * needs a display (Xvfb where there is none).
 */
class ContributorSimulatorTest {

    /**
     * The text is read in Properties file format, one key=value per line. Properties keeps no key
     * order, so the order of the agents comes from parseAgents and not from the text.
     */
    private static Properties read(String text) throws IOException {
        Properties properties = new Properties();
        properties.load(new StringReader(text));
        return properties;
    }

    @Test
    void everyClientOfTheConfigurationBecomesOneAgent() throws IOException {
        ContributorSimulator simulator = new ContributorSimulator();
        try {
            // a1 sets count=3 and interval=1, while b2 sets neither. b2 still becomes an agent, so
            // both keys are optional.
            String agent = "agent.a1.";
            List<ContributorAgent> agents = simulator.parseAgents(read(
                    agent + "server_url=http://localhost:50000/fusionplace\n"
                    + agent + "user_account=user1\n" + agent + "password=secret1\n"
                    + agent + "application=APP\n" + agent + "process_def=PROC\n"
                    + agent + "fy=FY2024\n" + agent + "period=P01\n"
                    + agent + "participant=PART\n" + agent + "package=PKG\n"
                    + agent + "form=FORM\n" + agent + "count=3\n" + agent + "interval=1\n"
                    + "agent.b2.server_url=http://localhost:50000/fusionplace\n"
                    + "agent.b2.user_account=user2\nagent.b2.password=secret2\n"
                    + "agent.b2.application=APP\nagent.b2.process_def=PROC\nagent.b2.fy=FY2024\n"
                    + "agent.b2.period=P01\nagent.b2.participant=PART\nagent.b2.package=PKG\n"
                    + "agent.b2.form=FORM\n"));

            assertEquals(2, agents.size());
            assertEquals("a1", agents.get(0).getAgentName());
            assertEquals("b2", agents.get(1).getAgentName());
        } finally {
            // The simulator is disposed here even when an assertion fails.
            simulator.dispose();
        }
    }

    /** An agent with no pause between its rounds (interval=0) goes to sign in at once. */
    @Test
    void anAgentWithoutAPauseGoesToSignInAtOnce() throws IOException {
        // Port 0 lets the system pick a free port. The socket is closed when the try block ends,
        // so nothing of this test listens there when the agent connects.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        ContributorSimulator simulator = new ContributorSimulator();
        try {
            String agent = "agent.a1.";
            // run() executes the agent on the test thread, so its messages are already queued when
            // it returns.
            simulator.parseAgents(read(agent + "server_url=http://localhost:" + port + "/fusionplace\n"
                    + agent + "user_account=user1\n" + agent + "password=secret1\n"
                    + agent + "application=APP\n" + agent + "process_def=PROC\n"
                    + agent + "fy=FY2024\n" + agent + "period=P01\n"
                    + agent + "participant=PART\n" + agent + "package=PKG\n"
                    + agent + "form=FORM\n" + agent + "interval=0\n")).get(0).run();

            List<Object> output = new ArrayList<>();
            // drainTo moves every queued message into output. If nothing was queued, get(0) below
            // throws IndexOutOfBoundsException.
            simulator.messageQueue.drainTo(output);
            // CONNECT_FAILED (021): no server listens on the port, so the sign-in is refused
            assertTrue(((String) output.get(0)).contains("021"), output.toString());
        } finally {
            simulator.dispose();
        }
    }

    @Test
    void aKeyOfAnotherShapeIsRefusedWithItsMessage() throws IOException {
        ContributorSimulator simulator = new ContributorSimulator();
        try {
            // The key has four dot-separated parts where agent.<client>.<attribute> has three.
            Properties properties = read("agent.a1.count.max=5\n");

            // assertThrows returns the exception, so its message can be checked.
            ConfigurationException refused = assertThrows(ConfigurationException.class,
                    () -> simulator.parseAgents(properties));
            assertTrue(refused.getMessage().contains("004"), refused.getMessage());
            assertTrue(refused.getMessage().contains("agent.a1.count.max"), refused.getMessage());
        } finally {
            simulator.dispose();
        }
    }
}
