/*
 * Gives the owner item's localized texts as one space-separated string, rebuilt on every get from
 * the live item through TextJoiner in the owner's locale. While no item is loaded it returns an
 * empty string.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.binding.ComputedValue;

class ScriptItemTextSupplier extends ComputedValue<String> {
    final ScriptItemModel owner;
    ScriptItemTextSupplier(ScriptItemModel owner) {
        this.owner = owner;
    }

    public String compute() {
        if (owner.item == null) return "";
        else return new TextJoiner(owner.item.getTexts(), owner.locale).join();
    }

    public String get() {
        return compute();
    }
}
