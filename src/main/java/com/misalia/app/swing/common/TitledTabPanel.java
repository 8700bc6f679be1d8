package com.misalia.app.swing.common;

import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A page of a model under its title: the subclass makes the content ({@link #createContentPane()})
 * and lays the page out ({@link #layoutPanels()}) once the fields that the content reads are set.
 */
public abstract class TitledTabPanel extends JPanel {

    protected final BindingNode model;
    private final CaptionBundle captions;
    private final String titleKey;

    protected TitledTabPanel(BindingNode model, Localizer localizer, Class<?> captionsClass,
            String titleKey) {
        super(new BorderLayout());
        this.model = model;
        this.captions = localizer.getBundle(captionsClass);
        this.titleKey = titleKey;
    }

    /** The page's title, in the user's locale. */
    public String getTitle() {
        return captions.getCaption(titleKey);
    }

    /** Lays the title and the content out; the content is made here. */
    protected void layoutPanels() {
        removeAll();
        final JLabel title = new JLabel(getTitle());
        title.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(title, BorderLayout.NORTH);
        add(createContentPane(), BorderLayout.CENTER);
        revalidate();
    }

    protected abstract JComponent createContentPane();
}
