/*
 * Maps any object to a short type name. Primitives report their own name, and String, Timestamp
 * and java.sql.Date get fixed names. Anything else uses its class name after the last dot.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.Primitive;

import java.sql.Date;
import java.sql.Timestamp;

public class PrimitiveUtility {
    private static final String string = "String";
    private static final String date = "Date";
    private static final String timestamp = "Timestamp";

    public static String getTypeName(Object primitive) {
        if (primitive instanceof Primitive) {
            return ((Primitive)primitive).getTypeName();
        }
        if (primitive instanceof String) {
            return string;
        }
        if (primitive instanceof Timestamp) {
            return timestamp;
        }
        if (primitive instanceof Date) {
            return date;
        }

        // all java objects
        String classname = primitive.getClass().getName();
        // java.lang.Integer gives "Integer". A name with no dot gives index 0, so the full name is
        // kept.
        int index = classname.lastIndexOf('.') + 1;
        return classname.substring(index);
    }
}
