package com.zensatec.compiler.ct.attribute;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.IdentifierToken;

/**
 * Expands the placeholders of a pattern into expression text.
 */
public class AttributeStringifier {

    private final IdentifierToken pattern;
    private final AttributeList attributes;

    public AttributeStringifier(IdentifierToken pattern, AttributeList attributes) {
        this.pattern = pattern;
        this.attributes = attributes;
    }

    /**
     * The pattern with each attribute's placeholder replaced by that
     * attribute's text in the context, or by null when the context has none.
     */
    public String stringify(CtThing context) {
        String text = pattern.toString();
        for (Attribute attribute : attributes) {
            String value = context.getAttribute(attribute.getName(), attribute.getMember());
            text = text.replace(attribute.getPlaceholder(), (value == null) ? "null" : value);
        }
        return text;
    }

    public String toString() {
        return pattern.toString();
    }
}
