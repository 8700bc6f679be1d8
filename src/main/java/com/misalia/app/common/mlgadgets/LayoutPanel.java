package com.misalia.app.common.mlgadgets;

import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * A panel that asks before it is closed while it holds unsaved input
 * ({@link ValidatingPanel}, a ConfirmablePanel).
 */
public abstract class LayoutPanel extends ValidatingPanel {

    protected LayoutPanel() {
    }

    protected LayoutPanel(LayoutManager layout) {
        super(layout);
    }

    /** Whether the panel lets the user select in it; none by default. */
    protected boolean supportsSelection() {
        return false;
    }

    /** The command that the panel binds to itself; none by default. */
    protected com.misalia.app.common.ui.Command createBinding() {
        return null;
    }

    /** A page that is no ConfirmablePanel and edits a model (a design editor's panel). */
    public interface EditingPage {
        /** Whether the page's model holds changes not yet saved. */
        boolean hasChanges();

        /** The page's title, which the question names. */
        String getTitle();
    }

    /**
     * Whether a page may leave the panel: asks the user when it holds unsaved changes (see
     * {@link ValidatingPanel#confirmChanges}), as an editing page does while its model holds them.
     */
    public static boolean confirmLeave(JPanel panel, JFrame frame, MessageSource captions, String titleKey) {
        if (panel instanceof EditingPage) {
            return confirmChanges(new LayoutPanel() {
                @Override
                public boolean hasChanges() {
                    return ((EditingPage) panel).hasChanges();
                }

                @Override
                public String getFormTitle() {
                    return ((EditingPage) panel).getTitle();
                }
            }, frame, captions, titleKey);
        }
        return confirmChanges(panel, frame, captions, titleKey);
    }

    /** Asks before a page with changes is left ({@link #isOutdated}). */
    public static boolean confirmClose(JPanel panel, PanelHost host) {
        return isOutdated(panel, host);
    }

    /**
     * Whether a page shown in the host is to be built again: yes unless it holds unsaved input that
     * the user keeps.
     */
    public static boolean isOutdated(JPanel panel, PanelHost host) {
        return confirmLeave(panel, host.frame, host.captions, host.titleKey);
    }
}
