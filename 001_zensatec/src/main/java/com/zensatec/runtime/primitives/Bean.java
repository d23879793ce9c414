/*
 * Declares a visitable aggregate primitive with a type name, prefix and URI, whose fields can be
 * set by enumeration with an object value or by name with a string.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.rows.Aggregate;
import com.zensatec.runtime.things.Thing;
import com.zensatec.runtime.things.Visit;

public interface Bean extends Aggregate, Visit, Thing, Primitive {

    public String getTypeName();
    public String getPrefix();
    public String getUri();

    public boolean isFieldNative(FieldEnumeration field);
    public void setField(FieldEnumeration field, Object value);
    public void setField(String field, String value);

    public boolean isArray(FieldEnumeration field);
	
}
