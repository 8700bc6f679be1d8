/*
 * Browser panel that hands its arguments to the superclass, places the navigation pane on the west
 * of a BorderLayout and then registers itself.
 */
package com.misalia.app.swing.browser;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import com.misalia.app.uimodel.browser.EditionView;
import com.misalia.basis.display.session.LocaleContext;
import com.misalia.basis.util.translate.Translator;

final class BrowserPanel extends AbstractBrowserPanel {

    BrowserPanel(JFrame mainFrame,
                 EditionView editionView,
                 LocaleContext session,
                 Translator viewer) {
        // The superclass takes the edition view last, not second as this constructor does.
        super(mainFrame, session, viewer, editionView);
        initLayout();
    }

    private void initLayout() {
        setLayout(new BorderLayout());
        add(getNavigationPane(), BorderLayout.WEST);

        registerPanel(this);
    }

}
