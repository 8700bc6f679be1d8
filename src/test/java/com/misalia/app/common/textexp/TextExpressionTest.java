/*
 * Parses and evaluates text expressions with a minimal context, environment and English format
 * context, and compares results by their string form. The cases are arithmetic precedence and left
 * grouping, comparisons and boolean operators, text joined with &, and an unparsable expression
 * that keeps a validation issue and evaluates to null.
 */
package com.misalia.app.common.textexp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.collections.Translator;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class TextExpressionTest {

  /**
   * The context yields only an empty localized string.
   */
  private static final ExpressionContext CONTEXT = () -> LocalizedString.EMPTY;

  private static final EvalEnvironment ENVIRONMENT = new EvalEnvironment() {};

  /**
   * Names and dimensions resolve to themselves, there is no default dimension and the cache map
   * returns its input, so results depend only on the literals.
   */
  private static final ExprFormatContext FORMAT = new ExprFormatContext() {
    @Override
    public Locale getLocale() {
      return Locale.ENGLISH;
    }

    @Override
    public Translator<Object, Object> getCacheMap() {
      return value -> value;
    }

    @Override
    public Label getDefaultDimension() {
      return null;
    }

    @Override
    public Label resolveDimension(Label id) {
      return id;
    }

    @Override
    public Label resolveName(Label id) {
      return id;
    }

    @Override
    public String getPhaseName() {
      return "test";
    }
  };

  /**
   * Asserts that the text parsed with no issue and gave a value, then returns that value's string
   * form; expected values are written as expressions too, so both sides go through the same
   * formatting.
   */
  private static String evaluate(String text) {
    TextExpression expression = TextExpression.parse(text);
    assertNull(expression.getValidationIssue(), text);
    Value value = expression.evaluate(CONTEXT, ENVIRONMENT, FORMAT);
    assertNotNull(value, text);
    return value.toString();
  }

  @Test
  void arithmeticFollowsOperatorPrecedence() {
    assertEquals(evaluate("7"), evaluate("1 + 2 * 3"));
    assertEquals(evaluate("9"), evaluate("(1 + 2) * 3"));
    // Subtraction groups from the left: (7 - 2) - 1 = 4, not 7 - (2 - 1) = 6; likewise 8 / 2 / 2 =
    // 2, not 8.
    assertEquals(evaluate("4"), evaluate("7 - 2 - 1"));
    assertEquals(evaluate("2"), evaluate("8 / 2 / 2"));
  }

  @Test
  void comparisonsAndLogicEvaluateToBooleans() {
    assertEquals(evaluate("TRUE"), evaluate("1 < 2 AND 3 >= 3"));
    assertEquals(evaluate("FALSE"), evaluate("NOT (1 < 2)"));
    assertEquals(evaluate("FALSE"), evaluate("1 < 2 AND 2 < 1"));
    assertEquals(evaluate("TRUE"), evaluate("2 < 1 OR 1 < 2"));
    // AND binds tighter than OR: (FALSE AND FALSE) OR TRUE gives TRUE.
    assertEquals(evaluate("TRUE"), evaluate("2 < 1 AND 2 < 1 OR 1 < 2"));
  }

  @Test
  void textIsConcatenated() {
    assertEquals("ab", evaluate("\"a\" & \"b\""));
  }

  @Test
  void unparsableTextKeepsAnIssueAndHasNoValue() {
    // The right operand of + is missing, so parsing keeps an issue.
    TextExpression expression = TextExpression.parse("1 +");
    assertNotNull(expression.getValidationIssue());
    assertNull(expression.evaluate(CONTEXT, ENVIRONMENT, FORMAT));
  }
}
