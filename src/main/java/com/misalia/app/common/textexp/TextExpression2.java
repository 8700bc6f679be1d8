/*
 * Holds an expression string as a value object and parses it lazily into an ExprNode tree through
 * TextExpression.parse on first use. Checking runs in stages (syntax check, parse validation,
 * context validation, environment validation) and stops at the first stage that reports anything.
 * compile simplifies and binds the tree with its context and environment only when no error was
 * found. Equality and hashing use only the string, and the parsed tree is transient, so a
 * deserialized copy parses again on demand.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.core.text.SyntaxChecker;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.lang.Charsets;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextExpression2 implements ExpressionCompiler, Serializable {

	public static final TextExpression2 EMPTY = new TextExpression2("");
	public static final TextExpression2 TRUE = new TextExpression2("TRUE");
	public static final TextExpression2 FALSE = new TextExpression2("FALSE");
	public static final String CODE_TRUE = "014";
	public static final String CODE_FALSE = "015";

	/**
	 * A null or blank expression (per Charsets.isBlank) maps to TRUE, so an absent condition
	 * counts as always true.
	 */
	public static TextExpression2 normalize(final TextExpression2 e) {
		return e == null
			? TextExpression2.TRUE
			: Charsets.isBlank(e.getValue())
				? TextExpression2.TRUE
				: e;
	}
	
	/**
	 * null maps to the shared EMPTY, so every instance from this factory or the constants holds a
	 * non-null value, which equals and hashCode depend on.
	 */
	public static TextExpression2 of( final String e ){
		return e == null 
			? EMPTY
			: new TextExpression2( e );
	}

	private final String value;
	
	private TextExpression2(final String value) {
		this.value = value;
	}

	@Override
	public ExpressionSource compile( final ExpressionContext context, final EvalEnvironment environment) {
		// Only the first collected message goes into the DimensionException; any later ones are
		// dropped.
		final var error = this.collectErrors( context, environment );
		if (!error.isEmpty()) throw new DimensionException( error.get(0) );
		final var simplified = this.getDelegate().simplify( context, environment );
		return new BoundExpressionContext(context, environment, simplified);
	}

	public List validate( final EvalEnvironment environment) {
		return this.getDelegate().getDependencies(environment);
	}
	
	public boolean matches( final ExpressionContext c ){
		return this.getDelegate().isConstant(c);
	}
	
	public void apply(final ExpressionContext c, final EvalEnvironment e, final DimensionDependencies d ){
		this.getDelegate().collect(c, e, d);
	}

	public String getValue() {
		return value;
	}
	
	/**
	 * SyntaxChecker runs on the raw text first, so a syntax error is reported without parsing;
	 * only when it finds nothing does getDelegate parse.
	 */
	public Message findError(){
		if( this.value != null ){
			final var lexer = new SyntaxChecker( this.value );
			final var errors = lexer.getErrors();
			if( errors.length > 0 ) return errors[0];
		}
		return this.getDelegate().getValidationIssue();
	}

	public List<Message> collectErrors( final ExpressionContext context, final EvalEnvironment env ){

		final Message local = this.findError();
		if( local != null ) return Collections.singletonList( local );
		
		final List errors = new ArrayList<>();

		// Context-only validation runs first; environment validation runs only when it found
		// nothing, adding to the same list.
		this.getDelegate().validate( context, errors );
		if( !errors.isEmpty() ) return errors;
		
		this.getDelegate().validate( context, env, errors );
		return errors;
		
	}
	
	@Override
	public String toString() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TextExpression2)) return false;
		TextExpression2 that = (TextExpression2) o;
		return value.equals(that.value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	private transient ExprNode delegate;

	/**
	 * synchronized so that concurrent first callers parse only once; later calls return the cached
	 * tree.
	 */
	private synchronized ExprNode getDelegate(){
		if( this.delegate == null ) this.delegate = TextExpression.parse(this.value);
		return this.delegate;
	}

}
