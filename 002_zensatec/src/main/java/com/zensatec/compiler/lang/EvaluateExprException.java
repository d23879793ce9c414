package com.zensatec.compiler.lang;

import com.zensatec.compiler.lexinfo.LexicalInfo;

/**
 * An expression that cannot be evaluated.
 */
public class EvaluateExprException extends RuntimeException {

    public EvaluateExprException(String message, LexicalInfo lexicalInfo) {
        super(message + " " + lexicalInfo);
    }
}
