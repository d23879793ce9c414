package com.zensatec.compiler.be.things;

/**
 * A variable declared in a back-end scope.
 */
public class BeVariable {

    private final String name;

    public BeVariable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
