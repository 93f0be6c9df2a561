/*
 * Holds one upload result: an error int, extension, file, key strings, and the height, width and
 * size as ints. The values are set and read through plain accessors with no checks, and toString
 * prints all seven fields.
 */
package com.braretix.library.api.entity.upload;

/**
 * 上传至服务器结果实体类
 */
public class UploadResult {
    /**
     * An int defaulting to 0. No shown code gives meanings to its values.
     */
    private int iError;
    private String sExt;
    private String sFile;
    private int iHeight;
    private int iWidth;
    /**
     * Like iHeight and iWidth, it stays 0 unless set, which looks the same as a real zero.
     */
    private int iSize;
    private String sKey;

    public int getiError() {
        return iError;
    }

    public void setiError(int iError) {
        this.iError = iError;
    }

    public int getiHeight() {
        return iHeight;
    }

    public void setiHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public int getiSize() {
        return iSize;
    }

    public void setiSize(int iSize) {
        this.iSize = iSize;
    }

    public int getiWidth() {
        return iWidth;
    }

    public void setiWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public String getsExt() {
        return sExt;
    }

    public void setsExt(String sExt) {
        this.sExt = sExt;
    }

    public String getsFile() {
        return sFile;
    }

    public void setsFile(String sFile) {
        this.sFile = sFile;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    /**
     * Lists the fields in declaration order. String fields are quoted, so a null shows as 'null'
     * and an empty string as ''.
     */
    @Override
    public String toString() {
        return "UploadResult{" +
                "iError=" + iError +
                ", sExt='" + sExt + '\'' +
                ", sFile='" + sFile + '\'' +
                ", iHeight=" + iHeight +
                ", iWidth=" + iWidth +
                ", iSize=" + iSize +
                ", sKey='" + sKey + '\'' +
                '}';
    }
}
