package com.misalia.app.common.widgets;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JTextField;

/**
 * A field for a text expression given in several languages. It shows and reads the expression as
 * language and text pairs separated by ';' ("ja;...;en;..."), or as one text for every language.
 * Its panel registers it with its captions as a node that a change of language refreshes.
 */
public class ExpressionField extends JTextField implements BindingNode {

    public static ExpressionField create() {
        return new ExpressionField();
    }

    protected ExpressionField() {
        super(30);
    }

    /** Shows the given expression; null shows an empty field. */
    public void setExpression(LocalizedText expression) {
        setText(format(expression));
    }

    /** The expression that the field holds, or null when it is empty. */
    public LocalizedText getExpression() {
        String text = getText();
        return text == null || text.isEmpty() ? null : LocalizedText.parse(text);
    }

    /** The text of an expression as the field shows it. */
    public static String format(LocalizedText expression) {
        if (expression == null) {
            return "";
        }
        String[][] pairs = expression.toPairs();
        if (pairs.length == 1 && pairs[0][0].isEmpty()) {
            return pairs[0][1];
        }
        StringBuilder text = new StringBuilder();
        for (String[] pair : pairs) {
            if (text.length() > 0) {
                text.append(';');
            }
            text.append(pair[0]).append(';').append(pair[1]);
        }
        return text.toString();
    }
}
