package com.misalia.app.common.style;

import com.misalia.app.common.style.types.FormStyle;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.choice.AppFilter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The point of view that member criteria are evaluated under and that a form is shown under: for
 * each dimension, the member that the user picked. Its text ("dimension=member" pairs separated
 * by ",") is read back by {@link #parse(String)}.
 */
public class FormStyles extends FormStyle {

    /** The point of view that chooses no member. */
    public static final FormStyle DEFAULT = new FormStyle(Collections.<Label, Label>emptyMap());

    public FormStyles(Map<Label, Label> members) {
        super(members);
    }

    /** The point of view of the member of the dimension. */
    public static FormStyles create(Label dimension, AppFilter member) {
        return new FormStyles(Collections.singletonMap(dimension, Label.of(member)));
    }

    /** The point of view of the members of the dimensions (the script runs). */
    public static FormStyle fromMap(Map<Label, Label> members) {
        return new FormStyle(members);
    }

    /** The point of view that the text gives; null for no text or a text that is not one. */
    public static FormStyle parse(String text) {
        if (null == text) {
            return null;
        }
        Map<Label, Label> members = new LinkedHashMap<>();
        if (!text.isEmpty()) {
            for (String pair : text.split(",")) {
                int separator = pair.indexOf('=');
                if (separator <= 0) {
                    return null;
                }
                members.put(Label.of(pair.substring(0, separator)), Label.of(pair.substring(separator + 1)));
            }
        }
        return new FormStyle(members);
    }
}
