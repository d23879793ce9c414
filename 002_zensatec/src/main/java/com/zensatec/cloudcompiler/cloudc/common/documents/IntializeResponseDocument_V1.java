package com.zensatec.cloudcompiler.cloudc.common.documents;

/**
 * Document of an older protocol version; its marshals are kept, no method of CloudCMethods carries it.
 */
public class IntializeResponseDocument_V1
{
    protected Boolean result;

    public IntializeResponseDocument_V1()
    {
    }

    public Boolean getResult()
    {
        return result;
    }

    public void setResult(Boolean result)
    {
        this.result = result;
    }
}
