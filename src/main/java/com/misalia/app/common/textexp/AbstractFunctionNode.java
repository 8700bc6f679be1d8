/*
 * Expression node for a function call whose operands are its children; the call's
 * FunctionDefinition is looked up from the context each time it is needed. During simplification,
 * rebuilding turns stable operands into immediate values. When every operand and the definition
 * itself are stable at run time, it evaluates the call at once. Evaluation and validation pass the
 * first value as the subject along with the whole value array, and both run checkArguments first.
 * With no definition found, the node evaluates to null, is never stable and skips validation.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.message.Message;

import java.util.List;

abstract class AbstractFunctionNode extends AbstractExpressionNode {

  public AbstractFunctionNode(ExprNode[] children) {
    super(children);
  }

  /**
   * Builds [child, ...children]; for example f with [a, b] gives [f, a, b]. Each list element is
   * cast to ExprNode.
   */
  protected static ExprNode[] prependChild(ExprNode child, List children) {
    ExprNode[] nodes = new ExprNode[children.size() + 1];
    nodes[0] = child;

    int k = 1;
    for (Object o : children) {
      nodes[k++] = (ExprNode) o;
    }

    return nodes;
  }

  /** Looks up the definition of the called function; may be null. */
  abstract FunctionDefinition getDefinition(ExpressionContext ctx);

  /** {@inheritDoc} */
  @Override
  protected final ExprNode rebuild(ExpressionContext ctx, EvalEnvironment ev, ExprNode[] operands) {
    FunctionDefinition definition = getDefinition(ctx);
    // i is the operand position and k counts operands that became immediate values.
    int i = 0;
    int k = 0;
    for (ExprNode node : operands) {
      if (node.isStableIn(ctx, EvaluationPhase.RUN_TIME)) {
        Value result = node.evaluate(ctx, ev, null);
        if (definition != null && definition.isRefParameter(i)) {
          // Reference parameters are passed as normalized text, with a null value becoming an
          // empty string.
          String text = result == null ? "" : result.toString();
          operands[i] = new ImmediateObjectNode(new StringValue(Charsets.normalize(text)));
        } else {
          operands[i] = new ImmediateObjectNode(result);
        }
        k++;
      }
      i++;
    }

    // The call folds only when k reaches the operand count, that is when every operand was stable;
    // one unstable operand leaves an ArgumentCoercer over the partly folded array.
    if (k == operands.length && definition != null
        && definition.getStabilityIn(EvaluationPhase.RUN_TIME) == Stability.STABLE) {
      Value[] values = new Value[operands.length];
      k = 0;
      for (ExprNode node : operands) {
        values[k++] = ((ImmediateObjectNode) node).getObject();
      }

      Value result = definition.evaluate(values[0], values, ctx, ev, null);

      return new ImmediateObjectNode(result);
    } else {
      return new ArgumentCoercer(definition, operands);
    }
  }

  /** {@inheritDoc} */
  @Override
  final boolean isStableAt(ExpressionContext ctx, EvaluationPhase phase) {
    FunctionDefinition definition = getDefinition(ctx);
    if (definition == null) {
      return false; // no function
    }

    return definition.getStabilityIn(phase) == Stability.STABLE;
  }

  /** {@inheritDoc} */
  @Override
  public final ValueType getReturnType(ExpressionContext ctx) {
    FunctionDefinition def = getDefinition(ctx);
    return def == null ? null : def.getElementType();
  }

  /** {@inheritDoc} */
  @Override
  final void validateValues(ExpressionContext ctx, EvalEnvironment env, Value[] values, List<Message> issues) {
    Value subject = values[0];
    FunctionDefinition def = getDefinition(ctx);
    if (def == null) {
      return;
    }

    int k = 0;
    ExprNode[] children = getOperands();
    for (ExprNode child : children) {
      // A child that cannot be known at validation time ends validation quietly unless its
      // parameter is strict.
      if (!child.isStableIn(ctx, EvaluationPhase.VALIDATION_TIME) && !def.isStrictParameter(k)) {
        return;
      }
      ++k;
    }

    k = 0;
    for (Value value : values) {
      if (value instanceof AbstractTextValue && !value.isValid() && !def.isStrictParameter(k)) {
        return;
      }
      ++k;
    }

    checkArguments(ctx, def, values, EvaluationPhase.VALIDATION_TIME);
    def.validate(subject, values, ctx, env, issues);
  }

  /** {@inheritDoc} */
  @Override
  final Value evaluateWith(ExpressionContext ctx, EvalEnvironment ev, ExprFormatContext oel, Value[] values) {
    Value subject = values[0];
    FunctionDefinition def = getDefinition(ctx);
    if (def == null) {
      return null;
    }

    // Arguments are checked with the run-time phase before the definition runs.
    checkArguments(ctx, def, values, EvaluationPhase.RUN_TIME);

    return def.evaluate(subject, values, ctx, ev, oel);
  }

  /**
   * Does nothing here, so no arguments are rejected unless a subclass overrides it.
   */
  protected void checkArguments(ExpressionContext ctx, FunctionDefinition def, Value[] values, EvaluationPhase phase) {
    // override to check if parameters are valid
  }

  /** {@inheritDoc} */
  @Override
  public final boolean isConstant(ExpressionContext ctx) {
    if (super.isConstant(ctx)) {
      return true;
    }

    FunctionDefinition def = getDefinition(ctx);
    if (def == null) {
      return false;
    }

    return def.isPureFunction();
  }

  /** {@inheritDoc} */
  @Override
  public void collect(ExpressionContext ctx, EvalEnvironment env, DimensionDependencies deps) {
    super.collect(ctx, env, deps);

    FunctionDefinition def = getDefinition(ctx);
    if (def == null) {
      return;
    }

    // name is evaluated at most once: the idempotent branch reuses the value read in the pure
    // branch.
    Value name = null;
    if (def.isPureFunction()) {
      name = getOperands()[0].evaluate(ctx, env, null);
      if (name != null) {
        Label label = def.getAlias(name);
        if (label != null) {
          deps.addLabel(label);
        }
      }
    }

    if (def.isIdempotentFunction()) {
      if (name == null) {
        name = getOperands()[0].evaluate(ctx, env, null);
      }
      if (name != null) {
        Label label = def.getElementAlias(name);
        if (label != null) {
          deps.addMember(label);
        }
      }
    }
  }
}
