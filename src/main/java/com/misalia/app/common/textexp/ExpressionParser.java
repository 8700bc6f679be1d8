/*
 * Turns text read through PositionalCharReader and ExpressionLexer into an ExprNode tree by
 * recursive descent, with one method per grammar rule. Precedence descends from parseOr through
 * parseAnd, parseUnary, parseComparison, parseConcat, parseAdditive, parseMultiplicative,
 * parseUnaryPrefix, parsePostfix and parseAccess to parsePrimary. Parentheses, argument lists,
 * conditionals and embedded string expressions all re-enter parseOr. Each choice peeks one token
 * kind with fetchKind, which caches it in currentKind, and consumes tokens with expect, which
 * advances tokenCount. A choice that falls to its default stores tokenCount in errorPositions, and
 * generateError rebuilds from those records the kinds that would have been accepted at the failing
 * token.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class, der zum Parsen von Ausdruecken verwendet wird; erzeugt
 * Baum von <code>ExprNode</code>s
 */
final class ExpressionParser implements TextExpressionConstants {

    /**
     * Member name passed to FunctionCall3 whenever an identifier is read as a column lookup, both
     * for a bare identifier in parseSimpleColumn and after a kind 26 separator in parseAccess.
     */
    private static final Label ITEM = Label.of("item");

	/**
	 * Shared lexer; every lookahead and every consume pulls new tokens from it and links them onto
	 * the token chain.
	 */
	public ExpressionLexer tokenManager;
    /**
     * Character source behind tokenManager; it stays null when the parser is built from a lexer,
     * which is why reInit(Reader) checks it.
     */
    PositionalCharReader charStream;
	/**
	 * Last consumed token; tokens already read ahead hang off its next link, so peeking never
	 * loses input.
	 */
	public Token token;
	/**
	 * Lookahead token seen by the latest fetchKind, or null when that call had to read a fresh
	 * token from the lexer.
	 */
	public Token cachedNext;

	/**
	 * Parses the whole input and requires the end of input afterwards; see parseRoot.
	 */
	public ExprNode parse() throws ExpressionParseException {
		return parseRoot();
	}
	
    /**
     * Cuts off the first and last character when the identifier starts with a single quote, so the
     * quoted identifier 'net sum' becomes the label net sum; unquoted identifiers pass through
     * unchanged.
     */
    private static Label toColumnRef( final String id ){
        return id.startsWith("'") 
            ? Label.of( id.substring( 1, id.length() - 1 ) )
            : Label.of( id );
    }
    
