package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.ValueModel;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.uimodel.common.NavigationModel;
import com.misalia.app.uimodel.editor.RowSelection;
import com.misalia.basis.util.collection.Page;

/**
 * Moves a paged list to its first, previous, next or last page, or to the page of an entered
 * start row, as {@link NavigationModel} moves a row selection: the list's page size is the
 * selection's index, and a start row loads the page that holds it. It follows the presenter,
 * whose changes reload the list.
 */
public class PageNavigator extends NavigationModel {

    public PageNavigator(FormGadgetBase presenter, PageSource pages) {
        super(presenter, new RowSelection() {
            @Override
            public int getIndex() {
                return pages.getPageSize();
            }

            @Override
            public void setIndex(int newIndex) {
                pages.loadPage(newIndex / pages.getPageSize());
            }

            @Override
            public Page getDisplayFormat() {
                return pages.getPage();
            }
        });
    }

    public ValueModel<String> getStartPage() {
        return getStartValue();
    }

    public ValueModel<String> getEndPage() {
        return getEndValue();
    }

    public ValueModel<String> getPageCount() {
        return getTotalValue();
    }

    /**
     * Loads the page that holds the entered start row; a row that is no number, or none, loads
     * nothing, and the field shows the page's again.
     */
    public void applyStartPage() {
        commitStart();
    }
}
