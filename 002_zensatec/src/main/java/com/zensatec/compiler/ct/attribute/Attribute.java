package com.zensatec.compiler.ct.attribute;

/**
 * An attribute (and optionally one of its members) named in a template
 * placeholder, written between delimiters '%' each side: %%name.member%%.
 */
public class Attribute {

    private final String name;
    private final String member;
    private final int delimiters;

    public Attribute(String name, String member, int delimiters) {
        this.name = name;
        this.member = member;
        this.delimiters = delimiters;
    }

    public String getName() {
        return name;
    }

    public String getMember() {
        return member;
    }

    /** The placeholder text, e.g. %%name%% or %%name.member%%. */
    public String getPlaceholder() {
        String percent = "%".repeat(delimiters);
        return percent + name + ((member == null) ? "" : "." + member) + percent;
    }
}
