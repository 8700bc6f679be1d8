package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.UiResources;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.uimodel.picker.AccessEditorBase;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A manager page that edits information stored on the server (an {@link EditorDialog}): its title,
 * the name of its object where there is one (the status caption) and the information's fields,
 * which the subclass lays out ({@link #createComponent}); the page's callback is told once the
 * edits are saved.
 */
public abstract class InfoPanelBase extends EditorDialog {

    private final CaptionedField<String> status;
    private final Callback callback;

    protected InfoPanelBase(JFrame frame, AccessEditorBase model, UiResources resources,
            Localizer localizer, Class<?> captionsClass, String titleKey,
            CaptionedField<String> status, StringResolver formatter, Callback callback) {
        super(frame, model, resources, localizer, captionsClass, titleKey, formatter);
        this.status = status;
        this.callback = callback;
    }

    /** The formatter that the page's values are shown through. */
    protected final StringResolver getFormatter() {
        return idResolver;
    }

    /** The page's fields over the model. */
    protected abstract JPanel createPanel();

    /** The page's content: by default its fields. */
    protected JComponent createComponent() {
        return createPanel();
    }

    @Override
    protected void onSaved() {
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    protected JComponent createContent() {
        if (status == null) {
            return createComponent();
        }
        final JPanel content = new JPanel(new BorderLayout());
        final JLabel name = new JLabel(status.getText());
        name.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        content.add(name, BorderLayout.NORTH);
        content.add(createComponent(), BorderLayout.CENTER);
        return content;
    }
}
