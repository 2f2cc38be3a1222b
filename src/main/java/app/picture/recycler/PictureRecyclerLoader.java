/*
 * Builds an RxJava Flowable that, on subscription, resolves the picture recycler folder under
 * external storage and creates it when absent. It then deletes entries that DateUtils.getOffectDay
 * rates at 7 or more and emits the remaining entries sorted newest first. The path is produced in
 * create and all file work happens in map, so it runs on the subscribing thread unless subscribeOn
 * moves it.
 */
package app.picture.recycler;

import static app.common.config.AppConstants.PICTURE_RECYCLER_PATH;

import android.os.Environment;

import app.core.base.module.clean.tools.DateUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

public class PictureRecyclerLoader implements PictureRecyclerContract.Model{
    @Override
    public Flowable<File[]> getRecyclerPicture() {
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                String recyclerPicturePath = Environment.getExternalStorageDirectory() + PICTURE_RECYCLER_PATH;
                emitter.onNext(recyclerPicturePath);
            }
        }, BackpressureStrategy.LATEST).map(new Function<String, File[]>() {
            @Override
            public File[] apply(String path) throws Exception {
                File picture = new File(path);
                if (!picture.exists()) {
                    picture.mkdirs();
                }
                // A file is deleted when getOffectDay of now and its lastModified reaches 7; a
                // result of 6 keeps it. listFiles returns null if the folder cannot be listed,
                // hence the null check below.
                File[] deleteArr = picture.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        //如果七天以上,删除
                        long time = DateUtils.getOffectDay(System.currentTimeMillis(), pathname.lastModified());
                        if (time >= 7) {
                            return true;
                        }
                        return false;
                    }
                });
                if (deleteArr != null && deleteArr.length != 0) {
                    // 删除过期文件,清理空间
                    for (File file : deleteArr) {
                        if(file.exists()) {
                            file.delete();
                        }
                    }
                }

                // Listing again after deleting means only surviving entries are returned. An entry
                // whose delete call fails still appears here.
                File[] orderFile = picture.listFiles();
                // An unreadable or missing folder lists as null and is shown as an empty recycler.
                if (orderFile == null) {
                    orderFile = new File[0];
                }
                //按修改时间倒序排列
                Arrays.sort(orderFile, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Comparing lastModified 300 with 100 returns -1, so the 300 file sorts
                        // earlier. Equal times return 0 and, since Arrays.sort on objects is
                        // stable, those entries keep their listing order.
                        if (o1.lastModified() > o2.lastModified()) {
                            return -1;
                        } else if (o1.lastModified() < o2.lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
                return orderFile;
            }
        });
    }
}
