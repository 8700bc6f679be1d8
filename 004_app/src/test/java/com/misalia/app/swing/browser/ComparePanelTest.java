package com.misalia.app.swing.browser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.common.widgets.IconButton;
import com.misalia.app.swing.common.Application;
import com.misalia.app.uimodel.edition.BrowserEdition;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.i18n.render.LabelsRenderer;
import com.misalia.client.command.CommandBus;

import java.awt.Component;
import java.awt.Container;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The Browser's form row before a form is chosen: with objects displayed by their labels, the form
 * button shows its caption.
 */
class ComparePanelTest {

    @Test
    void formButtonShowsItsCaptionWhenObjectsShowByLabels() throws Exception {
        Application.setName("Browser");
        final LocaleContext locale = new LocaleContext(Locale.ENGLISH);
        final BrowserEdition edition = new BrowserEdition(new CommandBus() {
            @Override
            public <T> T execute(final T request) {
                return request;
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }
        }, locale, null, null, null);
        SwingUtilities.invokeAndWait(() -> {
            final JFrame frame = new JFrame();
            final ComparePanel panel = new ComparePanel(frame, edition.getDocumentModel(), locale, new LabelsRenderer(locale));
            assertEquals("(Click and select a form)", find(panel, IconButton.class).getText());
            frame.dispose();
        });
    }

    private static <T> T find(final Container container, final Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                final T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
