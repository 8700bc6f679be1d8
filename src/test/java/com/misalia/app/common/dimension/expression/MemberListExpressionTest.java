/*
 * Expands member lists over a small fixed ORG hierarchy and checks which members come out, in
 * which order, and with which position, depth and height. The expand helper builds a
 * MemberListExpression, writes it to XML and reads it back as MemberListExpression2 before
 * expanding, so every case also passes through that XML form. The labels helper joins the
 * resulting labels with commas for comparison. The last test takes the other path, through build
 * with a point of view and no peg member of its own.
 */
package com.misalia.app.common.dimension.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.app.common.model.member.MemberListEntry;
import com.misalia.app.common.model.member.MemberScope;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

public class MemberListExpressionTest {

  /** ALL { EAST { TOKYO, SENDAI }, WEST } */
  public static final Dimension2 ORG = CompressedDimensionModel.fromString(
      "<dimension label=\"ORG\" type=\"GENERAL\"><name>en;Org</name><property-list></property-list>"
      + "<member id=\"1\" label=\"ALL\"><name>en;All</name><child-ids>2,3</child-ids></member>"
      + "<member id=\"2\" label=\"EAST\"><name>en;East</name><child-ids>4,5</child-ids></member>"
      + "<member id=\"3\" label=\"WEST\"><name>en;West</name></member>"
      + "<member id=\"4\" label=\"TOKYO\"><name>en;Tokyo</name></member>"
      + "<member id=\"5\" label=\"SENDAI\"><name>en;Sendai</name></member>"
      + "<root-ids>1</root-ids></dimension>");

  /**
   * Resolves only the ORG label to the ORG dimension and gives null for any other label.
   */
  private static final DimensionResolver RESOLVER = label -> label.equals(ORG.label()) ? ORG : null;

  private static List<MemberListItem> expand(String peg, ExpansionMethod method, boolean includePeg,
      boolean parentFirst, String criteria) {
    MemberListExpression expression = new MemberListExpression();
    expression.setPegMemberType(PegMemberType.MEMBER);
    expression.setPegMember(Label.of(peg));
    expression.setExpansionMethod(method);
    expression.setIncludePeg(includePeg);
    expression.setParentFirst(parentFirst);
    expression.setCriteria(criteria);
    // Because the expression passes through toXml and MemberListExpression2.of before
    // createSection, a setting that is not written to the XML shows up here as a wrong expansion.
    return MemberListExpression2.of(expression.toXml())
        .createSection(ORG, RESOLVER, null, null, null, new Expression() {}).getItems();
  }

  private static String labels(List<MemberListItem> items) {
    // An empty list gives an empty string, which is what the filtered and unknown-peg cases
    // expect.
    return items.stream().map(item -> item.getMember().label().toString()).collect(Collectors.joining(","));
  }

  @Test
  void descendantsListUnderTheirPegWithDepthHeightAndPosition() {
    List<MemberListItem> items = expand("EAST", ExpansionMethod.DESCENDENT, true, true, "");

    assertEquals("EAST,TOKYO,SENDAI", labels(items));
    // Worked case: EAST is at position 0 with depth 0, so depth counts from the peg, and height 1
    // because its children are leaves; SENDAI is at position 2, one level below the peg, and as a
    // leaf has height 0.
    assertEquals("EAST(0, depth 0, height 1)", items.get(0).toString());
    assertEquals("SENDAI(2, depth 1, height 0)", items.get(2).toString());
  }

  @Test
  void expansionMethodsChooseTheirMembersAndOrder() {
    // With parentFirst false the peg follows its descendants; CHILD without the peg gives only
    // ALL's direct children; BOTTOM gives just the leaves under ALL in tree order; NONE_EXPANSION
    // gives the peg alone.
    assertEquals("TOKYO,SENDAI,EAST", labels(expand("EAST", ExpansionMethod.DESCENDENT, true, false, "")));
    assertEquals("EAST,WEST", labels(expand("ALL", ExpansionMethod.CHILD, false, true, "")));
    assertEquals("TOKYO,SENDAI,WEST", labels(expand("ALL", ExpansionMethod.BOTTOM, true, true, "")));
    assertEquals("ALL", labels(expand("ALL", ExpansionMethod.NONE_EXPANSION, true, true, "")));
  }

  @Test
  void criteriaFilterAndAnUnknownPegGiveNoMembers() {
    // A criteria that never holds filters out every member, peg included, and a peg label that ORG
    // does not contain yields an empty list rather than an error.
    assertEquals("", labels(expand("EAST", ExpansionMethod.DESCENDENT, true, true, "1 = 0")));
    assertEquals("", labels(expand("NORTH", ExpansionMethod.DESCENDENT, true, true, "")));
  }

  /** As the "show member list" dialogs list a parameter's members: a POV peg asks for the member first. */
  @Test
  void aPovPeggedListStartsAtThePointOfViewsMember() {
    MemberListExpression expression = new MemberListExpression();
    expression.setExpansionMethod(ExpansionMethod.CHILD);
    expression.setIncludePeg(false);
    DimensionInfo org = new DimensionInfo(ORG);

    // No peg member is set, so the expression needs the point of view; with EAST as the POV member
    // and CHILD without the peg, only TOKYO and SENDAI are listed.
    assertTrue(expression.requiresPov(org));
    List<MemberListEntry> members = expression.build(org, new MemberScope(org),
        PointOfView.of(ORG.label(), Label.of("EAST")), null, null).getMembers();
    assertEquals("TOKYO,SENDAI", members.stream().map(MemberListEntry::getName).collect(Collectors.joining(",")));
  }
}
