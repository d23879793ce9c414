/*
 * Bean for the string array that generate returns, read and filled by
 * JsonGenerateResponseDocument_V1; null until set.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class GenerateResponseDocument_V1
{
    protected String[] result;

    public GenerateResponseDocument_V1()
    {
    }

    public GenerateResponseDocument_V1(String[] result)
    {
        this.result = result;
    }

    public String[] getResult()
    {
        return result;
    }

    public void setResult(String[] result)
    {
        this.result = result;
    }
}
