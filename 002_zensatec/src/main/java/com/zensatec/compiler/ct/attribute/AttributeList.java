package com.zensatec.compiler.ct.attribute;

import java.util.ArrayList;

/**
 * The attributes of a pattern.
 */
public class AttributeList extends ArrayList<Attribute> {
}
