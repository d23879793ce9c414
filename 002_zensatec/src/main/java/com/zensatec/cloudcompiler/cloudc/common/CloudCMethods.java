/*
 * Maps each CloudC RPC to one fixed object per request, response and version, which can be looked
 * up by wire number or by full name. Wire numbers come from enum order and names from the enum
 * constant names. For that reason the enum, the instances array and the hashMap must stay in step.
 */
package com.zensatec.cloudcompiler.cloudc.common;

import java.util.HashMap;

/**
 * The methods of the CloudC protocol, one instance per RPC and version.
 * getMethod() is the RPC name without its version suffix; it keys the replies and
 * exceptions that the client endpoint stores in the session's user properties.
 */
public final class CloudCMethods
{
    /**
     * Declaration order fixes the wire numbers: initialize_1 is 1, initializeResponse_1 is 2 and
     * raiseCloudCompilerException_1 is 18. Adding a constant anywhere but the end renumbers every
     * later method.
     */
    public enum CloudCMethodsEnum
    {
        initialize_1, initializeResponse_1, commandline_1, commandlineResponse_1,
        parse_1, parseResponse_1, check_1, checkResponse_1,
        sendTemplates_1, sendTemplatesResponse_1, generateFileList_1, generateFileListResponse_1,
        generate_1, generateResponse_1, getResults_1, getResultsResponse_1,
        raiseWebSocketException_1, raiseCloudCompilerException_1
    }

    public static final CloudCMethods initialize_1_instance = new CloudCMethods(CloudCMethodsEnum.initialize_1);
    public static final CloudCMethods initializeResponse_1_instance = new CloudCMethods(CloudCMethodsEnum.initializeResponse_1);
    public static final CloudCMethods commandline_1_instance = new CloudCMethods(CloudCMethodsEnum.commandline_1);
    public static final CloudCMethods commandlineResponse_1_instance = new CloudCMethods(CloudCMethodsEnum.commandlineResponse_1);
    public static final CloudCMethods parse_1_instance = new CloudCMethods(CloudCMethodsEnum.parse_1);
    public static final CloudCMethods parseResponse_1_instance = new CloudCMethods(CloudCMethodsEnum.parseResponse_1);
    public static final CloudCMethods check_1_instance = new CloudCMethods(CloudCMethodsEnum.check_1);
    public static final CloudCMethods checkResponse_1_instance = new CloudCMethods(CloudCMethodsEnum.checkResponse_1);
    public static final CloudCMethods sendTemplates_1_instance = new CloudCMethods(CloudCMethodsEnum.sendTemplates_1);
    public static final CloudCMethods sendTemplatesResponse_1_instance = new CloudCMethods(CloudCMethodsEnum.sendTemplatesResponse_1);
    public static final CloudCMethods generateFileList_1_instance = new CloudCMethods(CloudCMethodsEnum.generateFileList_1);
    public static final CloudCMethods generateFileListResponse_1_instance = new CloudCMethods(CloudCMethodsEnum.generateFileListResponse_1);
    public static final CloudCMethods generate_1_instance = new CloudCMethods(CloudCMethodsEnum.generate_1);
    public static final CloudCMethods generateResponse_1_instance = new CloudCMethods(CloudCMethodsEnum.generateResponse_1);
    public static final CloudCMethods getResults_1_instance = new CloudCMethods(CloudCMethodsEnum.getResults_1);
    public static final CloudCMethods getResultsResponse_1_instance = new CloudCMethods(CloudCMethodsEnum.getResultsResponse_1);
    public static final CloudCMethods raiseWebSocketException_1_instance = new CloudCMethods(CloudCMethodsEnum.raiseWebSocketException_1);
    public static final CloudCMethods raiseCloudCompilerException_1_instance = new CloudCMethods(CloudCMethodsEnum.raiseCloudCompilerException_1);

    /**
     * Indexed by wire number minus one, so it must list the instances in enum order. valueOf(int)
     * reads instances[number - 1], while intValue() uses the enum ordinal.
     */
    private static final CloudCMethods[] instances =
    {
        initialize_1_instance, initializeResponse_1_instance, commandline_1_instance, commandlineResponse_1_instance,
        parse_1_instance, parseResponse_1_instance, check_1_instance, checkResponse_1_instance,
        sendTemplates_1_instance, sendTemplatesResponse_1_instance, generateFileList_1_instance, generateFileListResponse_1_instance,
        generate_1_instance, generateResponse_1_instance, getResults_1_instance, getResultsResponse_1_instance,
        raiseWebSocketException_1_instance, raiseCloudCompilerException_1_instance
    };

    /**
     * Filled once by the static block from instances and keyed by suffixed names such as
     * "check_1". The block has to come after the array, because static initializers run in textual
     * order and would otherwise meet a null array.
     */
    private static final HashMap<String, CloudCMethods> hashMap = new HashMap<String, CloudCMethods>();
    static
    {
        for (CloudCMethods m : instances)
            hashMap.put(m.getName(), m);
    }

    private final CloudCMethodsEnum enumeration;
    private final String method;

    private CloudCMethods(CloudCMethodsEnum enumeration)
    {
        this.enumeration = enumeration;
        // The name is cut at the last underscore: "generateFileListResponse_1" gives
        // "generateFileListResponse". A constant without an underscore would make lastIndexOf
        // return -1, and substring would then throw.
        this.method = enumeration.name().substring(0, enumeration.name().lastIndexOf('_'));
    }

    public CloudCMethodsEnum getEnum() { return enumeration; }

    /** the RPC name without the version suffix, e.g. "initialize" */
    public String getMethod() { return method; }

    /** the RPC name with the version suffix, e.g. "initialize_1" */
    public String getName() { return enumeration.name(); }

    /** the number that stands for this method on the wire */
    public int intValue() { return enumeration.ordinal() + 1; }

    /**
     * Returns null instead of throwing for numbers outside 1 to instances.length, which is 18, so
     * 0 and negative numbers yield null.
     */
    public static CloudCMethods valueOf(int number)
    {
        return (number < 1 || number > instances.length) ? null : instances[number - 1];
    }

    /**
     * Needs the full name with its version suffix; "check" alone is not a key and yields null.
     */
    public static CloudCMethods valueOf(String name) { return hashMap.get(name); }

    public String toString() { return getName(); }
}
