/*
 * Holds the string array of a file-list response, which JsonGenerateFileListResponseDocument_V1
 * marshals under the key "result".
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class GenerateFileListResponseDocument_V1
{
    protected String[] result;

    public GenerateFileListResponseDocument_V1()
    {
    }

    public GenerateFileListResponseDocument_V1(String[] result)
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