    private static String stripQuotes(final String quoted) {
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
	 * Root ::= EOF | Or EOF
	 */
	@SuppressWarnings("all")
	public final ExprNode parseRoot() throws ExpressionParseException {
	  ExprNode robj = null;
	  
	  // There are two accepted forms. Either the first token is kind 0 (EOF in the grammar note),
	  // which yields EMPTY_HANDLER, or it is one of the kinds that can start an expression.
	  switch (currentKind == -1 ? fetchKind() : currentKind) {
	  case 0:
	    expect(0);
	    robj = TextFunctions.EMPTY_HANDLER;
	    break;
	  case 5:
	  case 6:
	  case 7:
	  case 8:
	  case 9:
	  case 10:
	  case 16:
	  case 21:
	  case 23:
	  case 24:
	  case 31:
	  case 32:
	  case 41:
	  case 43:
	  case 46:
	     final ExprNode n1;
	    n1 = parseOr();
	  
	    // Requiring kind 0 here turns leftover input into an error: if parseOr stops before the
	    // last token, this expect fails on the leftover token instead of silently dropping it.
	    expect(0);
	robj = n1;
	    break;
	  default:
	     // Recording the position before expect(-1) lets generateError list every kind this switch
	     // accepts; the negative expected kind adds nothing to that list by itself.
	     errorPositions[0] = tokenCount;
	    expect( -1 );
	    throw new ExpressionParseException();
	  }
	  return robj;
	}
	
	/**
	 * Or ::= And ( Operator And )*
	 */
	@SuppressWarnings("all")
	public final ExprNode parseOr() {
	  // Left-associative loop: for x K y K z with K of kind 15, the first pass combines x and y,
	  // and the second wraps that node with z, giving ((x, y), z).
	  ExprNode robj = parseAnd();
  
        loophead1:
	  while (true) {
	  
      switch (currentKind == -1 ? fetchKind() : currentKind) {
      case 15:
         final ExprNode n2;
        expect(15);
        n2 = parseAnd();
		robj = new AndOperator( robj, n2 );
        break;
      default:
        // Any other kind ends the loop unconsumed. Recording the position on this normal exit lets
        // a later error at the same token also list what this loop could have continued with.
        errorPositions[1] = tokenCount;
        break loophead1;
      }
  }
  
  return robj;
}


	/**
	 * And ::= Unary ( Operator Unary )*
	 */
	@SuppressWarnings("all")
	public final ExprNode parseAnd() {
	  // The same loop shape as parseOr, on kind 14 and one level tighter, so each operand of
	  // parseOr is a whole chain built here.
	  ExprNode robj = parseUnary();
			
				loopHead1:
				while( true){
				  	switch (currentKind == -1 ? fetchKind() : currentKind) {
						case 14: {

							final ExprNode n2;
						
							expect(14);
							n2 = parseUnary();
							robj = new OrOperator( robj, n2 );

							break;
						}
						default:
							errorPositions[2] = tokenCount;
							break loopHead1;
					}
				}

        return robj;
	
	}

	
	/**
     * Unary ::= Comparison | Not Unary
	 */
	@SuppressWarnings("all")
	public final ExprNode parseUnary() {
	  // The try wrapper lets the checked ExpressionParseException leave a method that does not
	  // declare it; sneakyThrow rethrows it unchanged.
	  try {
	  
	  switch (currentKind == -1 ? fetchKind() : currentKind) {
	  case 5:
	  case 6:
	  case 7:
	  case 8:
	  case 9:
	  case 10:
	  case 21:
	  case 23:
	  case 24:
	  case 31:
	  case 32:
	  case 41:
	  case 43:
	  case 46:
	     return parseComparison();
	  // A kind 16 prefix recurses into parseUnary, so repeated prefixes nest: two of them before x
	  // give NotFunction applied to NotFunction applied to x.
	  case 16:
	     final ExprNode n1;
	    expect(16);
	    n1 = parseUnary();
	    return new DelegatingCall( NotFunction.INSTANCE, n1 );
	  default:
	     errorPositions[3] = tokenCount;
	    expect( -1 );
	    throw new ExpressionParseException();
	  }
	  } catch (final Throwable undeclared) {
	    throw sneakyThrow(undeclared);
	  }
	}
	
	
	/**
	 * Comparison ::= Concat [ ComparisonOp Concat ]
	 */
	@SuppressWarnings("all")
	public final ExprNode parseComparison() throws ExpressionParseException {
	  ExprNode robj = null;
	  ComparisonOperator2 comparisonop; final ExprNode n2;
	
	  robj = parseConcat();
	  
		// At most one comparison is taken. After an operator and its right operand the switch is
		// not re-entered, so a second comparison token is left unconsumed and, at top level, fails
		// the end-of-input check in parseRoot.
		switch( currentKind == -1 ? fetchKind() : currentKind  ){

			case 35: case 36: case 37: case 38: case 39: case 40:
		      	// parseComparisonOp consumes the operator token itself; this switch only peeked at
		      	// it, so the two case lists must match.
		      	comparisonop = parseComparisonOp();
				n2 = parseConcat();
			robj = new DelegatingCall(comparisonop, robj, n2);
            break;
        	        	
		  	default:
		    	errorPositions[4] = tokenCount;
		}
		
		return robj;
	}
	
	
	/**
	 * ComparisonOp
	 */
	@SuppressWarnings("all")
	public final ComparisonOperator2 parseComparisonOp() throws ExpressionParseException {
	  // The initial value is replaced on every accepted path, and the default branch throws.
	  ComparisonOperator2 operator = ComparisonOperator2.EQUAL;
	  switch (currentKind == -1 ? fetchKind() : currentKind) {
	    case 40:
		expect(40);
		operator = ComparisonOperator2.LESS;
	    	break;
	    case 39:
	      expect(39);
	      operator = ComparisonOperator2.GREATER;
	      break;
	    case 38:
	      expect(38);
	      operator = ComparisonOperator2.LESS_EQUAL;
	      break;
	    case 37:
	      expect(37);
	      operator = ComparisonOperator2.GREATER_EQUAL;
	      break;
	    case 36:
	      expect(36);
	      operator = ComparisonOperator2.NOT_EQUAL;
	      break;
	    case 35:
	      expect(35);
	      operator = ComparisonOperator2.EQUAL;
	      break;
	    default:
	      errorPositions[5] = tokenCount;
	      expect( -1 );
	      throw new ExpressionParseException();
	    }
	    return operator;
	}


	/**
	 * Concat ::= Additive ( ConcatOp Additive )*
	 */
	@SuppressWarnings("all")
	public final ExprNode parseConcat() throws ExpressionParseException {
	  // Each kind 30 step wraps the node built so far as the first argument of a new
	  // ConcatFunction call, so the chain grows to the left.
	  ExprNode robj = parseAdditive();
	   
	   loopHead1:
	    while( true){
	    
	    	switch (currentKind == -1 ? fetchKind() : currentKind) {
		    	case 30:
		    	    final ExprNode n2;
		    	    
					expect(30);
					n2 = parseAdditive();
		        	robj = new DelegatingCall(ConcatFunction.INSTANCE, robj, n2);
		        	break;
		    	default:
		        	errorPositions[6] = tokenCount;
		        	break loopHead1;
	    	}
	    }
	  return robj;
	}
	
	/**
	 * Additive ::= Multiplicative ( AdditiveOp Multiplicative )*
	 */
	@SuppressWarnings("all")
	public final ExprNode parseAdditive() throws ExpressionParseException {
	  ExprNode robj = parseMultiplicative();
	   
	  AbstractBinaryOperation operator;
	  ExprNode n2;
	   
	   loopHead1:
	    while( true){
	    	// Kinds 31 and 32 are accepted both here and in parseAdditiveOp; if the lists
	    	// differed, a token accepted here would throw there.
	    	switch (currentKind == -1 ? fetchKind() : currentKind) {
	        case 31:
	        case 32:
	          operator = parseAdditiveOp();
	          n2 = parseMultiplicative();
	robj = new DelegatingCall(operator, robj, n2);
	          break;
	        default:
	          errorPositions[7] = tokenCount;
	          break loopHead1;
	        }
	      }
	  return robj;
	}

  /**
   * AdditiveOp
   * @return die Operation
   */
@SuppressWarnings("all")
public final AbstractBinaryOperation parseAdditiveOp() throws ExpressionParseException {
  // Consumes the operator token peeked by parseAdditive and returns the operation constant for its
  // kind; the initial value is replaced on both accepted paths.
  AbstractBinaryOperation operator = AbstractBinaryOperation.SUM;
  switch (currentKind == -1 ? fetchKind() : currentKind) {
  case 31:
     expect(31);
    operator = AbstractBinaryOperation.SUM;
    break;
  case 32:
     expect(32);
    operator = AbstractBinaryOperation.MAX;
    break;
  default:
    errorPositions[8] = tokenCount;
    expect( -1 );
    throw new ExpressionParseException();
  }
  return operator;
}


  /**
   * Multiplicative ::= UnaryPrefix ( MultiplicativeOp UnaryPrefix )*
   */
@SuppressWarnings("all")
public final ExprNode parseMultiplicative() throws ExpressionParseException {
  // Operands come from parseUnaryPrefix, so a sign binds before these operators, and these bind
  // before the additive ones.
  ExprNode robj = parseUnaryPrefix();
  AbstractBinaryOperation operator;
  ExprNode n2;
   
   loopHead1:
    while( true){
    
    	switch (currentKind == -1 ? fetchKind() : currentKind) {
        case 33:
        case 34:
          operator = parseMultiplicativeOp();
          n2 = parseUnaryPrefix();
robj = new DelegatingCall(operator, robj, n2);
          break;
        default:
          errorPositions[9] = tokenCount;
          break loopHead1;
        }
      }
  return robj;
}



  /**
   * MultiplicativeOp
   */
@SuppressWarnings("all")
public final AbstractBinaryOperation parseMultiplicativeOp() throws ExpressionParseException {
  // Consumes the operator token peeked by parseMultiplicative; the initial value is replaced on
  // both accepted paths, and any other kind throws.
  AbstractBinaryOperation operator = AbstractBinaryOperation.MIN;
 
  switch (currentKind == -1 ? fetchKind() : currentKind) {
  case 33:
     expect(33);
    operator = AbstractBinaryOperation.MIN;
    break;
  case 34:
     expect(34);
    operator = AbstractBinaryOperation.COUNT;
    break;
  default:
    errorPositions[10] = tokenCount;
    expect( -1 );
    throw new ExpressionParseException();
  }
  return operator;
}

  /**
   * UnaryPrefix ::= Postfix | Sign UnaryPrefix
   */
@SuppressWarnings("all")
public final ExprNode parseUnaryPrefix() throws ExpressionParseException {
  ExprNode robj = null;
  final ExprNode n1;
  
  // Because this method starts every operand, a kind 31 or 32 token right after an infix operator
  // is read here as a prefix, not as another infix operator.
  switch (currentKind == -1 ? fetchKind() : currentKind) {
 
  // Postfix ...
  case 5:
  case 6:
  case 7:
  case 8:
  case 9:
  case 10:
  case 21:
  case 23:
  case 24:
  case 41:
  case 43:
  case 46:
	  n1 = parsePostfix();
	  robj = n1;
  	break;
          
  // Vorzeichen UnaryPrefix ...    
  case 31:
     // A kind 31 prefix is consumed and dropped: the result is the operand itself, with no
     // wrapping node.
     expect(31);
    robj = parseUnaryPrefix();
    break;
    
  case 32:
 	 
     // A kind 32 prefix wraps the operand in UnaryNumericOperation; repeated prefixes nest through
     // recursion.
     expect(32);
   n1 = parseUnaryPrefix();
   robj = new DelegatingCall( UnaryNumericOperation.INSTANCE, n1);
   break;
   

    default:
    errorPositions[11] = tokenCount;
    
    expect(-1);throw new ExpressionParseException();
  }
  return robj;
} 
 
  /**
   * Postfix ::= Access ( Separator Name [ Arguments ] )*
   */
@SuppressWarnings("all")
public final ExprNode parsePostfix() {
 
 
  ExprNode robj = null;
  List args;
  Token name;
  final ExprNode n1;
  
  // After parseAccess, each kind 25 followed by an identifier becomes a FunctionCall3 on the node
  // built so far, so chained calls apply from left to right.
  n1 = parseAccess();
    robj = n1;
      	label36:
      		while(true){
          	switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 25:
         	 	// Reset on each step, so a call with no parentheses, or with empty ones, gets the
         	 	// shared empty list rather than the previous call's arguments.
         	 	args = Collections.EMPTY_LIST;
              	expect(25);
              	name = expect(21);
              	switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 41:
                  expect(41);
	                switch (currentKind == -1 ? fetchKind() : currentKind) {
	                case 5:
	                case 6:
	                case 7:
	                case 8:
	                case 9:
	                case 10:
	                case 16:
	                case 21:
	                case 23:
	                case 24:
	                case 31:
	                case 32:
	                case 41:
	                case 43:
	                case 46:
	                  // Arguments are parsed only when the token after kind 41 can start an
	                  // expression; otherwise expect(42) closes an empty list.
	                  args = parseArguments();
	                  break;
	                default:
	                  errorPositions[13] = tokenCount;
	                }
 					expect(42);
                  break;
                default:
                  errorPositions[14] = tokenCount;
                }
              	robj = new FunctionCall3(robj, toColumnRef(name.image), args);
              	break;
            default:
              errorPositions[12] = tokenCount;
            break label36;
            }
	      }
		
