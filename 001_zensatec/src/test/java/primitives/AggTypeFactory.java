/*
 * Builds a stub Struct for tests whose type name is the text inside the outer parentheses of the
 * given string; every other member returns null, zero or false.
 */
package primitives;

import com.zensatec.runtime.primitives.FieldEnumeration;
import com.zensatec.runtime.primitives.Struct;
import com.zensatec.runtime.primitives.abstracts.AbstractStruct;
import com.zensatec.runtime.things.Visitor;

/** The struct factory that generated code provides for a Struct named AggType. */
public class AggTypeFactory {
    public static Struct valueOf(String string) {
        // Takes the text between the first '(' and the last ')', e.g. "AggType(a(b))" gives
        // "a(b)"; a string without ')' makes substring throw.
        String body = string.substring(string.indexOf('(') + 1, string.lastIndexOf(')'));
        return new AbstractStruct() {
            public String name() { return "AggType"; }
            public Object setField(FieldEnumeration field, Object value) { return null; }
            public FieldEnumeration getFieldEnumeration() { return null; }
            public Object getField(FieldEnumeration field) { return null; }
            public Object getDeltaField(FieldEnumeration field) { return null; }
            public String getTypeName() { return body; }
            public int compareTo(Object o) { return 0; }
            protected boolean acceptVisit(Visitor visitor, boolean decend) { return false; }
        };
    }
}
