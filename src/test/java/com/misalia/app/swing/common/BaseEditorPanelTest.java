/*
 * Builds a BaseEditorPanel over a mocked item model on the event thread, with a minimal content
 * pane, packs it into a frame, and clicks each footer button whose text is "Reload". After the
 * event thread returns, the test checks that the model was asked to update once and that setValue
 * was never called with any boolean.
 */
package com.misalia.app.swing.common;

import static com.misalia.app.swing.StartWindows.components;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.google.inject.Guice;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.f.icon.IconFactory;
import com.misalia.f.inject.ToolkitModule;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The editor footer's Reload reads the item anew and drops the edits, where Save applies them.
 */
class BaseEditorPanelTest {

    @Test
    void reloadReadsTheItemAnewWithoutApplyingIt() throws Exception {
        // The injector's return value is not kept. The icon factory is bound to a lambda that
        // returns null for any source and size, so no icon is loaded while the buttons are built.
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> null));
        final ItemEditorModel model = mock(ItemEditorModel.class);
        // A Mockito mock answers false to every boolean call by default, so this stub is what
        // makes the item count as available.
        when(model.isAvailable()).thenReturn(true);
        // invokeAndWait blocks until the block ends, so the verifications below see every call the
        // click made.
        SwingUtilities.invokeAndWait(() -> {
            final JFrame frame = new JFrame();
            final BaseEditorPanel panel = new BaseEditorPanel(frame, model, null, new LocaleContext(Locale.ENGLISH),
                    Captions.class, "button.reload", null) {
                {
                    // This runs in the anonymous subclass's instance initializer, after
                    // BaseEditorPanel's constructor, so the createContent override is already in
                    // place.
                    initLayout();
                }

                @Override
                protected JComponent createContent() {
                    return new JPanel();
                }
            };
            frame.add(panel);
            frame.pack();
            // The button is matched by its English caption, which follows from the ENGLISH locale
            // context passed above.
            for (final Component child : components(panel)) {
                if (child instanceof JButton && "Reload".equals(((JButton) child).getText())) {
                    ((JButton) child).doClick();
                }
            }
            frame.dispose();
        });
        verify(model).update();
        verify(model, never()).setValue(anyBoolean());
    }
}
