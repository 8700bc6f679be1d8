package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.mlgadgets.LayoutPanel;
import com.misalia.app.common.mlgadgets.PanelHost;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Base panel of a design editor: the title (a caption followed by the
 * edited element's label, as in ObjectPanel), the body that the subclass builds, and a footer whose
 * buttons the subclass adds. Subclasses call buildContent once their own fields are set.
 */
public abstract class AbstractEditorPanel extends JPanel implements LayoutPanel.EditingPage {
    private final JFrame frame;
    private final PropertyOwner editor;
    final PanelHost host;
    private final Localizer bundleFactory;
    private final Class captionKeys;
    private final String titleKey;
    private final PropertyProvider title;
    private final StringResolver context;
    /** Told when the edit is done, so that the page the panel came from is shown again. */
    final CompletionListener completion;

    protected AbstractEditorPanel(JFrame frame, PropertyOwner editor, PanelHost host, Localizer bundleFactory,
            Class captionKeys, String titleKey, PropertyProvider title, StringResolver context,
            CompletionListener completion) {
        super(new BorderLayout());
        this.frame = frame;
        this.editor = editor;
        this.host = host;
        this.bundleFactory = bundleFactory;
        this.captionKeys = captionKeys;
        this.titleKey = titleKey;
        this.title = title;
        this.context = context;
        this.completion = completion;
    }

    /** Builds title, body and footer; the body reads the subclass's fields. */
    protected final void buildContent() {
        JLabel label = new JLabel();
        label.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
        LabelBinder.bindText(this.bundleFactory.getCaptions(this.captionKeys), label, this.titleKey);
        JLabel valueLabel = new JLabel();
        valueLabel.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
        ComponentBinder.bind(this.editor, valueLabel, this.title);
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
        titlePanel.setOpaque(false);
        titlePanel.add(label);
        titlePanel.add(valueLabel);
        add(titlePanel, BorderLayout.NORTH);
        add(createBody(), BorderLayout.CENTER);
        ButtonBar builder = new ButtonBar(this.frame, this.editor);
        addButtons(builder);
        add(builder, BorderLayout.SOUTH);
    }

    /** Builds the panel's body. */
    protected abstract JComponent createBody();

    /** Adds the subclass's buttons to the footer. */
    protected abstract void addButtons(ButtonBar builder);

    /** Whether the edited element holds changes not yet saved: the page asks before it is left. */
    @Override
    public boolean hasChanges() {
        return this.editor.hasChanges();
    }

    /** The title shown above the body: the caption followed by the edited element's label. */
    @Override
    public String getTitle() {
        return this.bundleFactory.getCaptions(this.captionKeys).text(this.titleKey) + this.title.getText();
    }

    public PropertyOwner getEditor() {
        return this.editor;
    }

    public final JFrame getFrame() {
        return this.frame;
    }

    public final Localizer getBundleFactory() {
        return this.bundleFactory;
    }

    public final StringResolver getContext() {
        return this.context;
    }
}
