package com.zensatec.cloudcompiler.cloudc.common.documents;

/**
 * Document of an older protocol version; its marshals are kept, no method of CloudCMethods carries it.
 */
public class GetEndpointResponseDocument_V1
{
    protected String result;

    public GetEndpointResponseDocument_V1()
    {
    }

    public String getResult()
    {
        return result;
    }

    public void setResult(String result)
    {
        this.result = result;
    }
}
