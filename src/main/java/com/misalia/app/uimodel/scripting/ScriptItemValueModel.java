/*
 * Editable string view of the owner item's content. get renders the content with toString. update
 * parses the text with ValueParser and writes the parsed value back into the item.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.model.EditableValue;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.value.ValueParser;

class ScriptItemValueModel extends EditableValue<String> {
    final ScriptItemModel owner;

    public ScriptItemValueModel(ScriptItemModel owner, SettingsModel lookupHandler) {
        super(lookupHandler);

        this.owner = owner;
    }

    public String compute() {
        // Empty until an item is loaded.
        if (owner.item == null) {
            return "";
        }
        return owner.item.getContent().toString();
    }

    @Override
    public void update(String s) {
        // Expects an item to be loaded. The parsed value replaces the content in place, and the
        // next get renders it back through compute.
        owner.item.setContent(ValueParser.parse(s));
    }

    protected boolean isUpdatable() {
        // Reads the owner's editing flag directly instead of calling owner.isEditable(), so the
        // base editability plays no part here.
        return owner.editing;
    }

    public String get() {
        return compute();
    }
}
