package com.misalia.app.uimodel.dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.defaults.Defaults;
import com.misalia.app.common.dimension.definition.DimensionFormat;
import com.misalia.app.common.dimension.definition.DimensionKey;
import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.ExpressionSettings;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.expression.MemberListExpressionTest;
import com.misalia.app.common.dimension.expression.PegMemberType;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.basis.core.data.MemberLookup;
import com.misalia.basis.errors.ValidationException;
import com.misalia.basis.label.Label;

import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The member expansion panel's model over a parameter's member list expression: the method and peg
 * member type lists, the include-peg and parent-first toggles, the peg member and the criteria edit
 * the expression, and the member list dialog lists the members of what was set.
 */
class DimensionEditorTest {

  /** ALL { EAST { TOKYO, SENDAI }, WEST } */
  private static final Dimension2 ORG = MemberListExpressionTest.ORG;

  /** The editor as the parameter spec model makes it, over the parameter's expression. */
  private static DimensionEditor editorOf(final MemberListExpression expression) {
    return new DimensionEditor(null, new DimensionSource() {
      @Override
      public ExpressionSettings getSettings() {
        return expression;
      }

      @Override
      public DimensionKey getDimensionKey() {
        return ORG;
      }

      @Override
      public DimensionFormat getFormat() {
        return null;
      }

      @Override
      public boolean isActive() {
        return true;
      }

      @Override
      public Locale[] getLanguages() {
        return new Locale[] {Locale.ENGLISH};
      }
    });
  }

  @SuppressWarnings("unchecked")
  private static void choose(Object rows, Object item) {
    ((ListRowSource<Object>) rows).setSelectedItem(item);
  }

  /** The members that the member list dialog lists from the editor's validated settings. */
  private static String listed(DimensionEditor editor) {
    return editor.getValidatedSettings().build(ORG, label -> null, Defaults.EMPTY_TUPLE, null, null, null)
        .getItems().stream().map(item -> item.getMember().label().toString()).collect(Collectors.joining(","));
  }

  @Test
  void expansionPanelEditsTheExpressionAndTheMemberListDialogListsIt() {
    MemberListExpression expression = new MemberListExpression();
    DimensionEditor editor = editorOf(expression);

    choose(editor.getExpressionTypeValue(), ExpansionMethod.DESCENDENT);
    choose(editor.getUnitTypeValue(), PegMemberType.MEMBER);
    editor.setSelection(MemberLookup.forMember(Label.of("EAST")));
    ((OptionalToggle) editor.getOptionalToggle()).setSelected(true);
    ((LabelField) editor.getLabelField()).writeValue("");

    assertEquals(ExpansionMethod.DESCENDENT, expression.getExpansionMethod());
    assertEquals(PegMemberType.MEMBER, expression.getPegMemberType());
    assertEquals(Label.of("EAST"), expression.getPegMember());
    assertEquals("EAST", String.valueOf(editor.getSelectionSource().getValue()));
    assertTrue(expression.isParentFirst());
    assertEquals("", expression.getCriteria());
    assertEquals("EAST,TOKYO,SENDAI", listed(editor));

    ((EnabledToggle) editor.getEnabledToggle()).setSelected(false);
    assertFalse(expression.isIncludePeg());
    assertEquals("TOKYO,SENDAI", listed(editor));
  }

  /**
   * A method without the include-peg or parent-first option keeps its defaults;
   * a peg member type that takes no member clears the peg member, one that does is refused without it.
   */
  @Test
  void methodOptionsAndPegMemberTypeRuleTheEdits() {
    MemberListExpression expression = new MemberListExpression();
    DimensionEditor editor = editorOf(expression);

    choose(editor.getExpressionTypeValue(), ExpansionMethod.BOTTOM);
    ((EnabledToggle) editor.getEnabledToggle()).setSelected(true);
    assertFalse(expression.isIncludePeg());
    assertFalse(((OptionalToggle) editor.getOptionalToggle()).isAvailable());

    choose(editor.getUnitTypeValue(), PegMemberType.MEMBER);
    assertTrue(editor.isExpressionEnabled() && editor.isUnitSet());
    assertThrows(ValidationException.class, editor::getValidatedSettings);
    editor.setSelection(MemberLookup.forMember(Label.of("EAST")));
    choose(editor.getUnitTypeValue(), PegMemberType.ROOTS);
    assertNull(expression.getPegMember());
  }
}
