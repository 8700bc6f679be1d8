/*
 * Lays out a horizontal page navigator: first and previous buttons, the start and end page fields
 * separated by " - ", the total page count after " / ", then next and last buttons. Every control
 * is bound to a PageNavigator built from the presenter and the page source, which supplies the
 * four navigation actions and the three page values. Edits in the start page field are applied
 * through the navigator by the Enter and focus-lost listeners.
 */
package com.misalia.app.swing.common;

import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.uimodel.forms.PageNavigator;
import com.misalia.app.uimodel.forms.PageSource;

/**
 * PageNavigationPanel.
 */
public final class PageNavigationPanel extends JPanel {
    /**
     * Package-visible so ApplyOnEnterListener and ApplyOnFocusLostListener can call applyStartPage
     * on it.
     */
    final PageNavigator navigator;

    /**
     * Constructor.
     */
    public PageNavigationPanel(FormGadgetBase presenter, PageSource pages) {
        // Created before buildControls because every binding made there reads it.
        navigator = new PageNavigator(presenter, pages);
        buildControls();
    }

    private void buildControls() {
        // first
        JButton first = new JButton("|<");
        styleButton(first);
        ComponentBinder.bind(navigator, first, navigator.getFirstAction());

        // previous
        JButton prev = new JButton("<");
        styleButton(prev);
        ComponentBinder.bind(navigator, prev, navigator.getPreviousAction());

        // next
        JButton next = new JButton(">");
        styleButton(next);
        ComponentBinder.bind(navigator, next, navigator.getNextAction());

        // last
        JButton last = new JButton(">|");
        styleButton(last);
        ComponentBinder.bind(navigator, last, navigator.getLastAction());

        // start page
        JTextField startPage = new JTextField(8);
        startPage.setHorizontalAlignment(SwingConstants.RIGHT);
        ComponentBinder.bind(navigator, startPage, navigator.getStartPage());
        // Applying on both Enter and focus loss makes a typed page take effect however the field
        // is left; pressing Enter and then tabbing away applies it twice.
        startPage.addActionListener(new ApplyOnEnterListener(this));
        startPage.addFocusListener(new ApplyOnFocusLostListener(this));

        // end page
        JTextField endPage = new JTextField(8);
        endPage.setHorizontalAlignment(SwingConstants.RIGHT);
        // The end page and total fields get no apply listeners, so only the start page field
        // pushes input back to the navigator.
        ComponentBinder.bind(navigator, endPage, navigator.getEndPage());

        // total pages
        JTextField totalPages = new JTextField(8);
        totalPages.setHorizontalAlignment(SwingConstants.RIGHT);
        ComponentBinder.bind(navigator, totalPages, navigator.getPageCount());

        // layout
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        add(first);
        add(prev);
        add(startPage);
        add(new JLabel(" - "));
        add(endPage);
        add(new JLabel(" / "));
        add(totalPages);
        add(next);
        add(last);
    }

    private void styleButton(JButton button) {
        // Centres the buttons vertically within the X-axis BoxLayout; margins of 2 pixels above
        // and below and 6 at the sides keep the arrow buttons compact.
        button.setAlignmentY(0.5f);
        button.setMargin(new Insets(2, 6, 2, 6));
    }

}
