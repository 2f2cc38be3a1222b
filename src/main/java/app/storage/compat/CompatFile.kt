/*
 * Wraps one storage entry that is reached either through java.io.File or, when
 * SafPathUtils.usesafByfile says the path needs it, through a Storage Access Framework
 * DocumentFile built from SafPathUtils.pathToUri. Each query such as exists, name, length, listing
 * or delete makes the same choice: a non-null path that does not need SAF uses file, and anything
 * else uses documentFile, so an object built from a Uri always takes the DocumentFile branch. The
 * path-based helpers walk a tree DocumentFile rooted at the Android/data tree URI, one folder per
 * path segment. Recursive deletion removes children before their parent. Tree lookups and parent
 * construction need context to be set.
 */
package app.storage.compat

import androidx.documentfile.provider.DocumentFile
import androidx.documentfile.provider.DocumentFile.fromSingleUri
import androidx.documentfile.provider.DocumentFile.fromTreeUri
import app.prefs.AppContextHolder
import app.prefs.FileDeleter
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File

/**
 * 兼容性强的文件类
 *
 * @param path 文件绝对路径
 */
open class CompatFile {

    /**
     * Null for objects built from a Uri, which makes every "path != null" test send them to the
     * DocumentFile branch.
     */
    var path: String?=null
    /**
     * Only the path constructor sets this. On Uri-built objects, context!! in getDocumentFile and
     * deleteFiles throws inside their try blocks, so they return null or false.
     */
    var context: Context?=null
    /**
     * Created for every path, including SAF paths, but read only on the non-SAF branch.
     */
    var file: File? = null
    var filePathUri:Uri? = null
    /**
     * Set only when the path needs SAF or the object is built from a Uri; the SAF branches
     * dereference it with !!.
     */
    var documentFile: DocumentFile? = null


    constructor(path: String,cxt: Context){
        this.path=path
        this.context = cxt
        file = File(path)
        if (SafPathUtils.usesafByfile(path)) {
            filePathUri= SafPathUtils.pathToUri(path)
            // A single-document handle; child listings go through SafPathUtils.getFileChildsByUri
            // with filePathUri instead.
            documentFile= fromSingleUri(context!!,filePathUri!!)

            val message = "documentFile exists()=="+documentFile!!.exists()+",documentFile.canWrite()=="+documentFile!!.canWrite()
        }

    }

    /**
     * requireNotNull throws IllegalArgumentException for a null uri; path, file and context stay
     * null.
     */
    constructor(uri: Uri?,cxt: Context) {
        this.filePathUri=uri
        documentFile = fromSingleUri(cxt, requireNotNull(filePathUri))
    }

