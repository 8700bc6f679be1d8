/*
 * Builds and shows the contributor's main window. main reads the host and development flag from
 * the command line and hands them to createAndShow on the Swing event thread. createAndShow builds
 * a session holder, URL dialog, presenter and helper objects, joins them into a
 * ContributorController, then passes them to initControllers, which makes the toolbar controller
 * and calls initUi to lay out the content view and status bar. createReportsTabs builds the
 * reports and submission-status tabs, which share the controller, view holder, user session and
 * file chooser holder set up here.
 */
package com.misalia.app.swing.contributor;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.common.dialogs.FileChooserHolder;
import com.misalia.app.common.framework.ContentView;
import com.misalia.app.common.framework.UiAction;
import com.misalia.app.common.framework.UrlWrapper;
import com.misalia.app.common.i18n.CaptionBinder;
import com.misalia.app.common.mlgadgets.GadgetRegistry;
import com.misalia.app.common.mlgadgets.TitleDecorator;
import com.misalia.app.config.AppModule;
import com.misalia.app.swing.browser.ReportsPanel;
import com.misalia.app.swing.common.AppIcons;
import com.misalia.app.swing.common.Application;
import com.misalia.app.swing.common.ClipboardHelper;
import com.misalia.app.swing.common.CommandLine;
import com.misalia.app.swing.common.FrameHelper;
import com.misalia.app.swing.common.ListHelper;
import com.misalia.app.swing.common.SessionHolder;
import com.misalia.app.swing.common.StatusBar;
import com.misalia.app.swing.common.ToolbarController;
import com.misalia.app.swing.common.UrlDialogAdapter;
import com.misalia.app.swing.common.VisibilityManager;
import com.misalia.app.swing.mlgadgets.UrlDialog;
import com.misalia.app.uimodel.contributor.ContributorController;
import com.misalia.app.uimodel.contributor.ContributorView;
import com.misalia.app.uimodel.options.LookAndFeelOptions;
import com.misalia.app.uimodel.view.ViewHolder;
import com.misalia.client.session.DefaultPresenter;
import com.misalia.client.session.Presenter;
import com.misalia.core.base.i18n.CaptionBundle;
import com.misalia.core.base.i18n.CaptionRegistry;
import com.misalia.core.platform.logging.Logger;
import com.misalia.core.platform.session.UserSession;
import com.misalia.core.platform.support.Holder;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The submission contributor's main form.
 */

public final class Contributor extends JFrame
{//begin class
    private static final boolean debug = false;

    /**
     * A static initializer runs when the class loads, before main, so the application name is set
     * before any other Application call.
     */
    static
    {//begin class initializer
        Application.setName("contributor");
    }//end class initializer

        private static final Class logClass = Contributor.class;
    private static final Logger logger = new Logger(logClass);

    public static void main(String[] args)
    {//begin method
        String host = CommandLine.getHost(args);
        boolean developmentEnv = CommandLine.isDevelopmentEnv(args);

        // invokeLater makes the whole window get built on the event dispatch thread instead of the
        // launching thread.
        SwingUtilities.invokeLater(new ContributorLauncher(host, developmentEnv));
    }//end method

    static void createAndShow(String host, boolean developmentEnv)
    {//begin method
        // The look and feel is set before any component is created so every component built
        // afterwards uses it.
        Application.setLookAndFeel(LookAndFeelOptions.getLookAndFeel());

        Contributor mainForm = new Contributor();
        mainForm.setIconImage(AppIcons.appIcon.getImage());

        VisibilityManager visibilityMgr = new VisibilityManager(mainForm);
        mainForm.addComponentListener(visibilityMgr);
        visibilityMgr.setVisible(true);

        SessionHolder sessionHolder
                = new SessionHolder<>();
        CaptionRegistry captionRegistry = sessionHolder.getCaptionRegistry();

        // Host and development flag come from the command line; the two string arguments are a
        // preference key and a default server address.
        UrlDialog urlDialog = new UrlDialog(
            mainForm, captionRegistry,
            host, developmentEnv,
            Application.class, "server_url",
            "http://localhost:50000/fusionplace");

        Presenter presenter = new DefaultPresenter(urlDialog, captionRegistry);

        UrlWrapper urlWrapper = new UrlWrapper(mainForm, new UrlDialogAdapter(urlDialog));

        ErrorLogWriter errorLogWriter
                = new ErrorLogWriter(mainForm, captionRegistry, sessionHolder.getUserSession());

        FrameHelper helper = new FrameHelper(mainForm);

        ClipboardHelper clipboardHelper
                = new ClipboardHelper(mainForm, captionRegistry);

        ListHelper listHelper
                = new ListHelper(mainForm, captionRegistry, sessionHolder.getUserSession());

        // Some helpers are needed to build the controller but also need the controller themselves,
        // so they are built first and handed it afterwards through setters.
        ContributorController controller
                = new ContributorController(presenter, captionRegistry, errorLogWriter,
                                              listHelper, clipboardHelper, helper);
        helper.setController(controller);
        clipboardHelper.setController(controller);
        mainForm.initControllers(controller, controller.getViewHolder(), sessionHolder, urlDialog, urlWrapper);
        // toolbarController only exists once initControllers has run, so this attach must come
        // after it.
        visibilityMgr.attach(mainForm.toolbarController.getToolbar());

        presenter.setController(controller);

        GadgetRegistry.registerWindow(mainForm);
        GadgetRegistry.registerCaptions(captionRegistry);

        // validate lays out the frame's components before it is shown.
        mainForm.validate();
        mainForm.setVisible(true);
    }//end method

