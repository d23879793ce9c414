/*
 * Bean for the Boolean result of initialize, read and filled by JsonInitializeResponseDocument_V1;
 * null until set.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class InitializeResponseDocument_V1
{
    protected Boolean result;

    public InitializeResponseDocument_V1()
    {
    }

    public InitializeResponseDocument_V1(Boolean result)
    {
        this.result = result;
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