		  return robj;
		}

  /**
   * Access ::= Primary ( Separator ( Identifier | FunctionName ) )*
   */
@SuppressWarnings("all")
public final ExprNode parseAccess() {
  try {
  ExprNode robj = null;
  Token name;
  final ExprNode n1;
  
  n1 = parsePrimary();
    robj = n1;
      	label16:
      		while(true){
          	switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 26:
              expect(26);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 23:
               	 	// Function-name token: its first character is cut off to form the member
               	 	// label, and the call gets no arguments.
               	 	name = expect(23);
               	 	robj = new FunctionCall3(robj, Label.of(name.image.substring(1)) );
                	break;
                case 21:
	                 // Identifier: becomes a call to ITEM with the identifier's label text as its
	                 // only string argument, the same form parseSimpleColumn builds for a bare
	                 // column.
	                 name = expect(21);
	                 final List args = new ArrayList<>();
	                 args.add( new ImmediateObjectNode(new StringValue( toColumnRef(name.image).toString() ) ));
                 	robj = new FunctionCall3(robj, ITEM, args );
                	break;
                 default:
                  errorPositions[16] = tokenCount;
                  // After kind 26, only kinds 23 and 21 may follow; any other kind fails at once.
                  expect( -1 );throw new ExpressionParseException();
                }
              break;
            default:
           	 errorPositions[15] = tokenCount;
              break label16;
            }
          }
		
		  return robj;
  } catch (final Throwable undeclared) {
    throw sneakyThrow(undeclared);
  }
	}

  /**
   * Primary ::= Reference | Label | LocalizedLabel | Conditional | FunctionCall
   *           | Number | "(" Or ")" | QuotedString
   */