    private final Injector injector;

    /**
     * One holder shared by the reports panel and the submission status panel in createReportsTabs.
     */
    private final Holder<JFileChooser> fileChooserHolder
                    = (Holder) new FileChooserHolder();

        private Contributor()
    {//begin constructor
        injector = Guice.createInjector(new AppModule());
    }//end constructor

        ContributorController controller;
    private ViewHolder<ContributorView> viewHolder;

    private CaptionRegistry captionRegistry;
    private UserSession userSession;
    ToolbarController toolbarController;
    private CaptionBundle captions;

    private ContentView contentView;

    private TitleDecorator titleDecorator;

    /**
     * Stores the controller and view holder, takes the caption registry and user session from the
     * session holder, and loads the Captions bundle before building the title decorator and
     * toolbar; initUi reads all of these, so it has to be the last step.
     */
    private void initControllers(ContributorController controller,
                                         ViewHolder<ContributorView> viewHolder,
                                         SessionHolder sessionHolder,
                                         UiAction urlDialog,
                                         UiAction urlWrapper)
    {//begin method
        this.controller = controller;
        this.viewHolder = viewHolder;

        this.captionRegistry = sessionHolder.getCaptionRegistry();
        this.userSession = sessionHolder.getUserSession();

        captions = captionRegistry.getCaptions(Captions.class);
        titleDecorator = new TitleDecorator(
            this, captions, "dialog.title.contributor");

        toolbarController
                = new ToolbarController(
            this, controller, controller.getCommands(),
            sessionHolder, controller.getStatusModel(), urlDialog, urlWrapper);

        initUi();
    }//end method

    private void initUi()
    {//begin method
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // With DO_NOTHING_ON_CLOSE the frame is not hidden automatically; closing is left to the
        // toolbar controller's window listener added next.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        addWindowListener(toolbarController.getWindowListener());

        CaptionBinder.bindTitle(captions, this, "dialog.title.contributor");

        getContentPane().setLayout(new BorderLayout());

        setupContentView(getContentPane());
        getContentPane().add(
            new StatusBar(controller, captionRegistry), BorderLayout.SOUTH);

        // The frame takes the full screen size.
        setSize(getToolkit().getScreenSize());

        viewHolder.setActive(false);
    }//end method

    /**
     * Each call replaces the content view registered with the view holder, so at most one is
     * registered; on the first call contentView is null and nothing is removed. The pages are
     * added before build is called.
     */
    private void setupContentView(Container contentPane)
    {//begin method
        if (contentView != null) {
            viewHolder.removeContentView(contentView);
        }

        contentView = new ContentView(contentPane, this, BorderLayout.CENTER);
        viewHolder.addContentView(contentView);

        contentView.setSidePage(
            new ContributorMenuPage(this));

        contentView.addPage(
            new ContributorMainPage(this));

        contentView.build();
    }//end method

    final JPanel createReportsTabs()
    {//begin method
        JPanel parentPanel = new JPanel(new BorderLayout());

        ContributorTabs tabPanel = new ContributorTabs(this, JTabbedPane.TOP);
        // Tabs are laid out right to left.
        tabPanel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        parentPanel.add(tabPanel, BorderLayout.CENTER);

        final ReportsPanel resultsAreaPanel
                = new ReportsPanel(this, controller.getReportsModel(),
                                                  userSession, titleDecorator, toolbarController,
                                                  fileChooserHolder, false);

        final SubmissionStatusPanel submissionsAreaPanel
                = new SubmissionStatusPanel(this, controller, viewHolder, userSession, titleDecorator,
                                                         toolbarController, fileChooserHolder);

        // Titles start as caption keys; bindTabTitles below swaps in captions by position, so its
        // key array must keep this order (0 reports, 1 submission status).
        tabPanel.addTab("panel.title.reports", resultsAreaPanel);
        tabPanel.addTab("panel.title.submission.acceptance.status",
            submissionsAreaPanel);

        tabPanel.addChangeListener(
            new TabChangeListener(this, tabPanel, submissionsAreaPanel, resultsAreaPanel));

        viewHolder.addWorkComponent(tabPanel);
        controller.setTabs(tabPanel);
        CaptionBinder.bindTabTitles(captions, tabPanel, new String[]{"panel.title.reports",
                                                                                      "panel.title.submission.acceptance.status"});

        // The listener is already attached, so moving from the initial tab 0 to tab 1 fires it:
        // the status panel becomes active and the reports panel inactive.
        tabPanel.setSelectedIndex(1);

        return parentPanel;
    }//end method

}//end class
