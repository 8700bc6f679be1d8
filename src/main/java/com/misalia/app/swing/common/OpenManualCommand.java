/*
 * Opens a fixed manual page in the system's default browser via java.awt.Desktop.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class OpenManualCommand extends ActionBase {

    private static final String manualUrl = "https://docs.manual-site.example/manual/ja/";

    /**
     * Opens the manual in the default browser.
     */
    protected void perform() {
        try {
            // Desktop.getDesktop throws UnsupportedOperationException where the platform has no
            // desktop support; only IOException and URISyntaxException are caught, and they are
            // only printed.
            Desktop desktop = Desktop.getDesktop();
            desktop.browse(new URI(manualUrl));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
