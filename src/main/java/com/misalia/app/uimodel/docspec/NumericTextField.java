/*
 * String property that edits an int as text: input is trimmed and parsed, then handed to
 * applyNumber, and getText renders getNumber back as a decimal string.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.StringProperty;
import com.misalia.basis.util.text.TextUtils;

abstract class NumericTextField extends StringProperty<String> {

    final WatermarkOptionsPresenter owner;

    NumericTextField(WatermarkOptionsPresenter parent) {
        super(parent);

        owner = parent;
    }

    @Override
    public void setValue(String text) {
        try {
            String s =
                    TextUtils.trim(TextUtils.defaultIfNull(text,
                        ""));
            // Null or blank input counts as zero, so clearing the field stores 0.
            if (s.length() == 0) {
                s = "0";
            }
            // Text such as "12a", or a number beyond int range, throws here and leaves the stored
            // number unchanged.
            int number = Integer.parseInt(s);
            applyNumber(number);
        } catch (java.lang.NumberFormatException ex) {
            // input that is not a number is ignored
        }
    }

    abstract void applyNumber(int n);

    public final String getText() {
        return Integer.toString(getNumber());
    }

    abstract int getNumber();

    public String getValue() {
        return getText();
    }
}
