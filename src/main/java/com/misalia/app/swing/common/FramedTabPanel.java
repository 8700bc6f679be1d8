package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.GadgetManager;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.uimodel.picker.AccessEditorBase;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A manager page that edits one object stored on the server (an {@link EditorDialog}), whose title
 * is followed by the name of the object (the status caption); the subclass makes the content and
 * lays the page out once its own fields are set.
 */
public abstract class FramedTabPanel extends EditorDialog {

    private final CaptionedField<String> status;
    /** The page's way back to the selection it was opened from. */
    protected final PanelSettings settings;

    protected FramedTabPanel(JFrame frame, AccessEditorBase model, GadgetManager manager,
            Localizer localizer, Class<?> captionsClass, String titleKey,
            CaptionedField<String> status, StringResolver resolver, PanelSettings settings) {
        super(frame, model, manager, localizer, captionsClass, titleKey, resolver);
        this.status = status;
        this.settings = settings;
    }

    /** Reads the object and builds the page. */
    protected void layoutPanels() {
        initialize();
    }

    @Override
    protected JComponent createContent() {
        final JPanel content = new JPanel(new BorderLayout());
        final JLabel name = new JLabel(status.getText());
        name.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        content.add(name, BorderLayout.NORTH);
        content.add(createContentPane(), BorderLayout.CENTER);
        return content;
    }

    protected abstract JComponent createContentPane();
}
