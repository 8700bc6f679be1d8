package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.GadgetManager;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.uimodel.picker.AccessEditorBase;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * A framed manager page ({@link FramedTabPanel}) whose content is the subclass's main component;
 * its fields follow the user's locale through the page's binding context.
 */
public abstract class BasePropertiesPanel extends FramedTabPanel {

    private final Localizer localizer;

    protected BasePropertiesPanel(JFrame frame, AccessEditorBase model, GadgetManager manager,
            Localizer localizer, Class<?> captionsClass, String titleKey,
            CaptionedField<String> status, StringResolver resolver, PanelSettings settings) {
        super(frame, model, manager, localizer, captionsClass, titleKey, status, resolver, settings);
        this.localizer = localizer;
    }

    /** The page's content below its title. */
    protected abstract JComponent createMainComponent();

    @Override
    protected JComponent createContentPane() {
        return createMainComponent();
    }

    /** The locale that the page's bindings show their values in. */
    protected LocaleContext getBindingContext() {
        return localizer.getLocaleContext();
    }
}
