package com.misalia.app.common.binding;

import com.misalia.app.common.ui.CaptionedField;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.text.captions.AppContext;

import java.util.Locale;

/**
 * The suffix of a form panel's title: the name of the object that the panel edits (a dimension,
 * a member list, a table), in the language of the given context where it is a caption context,
 * shown in the label beside the title.
 */
public class ActionOptions implements CaptionedField<String> {

    private final Object item;
    private final Object context;

    public ActionOptions(Object item, Object context) {
        this.item = item;
        this.context = context;
    }

    /** The item's name, else its label, else its text; null without an item. */
    @Override
    public String getText() {
        if (item == null)
            return null;
        if (item instanceof Item) {
            final LocalizedString name = ((Item) item).getName();
            if (name != null)
                return name.getText(context instanceof AppContext ? ((AppContext) context).getLocale() : Locale.getDefault());
        }
        if (item instanceof Labeled && ((Labeled) item).label() != null)
            return ((Labeled) item).label().toString();
        return item.toString();
    }
}
