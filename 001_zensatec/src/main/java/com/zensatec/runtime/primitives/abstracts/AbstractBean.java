/*
 * Gives concrete beans their primitive type, thing type, identifier and a text form built by
 * walking the bean's field enumeration and reading each field with getField.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.Bean;
import com.zensatec.runtime.primitives.FieldEnumeration;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.things.Things;
import com.zensatec.runtime.things.abstracts.AbstractVisit;

import java.util.Iterator;

/**
 * AbstractBean.
 */
public abstract class AbstractBean extends AbstractVisit implements Bean
{

// ----------------------------------------------------------------
// Primitive methods
// ----------------------------------------------------------------

    public PrimitiveType getPrimitiveType()
    {
        return PrimitiveType.Bean;
    }

    public String toString()
    {
        // The result has the form TypeName{name=value,...}.Bean.
        StringBuffer buffer = new StringBuffer(getTypeName() + '{');
        for (Iterator iter = getFieldEnumeration().iterator(); iter.hasNext();) {
            FieldEnumeration fe = (FieldEnumeration)iter.next();
            Object member = getField(fe);
            // A null field prints nothing, but the comma after it is still written, so fields a=1,
            // b=null, c=2 give X{a=1,,c=2}.Bean.
            if (member != null) {
                buffer.append(fe.getName()).append('=').append(member.toString());
            }
            if (iter.hasNext()) {
                buffer.append(',');
            }
        }
        buffer.append("}.Bean");
        return buffer.toString();
    }

// ----------------------------------------------------------------
// Identifiable methods
// ----------------------------------------------------------------

    public String getIdentifier()
    {
        // Every instance of one bean type therefore shares the same identifier.
        return getTypeName();
    }

// ----------------------------------------------------------------
// Thing methods
// ----------------------------------------------------------------

    public Things getThingType()
    {
        return Things.Bean;
    }

 }
