/*
 * Reads whole files into byte arrays and tests file names for an XML suffix. The String and File
 * overloads open a stream and pass it to the stream overload, which reads until end of file and
 * then closes the stream. Each method catches any exception, reports it through Debug.warning and
 * returns an empty array, so a caller cannot tell an empty file from a failed read.
 */
package com.alrivan.syw.org.cybergarage.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public final class FileUtil
{
    
    public static final byte[] load(String fileName)
    {
        try {
            FileInputStream fin = new FileInputStream(fileName);
            return load(fin);
        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return new byte[0];
    }

    public static final byte[] load(File file)
    {
        try {
            FileInputStream fin = new FileInputStream(file);
            return load(fin);
        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return new byte[0];
    }

    public static final byte[] load(FileInputStream fin)
    {
        // Chunks are 524 288 bytes; read returns -1 at end of file, which ends the loop.
        final int FILE_BUF_SIZE = 1024*512;
        byte readBuf[] = new byte[FILE_BUF_SIZE];
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int readCnt;
            readCnt = fin.read(readBuf);
            while (0 < readCnt) {
                bout.write(readBuf, 0, readCnt);
                readCnt = fin.read(readBuf);
            }
            fin.close();
            return bout.toByteArray();
        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return new byte[0];
    }
    
    public static final boolean isXMLFileName(String name)
    {
        if (!StringUtil.hasData(name))
            return false;
        String lowerName = name.toLowerCase();
        // No dot is required: both Config.XML and fooxml pass.
        return lowerName.endsWith("xml");
    }
    
}
