package com.misalia.app.swing.common;

import static com.misalia.app.swing.StartWindows.find;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.google.inject.Guice;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.swing.icon.SvgIconFactory;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.f.icon.IconFactory;
import com.misalia.f.inject.ToolkitModule;

/**
 * The Processing Status window as the clients' dialog manager opens it: while its task runs, neither
 * its Close button nor its close box closes it; once the task finishes, Close is enabled and closes it.
 */
class DialogManagerTest {

    @Test
    void processingStatusClosesOnlyOnceItsTaskFinishes() throws Exception {
        // The toolkit's icons, as the program's module binds them.
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).to(SvgIconFactory.class));
        final JFrame frame = new JFrame();
        final DialogManager manager = new DialogManager(frame, new LocaleContext(Locale.ENGLISH));
        manager.setHandler(new PropertyOwner() {
        });
        try {
            manager.onStart();
            SwingUtilities.invokeAndWait(() -> { });
            final MessageDialog dialog = (MessageDialog) frame.getOwnedWindows()[0];
            final JButton close = find(dialog, ButtonBar.class).getCloseButton();
            assertTrue(dialog.isVisible());
            assertFalse(close.isEnabled());
            SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
            assertTrue(dialog.isVisible());

            manager.onFinish();
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(close.isEnabled());
            SwingUtilities.invokeAndWait(close::doClick);
            assertFalse(dialog.isVisible());
        } finally {
            for (final Window window : frame.getOwnedWindows()) {
                SwingUtilities.invokeAndWait(window::dispose);
            }
            frame.dispose();
        }
    }

}
