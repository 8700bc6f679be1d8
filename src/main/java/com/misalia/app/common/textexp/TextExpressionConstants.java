package com.misalia.app.common.textexp;

/**
 * Token kinds and lexical states shared by the lexer, the parser and Token.kind. Each kind id is
 * also an index into tokenImage, so that array must hold exactly one entry per kind, in id order.
 * For example, entry 0 is "<EOF>" and entry 35 is the "=" image for EQUALS. Kinds 2 and 4 have
 * slots in tokenImage but no named constant here, and removing their entries would shift every
 * later image off its id. QUOTE (46) and ESCAPED_QUOTE (54) have the same image, so an image alone
 * does not identify a kind. DEFAULT_STATE, IN_STRING_STATE and IN_COMMENT_STATE are lexical state
 * numbers, which are counted separately from the kinds.
 */
public interface TextExpressionConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int WHITE_SPACE = 1;
  /** RegularExpression Id. */
  int SINGLE_LINE_COMMENT = 3;
  /** RegularExpression Id. */
  int DIMENSIONS = 5;
  /** RegularExpression Id. */
  int LEDGERS = 6;
  /** RegularExpression Id. */
  int EDITIONS = 7;
  /** RegularExpression Id. */
  int TRUE = 8;
  /** RegularExpression Id. */
  int FALSE = 9;
  /** RegularExpression Id. */
  int IF = 10;
  /** RegularExpression Id. */
  int THEN = 11;
  /** RegularExpression Id. */
  int ELSE = 12;
  /** RegularExpression Id. */
  int ENDIF = 13;
  /** RegularExpression Id. */
  int AND = 14;
  /** RegularExpression Id. */
  int OR = 15;
  /** RegularExpression Id. */
  int NOT = 16;
  /** RegularExpression Id. */
  int DIGIT = 17;
  /** RegularExpression Id. */
  int DIGITS = 18;
  /** RegularExpression Id. */
  int LETTER = 19;
  /** RegularExpression Id. */
  int RESTRICTED_LETTER = 20;
  /** RegularExpression Id. */
  int IDENTIFIER = 21;
  /** RegularExpression Id. */
  int BARE_IDENTIFIER = 22;
  /** RegularExpression Id. */
  int FUNCTION_IDENTIFIER = 23;
  /** RegularExpression Id. */
  int NUMERIC_LITERAL = 24;
  /** RegularExpression Id. */
  int DOT = 25;
  /** RegularExpression Id. */
  int BANG = 26;
  /** RegularExpression Id. */
  int COMMA = 27;
  /** RegularExpression Id. */
  int DOUBLE_COLON = 28;
  /** RegularExpression Id. */
  int COLON = 29;
  /** RegularExpression Id. */
  int AMPERSAND = 30;
  /** RegularExpression Id. */
  int PLUS = 31;
  /** RegularExpression Id. */
  int MINUS = 32;
  /** RegularExpression Id. */
  int STAR = 33;
  /** RegularExpression Id. */
  int SLASH = 34;
  /** RegularExpression Id. */
  int EQUALS = 35;
  /** RegularExpression Id. */
  int NOT_EQUALS = 36;
  /** RegularExpression Id. */
  int GREATER_EQUAL = 37;
  /** RegularExpression Id. */
  int LESS_EQUAL = 38;
  /** RegularExpression Id. */
  int GREATER = 39;
  /** RegularExpression Id. */
  int LESS = 40;
  /** RegularExpression Id. */
  int LPAREN = 41;
  /** RegularExpression Id. */
  int RPAREN = 42;
  /** RegularExpression Id. */
  int LBRACKET = 43;
  /** RegularExpression Id. */
  int RBRACKET = 44;
  /** RegularExpression Id. */
  int RBRACE = 45;
  /** RegularExpression Id. */
  int QUOTE = 46;
  /** RegularExpression Id. */
  int UNDEFINED_TOKEN = 47;
  /** RegularExpression Id. */
  int ESCAPED_BACKSLASH_QUOTE = 48;
  /** RegularExpression Id. */
  int ESCAPED_BACKSLASH = 49;
  /** RegularExpression Id. */
  int ESCAPED_CR = 50;
  /** RegularExpression Id. */
  int ESCAPED_LF = 51;
  /** RegularExpression Id. */
  int ESCAPED_TAB = 52;
  /** RegularExpression Id. */
  int ESCAPED_LBRACE = 53;
  /** RegularExpression Id. */
  int ESCAPED_QUOTE = 54;
  /** RegularExpression Id. */
  int LBRACE = 55;
  /** RegularExpression Id. */
  int ANY = 56;

  /** Lexical state. */
  int DEFAULT_STATE = 0;
  /** Lexical state. */
  int IN_STRING_STATE = 1;
  /** Lexical state. */
  int IN_COMMENT_STATE = 2;

  /** Literal token values. */
  String[] tokenImage = {
      "<EOF>",
      "<WHITE_SPACE>",
      "\"//\"",
      "<SINGLE_LINE_COMMENT>",
      "<token of kind 4>",
      "\"dimensions\"",
      "\"ledgers\"",
      "\"editions\"",
      "\"true\"",
      "\"false\"",
      "\"if\"",
      "\"then\"",
      "\"else\"",
      "\"endif\"",
      "\"and\"",
      "\"or\"",
      "\"not\"",
      "<DIGIT>",
      "<DIGITS>",
      "<LETTER>",
      "<RESTRICTED_LETTER>",
      "<IDENTIFIER>",
      "<BARE_IDENTIFIER>",
      "<FUNCTION_IDENTIFIER>",
      "<NUMERIC_LITERAL>",
      "\".\"",
      "\"!\"",
      "\",\"",
      "\"::\"",
      "\":\"",
      "\"&\"",
      "\"+\"",
      "\"-\"",
      "\"*\"",
      "\"/\"",
      "\"=\"",
      "\"<>\"",
      "\">=\"",
      "\"<=\"",
      "\">\"",
      "\"<\"",
      "\"(\"",
      "\")\"",
      "\"[\"",
      "\"]\"",
      "\"}\"",
      "\"\\\"\"",
      "<UNDEFINED_TOKEN>",
      "\"\\\\\\\"\"",
      "\"\\\\\\\\\"",
      "\"\\\\r\"",
      "\"\\\\n\"",
      "\"\\\\t\"",
      "\"\\\\{\"",
      "\"\\\"\"",
      "\"{\"",
      "<ANY>",
  };
}
