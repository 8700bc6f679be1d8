package com.misalia.app.common.form;

/**
 * An entry of a form list: the form that it selects.
 */
public class FormItem {

    private final FormRef ref;

    public FormItem(FormRef ref) {
        this.ref = ref;
    }

    public FormRef getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return String.valueOf(ref);
    }
}
