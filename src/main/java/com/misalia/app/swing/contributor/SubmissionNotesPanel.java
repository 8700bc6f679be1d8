/*
 * The status tab's panel. The constructor stores the shared model, controller, presenter, title
 * binder, menu builder and chooser factory, then builds a page switcher of notes pages and
 * registers it with the content controller. setMenuShown, called by TabChangeListener, puts this
 * tab's menu bar on the frame when the tab is selected. createNotesPanel builds a scrollable text
 * area bound to the model's comment.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.lang.Factory;
import com.misalia.basis.util.logging.AppLogger;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.mlgadgets.TitleBinder;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.framework.PageSwitcher;
import com.misalia.app.swing.common.MenuBuilder;
import com.misalia.app.uimodel.contributor.ContributorModel;
import com.misalia.app.uimodel.contributor.SelectionState;
import com.misalia.app.uimodel.contributor.NotesModel;
import com.misalia.app.uimodel.content.ContentHolder;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public final class SubmissionNotesPanel extends JPanel {

    private static final Class ownerClass = SubmissionNotesPanel.class;
    private static final AppLogger logger = new AppLogger(ownerClass);
    private static final boolean verbose = false;
    /**
     * Shared chooser factory from the frame.
     */
    final Factory<JFileChooser> fileChooser;
    final JFrame frame;
    final ContentHolder<SelectionState> contentController;
    final Localizer captions;
    final StringResolver settings;
    final ContributorModel model;
    /**
     * Source of the menu bar that getMenuBar returns.
     */
    final MenuBuilder menus;
    final TitleBinder titleBinder;
    private PageSwitcher layout;
    /**
     * Records the last value given to setMenuShown.
     */
    boolean visibleFlag;
    JMenuBar menuBar;
    NotesModel notesModel;

    SubmissionNotesPanel(
            final JFrame frame,
            final ContributorModel applicationModel,
            final ContentHolder<SelectionState> contentController,
            final StringResolver settings,
            final TitleBinder titleBinder,
            final MenuBuilder menuBuilder,
            final Factory<JFileChooser> fileChooserFactory) {
        this.frame = frame;
        model = applicationModel;
        this.contentController = contentController;
        // Captions come from the model's localizer, not from a parameter.
        captions = model.getLocalizer();
        this.fileChooser = fileChooserFactory;
        this.settings = settings;
        this.titleBinder = titleBinder;
        this.menus = menuBuilder;
        layoutPanel();
    }

    public JMenuBar getMenuBar() {
        // While menuBar is null, each call builds a new menu bar from the menu builder instead of
        // reusing one.
        if (menuBar == null) {
            return menus.createMenuBar();
        }

        return menuBar;
    }

    public void setMenuShown(final boolean visible) {
        visibleFlag = visible;

        // Only true changes the frame's menu bar; false leaves it for the reports panel to set.
        if (visible) {
            frame.setJMenuBar(getMenuBar());
        }
    }

    private void layoutPanel() {
        this.setLayout(new BorderLayout());
        setBackground(Color.GRAY);
        buildLayout();
    }

    final JPanel createNotesPanel() {
        JPanel notesPanel = new JPanel(new BorderLayout());
        JTextArea textArea = new JTextArea();
        // The text area is bound to the model's comment, starting from its current text, and the
        // false flag is passed through to the binding.
        Bindings.bind(model.getComment(), textArea, model.getComment().getText(), false);
        JScrollPane scrollPane = new JScrollPane(textArea);
        Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
        Border etchedBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        // Empty two-pixel padding combined with a lowered etched border.
        Border compoundBorder = CellEditApplier.combineBorders(new Border[]{emptyBorder, etchedBorder});
        scrollPane.setBorder(compoundBorder);
        notesPanel.add(scrollPane, BorderLayout.CENTER);
        return notesPanel;
    }

    private void buildLayout() {
        // On a repeat call the old switcher is unregistered first, so the controller never holds
        // two switchers for this panel.
        if (layout != null) {
            contentController.unregister(layout);
        }

        // The switcher covers this panel inside the frame, and is registered with the content
        // controller before its pages are set.
        layout = new PageSwitcher(this, frame);
        contentController.register(layout);
        layout.setSecondary(new AcceptancePanelFactory(this));
        layout.setSecondary(new SubmissionPanelFactory(this));
        layout.activate();
    }
}
