/*
 * Holds the array of FileStat values for a generate request, which JsonGenerateDocument_V1 reads
 * and writes under the key "fileStats".
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;

public class GenerateDocument_V1
{
    protected FileStat[] fileStats;

    public GenerateDocument_V1()
    {
    }

    public GenerateDocument_V1(FileStat[] fileStats)
    {
        this.fileStats = fileStats;
    }

    public FileStat[] getFileStats()
    {
        return fileStats;
    }

    public void setFileStats(FileStat[] fileStats)
    {
        this.fileStats = fileStats;
    }
}
