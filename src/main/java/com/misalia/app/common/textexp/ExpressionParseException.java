package com.misalia.app.common.textexp;

/**
 * This exception is thrown when parse errors are encountered.
 */
public class ExpressionParseException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Creates an exception whose message is built from the fields
   * "currentToken", "expectedTokenSequences", and "tokenImage",
   * which are set as well.
   */
  public ExpressionParseException(Token currentTokenVal,
      int[][] expectedTokenSequencesVal, String[] tokenImageVal) {
    // The message is built from the arguments before the fields are assigned; buildMessage is
    // static and reads only its parameters.
    super(buildMessage(currentTokenVal, expectedTokenSequencesVal, tokenImageVal));
    this.currentToken = currentTokenVal;
    this.expectedTokenSequences = expectedTokenSequencesVal;
    this.tokenImage = tokenImageVal;
  }

  private static String buildMessage(
    final Token currentToken,
    final int[][] expectedTokenSequences,
    final String[] tokenImage) {
	   	final StringBuilder expected = new StringBuilder();
   	    // maxSize is the longest expected sequence; up to that many tokens after currentToken are
   	    // echoed in the message.
   	    int maxSize = 0;
   	    for (int i = 0; i < expectedTokenSequences.length; i++) {
   	      if (maxSize < expectedTokenSequences[i].length) {
   	         maxSize = expectedTokenSequences[i].length;
   	      }
   	      for (int j = 0; j < expectedTokenSequences[i].length; j++) {
   	         expected.append(tokenImage[expectedTokenSequences[i][j]]).append(' ');
   	      }
   	      // A sequence whose last kind is not 0 gets "..." to show that more input could follow;
   	      // kind 0 is treated below as the end of input.
   	      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
   	         expected.append("...");
   	      }
   	      // Each expected alternative goes on its own line, indented four spaces.
   	      expected.append(LINE_SEPARATOR).append("    ");
   	   }
   	   String retval = "Encountered \"";
   	   // The echo starts at the token after currentToken, the first one not consumed, so
   	   // currentToken must not be null.
   	   Token tok = currentToken.next;
   	   for (int i = 0; i < maxSize; i++) {
   	      if (i != 0) retval += " ";
   	      // Kind 0 prints its image and stops the echo even if maxSize is not reached.
   	      if (tok.kind == 0) {
   	         retval += tokenImage[0];
   	         break;
   	      }
   	      retval += " " + tokenImage[tok.kind];
   	      retval += " \"";
   	      retval += add_escapes(tok.image);
   	      retval += " \"";
   	      tok = tok.next; 
   	   }
   	   // The line and column are added only when a following token exists.
   	   if (currentToken.next != null) {
   	      retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
   	   }
   	   retval += "." + LINE_SEPARATOR;
   	   // With no expected sequences the message ends after the position.
   	   if (expectedTokenSequences.length == 0) {
   	      // Nothing to add here
   	   } else {
   	      if (expectedTokenSequences.length == 1) {
   	         retval += "Was expecting:" + LINE_SEPARATOR + "    ";
   	      } else {
   	         retval += "Was expecting one of:" + LINE_SEPARATOR + "    ";
   	      }
   	      retval += expected.toString();
   	   }
   	   return retval;
  }
  
  /** 
   * With these constructors the fields "currentToken",
   * "expectedTokenSequences", and "tokenImage" are not set.
   */

  public ExpressionParseException() {
    // These constructors leave currentToken, expectedTokenSequences and tokenImage null.
    super();
  }

  /** Constructor with message. */
  public ExpressionParseException(String message) {
    super(message);
  }


  /**
   * This is the last token that has been consumed successfully.  If
   * this object has been created due to a parse error, the token
   * followng this token will (therefore) be the first error token.
   */
  public Token currentToken;

  /**
   * Each entry in this array is an array of integers.  Each array
   * of integers represents a sequence of tokens (by their ordinal
   * values) that is expected at this point of the parse.
   */
  public int[][] expectedTokenSequences;

  /**
   * Token images indexed by token kind.
   */
  public String[] tokenImage;

  /**
   * The end of line string for this machine.
   */
  protected static String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
  

  /**
   * Used to convert raw characters to their escaped version
   * when these raw version cannot be used as part of an ASCII
   * string literal.
   */
  static String add_escapes(String str) {
      // Escapes each char so a token image can be shown inside a quoted ASCII literal.
      StringBuilder retval = new StringBuilder();
      char ch;
      for (int i = 0; i < str.length(); i++) {
        switch (str.charAt(i))
        {
           case '\b':
              retval.append("\\b");
              continue;
           case '\t':
              retval.append("\\t");
              continue;
           case '\n':
              retval.append("\\n");
              continue;
           case '\f':
              retval.append("\\f");
              continue;
           case '\r':
              retval.append("\\r");
              continue;
           case '\"':
              retval.append("\\\"");
              continue;
           case '\'':
              retval.append("\\\'");
              continue;
           case '\\':
              retval.append("\\\\");
              continue;
           default:
              if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
                 String s = "0000" + Integer.toString(ch, 16);
                 retval.append("\\u" + s.substring(s.length() - 4, s.length()));
              } else {
                 retval.append(ch);
              }
              continue;
        }
     }
     return retval.toString();
  }

}
