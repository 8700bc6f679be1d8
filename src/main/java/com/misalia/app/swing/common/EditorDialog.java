package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.mlgadgets.KernelContext;
import com.misalia.app.uimodel.picker.AccessEditorBase;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A manager page that edits one object stored on the server: its title, the content that a
 * subclass builds over the editor model, and the buttons that save the edits (the saved object
 * replaces the stored one) and read the object again. The object is read when the page is built.
 */
public abstract class EditorDialog extends JPanel {

    protected final JFrame frame;
    protected final AccessEditorBase model;
    protected final KernelContext context;
    protected final StringResolver idResolver;
    private final CaptionBundle captions;
    private final String titleKey;

    protected EditorDialog(JFrame frame, AccessEditorBase model, KernelContext context,
            Localizer localizer, Class<?> captionsClass, String titleKey,
            StringResolver idResolver) {
        super(new BorderLayout());
        this.frame = frame;
        this.model = model;
        this.context = context;
        this.idResolver = idResolver;
        this.captions = localizer.getCaptions(captionsClass);
        this.titleKey = titleKey;
    }

    /** The page's content over the model; the model has been read when it is called. */
    protected abstract JComponent createContent();

    /** Reads the object and builds the page; a subclass calls it once its own fields are set. */
    protected final void initialize() {
        model.reload();
        final JLabel title = new JLabel(captions.getCaption(titleKey));
        title.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(title, BorderLayout.NORTH);
        add(createContent(), BorderLayout.CENTER);
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(createButton("button.save", new ModelAction() {
            @Override
            public boolean canExecute() {
                return model.isEditable();
            }

            @Override
            protected void perform() {
                model.update(true);
                model.fireChanged();
                onSaved();
            }
        }));
        buttons.add(createButton("button.reload", new ModelAction() {
            @Override
            protected void perform() {
                model.reload();
                model.fireChanged();
            }
        }));
        add(buttons, BorderLayout.SOUTH);
        model.fireChanged();
    }

    /** The edits are saved; a page whose owner follows its saves tells it here. */
    protected void onSaved() {
    }

    private JButton createButton(String key, ModelAction action) {
        final JButton button = new JButton(captions.getCaption(key));
        UiModelBinder.bindAction(model, button, action);
        return button;
    }
}
