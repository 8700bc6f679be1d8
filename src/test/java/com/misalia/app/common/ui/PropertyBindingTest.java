/*
 * Checks UiModelBinder's two-way bindings of a model's text and flag properties to a text field
 * and a check box. The component shows the model's value, and a new value after notifyChanged. An
 * edit is written back and marks the model dirty. With ModelContext.NONE the check box is
 * disabled, and an edit leaves the model's value and dirty state as they were.
 */
package com.misalia.app.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import com.misalia.app.common.list.UiModelBinder;

/**
 * The rule the screens rest on: a model's value bound to a component shows in it when the model
 * changes, and an edit in the component comes back to the model.
 */
class PropertyBindingTest {

    /**
     * Test model whose name and shared fields hold the values the two properties read and write.
     */
    static final class NameModel extends PropertyOwner {
        String name = "a";
        boolean shared;
        /**
         * Reads the text from name and writes an applied value back to it.
         */
        final StringProperty<String> nameValue = new StringProperty<String>(this) {
            @Override
            public String getText() {
                return name;
            }

            @Override
            public void applyValue(String value) {
                name = value;
            }
        };
        /**
         * Reads the check state from shared and writes a new state back to it.
         */
        final BooleanProperty sharedFlag = new BooleanProperty(this) {
            @Override
            public boolean isChecked() {
                return shared;
            }

            @Override
            public void setChecked(boolean checked) {
                shared = checked;
            }
        };

        NameModel(ModelContext context) {
            super(context);
        }
    }

    @Test
    void textFollowsTheModelAndAnEditComesBack() {
        NameModel model = new NameModel(ModelContext.DEFAULT);
        JTextField field = new JTextField();
        // Binding shows the model's current value at once.
        UiModelBinder.bindText(model, field, model.nameValue);
        assertEquals("a", field.getText());

        model.name = "b";
        // Changing the field alone does not update the view; notifyChanged carries "b" to the
        // field.
        model.notifyChanged();
        assertEquals("b", field.getText());

        // The edit is written back as soon as the text changes, and it marks the model dirty.
        field.setText("c");
        assertEquals("c", model.name);
        assertTrue(model.isDirty());
    }

    @Test
    void aFlagFollowsItsCheckBoxBothWays() {
        NameModel model = new NameModel(ModelContext.DEFAULT);
        JCheckBox box = new JCheckBox();
        UiModelBinder.bindRadio(model, box, model.sharedFlag);
        assertFalse(box.isSelected());

        model.shared = true;
        model.notifyChanged();
        assertTrue(box.isSelected());

        // The box was checked by the model just before, so one click clears it and shared becomes
        // false.
        box.doClick();
        assertFalse(model.shared);
        assertTrue(model.isDirty());
    }

    @Test
    void aModelWhoseContextFailsKeepsItsValue() {
        // A model whose context is NONE, the case this test covers.
        NameModel model = new NameModel(ModelContext.NONE);
        JTextField field = new JTextField();
        JCheckBox box = new JCheckBox();
        UiModelBinder.bindText(model, field, model.nameValue);
        UiModelBinder.bindRadio(model, box, model.sharedFlag);
        assertFalse(box.isEnabled());

        // The field takes the text but the model does not: name stays "a" and the model is not
        // dirty.
        field.setText("c");
        assertEquals("a", model.name);
        assertFalse(model.isDirty());
    }
}
