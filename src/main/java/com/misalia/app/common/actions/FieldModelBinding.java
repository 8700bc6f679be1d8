package com.misalia.app.common.actions;

import com.misalia.app.common.binding.DetailSource;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.common.binding.ValueSource;

/**
 * The text after a script panel's title: the
 * label of the item field that the panel edits ({@link PropertyProvider}), shown as the title's
 * detail.
 */
public class FieldModelBinding extends PropertyProvider implements DetailSource, ValueSource<String> {

    public FieldModelBinding(final Object field, final Object context) {
        super(field, context);
    }
}
