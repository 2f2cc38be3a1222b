/*
 * Plain holder for one document row. Only checked changes after construction, so the list's
 * selection lives on the items themselves.
 */
package app.clean.biggarbage;

/**
 * One document of the documents list: its title, path, date (seconds since 1970), size and
 * whether it is selected.
 */
public class FileItem {
    private String fileTitle;
    private String filePath;
    /**
     * Boxed and may be null, so unboxing it without a check throws.
     */
    private Long date;
    private long fileSize;
    /**
     * Starts false.
     */
    private boolean checked;

    public FileItem(String fileTitle, String filePath, Long date, long fileSize) {
        this.fileTitle = fileTitle;
        this.filePath = filePath;
        this.date = date;
        this.fileSize = fileSize;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public String getFilePath() {
        return filePath;
    }

    public Long getDate() {
        return date;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
