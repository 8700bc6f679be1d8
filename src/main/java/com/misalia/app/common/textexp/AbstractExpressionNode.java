/*
 * Base for expression tree nodes that keep their operands in an array and apply each tree-wide
 * operation to every child before, or instead of, their own step. Evaluation and validation visit
 * children left to right, stop early on a null value or on existing issues, and then hand the
 * collected values to hooks that subclasses override. Simplification works bottom-up: children are
 * simplified, the subclass rebuilds itself from them, and a rebuilt node that is stable at run
 * time is folded into an immediate value. Stability requires both the node's own isStableAt and
 * every child to be stable.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class AbstractExpressionNode implements ExprNode {

  static final ExprNode[] NO_CHILDREN = new ExprNode[0];

  /**
   * Returns a new array one longer and leaves existing untouched; for example [a, b] plus c gives
   * [a, b, c].
   */
  static ExprNode[] append(ExprNode[] existing, ExprNode appendable) {
    ExprNode[] nodes = new ExprNode[existing.length + 1];
    System.arraycopy(existing, 0, nodes, 0, existing.length);
    nodes[existing.length] = appendable;
    return nodes;
  }

  private final ExprNode[] children;

  protected AbstractExpressionNode(List children) {
    // Copies the list into a new array; an element that is not an ExprNode makes toArray throw
    // ArrayStoreException.
    this.children = (ExprNode[]) children.toArray(new ExprNode[children.size()]);
  }

  protected AbstractExpressionNode(ExprNode[] children) {
    // The array is kept as given, not copied, so later writes to it change this node's operands.
    this.children = children;
  }

  protected AbstractExpressionNode(ExprNode child) {
    children = new ExprNode[]{child};
  }

  protected AbstractExpressionNode(ExprNode left, ExprNode right) {
    children = new ExprNode[]{left, right};
  }

  /** {@inheritDoc} */
  @Override
  public ExprNode[] getOperands() {
    return children;
  }

  /** {@inheritDoc} */
  @Override
  public void validate(ExpressionContext ctx, List<Message> issues) {
    for (ExprNode child : getOperands()) {
      child.validate(ctx, issues);
    }
  }

  /** {@inheritDoc} */
  @Override
  public Value evaluate(ExpressionContext ctx, EvalEnvironment ev, ExprFormatContext oel) {
    ExprNode[] children = getOperands();
    Value[] values = new Value[children.length];
    int k = 0;
    for (ExprNode child : children) {
      Value value = child.evaluate(ctx, ev, oel);
      // A null child result ends evaluation at once with null, and later children are not
      // evaluated.
      if (value == null) {
        return null;
      }

      if (ctx.isDefinedFor(value)) {
        return value;
      }

      values[k++] = value;
    }

    return evaluateWith(ctx, ev, oel, values);
  }

  /**
   * Reached only when a subclass overrides neither evaluate nor this method.
   */
  Value evaluateWith(ExpressionContext ctx, EvalEnvironment ev, ExprFormatContext oel, Value[] values) {
    throw new UnsupportedOperationException("AbstractTextExpressionNode -- Must override eval() or evalImpl()!!");
  }

  /** {@inheritDoc} */
  @Override
  public final void validate(ExpressionContext ctx, EvalEnvironment ev, List<Message> issues) {
    // Any issue already present skips this whole subtree, so the list keeps the first failures
    // found.
    if (issues.size() > 0) {
      return; // exit quickly
    }

    ExprNode[] children = getOperands();
    for (ExprNode child : children) {
      child.validate(ctx, ev, issues);
    }

    if (issues.size() > 0) {
      return; // exit quickly
    }

    Value[] values = new Value[children.length];
    for (int i = 0; i < children.length; i++) {
      // Values here are computed with no format context.
      Value value = children[i].evaluate(ctx, ev, null);
      if (value == null) {
        return; // cannot validate further
      }

      values[i] = value;
    }

    validateValues(ctx, ev, values, issues);
  }

  void validateValues(ExpressionContext ctx, EvalEnvironment env, Value[] values, List<Message> issues) {
    // do nothing
  }
  /** {@inheritDoc} */
  @Override
  public ExprNode simplify(ExpressionContext ctx, EvalEnvironment ev) {
    ExprNode[] simplifiedChildren = bindChildren(ctx, ev);
    ExprNode other = rebuild(ctx, ev, simplifiedChildren);
    // Folding evaluates the rebuilt node once, with a null format context; a node that is not
    // stable stays as rebuilt.
    return other.isStableIn(ctx, EvaluationPhase.RUN_TIME) ? new ImmediateObjectNode(other.evaluate(ctx, ev, null)) : other;
  }

  protected abstract ExprNode rebuild(ExpressionContext ctx, EvalEnvironment ev, ExprNode[] simplifiedChildren);

  /** {@inheritDoc} */
  @Override
  public final boolean isStableIn(ExpressionContext ctx, EvaluationPhase meta) {
    if (isStableAt(ctx, meta)) {
      return allChildrenStable(this, ctx, meta);
    }

    return false;
  }

  private static boolean allChildrenStable(ExprNode node, ExpressionContext ctx, EvaluationPhase phase) {
    ExprNode[] children = node.getOperands();
    for (ExprNode child : children) {
      if (!child.isStableIn(ctx, phase)) {
        return false;
      }
    }

    return true;
  }

  boolean isStableAt(ExpressionContext ctx, EvaluationPhase meta) {
    // Base nodes are never stable, so isStableIn is false unless a subclass overrides this.
    return false;
  }

  private ExprNode[] bindChildren(ExpressionContext ctx, EvalEnvironment ev) {
    ExprNode[] children = getOperands();
    ExprNode[] simplifiedchildren = new ExprNode[children.length];

    int k = 0;
    for (ExprNode child : children) {
      simplifiedchildren[k++] = child.simplify(ctx, ev);
    }

    return simplifiedchildren;
  }

  /** {@inheritDoc} */
  @Override
  public final List getDependencies(EvalEnvironment ev) {
    ArrayList list = new ArrayList();
    collectDependencies(ev, list);
    return Collections.unmodifiableList(list);
  }

  protected void collectDependencies(EvalEnvironment ev, List list) {
    for (ExprNode child : getOperands()) {
      // Nodes of this class add straight into the shared list instead of each building and
      // wrapping a list of its own; other nodes go through getDependencies. Duplicates are kept.
      if (child instanceof AbstractExpressionNode) {
        AbstractExpressionNode sub = (AbstractExpressionNode) child;
        sub.collectDependencies(ev, list);
      } else {
        list.addAll(child.getDependencies(ev));
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean isConstant(ExpressionContext ctx) {
    ExprNode[] children = getOperands();
    for (ExprNode child : children) {
      if (child.isConstant(ctx)) {
        return true;
      }
    }

    return false;
  }

  /** {@inheritDoc} */
  @Override
  public void collect(ExpressionContext ctx, EvalEnvironment ev, DimensionDependencies evaluatableNodes) {
    for (ExprNode child : getOperands()) {
      child.collect(ctx, ev, evaluatableNodes);
    }
  }

  /** {@inheritDoc} */
  @Override
  public Message getValidationIssue() {
    // Depth-first: the first non-null issue found in child order wins.
    for (ExprNode child : getOperands()) {
      Message ve = child.getValidationIssue();
      if (ve != null) {
        return ve;
      }
    }

    return null;
  }
}
