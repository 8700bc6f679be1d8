package com.misalia.app.swing.browser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The Browser starts as its main starts it (BrowserLauncher: the injector of config.AppModule,
 * then Browser.initialize): the main window comes up with its menus, and the sign-in dialog opens
 * over it. The Browser is a window, so the test needs a display (Xvfb where there is none).
 */
class BrowserStartTest {

    @AfterEach
    void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    @Test
    void theMainWindowComesUpWithItsMenusAndTheSignIn() throws Exception {
        SwingUtilities.invokeAndWait(new BrowserLauncher(new String[0]));

        Browser browser = null;
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof Browser && frame.isShowing()) {
                browser = (Browser) frame;
            }
        }
        assertNotNull(browser, "the Browser's main window is showing");

        AtomicReference<List<String>> menus = new AtomicReference<>();
        Browser main = browser;
        SwingUtilities.invokeAndWait(() -> {
            JMenuBar bar = main.getJMenuBar();
            List<String> texts = new ArrayList<>();
            for (int i = 0; bar != null && i < bar.getMenuCount(); i++) {
                texts.add(bar.getMenu(i).getItemCount() > 0 ? bar.getMenu(i).getText() : "(empty)");
            }
            menus.set(texts);
        });
        assertEquals(List.of("File", "Option", "Help"), menus.get());

        assertTrue(waitForDialog("Login"), "the sign-in dialog opens over the main window");
    }

    /** The splash window hands on to the sign-in dialog when it finishes. */
    private static boolean waitForDialog(String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof Dialog && window.isShowing() && title.equals(((Dialog) window).getTitle())) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
