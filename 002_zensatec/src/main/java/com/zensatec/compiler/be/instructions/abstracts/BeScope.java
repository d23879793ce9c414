package com.zensatec.compiler.be.instructions.abstracts;

import com.zensatec.compiler.be.things.BeVariable;

import java.util.HashMap;

/**
 * A back-end scope: the things declared in it by name, inside an enclosing scope.
 */
public abstract class BeScope {

    private final BeScope enclosing;
    private final HashMap<String, Object> things = new HashMap<String, Object>();

    protected BeScope(BeScope enclosing) {
        this.enclosing = enclosing;
    }

    public void declare(BeVariable variable) {
        things.put(variable.getName(), variable);
    }

    /**
     * The thing of the given kind declared under the name in this scope or,
     * if searchEnclosing, in the enclosing scopes; null if there is none.
     */
    public Object lookup(String name, Class kind, boolean searchEnclosing) {
        Object thing = things.get(name);
        if (kind.isInstance(thing))
            return thing;
        return (searchEnclosing && enclosing != null) ? enclosing.lookup(name, kind, true) : null;
    }
}
