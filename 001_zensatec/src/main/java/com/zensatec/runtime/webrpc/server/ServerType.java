/*
 * Enumerates seven web server kinds as fixed singleton instances, each pairing a lowercase name
 * from _menu with an int code equal to its index there. Callers turn a name or a code back into
 * the shared instance through the two valueOf lookups. Because the constructor is private, only
 * these seven instances exist, which is why equals can compare by identity.
 */
package com.zensatec.runtime.webrpc.server;

import java.util.HashMap;

/**
 * Supported java based web servers
 */
public final class ServerType
{
    public static final String typeName = "ServerType";

    /**
     * Kept above the constants, whose initializers read names from it by index, so each index
     * constant must stay in step with the order of this array.
     */
    private static final String[] _menu =
    { "tyrus", "glassfish", "tomcat", "jboss", "weblogic", "websphere", "jetty" };

    public static final int tyrusInt = 0;

    public static final ServerType tyrus = new ServerType(_menu[tyrusInt], tyrusInt, _menu[tyrusInt]);

    public static final int glassfishInt = 1;

    public static final ServerType glassfish = new ServerType(_menu[glassfishInt], glassfishInt, _menu[glassfishInt]);

    public static final int tomcatInt = 2;

    public static final ServerType tomcat = new ServerType(_menu[tomcatInt], tomcatInt, _menu[tomcatInt]);

    public static final int jbossInt = 3;

    public static final ServerType jboss = new ServerType(_menu[jbossInt], jbossInt, _menu[jbossInt]);

    public static final int weblogicInt = 4;

    public static final ServerType weblogic = new ServerType(_menu[weblogicInt], weblogicInt, _menu[weblogicInt]);

    public static final int websphereInt = 5;

    public static final ServerType websphere = new ServerType(_menu[websphereInt], websphereInt,
            _menu[websphereInt]);

    public static final int jettyInt = 6;

    public static final ServerType jetty = new ServerType(_menu[jettyInt], jettyInt, _menu[jettyInt]);

    /**
     * Name-to-instance table filled by the static block below, which runs after all constants
     * exist; lookup is case-sensitive, so "Tomcat" finds nothing.
     */
    private static final HashMap hashMap = new HashMap(_menu.length);
    static
    {
        hashMap.put(_menu[tyrusInt], tyrus);
        hashMap.put(_menu[glassfishInt], glassfish);
        hashMap.put(_menu[tomcatInt], tomcat);
        hashMap.put(_menu[jbossInt], jboss);
        hashMap.put(_menu[weblogicInt], weblogic);
        hashMap.put(_menu[websphereInt], websphere);
        hashMap.put(_menu[jettyInt], jetty);
    }

    private String  name    = null;

    private int     number  = 0;

    private ServerType(String name, int number, String description)
    {
        this.name = name;
        this.number = number;
    }

    public int intValue()
    {
        return number;
    }

    public static ServerType valueOf(String key)
    {
        // Returns null for any name not among the seven, including a null key.
        Object found = hashMap.get(key);
        return (ServerType) found;
    }

    public static ServerType valueOf(int value)
    {
        switch (value)
        {
        case tyrusInt:
            return tyrus;
        case glassfishInt:
            return glassfish;
        case tomcatInt:
            return tomcat;
        case jbossInt:
            return jboss;
        case weblogicInt:
            return weblogic;
        case websphereInt:
            return websphere;
        case jettyInt:
            return jetty;
        }
        // Any code outside 0 to 6 falls through to null.
        return null;
    }

    public boolean equals(Object obj)
    {
        return this == obj;
    }

    public int hashCode()
    {
        // Hashes by name, which stays consistent with identity equals because each name belongs to
        // exactly one instance.
        return name.hashCode();
    }

    public String getTypeName()
    {
        return typeName;
    }
}