@SuppressWarnings("all")
public final ExprNode parsePrimary() throws ExpressionParseException {
 
 
 
  ExprNode robj = null;
  final ExprNode n5;
  
	switch (currentKind == -1 ? fetchKind() : currentKind) {
		default:
			errorPositions[17] = tokenCount;
			expect( -1 );
			throw new ExpressionParseException();
		case 5:
		case 6:
	 	case 7:
		case 21: 
		case 43: {
			// parseReference dispatches kinds 5, 6, 7, 21 and 43 again, so that list must stay in
			// step with this one.
			n5 = parseReference();
	 		robj = n5;
	 		break;
		}	
    	case 23:
	 		robj = parseFunctionCall();
      		break;
      	case 8:
	  		expect(8);
	  		robj = TextFunctions.TEXT_HANDLER;
	  		break;
	  	case 9:
	  		expect(9);
	  		robj = TextFunctions.LOCALIZED_TEXT_HANDLER;
	  		break;
	  	case 10:
		 		robj = parseConditional();
		  		break;
          
	  	case 46:
			robj = parseQuotedString();
			break;
        
	  	case 24:
            Token tok = expect(24);
	  		
	  		// The number is kept as its token text; NumericValue parses the image.
	  		robj = new ImmediateObjectNode( new NumericValue(tok.image) );
	  		break;
      	case 41:
	  		// A parenthesised expression restarts at the lowest-precedence rule and must close
	  		// with kind 42; no node is created for the brackets themselves.
	  		expect(41);
	  		n5 = parseOr();
	  		robj = n5;
	  		
	  		expect(42);
	  		break;
	}
	return robj;
   
}
			

	
	public final ExprNode parseQuotedString() throws ExpressionParseException {
		
		// Literal text builds up in builder until an embedded expression or the closing token
		// flushes it; nodes then holds literal and expression parts in source order for
		// ConcatFunction2.
		final List nodes = new ArrayList<>();
		StringBuilder builder = new StringBuilder(); 
		
		expect(46);
		
		
		label2:
		while(true){
			// The loop ends at the first kind outside the content set, and that token must then be
			// the closing kind 54.
			switch (currentKind == -1 ? fetchKind() : currentKind) {
				default:
					errorPositions[18] = tokenCount;
					break label2;
				case 48:
				case 49:
				case 50:
				case 51:
				case 52:
				case 53:
				case 55:
				case 56:
					switch (currentKind == -1 ? fetchKind() : currentKind) {
						case 56:
							builder.append( expect(56).image );
							break;
						case 55:
							// The buffer is flushed before the embedded expression is added, so
							// order is kept: literal a, then expression x, then literal b gives
							// the nodes [a, x, b].
							expect(55); 
                            // eingebetteter Ausdruck
    						final ExprNode expr = parseOr();
    						expect(45);
                            // aktuellen Buffer abschliessen
                            if(builder.length() > 0) nodes.add(new ImmediateObjectNode( new StringValue( builder.toString()) ));
                            // neuer Buffer
    						builder = new StringBuilder();
                            // Ausdruck hinzufügen
	                        nodes.add( expr );
							break;
				        case 49:
							expect(49);
							builder.append( '\\' );
							break;
	                    case 48:
							expect(48);
							builder.append( '\"' );
	                    	break;
						case 52:
							expect(52);
							builder.append( '\t' );
							// continue has the same effect as the break used by the other escapes:
							// both go back to the loop head.
							continue;
						case 51:
							expect(51);
							builder.append( '\n' );
							continue;
						case 50:
							expect(50);
							builder.append( '\r' );
							continue;
	                    case 53:
							expect(53);
							builder.append( '{' );
	                    	break;
	                	default:
							errorPositions[19] = tokenCount;
							expect(-1);
							throw new ExpressionParseException();
						}
					break;     
			}
		}
		
		expect(54);
		
		// aktuellen Buffer abschliessen
		 if(builder.length() > 0) nodes.add(new ImmediateObjectNode( new StringValue( builder.toString())));
		
		
		// With nothing between the delimiters the node list is empty; a string with only literal
		// text yields a single StringValue node.
		ExprNode robj = new ConcatFunction2(nodes);
        return robj;
	}
	
  /**
   * Reference ::= Boolean | SimpleColumn | Range
   */