    /**
     * Splits path on "/" and skips empty segments, so leading or doubled slashes are ignored. It
     * then descends from the Android/data tree root, creating any folder that is missing. For
     * "a/b" it finds or creates "a" under the root, then "b" inside it, and returns that folder.
     * If a createDirectory call returns null, every later step also gives null. Any exception is
     * printed and yields null.
     */
    open fun getDocumentFile(path: String): DocumentFile? {
        try {
            val uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
            val rootDocument: DocumentFile? = fromTreeUri(context!!, uri)
            val list = path.split("/")?.toTypedArray()
            Log.e("jmsandroid12", "list==" + list.toString())
            var newDocumentFile = rootDocument

            for (i in list.indices) {
                val folder = list[i]
                if (folder != "") {
                    val existsFile = findChildDirectory(newDocumentFile, folder)
                    if (existsFile == null) {
                        newDocumentFile = newDocumentFile?.createDirectory(folder)
                    } else {
                        newDocumentFile = existsFile
                    }
                }
            }

            return newDocumentFile
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return null
    }
    /**
     * Scans the children in order and returns the first directory whose name equals folder. A
     * plain file with that name is skipped, so getDocumentFile would then try to create a
     * directory beside it. A null parent, or a listing that throws, gives null.
     */
    private fun findChildDirectory(parentDirectory: DocumentFile?, folder: String): DocumentFile? {
        var existFolder: DocumentFile? = null
        if (parentDirectory == null) return null
        try {
            val files = parentDirectory.listFiles()
            var i = 0
            val size: Int = files.size
            while (i < size) {
                if (files[i].name == folder) {
                    if (files[i].isDirectory()) {
                        existFolder = files[i]
                        break
                    }
                }
                i++
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return existFolder
    }
    /**
     * The File branch uses File.delete, which returns false for a directory that still has
     * entries; deleteFolder handles non-empty folders.
     */
    fun delete(): Boolean {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            if (file?.delete() == true) true else false
        } else {
            if (documentFile!!.delete()) true else false
        }
    }

    /**
     * Walks the same segments as getDocumentFile but never creates anything; a missing segment
     * returns false. A path made only of slashes targets the tree root itself. Success means the
     * target no longer exists after the recursive deleteFile, not what the individual delete calls
     * returned.
     */
    open fun deleteFiles(path: String):Boolean{

        try {
            val uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
            val rootDocument: DocumentFile? = fromTreeUri(context!!, uri)
            val list = path.split("/")?.toTypedArray()
            var newDocumentFile = rootDocument

            for (i in list.indices) {
                val folder = list[i]
                if (folder != "") {
                    val existsFile = findChildDirectory(newDocumentFile, folder)
                    if (existsFile == null) {
                        // Nothing to delete: the path is not there, and no folder is created for it.
                        return false
                    } else {
                        newDocumentFile = existsFile
                    }
                }
            }

          deleteFile(newDocumentFile!!)
          return !newDocumentFile.exists()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return false

    }
    /**
     * Depth-first delete. size comes from SafPathUtils.getFileChildsByUri and is -1 when that
     * returns null. With size 0 only the second if deletes the folder. With size 3 each child is
     * deleted recursively and then the folder. With size -1 the first branch falls back to
     * file.listFiles(). This method uses AppContextHolder.context, not this object's context.
     */
    open fun deleteFile(file: DocumentFile){
        if (file.exists()) {
            if (file.isFile() && file.exists()) {
                file.delete()
            } else if (file.isDirectory()) {
                val size=SafPathUtils.getFileChildsByUri(AppContextHolder.context, file.uri)?.size ?: -1
                if(size!=0){
                    // 首先取得该目录下的所有文件以及文件夹列表
                    val files: Array<DocumentFile> = file.listFiles()
                    // 遍历列表，判断是文件还是文件夹
                    if (files != null && files.size > 0) {
                        // Each child is handled before the parent's delete, so nested folders are
                        // emptied from the bottom up.
                        for (i in files.indices) {
                            deleteFile(files[i])
                        }
                        // 删除已清空的文件夹
                        file.delete()
                    } else {
                        // 如果是空文件夹
                        file.delete()
                    }

                }
                // Exclusive with the size != 0 branch, so each folder gets exactly one delete
                // attempt here.
                if(size==0){
                    // 如果是空文件夹
                    file.delete()
                }
            }
        }
    }
    /**
     * On the File branch the result comes only from the final file.delete() call; the return value
     * of FileDeleter.deleteFileAndFolder is ignored.
     */
    fun deleteFolder(): Boolean {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            FileDeleter.deleteFileAndFolder(file!!)
            if (file?.delete() == true) {
                true
            } else {
                false
            }
        } else {
            // deleteFile removes the children and then the folder itself; a folder already gone
            // counts as deleted.
            deleteFile(documentFile!!)
            if (!documentFile!!.exists() || documentFile!!.delete()) {
                true
            } else {
                false
            }
        }
    }
    fun exists(): Boolean {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            file!!.exists()
        } else {
            documentFile!!.exists()
        }
    }

    /**
     * On the SAF branch this returns the content URI string, not a filesystem path, so it cannot
     * be handed back to java.io.File.
     */
    fun getAbsolutePath(): String {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            file!!.absolutePath
        } else {
            documentFile!!.uri.toString()
        }
    }

    /**
     * Builds a tree DocumentFile from the single document's uri. Returns null without a context,
     * which is always the case for Uri-built objects.
     */
    fun getFromTreeDocumentFile(): DocumentFile? {
        if(context == null){
            return null
        }
        return fromTreeUri(context!!, documentFile!!.uri)
    }

