package com.misalia.basis.label;

/**
 * Turns a range of characters into a label, for QuotedPairs.
 */
public interface ValueParser
{
    Label parse(char chars[], int offset, int count);
}