@SuppressWarnings("all")
public final ExprNode parseReference() throws ExpressionParseException {
  ExprNode robj = null;
  
  // Kinds 5, 6 and 7 go to parseBoolean, kind 21 to parseSimpleColumn and kind 43 to parseRange.
  switch (currentKind == -1 ? fetchKind() : currentKind) {
  
  case 7:
  case 5:
  case 6:
  	robj = parseBoolean();
  	break;
  
  case 21:
  	robj = parseSimpleColumn();
	break;
  
  
  case 43:
    robj = parseRange();
    break;
 
  default:
    errorPositions[20] = tokenCount;
    expect( -1 );
    throw new ExpressionParseException();
  }
  return robj;
}

	public final ExprNode parseSimpleColumn(  ){
		final Token t = expect(21);
		final List args = new ArrayList<>();
        args.add( new ImmediateObjectNode( new StringValue( toColumnRef(t.image).toString() ) ));
		// The column name, with any quotes already removed by toColumnRef, is passed as a string
		// argument to an ITEM call on PASSTHROUGH.
		return new FunctionCall3( TextFunctions.PASSTHROUGH, ITEM, args );
	}
  /**
   * Range ::= Open [ RangeEnd ] [ Separator [ RangeEnd ] ] Close
   */
@SuppressWarnings("all")
public final ExprNode parseRange() throws ExpressionParseException {
  // criteria2 stays null only when no kind 27 separator appears, and that decides the result type
  // at the end.
  ColumnRowLabeled criteria1 = null;
  ColumnRowLabeled criteria2 = null;
  
  expect(43);
  switch (currentKind == -1 ? fetchKind() : currentKind) {
  case 21:
  case 24:
  case 31:
  case 32:
     criteria1 = parseRangeEnd();
    break;
  default:
    errorPositions[21] = tokenCount;
  }
  // A missing first end becomes ColumnRowCriteriaByIndexOffset.NULL, so a range with nothing
  // before the separator still has two ends.
  if(criteria1 == null) criteria1 = ColumnRowCriteriaByIndexOffset.NULL;
  
  switch (currentKind == -1 ? fetchKind() : currentKind) {
  case 27:
     expect(27);
    switch (currentKind == -1 ? fetchKind() : currentKind) {
    case 21:
    case 24:
    case 31:
    case 32:
       criteria2 = parseRangeEnd();
      break;
    default:
      errorPositions[22] = tokenCount;
    }
     
    
     if(criteria2 == null) {
    	 criteria2 = ColumnRowCriteriaByIndexOffset.NULL;	 
     }
     break;
  default:
    errorPositions[23] = tokenCount;
  }
  expect(44);
  
  // Without a separator the single end becomes a VariableReference. With a separator the result is
  // a RangeExpression even when either end or both are empty: open, separator, close gives
  // RangeExpression(NULL, NULL).
  if(criteria2 == null) {
	  return new VariableReference(criteria1);
  } else {
	  return new RangeExpression(criteria1, criteria2);
  }
}

  /**
   * RangeEnd ::= Identifier [ LoopOp Identifier ] | [ "+" ] Number | "-" Number
   */