    fun getName(): String? {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            file!!.name
        } else {
            documentFile!!.name
        }
    }

    /**
     * The File branch rebuilds the parent from its path string, so usesafByfile is checked again
     * and the parent may switch to SAF. It returns null at the filesystem root or without a
     * context.
     */
    fun getParentFile(): CompatFile? {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            val fileTemp = File(path)
            var cfile: CompatFile? = null
            if (fileTemp.parent != null) {
                if (context != null) {
                    cfile = CompatFile(fileTemp.parent!!.toString(), context!!)
                }
            }
            cfile
        }
       else {
            var cfile: CompatFile? = null
            if (documentFile!!.parentFile != null) {
                if (context != null) {
                    val docuFile= documentFile!!.parentFile
                    // The Uri constructor does not store context, so the returned parent cannot do
                    // tree lookups or return its own parent.
                    cfile = CompatFile(docuFile!!.uri, context!!)
                }
            }
          return cfile
        }
    }

    fun isDirectory(): Boolean {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            File(path).isDirectory
        } else {
            documentFile!!.isDirectory
        }
    }

    fun isFile(): Boolean {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            File(path).isFile
        } else {
            documentFile!!.isFile
        }
    }

    fun lastModified(): Long {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            file!!.lastModified()
        } else {
            documentFile!!.lastModified()
        }
    }

    fun length(): Long {
        return if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            file!!.length()
        } else {
            documentFile!!.length()
        }
    }

    /**
     * The File branch returns null for an unreadable directory and also for an empty one, so
     * callers cannot tell these apart; listFilesEmpty keeps that difference. Each child is wrapped
     * by path and makes its own SAF choice.
     */
    fun listFiles(context: Context): Array<CompatFile>? {
        if (path != null && !SafPathUtils.usesafByfile(path!!)) {
            return try {
                val files = file!!.listFiles() ?: return null

                if (files?.isEmpty()!!) {
                    return null
                } else {
                    val compatFiles = ArrayList<CompatFile>()
                    for (file in files) {
                        compatFiles.add(CompatFile(file.path, context))
                    }
                    compatFiles.toTypedArray()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
            // Reached only when the File branch did not return, meaning for Uri-built objects or
            // SAF paths; the listing goes by filePathUri.
            val documentFiles = SafPathUtils.getFileChildsByUri(context, filePathUri)
                if (documentFiles.isNullOrEmpty()) {
                    return null
                } else {
                    val children = ArrayList<CompatFile>()
                    for (child in documentFiles) {
                        children.add(CompatFile(child.uri, context))
                    }
                    return children.toTypedArray()
                }
    }

    /**
     * Always lists through SAF, whatever path is. It returns null only when getFileChildsByUri
     * does; an empty folder gives an empty array.
     */
    fun listFilesEmpty(context: Context): Array<CompatFile>? {
        val documentFiles = SafPathUtils.getFileChildsByUri(context, filePathUri)
            if (documentFiles==null) {
                return null
            }else{
                if(documentFiles.size==0){
                    val message = "空文件夹 size() documentFiles=="+documentFiles.size
                }
            }

        if(documentFiles.isEmpty()){
            val message = "空文件夹 size() documentFiles isEmpty()=="+documentFiles.isEmpty()
        }

            val children = ArrayList<CompatFile>()
            for (child in documentFiles) {
                children.add(CompatFile(child.uri, context))
            }
            return children.toTypedArray()

    }

    /**
     * Returns 0 only for an empty listing. A null listing and a non-empty one both return -1, so
     * for example a folder with 3 children gives -1.
     */
    open fun listFilesEmpty11(context: Context): Int {
        val documentFiles = SafPathUtils.getFileChildsByUri(context, filePathUri)
        if (documentFiles==null) {
            return -1
        }else{
            if(documentFiles.size==0){
                return 0
            }
        }

        if(documentFiles.isEmpty()){
            return 0
        }

        return -1
    }
    override fun toString(): String {
        return "CleanCompatFile(path=$path, file=$file, context=$context, filePathUri=$filePathUri, documentFile=$documentFile)"
    }

    /**
     * Recursive walk that only builds local messages and returns nothing. For each subdirectory it
     * passes child.getUri().toString() back in as the next path. Elapsed time is converted to
     * seconds and raised to 0.01 when it is zero or below, so a 0 ms run prints "0.01".
     */
    open fun getFilesForAndroid11DocumentFile(path: String) {
        val start = System.currentTimeMillis()
        val documentFiles = SafPathUtils.getFileChildsByUri(AppContextHolder.context, SafPathUtils.pathToUri(path))
        if (documentFiles==null) {
            return
        }else{
            if(documentFiles.size==0){
                val message = "空文件夹 size() documentFiles=="+documentFiles.size
            }
        }

        if(documentFiles.isEmpty()){
            val emptyMessage = "空文件夹 size() documentFiles isEmpty()=="+documentFiles.isEmpty()
            val pathMessage = "DocumentFile 空文件夹 path=="+SafPathUtils.pathToUri(path)
            val realPathMessage = "DocumentFile 空文件夹 realpath=="+treeToPath(path)
        }
        for (child in documentFiles) {
            if (child.isDirectory()) {
                val message =
                    "文件夹目录 file.getName()==" + child.getName() + child.getParentFile() + ",file.length()==" + child.length() + ",file3.getUri().toString()==" + child.getUri().toString()
                getFilesForAndroid11DocumentFile(child.getUri().toString())
            } else {
                val message =
                    "文件 file.getName()==" + child.getName() + ",file.length()==" + child.length() + ",file3.getUri().toString()==" + child.getUri().toString()
            }
        }
        val end = System.currentTimeMillis()
        var time = (end - start).toDouble() / 1000
        if (time <= 0) {
            time = 0.01
        }
        val timeStr = String.format("%.2f", time)
        val message = "扫描getFilesForAndroid11()-->>完成，共耗时 $timeStr 秒"
    }

    /**
     * The paths are built from the external storage root. separator is const, so using it in the
     * initializers above its declaration is valid.
     */
    companion object {
        val safdemoCacheDir: String =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "safdemo" + File.separator + "cache"
        val androidDataFile: String = safdemoCacheDir + File.separator + "androidData"
        var externalStorageRoot: String = Environment.getExternalStorageDirectory().path + separator
        val androidDataDir = externalStorageRoot + "Android/data"
        val lowerAndroidDataDir = externalStorageRoot + "android/data"
        /**
         * Unlike androidDataDir, this ends with a separator.
         */
        val appDataDir = androidDataDir + separator + "com.example.safdemo"+ separator

        const val separator = "/"
        /**
         * The same tree URI that getDocumentFile and deleteFiles parse inline as their root.
         */
        const val androidDataTreeUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"

        const val primaryTreeUriPrefix = "content://com.android.externalstorage.documents/tree/primary%3A"

        const val downloadTreeUri = "content://com.android.externalstorage.documents/tree/primary%3ADownload"

        const val androidDataDocumentPath =
            "/tree/primary:Android/data/document/primary:Android/data"

    }



}
