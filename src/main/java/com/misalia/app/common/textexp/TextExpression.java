package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.parsing.ParseErrors;

import com.misalia.basis.text.key.LabelKey;

import java.io.StringReader;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TextExpression extends AbstractExpressionNode {
    private static final ErrorMapper ERROR_MAPPER = new ErrorMapper();

    private final String text;

    private final ExprNode[] children4;

    private final Message parseResult;

    /** The labels of the dimensions that the expression refers to, where they were collected; none else. */
    private Set<LabelKey> referencedLabels = Collections.emptySet();

    /**
     * テキストを解析して、{@link TextExpression}を作成する。
     * 解析に失敗した場合はエラーを保持する。
     *
     * @param text テキスト
     * @return 作成した{@link TextExpression}
     */
    static TextExpression parse(String text) {
        // 入力の最後に改行を追加する。
        final String text2 = text + "\n";
        // parseResult stays null only when parsing succeeds and the tree reports no issue. Every
        // other path leaves an Message here, and evaluation then returns null.
        Message parseResult = null;
        ExprNode expr = null;

        try {
            final StringReader reader = new StringReader(text2);
            final ExpressionParser parser = new ExpressionParser(reader);
            expr = parser.parse();
            parseResult = expr.getValidationIssue();
        } catch (ExpressionParseException ex) {
            // Error positions refer to text2, the text with the appended newline, so that string
            // is passed here.
            parseResult = ParseErrors.fromParseException(text2, ex, ERROR_MAPPER);
        } catch (LexicalError | RuntimeException ex) {
            // Lexical errors and any runtime failure in the parser give a generic unparseable
            // issue instead of propagating.
            parseResult = ParseErrors.unparseable(text2);
        }

        // When parsing fails before a tree is built, the node gets no operands.
        final ExprNode[] children4 = (expr == null) ?
                NO_CHILDREN :
                new ExprNode[] { expr };

        return new TextExpression(parseResult, text2, children4);
    }

    /**
     * The expression (true) that refers to the dimensions of the labels, as a member list's criteria
     * were found to depend on them.
     */
    public static TextExpression referring(Collection<? extends LabelKey> labels) {
        final TextExpression expression = parse("TRUE");
        expression.referencedLabels = Collections.unmodifiableSet(new LinkedHashSet<LabelKey>(labels));
        return expression;
    }

    /** The labels of the dimensions that the expression refers to. */
    public Set<LabelKey> getReferencedLabels() {
        return referencedLabels;
    }

    private TextExpression(Message parseResult, String text,
                           ExprNode[] children4)
    {
        // The superclass gets no children; the parsed tree is kept in children4 and exposed
        // through getOperands.
        super(NO_CHILDREN);

        this.parseResult = parseResult;
        this.text = text;
        this.children4 = children4;
    }

    @Override
    protected ExprNode rebuild(ExpressionContext context,
                               EvalEnvironment env, ExprNode[] children)
    {
        // Rebuilding keeps the parse result and text and only swaps in the rebuilt children.
        return new TextExpression(this.parseResult, this.text, children);
    }

    @Override
    boolean isStableAt(ExpressionContext context, EvaluationPhase phase) {
        return true;
    }

    @Override
    public ValueType getReturnType(ExpressionContext context) {
        return getOperands()[0].getReturnType(context);
    }

    @Override
    Value evaluateWith(ExpressionContext context, EvalEnvironment env,
                       ExprFormatContext formatContext, Value[] args)
    {
        final Message parseResult2;

        synchronized (this) {
            parseResult2 = this.parseResult;
        }

        // エラーがあってはならない。
        if (parseResult2 != null) {
            // A stored parse issue means there is no usable tree, so no value is produced.
            return null;
        }

        // 子が子を1つだけ持っており、それは値を持っている前提。
        return args[0];
    }

    @Override
    public ExprNode[] getOperands() {
        final ExprNode[] children4;

        synchronized (this) {
            children4 = this.children4;
        }

        return children4;
    }

    @Override
    public Message getValidationIssue() {
        final Message parseResult;
        synchronized (this) {
            parseResult = this.parseResult;
        }
        if (parseResult != null) {
            // A parse issue takes precedence over any issue the operands report.
            return parseResult;
        }
        return super.getValidationIssue();
    }
}