@SuppressWarnings("all")
public final ColumnRowLabeled parseRangeEnd() throws ExpressionParseException {
  ColumnRowLabeled robj = null;
  Label prefix = null;
  Token offset;
  Token name;
  
  // An identifier alone gives ColumnRowCriteriaByLabel(prefix). Identifier, kind 28 or 29, then
  // identifier gives a label criterion with both labels and LOOP or LOOP_DETAIL mode.
  switch (currentKind == -1 ? fetchKind() : currentKind) {
  case 21:
     name = expect(21);
    prefix = toColumnRef(name.image);
    switch (currentKind == -1 ? fetchKind() : currentKind) {
    case 28:
    case 29:
      switch (currentKind == -1 ? fetchKind() : currentKind) {
      case 28:
        expect(28);
        name = expect(21);
        robj = new ColumnRowCriteriaByLabel(LoopMode.LOOP, prefix, toColumnRef(name.image));
        break;
      case 29:
         expect(29);
        name = expect(21);
        robj = new ColumnRowCriteriaByLabel(LoopMode.LOOP_DETAIL, prefix, toColumnRef(name.image));
        break;
      default:
        errorPositions[24] = tokenCount;
        expect( -1 );
        throw new ExpressionParseException();
      }
      break;
    default:
      errorPositions[25] = tokenCount;
    robj = new ColumnRowCriteriaByLabel(prefix);
    }
    break;
  case 24:
  case 31:
    // A leading kind 31 is optional and only consumed; the offset stays positive.
    switch (currentKind == -1 ? fetchKind() : currentKind) {
    case 31:
      expect(31);
      break;
    default:
      errorPositions[26] = tokenCount;
    }
    offset = expect(24); // indexOffset
    // Integer.parseInt throws NumberFormatException if the number's text is not a valid int, for
    // example when it is too large.
    robj = new ColumnRowCriteriaByIndexOffset(Integer.parseInt(offset.image));
    break;
  case 32:
     expect(32);
    offset = expect(24); // indexOffset
    // Kind 32 negates the offset: kind 32 followed by the number 3 gives offset -3.
    robj = new ColumnRowCriteriaByIndexOffset( -Integer.parseInt(offset.image));
    break;

  default:
    errorPositions[27] = tokenCount;
    expect( -1 );
    throw new ExpressionParseException();
  }
  return robj;
}

  /**
   * Boolean ::= LABEL | INDEX | NAME
   */
@SuppressWarnings("all")
public final ExprNode parseBoolean() throws ExpressionParseException {
  ExprNode robj = null;
 
  // Each of the three kinds maps to a fixed shared TextFunctions handler; no new node is created.
  switch (currentKind == -1 ? fetchKind() : currentKind) {
  case 5:
     expect(5);
    robj = TextFunctions.LABEL_HANDLER;
    break;
  case 6:
     expect(6);
    robj = TextFunctions.INDEX_HANDLER;
    break;
  case 7:
     expect(7);
    robj = TextFunctions.NAME_HANDLER;
    break;
 
  default:
    errorPositions[28] = tokenCount;
    expect( -1 );
    throw new ExpressionParseException();
  }
  return robj;
}

  /**
   * FunctionCall ::= FUNCTION [ "(" [ Arguments ] ")" ]
   */
@SuppressWarnings("all")
public final ExprNode parseFunctionCall() {
 
 
  ExprNode robj = null;
  Token name;
  List args = null; 

  args = Collections.EMPTY_LIST;
  
  // As in parseAccess, the first character of the function-name token is cut off to form the
  // label.
  name = expect(23);
  switch (currentKind == -1 ? fetchKind() : currentKind) {
  case 41:
     expect(41);
    switch (currentKind == -1 ? fetchKind() : currentKind) {
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 16:
    case 21:
    case 23:
    case 24:
    case 31:
    case 32:
    case 41:
    case 43:
    case 46:
       args = parseArguments();
      break;
    default:
      errorPositions[29] = tokenCount;
    }
    expect(42);
    break;
  default:
    errorPositions[30] = tokenCount;
  }
  // args is still the empty list when the name has no parentheses or empty ones.
  robj = new FunctionCall2( Label.of( name.image.substring(1) ), args);
  return robj;
}

  /**
   * Arguments ::= Or ( Separator Or )*
   */
@SuppressWarnings("all")
public final List parseArguments()  {

  final List exprs = new ArrayList<>();
  
  // At least one argument is required; each kind 27 adds another, and a trailing separator fails
  // inside parseOr.
  exprs.add(parseOr());
  // first argument is unseparated
   
  label8:
  while (true) {
    switch (currentKind == -1 ? fetchKind() : currentKind) {
    case 27:
       expect(27);
      exprs.add( parseOr() );
      break;
    default:
      errorPositions[31] = tokenCount;
      break label8;
    }
  }
  return exprs;
}


  /**
   * Conditional ::= WHEN Or THEN Or [ ELSE Or ] ENDWHEN
   */    
