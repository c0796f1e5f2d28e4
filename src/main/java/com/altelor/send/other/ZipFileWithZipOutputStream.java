package com.altelor.send.other;

import java.io.File;
import java.util.zip.ZipOutputStream;

public class ZipFileWithZipOutputStream {

    private File zipFile;
    private ZipOutputStream zipOutputStream;

    public ZipFileWithZipOutputStream(File zipFile, ZipOutputStream zipOutputStream) {
        this.zipFile = zipFile;
        this.zipOutputStream = zipOutputStream;
    }

    public File getZipFile() {
        return zipFile;
    }

    public ZipOutputStream getZipOutputStream() {
        return zipOutputStream;
    }

    public boolean isValid() {
        return zipFile != null && zipOutputStream != null;
    }

    /**
     * An empty archive never counts as full, so the first file always fits. A null archive always
     * counts as full. Directories add zero bytes.
     */
    public boolean isZipFileMoreThanMaxSize(long maxSize, String tempFile) {
        if (zipFile != null && zipFile.length() == 0) return false;
        long tempFileSize = 0;
        File tempF = new File(tempFile);
        if (!tempF.isDirectory()) {
            tempFileSize = tempF.length();
        }
        return zipFile == null || (zipFile.length() + tempFileSize) > maxSize;
    }

}
