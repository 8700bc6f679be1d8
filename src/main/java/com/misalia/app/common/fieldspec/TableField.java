/*
 * Abstract field with a position index, an optional list of normalized item names split from the
 * value field key, and an optional translation table label. translate maps a value through the
 * table registered under that label, so whenever the label is set, callers must pass a map that
 * contains it.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.meta.Description;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.Label;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.util.text.TextUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class TableField
        extends BaseField {

    private final List<String> items;

    protected final int index;
    private final Label translationLabel;

    TableField(MutableField field, int index) {
        super(field);
        this.index = index;
        this.items = splitItems(field.getValueFieldKey());
        this.translationLabel = field.getValueLabel();
    }

    /**
     * Empty input gives null rather than an empty list; otherwise each comma-separated part is
     * normalized and the result is made unmodifiable, so a,b yields two items.
     */
    private static List<String> splitItems(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        String[] values = TextUtils.split(raw, ",");
        List items = new ArrayList(values.length);
        for (String value : values) {
            items.add(Label.normalize(value));
        }
        return Collections.unmodifiableList(items);
    }

    public int getIndex() {
        return index;
    }

    public List<String> getItems() {
        return items;
    }

    String translate(Map<Label, Transaction> tableMap, String value) {
        // Without a translation label the value passes through unchanged.
        if (translationLabel == null) {
            return value;
        }
        Transaction table = tableMap.get(translationLabel);
        if (table == null) {
            // A label with no matching table is an error, reported with message CODE_003 naming
            // this field and the label.
            throw new DimensionException(ErrorCodes.LOGGER.format(ErrorCodes.CODE_003,
                    new Object[]{this, getTranslationLabel()}));
        }
        return table.translate(value);
    }

    @Description(value = "ja;変換テーブルラベル;en;translation table label")
    @Required(value = false)
    public Label getTranslationLabel() {
        return translationLabel;
    }

    public abstract void appendTo(StringBuilder buff);

}