@SuppressWarnings("all")
public final ExprNode parseConditional() {
 
 
 
  final ExprNode condition;
  ExprNode ifTrueExpr, ifFalseExpr;
  // When the optional kind 12 branch is absent, the false branch is TEXT_HANDLER; the true-branch
  // default is always replaced.
  ifTrueExpr = ifFalseExpr = TextFunctions.TEXT_HANDLER; 
  
  expect(10);
  
  condition = parseOr();
  
  // Kinds 11 and 13 are mandatory delimiters; leaving either out makes expect throw.
  expect(11);
   
  ifTrueExpr = parseOr();
  switch (currentKind == -1 ? fetchKind() : currentKind) {
  case 12:
     expect(12);
    ifFalseExpr = parseOr();
    break;
  default:
    errorPositions[32] = tokenCount;
  }
  expect(13);
  return new ConditionalNode(condition, ifTrueExpr, ifFalseExpr);
}

	/** Kind of the next token, -1 if not yet fetched. */
	@SuppressWarnings("all")
  	private int currentKind;
	/** Number of consumed tokens. */
	@SuppressWarnings("all")
  	private int tokenCount;
	/**
	 * One slot per choice point; each holds the tokenCount at which that choice last fell to its
	 * default, or -1 after a reset.
	 */
	@SuppressWarnings("all")
  	private final int[] errorPositions = new int[33];
	/**
	 * Per choice point, bit j of firstMasks marks kind j, and bit j of secondMasks marks kind 32 +
	 * j, as acceptable at that choice; only generateError reads them.
	 */
	@SuppressWarnings("all")
  static private int[] firstMasks;
	@SuppressWarnings("all")
  static private int[] secondMasks;
	static {
	   initFirstMasks();
	   initSecondMasks();
	}
	private static void initFirstMasks() {
	   firstMasks = new int[]{-2120153119, 32768, 16384, -2120153120, 0, 0, 1073741824, Integer.MIN_VALUE, Integer.MIN_VALUE,
	           0, 0, -2120218656, 33554432, -2120153120, 0, 67108864, 10485760, 27264992, 0, 0, 2097376, -2128609280,
	           -2128609280, 134217728, 805306368, 805306368, Integer.MIN_VALUE, -2128609280, 224, -2120153120, 0,
	           134217728, 4096};
	}
	private static void initSecondMasks() {
	   secondMasks = new int[]{18945, 0, 0, 18945, 504, 504, 0, 1, 1, 6, 6, 18945, 0, 18945, 512, 0, 0, 18944, 29294592,
	           29294592, 2048, 1, 1, 0, 0, 0, 0, 1, 0, 18945, 512, 0, 0};
	}
	
	/** Constructor with InputStream. */
	public ExpressionParser(final InputStream stream) {
	  this(stream, null);
	}
	
	/** Constructor with InputStream and supplied encoding */
	public ExpressionParser(final InputStream stream, String encoding) {
	  // An UnsupportedEncodingException for an unknown encoding name is rethrown unchecked, so the
	  // constructor declares no checked exception.
	  try { charStream = new PositionalCharReader(stream, encoding, 1, 1); } catch(final UnsupportedEncodingException e) { throw new RuntimeException(e); }
	  tokenManager = new ExpressionLexer(charStream);
	  token = new Token();
	  currentKind = -1;
	  tokenCount = 0;
	  // Resetting every slot to -1 keeps stale records from matching tokenCount, which restarts at
	  // 0.
	  for (int i = 0; i < 33; i++) errorPositions[i] = -1;
	}
	
	/** Reinitialise. */
	public void reInit(final InputStream stream) {
	  reInit(stream, null);
	}
	/** Reinitialise. */
	public void reInit(final InputStream stream, String encoding) {
	  try { charStream.reInit(stream, encoding, 1, 1); } catch(final UnsupportedEncodingException e) { throw new RuntimeException(e); }
	  tokenManager.reset(charStream);
	  token = new Token();
	  currentKind = -1;
	  tokenCount = 0;
	  for (int i = 0; i < 33; i++) errorPositions[i] = -1;
	}
	
	/** Constructor. */
	public ExpressionParser(final Reader stream) {
	  charStream = new PositionalCharReader(stream, 1, 1);
	  tokenManager = new ExpressionLexer(charStream);
	  token = new Token();
	  currentKind = -1;
	  tokenCount = 0;
	  for (int i = 0; i < 33; i++) errorPositions[i] = -1;
	}
	
	/** Reinitialise. */
	public void reInit(final Reader stream) {
	  // charStream is null when the parser was built from a lexer, so it is created here instead
	  // of reset.
	  if (charStream == null) charStream = new PositionalCharReader(stream, 1, 1);
	  else charStream.reInit(stream, 1, 1);
	  if (tokenManager == null) tokenManager = new ExpressionLexer(charStream);
	  tokenManager.reset(charStream);
	  token = new Token();
	  currentKind = -1;
	  tokenCount = 0;
	  for (int i = 0; i < 33; i++) errorPositions[i] = -1;
	}
	
	/** Constructor. */
	public ExpressionParser(final ExpressionLexer tm) {
	  // charStream stays null; all tokens come from tm.
	  tokenManager = tm;
	  token = new Token();
	  currentKind = -1;
	  tokenCount = 0;
	  for (int i = 0; i < 33; i++) errorPositions[i] = -1;
	}
	
	/** Reinitialise. */
	public void reInit(final ExpressionLexer tm) {
	  tokenManager = tm;
	  token = new Token();
	  currentKind = -1;
	  tokenCount = 0;
	  for (int i = 0; i < 33; i++) errorPositions[i] = -1;
	}
	
    @SuppressWarnings("all")
    private Token expect(final int kind) {
	  try {
	  Token oldToken;
	  // Reuses a token already linked by fetchKind or peek before asking the lexer for a new one.
	  if ((oldToken = token).next != null) token = token.next;
	  else token = token.next = tokenManager.getNextToken();
	  // The cached kind belonged to the token just consumed, so it is cleared and the next
	  // fetchKind reads the following token.
	  currentKind = -1;
	  if (token.kind == kind) {
	    tokenCount++;
	    return token;
	  }
	  // On a mismatch the pointer goes back to the last consumed token, which is the token the
	  // error reports; the mismatching token stays linked as lookahead.
	  token = oldToken;
	  // The requested kind is put into the expected set that generateError builds.
	  expectedKind = kind;
	  throw generateError();
	  } catch (final Throwable undeclared) {
	    throw sneakyThrow(undeclared);
	  }
	}
	
	/** Get the next Token. */
	public final Token advance() {
	  // Consumes one token without checking its kind and still counts it in tokenCount.
	  if (token.next != null) token = token.next;
	  else token = token.next = tokenManager.getNextToken();
	  currentKind = -1;
	  tokenCount++;
	  return token;
	}
	
	/** Get the specific Token. */
    @SuppressWarnings("all")
    public final Token peek(int index) {
	  // Index 0 returns the last consumed token, index 1 the next one, and so on; every token read
	  // is linked, so later consumes reuse it.
	  Token t = token;
	  for (int i = 0; i < index; i++) {
	    if (t.next != null) t = t.next;
	    else t = t.next = tokenManager.getNextToken();
	  }
	  return t;
	}
	
  /** Return kind of next Token. */
	private int fetchKind() {
    // A new token is read only when none is linked yet; either way its kind stays cached in
    // currentKind until the next consume.
    if ((cachedNext = token.next) == null) return currentKind = (token.next = tokenManager.getNextToken()).kind;
    return currentKind = cachedNext.kind;
	}
	
	@SuppressWarnings("all")
  private List<int[]> expectedLists = new ArrayList<>();
	@SuppressWarnings("all")
  private int[] expectedEntry;
	@SuppressWarnings("all")
  private int expectedKind = -1;
	@SuppressWarnings("all")
  private boolean exhausted;
	
	/** Generate ParseException. */
    public ExpressionParseException generateError() {
	  this.expectedLists.clear();
	  // 57 entries cover token kinds 0 to 56.
	  final boolean[] la1tokens = new boolean[57];
    if( this.expectedKind >= 0 ){
      la1tokens[this.expectedKind] = true;
      this.expectedKind = -1;
    }
    // Only choice points whose recorded position equals tokenCount fell through at the current
    // token; the union of their mask bits gives the kinds that were acceptable there.
    for (int i = 0; i < 33; i++) {
      if ( this.errorPositions[i] == this.tokenCount) {
        for (int j = 0; j < 32; j++) {
        if ((firstMasks[i] & (1<<j)) != 0)  la1tokens[j] = true;
        if ((secondMasks[i] & (1<<j)) != 0) la1tokens[32+j] = true;
        }
      }
    }
    // Each expected kind becomes its own one-element sequence, in ascending kind order.
    for (int i = 0; i < 57; i++) {
    if (la1tokens[i]) {
      this.expectedEntry = new int[1];
      this.expectedEntry[0] = i;
      this.expectedLists.add(this.expectedEntry);
      }
    }
    final int[][] exptokseq = new int[this.expectedLists.size()][];
    for (int i = 0; i < this.expectedLists.size(); i++) exptokseq[i] = this.expectedLists.get(i);
    // tokenImage, inherited from TextExpressionConstants, gives the exception display text for
    // each kind.
    return new ExpressionParseException(this.token, exptokseq, tokenImage);
	}

	public final boolean isExhausted() {
	  return exhausted;
	}
	public final void discard(){
	}
	public final void finish(){
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
	  // At call sites T is inferred as RuntimeException, so the compiler accepts throwing a
	  // checked exception; the cast is unchecked and nothing is wrapped. The return type only lets
	  // callers write throw sneakyThrow(...).
	  throw (T) thrown;
	}
					
}
