package lib.support.app.feature.common.utils;

/**
 * What a junk scan reports while it runs (see GarbageScanner).
 */
public class ScanManager {

    /**
     * Called on the scanner's threads, not on the main thread.
     */
    public interface ScanListener {
        /**
         * One more of the totalScanNum places has been walked.
         */
        void currentNumber();

        /**
         * Bytes found that are checked for cleaning by default.
         */
        void increaseSelectSize(long size);

        /**
         * Bytes found.
         */
        void increaseTotalSize(long size);

        /**
         * Bytes that turned out not to be junk after all.
         */
        void reduceSize(long size);

        /**
         * The path being walked.
         */
        void scanFile(String path);

        /**
         * The scan has finished; the scanner's lists are complete.
         */
        void scanOver();

        /**
         * How many places the scan will walk.
         */
        void totalScanNum(int totalScanNum);
    }
}
