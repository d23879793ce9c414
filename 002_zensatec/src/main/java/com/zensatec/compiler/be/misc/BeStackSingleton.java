/*
 * Keeps one process-wide BeStack, created when the class loads, which every caller of
 * getInstance().getStack() shares.
 */
package com.zensatec.compiler.be.misc;

/**
 * Holds the back-end stack.
 */
public class BeStackSingleton {

    private static final BeStackSingleton instance = new BeStackSingleton();

    private final BeStack stack = new BeStack();

    private BeStackSingleton() {
    }

    public static BeStackSingleton getInstance() {
        return instance;
    }

    public BeStack getStack() {
        return stack;
    }
}
