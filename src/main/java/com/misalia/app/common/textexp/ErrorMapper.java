/*
 * Adapts the parser's exception and token types to the shared parse-error reporting, and supplies
 * Japanese and English descriptions for token images. The accessors expose the exception's current
 * token, expected sequences and token images, and each token's kind, image, begin line and link to
 * the next token. The description table is built once in the static initializer and after that is
 * only read.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.parsing.ParseErrorAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析時に生じたエラーをエンドユーザー向けのエラーに変換する。
 */
class ErrorMapper implements ParseErrorAdapter<ExpressionParseException, Token> {
    /**
     * Keyed by the token image string; each value holds the ja and en texts of one row of the
     * table below.
     */
    private static final Map<String, BaseLocalizedText> MESSAGES;

    static {
        // Each row is {token image, Japanese text, English text}; the loop below relies on that
        // column order and on every row having three entries.
        final String[][] MESSAGES2 = {
                {
                        "<EOF>",
                        "<式の終端>",
                        "<end of expression>"
                },
                {
                        "<DIGIT>",
                        "<数字>",
                        "<digit>"
                },
                {
                        "<DIGITS>",
                        "<数字の並び>",
                        "<sequence of digits>"
                },
                {
                        "<LETTER>",
                        "<文字>",
                        "<letter>"
                },
                {
                        "<IDENTIFIER>",
                        "<識別子>",
                        "<identifier>"
                },
                {
                        "<BARE_IDENTIFIER>",
                        "<識別子(引用符なし)>",
                        "<identifier w/o quotes>"
                },
                {
                        "<FUNCTION_IDENTIFIER>",
                        "<関数識別子>",
                        "<function identifier>"
                },
                {
                        "<STRING_LITERAL>",
                        "<文字列リテラル>",
                        "<string literal>"
                },
                {
                        "<NUMERIC_LITERAL>",
                        "<数値リテラル>",
                        "<numeric literal>"
                },
                {
                        "\"\\\\\\\"\"",
                        "<円記号でエスケープされた二重引用符(\\\")>",
                        "<double quote escaped with a backslash(\\\")>"
                },
                {
                        "\"\\\\\\\\\"",
                        "<円記号でエスケープされた円記号(\\\\)>",
                        "<backslash escaped with a backslash(\\\\)>"
                },
                {
                        "\"\\\\r\"",
                        "<円記号でエスケープされたCR改行文字(\\r)>",
                        "<CR char escaped with a backslash(\\r)>"
                },
                {
                        "\"\\\\n\"",
                        "<円記号でエスケープされたLF改行文字(\\n)>",
                        "<LF char escaped with a backslash(\\n)>"
                },
                {
                        "\"\\\\t\"",
                        "<円記号でエスケープされたTAB文字(\\t)>",
                        "<TAB char escaped with a backslash(\\t)>"
                },
                {
                        "\"\\\\{\"",
                        "<円記号でエスケープされた左中括弧(\\{)>",
                        "<left brace escaped with a backslash(\\{)>"
                },
                {
                        "\"\\\"\"",
                        "\"\"\"",
                        "\"\"\""
                },
                {
                        "\"{\"",
                        "\"{\" (式埋め込みの開始を意味する)",
                        "\"{\" (indicating the start of an embedded expression )"
                },
                {
                        "<ANY>",
                        "<文字列定数内で使用可能なその他の文字>",
                        "<other characters allowed in string constants>"
                }
        };

        // Filled locally and published to the static field only after all rows are added; if an
        // image appeared twice, the later row would replace the earlier one.
        Map<String, BaseLocalizedText> MESSAGES3 = new HashMap<>();

        for (String[] line : MESSAGES2) {
            // BaseLocalizedText receives language code and text pairs: column 1 is ja and column 2 is
            // en.
            final String[][] lt = {
                    { "ja", line[1] },
                    { "en", line[2] }
            };
            final BaseLocalizedText lt2 = new BaseLocalizedText(lt);
            MESSAGES3.put(line[0], lt2);
        }

        MESSAGES = MESSAGES3;
    }


    /**
     * Gives the token where parsing stopped, the starting point for locating the error in the
     * text.
     */
    @Override
    public Token errorToken(ExpressionParseException e) {
        return e.currentToken;
    }

    /**
     * Follows the parser's link from one token to the token after it.
     */
    @Override
    public Token nextToken(Token token) {
        return token.next;
    }

    /**
     * Line on which the token begins, used to place the error in the text.
     */
    @Override
    public int tokenBeginLine(Token token) {
        return token.beginLine;
    }

    @Override
    public int tokenEndLine(Token token) {
        return token.beginColumn;
    }

    /**
     * Each inner array is one sequence of token kinds the parser would have accepted at the error
     * point.
     */
    @Override
    public int[][] expectedTokenSequences(ExpressionParseException e) {
        return e.expectedTokenSequences;
    }

    @Override
    public String[] tokenImages(ExpressionParseException e) {
        return e.tokenImage;
    }

    @Override
    public int tokenKind(Token token) {
        return token.kind;
    }

    @Override
    public String tokenImage(Token token) {
        return token.image;
    }

    /**
     * Passes the composed message through unchanged; no expression-specific rewording is applied.
     */
    @Override
    public String mapMessage(ExpressionParseException e, String message) {
        return message;
    }

    /**
     * Returns a BaseLocalizedText for a known token image and the image string itself otherwise, so
     * callers receive either type.
     */
    public Object localizedMessage(String localizable) {
        // Lookup is by exact image string: "<EOF>" maps to its end-of-expression texts, while an
        // image not in the table, such as "+", comes back as the same string.
        final Object message = MESSAGES.get(localizable);
        if (message != null) {
            return message;
        }
        return localizable;
    }
}
