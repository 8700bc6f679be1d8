/*
 * Models a node in a PeriodTable's tree of relative periods, with a persisted label and name, a
 * parent link and an ordered child list. A node's depth picks its period unit from the table's
 * unit list: a root uses the first unit, its children the second, and so on. Label and name
 * changes are reported to the table's multicaster with the node's tree path. The whole subtree is
 * written as nested relative-period XML elements. Leaf lookups and visitor traversal walk the
 * children in list order.
 */
package com.misalia.app.common.period;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;

import com.misalia.app.common.list.PrependedTreePath;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.meta.Persistent;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.VisitDecision;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * 相対期間
 * 
 * 相対期間はツリーとして構成される。
 */
@Caption(text = "ja;相対期間;en;Relative Period")
public final class RelativePeriod implements Item, Labeled,
    Named, com.misalia.app.common.model.RelativePeriodNode, com.misalia.app.common.item.TreeItem {
  private static final Class type = RelativePeriod.class;
  private static final LocalizedName logger = new LocalizedName(type);

  private static final Annotation periodKey = AnnotationFactory
      .create(type);
  private static final Annotation labelKey = Label.annotation().wrap(periodKey);
  private static final AnnotationSet keys = new AnnotationSet(
      new Annotation[] { periodKey, labelKey });

  private final PeriodTable model;

  private Label label;

  @Override
  @Caption(text = "ja;ラベル;en;Label")
  @Persistent
  public Label label() {
    return label;
  }

  public void setLabel(Label label) {
    this.label = label;
    notifyChanged();
  }

  private LocalizedString name = LocalizedString.EMPTY;

  @Override
  @Caption(text = "ja;名称;en;Name")
  @Persistent
  public LocalizedString getName() {
    return name;
  }

  public void setName(LocalizedString name) {
    this.name = name;
    notifyChanged();
  }

  private RelativePeriod parent;

  /**
   * Only setParent changes this list. Callers get the read-only view below, which reflects later
   * additions and removals.
   */
  private List<RelativePeriod> children = new ArrayList<RelativePeriod>();
  private List<RelativePeriod> unmodifiableChildren = Collections
      .unmodifiableList(children);

  @Override
  public List<RelativePeriod> getChildren() {
    return unmodifiableChildren;
  }

  RelativePeriod copy() {
    // The new node starts with no label and an empty name. It is attached as the last child of
    // this node, not as a sibling.
    RelativePeriod clone = new RelativePeriod(model);
    clone.setParent(this);
    return clone;
  }

  void setParent(RelativePeriod value) {
    // Detaches from the old parent first, so the node never sits in two child lists. The value
    // must be non-null, because it is dereferenced on the next lines. No change event is fired
    // here.
    if (parent != null) {
      parent.children.remove(this);
    }
    parent = value;
    parent.children.add(this);
  }

  RelativePeriod getParent() {
    return parent;
  }

  public void appendXml(StringBuilder buffer) {
    ArrayUtil.checkNotNull(buffer, type, "appendXml", "buffer");
    buffer.append("<relative-period");
    XmlWriter.appendAttribute(buffer, "label", label());
    buffer.append(">");
    LocalizedString.appendXml(buffer, "name", name);
    // Children are written inside this element in list order, so the XML nests like the tree.
    for (int i = 0; i < getChildren().size(); i += 1) {
      getChildren().get(i).appendXml(buffer);
    }
    buffer.append("</relative-period>");
  }

  public String toXml() {
    StringBuilder builder = new StringBuilder();
    appendXml(builder);
    return builder.toString();
  }

  public PeriodUnit getPeriodUnit() {
    try {
      // Depth indexes the unit list. With units [u0, u1, u2], a depth-2 node gets u2, and a
      // depth-3 node gets null because 3 >= 3.
      int depth = depth();
      if (depth >= model.getUnits().size()) {
        return null;
      }
      return model.getUnits().get(
          depth);
    } catch (RuntimeException e) {
      return null;
    }
  }

  public Label getPeriodUnitLabel() {
    try {
      // A null unit makes unit.label() throw, and the catch turns that into a null result.
      PeriodUnit unit = getPeriodUnit();
      return unit.label();
    } catch (RuntimeException e) {
      return null;
    }
  }

  public TreePath getTreePath() {
    // Recurses up to the root, then builds each level's path from the parent's path plus this
    // node.
    if (null == parent) {
      return new PrependedTreePath(this);
    }
    return new PrependedTreePath(parent.getTreePath(), this);
  }

  // - Class -

  RelativePeriod(PeriodTable model) {
    this.model = model;
  }

  // - Tree -

  public final boolean accept(NodeVisitor visitor) {
    // The visitor decides for each node whether to descend. A child that returns false stops the
    // whole traversal at once and skips visitNode for this node. Children are handled before
    // visitNode, so nodes are reported in post-order, and the result is the decision's proceed
    // flag.
    VisitDecision decision = visitor.visit(this);
    if (decision.visitChildren) {
      for (RelativePeriod child : getChildren()) {
        if (!child.accept(visitor)) {
          return false;
        }
      }
    }
    if (decision.proceed) {
      visitor.visitNode(this);
    }
    return decision.proceed;
  }

  RelativePeriod getLastLeaf() {
    // Follows the last child down to a node without children; a leaf returns itself.
    if (getChildren().size() == 0) {
      return this;
    }
    return getChildren().get(getChildren().size() - 1)
        .getLastLeaf();
  }

  RelativePeriod getFirstLeaf() {
    if (getChildren().size() == 0) {
      return this;
    }
    return getChildren().get(0).getFirstLeaf();
  }

  /**
   * 表示形式に対応する蓄計期間の先頭の葉の蓄計期間を求める。
   */
  RelativePeriod firstLeafFor(View view) {
    // A periodical view has no unit (findPeriodUnit returns null), so the first leaf under this
    // node is used.
    if (view.isPeriodical()) {
      return getFirstLeaf();
    }

    // With units [u0, u1, u2] and a view accumulating by u1: a depth-0 node (u0) precedes u1 and
    // uses its own first leaf. A depth-2 node (u2) climbs to its depth-1 ancestor. A depth-1 node
    // finds itself.
    if (this.getPeriodUnit().precedes(view.findPeriodUnit())) {
      // 期間単位が表示形式の集計単位より前にあるとき。
      return getFirstLeaf();
    }

    RelativePeriod r = findAncestorWith(view.findPeriodUnit());
    // Neither this node nor any ancestor has the view's unit, so the error names both labels and
    // the periodical flag.
    if (r == null) {
      throw new IllegalStateException("Exception in deciding the first leaf"
          + " period of [" + label() + "." + view.label() + "]."
          + "  View isPeriodical :" + view.isPeriodical());
    }
    return r.getFirstLeaf();
  }

  /**
   * 収計単位が単位と一致する祖先で最も近いものを求める。
   */
  private RelativePeriod findAncestorWith(PeriodUnit unit) {
    // Starts at this node itself and compares units by identity at each parent step.
    RelativePeriod p = this;
    while (p != null) {
      if (p.getPeriodUnit() == unit) {
        return p;
      }
      p = p.parent;
    }
    return null;
  }

  // - private -

  private void notifyChanged() {
    // Fires with the table as source and this node's path, so listeners can locate the changed
    // node.
    model.getMulticaster().fireTreeNodesChanged(model, getTreePath());
  }

  int depth() {
    // Counts parent links: a root has depth 0 and its grandchild depth 2.
    if (null == parent) {
      return 0;
    }
    return parent.depth() + 1;
  }

  // - Validation -

  List<Message> validate() {
    return keys.validate(this, null);
  }
}
