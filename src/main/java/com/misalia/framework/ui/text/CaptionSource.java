package com.misalia.framework.ui.text;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The captions of a captions class (a resource bundle of keys and texts) in a locale context, as
 * the browser reads them ({@link CaptionBundle}).
 */
public class CaptionSource extends CaptionBundle {

    public CaptionSource(Class<?> captions, LocaleContext context) {
        super(captions, context);
    }
}
