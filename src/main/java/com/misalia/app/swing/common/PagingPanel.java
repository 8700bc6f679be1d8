package com.misalia.app.swing.common;

import com.misalia.app.uimodel.shared.PagedModel;
import com.misalia.basis.util.collection.Page;
import com.misalia.framework.ui.binding.BindingNode;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The page controls of a paged table: the first, previous, next and last page buttons around the
 * page number and the page count. They follow the model's page as it is loaded.
 */
public class PagingPanel extends JPanel {

    private final PagedModel pages;

    private final JButton firstButton = new JButton("|<");

    private final JButton previousButton = new JButton("<");

    private final JButton nextButton = new JButton(">");

    private final JButton lastButton = new JButton(">|");

    private final JLabel positionLabel = new JLabel();

    /** Kept here: the model holds its views weakly. */
    private final BindingNode follower = new BindingNode() {
        @Override
        public void synchronize() {
            showPosition();
        }
    };

    /**
     * @param pages the pages that the buttons load
     * @param model the model whose changes show the page loaded
     */
    public PagingPanel(final PagedModel pages, final BindingNode model) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.pages = pages;
        firstButton.addActionListener(event -> pages.loadPage(0));
        previousButton.addActionListener(event -> pages.loadPage(currentPage() - 1));
        nextButton.addActionListener(event -> pages.loadPage(currentPage() + 1));
        lastButton.addActionListener(event -> pages.loadPage(pageCount() - 1));
        add(firstButton);
        add(previousButton);
        add(positionLabel);
        add(nextButton);
        add(lastButton);
        model.addDependent(follower);
    }

    /** @return the index of the page loaded, from 0 (the server ends the last page at the last entry) */
    private int currentPage() {
        final Page page = pages.getPage();
        if (page == null || page.total == 0) {
            return 0;
        }
        return page.isLastPage() ? pageCount() - 1 : page.index / pages.getPageSize();
    }

    private int pageCount() {
        final Page page = pages.getPage();
        return page == null ? 0 : (page.total + pages.getPageSize() - 1) / pages.getPageSize();
    }

    private void showPosition() {
        final int current = currentPage();
        final int count = pageCount();
        positionLabel.setText((count == 0 ? 0 : current + 1) + " / " + count);
        firstButton.setEnabled(current > 0);
        previousButton.setEnabled(current > 0);
        nextButton.setEnabled(current + 1 < count);
        lastButton.setEnabled(current + 1 < count);
    }
}
