/*
 * Reads an operator or punctuation symbol at the given offset, pushes it onto the result deque as
 * a SymbolToken, and returns the offset just past it. When the character there is not a symbol
 * character, the next handler in the chain does the work and its return value is passed back.
 * Otherwise a two-character symbol is tried first, with one character as the fallback. So a pair
 * that Symbol.lookup recognises is taken whole rather than split. A symbol character with no match
 * fails the parse.
 */
package com.bytedance.adsdk.fm.ro.lb.tokens;

import com.bytedance.adsdk.expression.engine.ast.AstNode;
import com.bytedance.adsdk.expression.engine.ast.nodes.SymbolToken;
import com.bytedance.adsdk.expression.engine.lexer.TokenChain;
import com.bytedance.adsdk.expression.engine.symbol.Symbol;
import com.bytedance.adsdk.expression.engine.util.CharUtils;
import com.google.android.gms.internal.pal.CommonHelpers;

import java.util.Deque;

/**
 * 符号标记器
 */
public class SymbolTokenizer extends TokenHandler {

    @Override
    public int parse(
            final String expression,
            final int beginOffset,
            final Deque<AstNode> result,
            final TokenChain chain) {
        int offset = beginOffset;
        // Non-symbol characters go to later handlers, with the offset passed on unchanged.
        if (!CharUtils.isSymbolChar(charAt(offset, expression))) {
            return chain.proceed(expression, offset, result);
        }

        // 得到当前符号和下一符号
        String currentSymbolStr = new String(new char[]{
                charAt(offset, expression),
                charAt(offset + 1, expression)
        });

        // The two-character lookup comes first, so a recognised pair is never split into two
        // one-character tokens.
        Symbol symbol = Symbol.lookup(currentSymbolStr);
        if (symbol != null) {
            SymbolToken token = new SymbolToken(symbol);
            // push adds at the head of the deque, so the newest token is the first one returned by
            // pop or peek.
            result.push(token);
            return offset + currentSymbolStr.length();
        }

        // 尝试单个字符符号
        currentSymbolStr = String.valueOf(charAt(offset, expression));
        symbol = Symbol.lookup(currentSymbolStr);
        // The character is a symbol character, yet no symbol matches it; the message includes the
        // expression text before this offset to locate it.
        if (symbol == null) {
            throw new IllegalArgumentException(
                    CommonHelpers.concat("Unrecognized:", currentSymbolStr, "examine:")
                            .append(expression.substring(0, offset)).toString());
        }

        SymbolToken token = new SymbolToken(symbol);
        result.push(token);
        // Exactly one character was consumed in this case.
        offset = offset + 1;
        return offset;
    }
}
