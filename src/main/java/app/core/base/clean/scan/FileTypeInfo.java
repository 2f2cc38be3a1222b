/*
 * Immutable pair of a type code and a relative folder path; the code's meaning is set by whoever
 * creates it.
 */
package app.core.base.clean.scan;

/**
 * A folder to scan, relative to external storage, and the kind of file it holds.
 */
public class FileTypeInfo {
    private int type;
    private String filePath;

    public FileTypeInfo(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }
}
