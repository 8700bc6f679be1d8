/*
 * A standalone window that runs ContributorAgent instances on separate threads. The user types
 * Properties-format configuration into the config tab. The start action turns it into one agent
 * per client name through parseAgents and starts one thread per agent plus a QueueReader thread.
 * The agents post text and Measurement objects to the shared messageQueue, and the reader copies
 * them into the message and measurement tabs. Stopping, whether from the stop button or by closing
 * the window, asks each agent to stop, joins the agent threads, queues a final message, then stops
 * and joins the reader. Closing also exits the JVM.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.mlgadgets.GadgetRegistry;
import com.misalia.app.swing.common.AppIcons;
import com.misalia.app.swing.common.Application;
import com.misalia.app.swing.common.VisibilityManager;
import com.misalia.app.swing.laf.LookAndFeelType;
import com.misalia.app.uimodel.contributor.ContributorAgent;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.i18n.locale.CaptionRegistry;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.exception.ConfigurationException;
import com.misalia.app.common.swing.WindowUtils;
import com.misalia.basis.account.Password;
import com.misalia.basis.security.UserAccount;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class ContributorSimulator extends JFrame
{//begin class
    private static final boolean debug = false;

        static
    {//begin class initializer
        // Set when the class loads, before main runs.
        Application.setName("contributor-simulator");
    }//end class initializer

    public static void main(String[] args)
    {//begin method
        // The simulator uses a fixed look and feel, not a user option.
        Application.setLookAndFeel(LookAndFeelType.WIN_CLASSIC);
        ContributorSimulator mainForm = new ContributorSimulator();
        mainForm.setIconImage(AppIcons.appIcon.getImage());

        VisibilityManager visibilityMgr = new VisibilityManager(mainForm);
        mainForm.addComponentListener(visibilityMgr);
        visibilityMgr.setVisible(true);

        GadgetRegistry.registerWindow(mainForm);
        GadgetRegistry.registerCaptions(mainForm.captionRegistry);
                            mainForm.validate();
        mainForm.setVisible(true);
    }//end method

    final CaptionRegistry captionRegistry;

    private final CaptionBundle captions;

    /**
     * An unbounded queue that agents write to and QueueReader drains; it carries both Strings and
     * Measurement objects.
     */
    final BlockingQueue messageQueue;

    private final SimulatorActions actions
                    = new SimulatorActions(this);

    final JTextArea configArea = new JTextArea();

    final JTextArea messageArea = new JTextArea();

    final JTextArea measurementArea = new JTextArea();

    /**
     * These stay null until the start action runs; stopAgents checks for null, so stopping before
     * any start does nothing.
     */
    List<ContributorAgent> agents = null;
    List<Thread> agentThreads = null;

    QueueReader queueReader = null;
    Thread queueReaderThread = null;

    public ContributorSimulator()
    {//begin constructor
        // Captions follow the JVM's default locale.
        captionRegistry = new CaptionRegistry();
        captionRegistry.setLocale(Locale.getDefault());
        captions = captionRegistry.getCaptions(Captions.class);

        messageQueue = new LinkedBlockingQueue<>();

        buildUi();
    }//end constructor

        /**
         * setVisible(false) is the shutdown path: it stops the agents and the reader, blocking
         * until their threads finish, then disposes the frame and exits with status 0.
         * setVisible(true) only shows the frame.
         */
        @Override
        public void setVisible(boolean visible)
    {//begin method
        super.setVisible(visible);

        if (!visible) {
            stopAgents();

            dispose();
            System.exit(0);
        }
    }//end method

    private void buildUi()
    {//begin method
        CaptionBinder.bindTitle(captions, this, "dialog.title.contributor.simulator");

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Closing the window is handled by SimulatorWindowListener, which calls setVisible(false)
        // so the stop and exit steps run.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        addWindowListener(new SimulatorWindowListener(this));

        JPanel configAreaPanel = createScrollPanel(configArea);

        // The message and measurement areas are read-only and take the frame's background colour;
        // only the config area can be edited.
        messageArea.setEditable(false);
        messageArea.setBackground(getBackground());

        JPanel messageAreaPanel = createScrollPanel(messageArea);

        measurementArea.setEditable(false);
        measurementArea.setBackground(getBackground());

        JPanel measurementAreaPanel = createScrollPanel(measurementArea);

        JTabbedPane mainPane = new JTabbedPane();
        mainPane.addTab("panel.title.agent.config", configAreaPanel);
        mainPane.addTab("panel.title.agent.message", messageAreaPanel);
        mainPane.addTab("panel.title.agent.measurement", measurementAreaPanel);

        // The key order here must match the order the tabs were added above.
        CaptionBinder.bindTabTitles(captions, mainPane, new String[]{
            "panel.title.agent.config",
            "panel.title.agent.message",
            "panel.title.agent.measurement"
        });

        ButtonBar buttonBar = new ButtonBar(actions, captionRegistry);
        buttonBar.setOwner(this);

        buttonBar.addButton(captions, "button.start", actions.startAction, ButtonBar.DEFAULT);
        buttonBar.addButton(captions, "button.stop", actions.stopAction, ButtonBar.DEFAULT);

        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.add(mainPane, BorderLayout.CENTER);
        contentPane.add(buttonBar, BorderLayout.SOUTH);

        add(contentPane);

        WindowUtils.fitToScreen(this, 0.1d);
    }//end method

    /**
     * Asks each agent to stop before joining any thread, so the agents can wind down in parallel.
     */
    final void stopAgents()
    {//begin method
        if (agents != null) {
            for (ContributorAgent agent : agents) {
                agent.stop();
            }
        }

        waitForThreads();
    }//end method

    /**
     * Joins each agent thread, skipping on to the next one if interrupted. It then queues catalog
     * message 003 through the same appendable the agents use, so it shows after all agent output,
     * and only then raises stopRequested. The reader returns only after a poll times out with the
     * flag set, so this join can wait up to one full poll once the queue is empty.
     */
    private void waitForThreads()
    {//begin method
        if (agentThreads != null) {
            for (Thread thrd : agentThreads) {
                try {
                    thrd.join();
                }
                catch (InterruptedException ex) {
                    // ignore
                }
            }
        }

        if (queueReaderThread != null) {
            try {
                ContributorAgent.queueAppendable(messageQueue)
                    .append(Messages.messages
                            .get("003").getText(captionRegistry.getLocale()));
            }
            catch (IOException ioe) {
                // ignore
            }

            queueReader.stopRequested = true;

            try {
                queueReaderThread.join();
            }
            catch (InterruptedException ex) {
                // ignore
            }
        }
    }//end method

    private static JPanel createScrollPanel(JTextArea watchedArea)
    {//begin method
        JScrollPane scrollPane = new JScrollPane(watchedArea);
        scrollPane.setBorder(BorderFactory.createEtchedBorder());

        JPanel noviceInputPanel = new JPanel(new BorderLayout());
                        noviceInputPanel.add(scrollPane, BorderLayout.CENTER);

        noviceInputPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return noviceInputPanel;
    }//end method

    /**
     * Each key must have exactly three dot-separated parts, the first being agent, for example
     * agent.alpha.count=5 gives client alpha, attribute count, value 5. Any other key, such as
     * agent.a.b.c, raises a ConfigurationException from catalog code 004 naming the key. A TreeMap
     * groups the attributes by client so agents are created in sorted client-name order.
     */
    List<ContributorAgent> parseAgents(Properties props)
    {//begin method
        Map<String, Map<String, String>> agentCfgs
                = new TreeMap<String, Map<String, String>>();

        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            String[] splitKey = key.split("\\.");

            if ((splitKey.length != 3) || !splitKey[0].equals("agent")) {
                throw new ConfigurationException(
                    Messages.messages.format(
                        "004", new Object[]{key}));
            }

            String clientName = splitKey[1];
            String attrName = splitKey[2];
            String attrVal = value;

            Map<String, String> clientCfg = agentCfgs.get(clientName);

            if (clientCfg == null) {
                clientCfg = new HashMap<String, String>();
                agentCfgs.put(clientName, clientCfg);
            }

            clientCfg.put(attrName, attrVal);
        }

        List<ContributorAgent> agentObjs
                = new ArrayList<ContributorAgent>();

        // A single generator seeded from the clock gives each agent its own nextLong seed, so
        // seeds differ between agents and between runs.
        Random randomGen = new Random(System.currentTimeMillis());

        for (Map.Entry<String, Map<String, String>> entry : agentCfgs.entrySet()) {
            String clientName = entry.getKey();
            Map<String, String> cfg = entry.getValue();

            // A null default makes the attribute required; if it is missing, getAttribute throws
            // naming the attribute and the client.
            String urlStr = getAttribute(clientName, cfg, "server_url", null);

            String userAcctStr = getAttribute(clientName, cfg, "user_account", null);
            String pswdStr = getAttribute(clientName, cfg, "password", null);

                        String appStr = getAttribute(clientName, cfg, "application", null);
            String procDefStr = getAttribute(clientName, cfg, "process_def", null);

                        String fiscYrStr = getAttribute(clientName, cfg, "fy", null);
            String periodStr = getAttribute(clientName, cfg, "period", null);

                        String participantIdStr = getAttribute(clientName, cfg, "participant", null);
            String pkgIdStr = getAttribute(clientName, cfg, "package", null);
            String formIdStr = getAttribute(clientName, cfg, "form", null);

            // Defaults when absent: count 1, interval 10, change_interval 0, change_ratio 0.
            // checkResponse is read from the check_resut key and is true only for the value true
            // in any letter case; any other value gives false.
            int numTrans = getIntAttribute(clientName, cfg, "count", "1");
            int interTransSleepTimeSecs = getIntAttribute(clientName, cfg, "interval", "10");
            int changeSleepTimeSecs = getIntAttribute(clientName, cfg, "change_interval", "0");
            int changeIntervalPercent = getIntAttribute(clientName, cfg, "change_ratio", "0");
            boolean checkResponse = "true".equalsIgnoreCase(getAttribute(clientName, cfg, "check_resut", "false"));

            // Each agent gets both a record sink and an appendable over the same messageQueue, so
            // its records and text are read by the one QueueReader.
            ContributorAgent clientObj = new ContributorAgent(
                randomGen.nextLong(),
                captionRegistry,
                ContributorAgent.queueRecordSink(messageQueue),
                ContributorAgent.queueAppendable(messageQueue),
                clientName, urlStr,
                UserAccount.valueOf(userAcctStr),
                Password.valueOf(pswdStr),
                Identifier.valueOf(appStr),
                Identifier.valueOf(procDefStr),
                Identifier.valueOf(fiscYrStr),
                Identifier.valueOf(periodStr),
                Identifier.valueOf(participantIdStr),
                Identifier.valueOf(pkgIdStr),
                Identifier.valueOf(formIdStr),
                numTrans, interTransSleepTimeSecs,
                changeSleepTimeSecs, changeIntervalPercent,
                checkResponse);

            agentObjs.add(clientObj);
        }

        return agentObjs;
    }//end method

    /**
     * A configured value wins, then the default, otherwise a RuntimeException is thrown. An empty
     * value in the config is not null, so it is returned as it is.
     */
    private static String getAttribute(String clientName, Map<String, String> cfg, String attrName, String defaultVal)
    {//begin method
        String attrVal = cfg.get(attrName);

        if (attrVal != null) {
            return attrVal;
        }
        else if (defaultVal != null) {
            return defaultVal;
        }

        throw new RuntimeException(
            "Missing attribute [" + attrName + "] for client [" + clientName + "].");
    }//end method

    /**
     * For example, 10 parses to 10, while ten throws a RuntimeException quoting the attribute, the
     * client and the bad value; defaults go through the same parse.
     */
    private static int getIntAttribute(String clientName, Map<String, String> cfg, String attrName, String defaultVal)
    {//begin method
        String attrVal = getAttribute(clientName, cfg, attrName, defaultVal);

        try {
            return Integer.parseInt(attrVal);
        }
        catch (NumberFormatException numExc) {
            throw new RuntimeException(
                "Attribute [" + attrName + "] for client [" + clientName + "] must have an integer value. ["
                    + attrVal + "] is not an integer.");
        }
    }//end method

}//end class
