/*
 * Non-modal dialog with a list of settings groups on the left and a detail panel for the selected
 * group on the right. The constructor stores its injected collaborators and then builds the whole
 * layout. Selecting index 0 at the end of buildLayout fires valueChanged when the list is not
 * empty, and valueChanged fills the detail panel through showDetails. Each group is iterated as a
 * sequence of SwingCommand objects. Each command adds its own controls into a panel it is given,
 * together with the owner frame and the list model. Escape disposes the dialog through
 * CloseDialogAction.
 */
package com.misalia.app.swing.common;

import com.formdev.flatlaf.FlatClientProperties;
import com.google.inject.assistedinject.Assisted;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for editing and configuring multiple settings at the same time
 */
public final class UserSettingsDialog extends JDialog implements ListSelectionListener {
    /**
     * Fixed dialog size in pixels; WIDTH also feeds the divider position computed in buildLayout.
     */
    private static final int WIDTH = 650;
    private static final int HEIGHT = 520;

    private final JFrame owner;
    private final SettingsListModel model;
    private final com.misalia.core.util.model.PointOfView settingsProvider;
    private final com.misalia.core.i18n.bundle.CaptionBundle messages;
    private final JPanel detailPanel = new JPanel();
    private JList<SettingsGroup> settingsList;

    @Inject
    UserSettingsDialog(
            @BindingQualifier com.misalia.core.i18n.bundle.CaptionBundle messages,
            @Assisted JFrame owner,
            @Assisted SettingsListModel model,
            @Assisted com.misalia.core.util.model.PointOfView pointOfView) {
        // false makes the dialog non-modal, so the owner frame stays usable while it is open.
        super(owner, false);
        this.settingsList = new JList<>();
        this.owner = owner;
        this.messages = messages;
        this.model = model;
        this.settingsProvider = pointOfView;

        // Must run after every field is assigned, because buildLayout reads messages, model,
        // settingsProvider and owner.
        buildLayout();
    }

    @Override
    public void valueChanged(ListSelectionEvent listEvent) {
        // An empty selection leaves whatever the detail panel currently shows.
        if (settingsList.getSelectedValue() == null) {
            return;
        }
        showDetails(settingsList.getSelectedValue());
    }

    private void buildLayout() {
        com.misalia.app.common.caption.CaptionBinder.bind(messages, this, "dialog.title.user.settings");
        settingsList.setCellRenderer(new com.misalia.app.common.view.list.ItemRenderer(settingsProvider));
        com.misalia.app.common.form.ComponentBinder.bind(model, settingsList, model.getSelectedValueModel());

        final JPanel panel = new JPanel(new BorderLayout());
        // NORTH keeps the detail panel at its preferred height at the top instead of stretching it
        // over the viewport.
        panel.add(detailPanel, BorderLayout.NORTH);

        final JScrollPane leftScroll = new JScrollPane(settingsList);
        final JScrollPane rightScroll = new JScrollPane(panel);

        final JSplitPane splitPane =
                new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftScroll, rightScroll);
        // Puts the divider at a quarter of the usable width: with a 10-pixel divider, (650 - 10) *
        // 0.25 = 160 pixels.
        splitPane.setDividerLocation(
                (int)
                        ((WIDTH - splitPane.getDividerSize()) * 0.25));

        getContentPane().add(splitPane);
        // The listener is added before index 0 is selected so that the initial selection already
        // fills the detail panel.
        settingsList.addListSelectionListener(this);
        settingsList.setSelectedIndex(0);

        bindEscapeKey();

        setSize(new Dimension(WIDTH, HEIGHT));
        // Called after setSize so the centring over the owner uses the final size.
        setLocationRelativeTo(owner);
    }

    private void bindEscapeKey() {
        // A fresh Object serves as the action-map key, so it cannot collide with keys already
        // registered on the root pane.
        final Object windowCloseKey = new Object();
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog has
        // focus.
        getRootPane()
                .getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), windowCloseKey);
        getRootPane().getActionMap().put(windowCloseKey, new CloseDialogAction(this));
    }

    private void showDetails(SettingsGroup settings) {
        // The panel stays hidden while it is rebuilt and is shown again once a command has been
        // added, so a group with no commands leaves it hidden and empty.
        detailPanel.setVisible(false);
        detailPanel.removeAll();
        detailPanel.setLayout(new BoxLayout(detailPanel, BoxLayout.Y_AXIS));
        detailPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        for (Object o : settings) {
            // Every element of a group must be a SwingCommand, or this cast throws
            // ClassCastException.
            final SwingCommand command = (SwingCommand)o;
            final JPanel actions = new JPanel();
            final JPanel content = new JPanel();
            content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
            content.setAlignmentX(Component.LEFT_ALIGNMENT);
            content.setAlignmentY(Component.TOP_ALIGNMENT);
            final JLabel label = new JLabel(command.getLabel());
            label.setAlignmentX(Component.LEFT_ALIGNMENT);
            label.putClientProperty(FlatClientProperties.STYLE_CLASS, "h2");
            content.add(label);
            // Binds the label to the command's label as a key into the group's own bundle, the
            // same pattern used for the dialog title.
            com.misalia.app.common.caption.CaptionBinder.bind(settings.getBundle(), label, command.getLabel());
            final String tooltip = command.getTooltip();
            // A null or empty tooltip adds no text pane, so the heading is followed directly by
            // the spacer.
            if (tooltip != null && !tooltip.isEmpty()) {
                final JTextPane tooltipPane = new JTextPane();
                tooltipPane.setOpaque(false);
                tooltipPane.setAlignmentX(Component.LEFT_ALIGNMENT);
                content.add(tooltipPane);
                com.misalia.app.common.caption.CaptionBinder.bind(settings.getBundle(), tooltipPane, tooltip);
            }

            content.add(Box.createVerticalStrut(10));
            actions.setAlignmentX(Component.LEFT_ALIGNMENT);
            // The command fills the actions panel itself and receives the owner frame and the list
            // model for whatever it does.
            command.perform(actions, owner, model);
            content.add(actions);
            // Puts a 50-pixel gap before every group after the first; the check runs before the
            // new content is added, so the first pass finds the panel empty.
            if (detailPanel.getComponents().length > 0) {
                detailPanel.add(Box.createRigidArea(new Dimension(0, 50)));
            }
            detailPanel.add(content);
            detailPanel.setVisible(true);
        }
    }
}
