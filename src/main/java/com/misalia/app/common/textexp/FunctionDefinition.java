package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.message.Message;

import java.util.List;

/**
 * Describes a member callable on values of type T: its name, inclusive argument bounds, stability
 * per phase, and purity flags.
 */
public abstract class FunctionDefinition<T extends Value> {
	private final ValueType<T> resultType;
	private final String displayName;
	private final Label symbol;
	private final int minArgs;
	private final int maxArgs;
	private final ValueType elementType;
	private final Stability validationStability;
	private final Stability runtimeStability;
	private final BaseLocalizedText description;
	private final boolean isPure;
	private final boolean isIdempotent;

	/**
	 * Creates a new FunctionDefinition.
	 * @param resultType     The type of the result.
	 * @param displayName    The function name.
	 * @param minArgs        The minimum amount of arguments.
	 * @param maxArgs        The maximum amount of arguments.
	 * @param stability      Determines the stability of this function.
	 * @param elementType    The type of the function's elements.
	 * @param description    The function's description.
	 */
	public FunctionDefinition(
			final ValueType<T> resultType,
			final String displayName,
			final int minArgs,
			final int maxArgs,
			final Stability stability,
			final ValueType elementType,
			final BaseLocalizedText description) {
		// The function is not pure.
		this(resultType, displayName, minArgs, maxArgs, stability, elementType, description, false);
	}

	/**
	 * Creates a new FunctionDefinition.
	 * @param resultType     The type of the result.
	 * @param displayName    The function name.
	 * @param minArgs        The minimum amount of arguments.
	 * @param maxArgs        The maximum amount of arguments.
	 * @param stability      Determines the stability of this function.
	 * @param elementType    The type of the function's elements.
	 * @param description    The function's description.
	 * @param isPure         Determines, wether this function is a pure function.
	 */
	public FunctionDefinition(
			final ValueType<T> resultType,
			final String displayName,
			final int minArgs,
			final int maxArgs,
			final Stability stability,
			final ValueType elementType,
			final BaseLocalizedText description,
			final boolean isPure) {
		// One stability is used for both validation and runtime, and the function is not
		// idempotent.
		this(resultType, displayName, minArgs, maxArgs, stability, stability, elementType, description, isPure, false);
	}

	/**
	 * Creates a new FunctionDefinition.
	 * @param resultType         The type of the result.
	 * @param displayName        The function name.
	 * @param minArgs            The minimum amount of arguments.
	 * @param maxArgs            The maximum amount of arguments.
	 * @param validationStability   Determines the stability of this function.
	 * @param runtimeStability      Determines the stability of this function.
	 * @param elementType        The type of the function's elements.
	 * @param description        The function's description.
	 * @param isPure             Determines, wether this function is a pure function.
	 * @param isIdempotent       Determines, wether this function is a idempotent function.
	 */
	public FunctionDefinition(
			final ValueType<T> resultType,
			final String displayName,
			final int minArgs,
			final int maxArgs,
			final Stability validationStability,
			final Stability runtimeStability,
			final ValueType elementType,
			final BaseLocalizedText description,
			final boolean isPure,
			final boolean isIdempotent) {
		this.resultType = resultType;
		this.displayName = displayName;
		// The lookup symbol comes from displayName, so lookups by Label match the name.
		this.symbol = Label.of(displayName);
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
		this.runtimeStability = runtimeStability;
		this.validationStability = validationStability;
		this.elementType = elementType;
		this.description = description;
		this.isPure = isPure;
		this.isIdempotent = isIdempotent;
	}

	final ValueType<T> getResultType() {
		return resultType;
	}

	final ValueType getElementType() {
		return elementType;
	}

	final String getName() {
		return displayName;
	}

	final Label getSymbol() {
		return symbol;
	}

	final BaseLocalizedText getDescription() {
		return description;
	}

	final int getMinArgs() {
		return minArgs;
	}

	final int getMaxArgs() {
		return maxArgs;
	}

	/**
	 * @param phase  The phase, you want to know the stability in.
	 * @return       The stability in the phase.
	 */
	public final Stability getStabilityIn(final EvaluationPhase phase) {
		// Only VALIDATION_TIME uses validationStability. Every other phase uses runtimeStability.
		switch (phase) {
			case VALIDATION_TIME:
				return validationStability;
			default:
				return runtimeStability;
		}
	}

	final boolean isPureFunction() {
		return isPure;
	}

	final boolean isIdempotentFunction() {
		return isIdempotent;
	}

	/**
	 * null means there is no alias. Subclasses may override this.
	 */
	Label getAlias(final T value) {
		return getKey(value);
	}
	/**
	 * The step that getAlias takes, which some subclasses override; null by default.
	 */
	Label getKey(final T value) {
		return null;
	}

	Label getElementAlias(final T value) {
		return null;
	}

	/**
	 * Evaluates the function; by default through create, which a subclass may override instead.
	 */
	Value evaluate(
			final T value,
			final Value[] arguments,
			final ExpressionContext context,
			final EvalEnvironment backend,
			final ExprFormatContext formatContext) {
		return create(value, arguments, context, backend, formatContext);
	}
	Value create(
			final T value,
			final Value[] arguments,
			final ExpressionContext context,
			final EvalEnvironment backend,
			final ExprFormatContext formatContext) {
		throw new UnsupportedOperationException(displayName);
	}

	/**
	 * Adds no errors by default. Overrides report problems by appending to errors.
	 */
	void validate(
			final T value,
			final Value[] arguments,
			final ExpressionContext context,
			final EvalEnvironment backend,
			final List<Message> errors) {
		check(value, arguments, context, backend, errors);
	}
	/**
	 * The step that validate takes, which some subclasses override; adds no errors by default.
	 */
	void check(
			final T value,
			final Value[] arguments,
			final ExpressionContext context,
			final EvalEnvironment backend,
			final List<Message> errors) {
		checkArguments(value, arguments, context, backend, errors);
	}
	void checkArguments(
			final T value,
			final Value[] arguments,
			final ExpressionContext context,
			final EvalEnvironment backend,
			final List<Message> errors) {
		return;
	}

	boolean isStrictParameter(final int position) {
		return false;
	}

	/**
	 * When this is true, FunctionCall3 replaces the argument with its normalized text before
	 * evaluation.
	 */
	boolean isRefParameter(final int position) {
		return false;
	}
}
