/*
 * Scans a folder tree on a background coroutine and publishes what it finds as LiveData lists for
 * observers to read through the m-prefixed getters. Each get*Data method takes a root directory
 * and walks its direct subfolders. Every subfolder that has matching entries becomes a header
 * ImageModel. Subfolders whose path contains a keyword also have their files sorted newest first
 * and added as rows. After each file, a fresh copy of the growing list is posted. Video files must
 * also pass a MediaStore duration check and a MediaMetadataRetriever duration check before they
 * count. Missing or unlistable paths are only logged through ischeckfile.
 */
package com.ixvimex.photo.image.resize.cut.tools.Class

import android.annotation.SuppressLint
import android.app.Application
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.example.videcropdemo.model.AudioListModel
import com.example.videcropdemo.model.VideoListModel
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Comparator
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.function.ToLongFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each call to a get*Data method starts its own coroutine in viewModelScope and builds its own
 * local lists. Two overlapping calls of the same kind therefore post to the same LiveData in turn,
 * and the last post wins.
 */
class CreationViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Image header rows and image file rows, posted by getImageData.
     */
    private val photoList = MutableLiveData<ArrayList<ImageModel>>()
    /**
     * Header rows plus rows for every file found under "/image pdf" folders, posted by getPdfData.
     */
    private val testPdfList = MutableLiveData<ArrayList<ImageModel>>()
    /**
     * Audio header and file rows as ImageModel, while audioList below carries only the accepted
     * audio files.
     */
    private val testAudioList = MutableLiveData<ArrayList<ImageModel>>()
    /**
     * Only the videos that passed both duration checks, one VideoListModel per file.
     */
    private val videosList = MutableLiveData<ArrayList<VideoListModel>>()
    /**
     * Header rows plus accepted video rows, reposted after every file examined, even a rejected
     * one.
     */
    private val testVideosList = MutableLiveData<ArrayList<ImageModel>>()
    private val audioList = MutableLiveData<ArrayList<AudioListModel>>()
    /**
     * Uppercases the whole name when it is "pdf" or "mp3" in any letter case; otherwise it
     * capitalizes only the first character. For example "pdf" gives "PDF" and "audio" gives
     * "Audio". Index 0 is read, so the input must be non-empty.
     */
    fun formatTitle(formattedText: String): String {
        return if (formattedText.lowercase() == "pdf" || formattedText.lowercase() == "mp3") {
            formattedText.uppercase()
        } else {
            val stringBuilder = StringBuilder(formattedText)
            stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder[0]))
            stringBuilder.toString()
        }
    }

    /**
     * The uri argument is a plain file path, wrapped with Uri.fromFile. The duration in
     * milliseconds is split into an "HH:MM:SS" string, and any failure returns "00". For example,
     * 3725000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5, so the result is
     * "01:02:05".
     */
    fun checkVideoDurationValidation(context: Context, uri: String): String {
        return try {
            val retriever = MediaMetadataRetriever()
            try {
                // A failed setDataSource is swallowed here. The extract step below then yields
                // null or throws, and either way the outer catch returns "00".
                retriever.setDataSource(context, Uri.fromFile(File(uri)))
            } catch (ignored: Exception) {
            }
            // release runs in finally, so the native retriever is freed even when extraction
            // throws.
            val time = try { retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) } finally { retriever.release() }

            // A null duration (no metadata) throws here and ends in the "00" result.
            val duration = time!!.toLong()

            val HOUR_FORMAT = "%02d:%02d:%02d" // format with 2 digits filling with 0s
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            // This gives the minutes left over after whole hours: total minutes minus the hours
            // converted back to minutes.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(
                duration
            )
            )
            // This gives the seconds left over after whole minutes, so the value stays in 0..59.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))

            String.format(
                HOUR_FORMAT,
                hours,
                minutes,
                seconds
            )
        } catch (ignored: Exception) {
            // "00" is a sentinel that getVideoData compares against to reject a file. A video
            // shorter than one second formats to "00:00:00" and is rejected the same way.
            ignored.printStackTrace()
            "00"
        }
    }

    /**
     * Returns at once, and the results arrive later through audioList and testAudioList. Rows are
     * ordered by subfolder listing order: a header, then that folder's files newest first,
     * skipping any path containing ".wav".
     */
    fun getAudioData(
        file: File,
        mContext: Context,
        TYPE: String
    ) {
        val arrayList = ArrayList<ImageModel>()
        val arrayList1 = ArrayList<AudioListModel>()
        val ff1 = ArrayList<Any>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                Log.d("TAG", "YAACheck: " + file + "---" + file.isDirectory)
                if (file.isDirectory) {

                    // listFiles returns null when the path can't be listed; that case is
                    // logged here and the scan ends.
                    if (file.listFiles() == null) {
                        ischeckfile(file)
                    }

                    val files = file.listFiles() ?: return@withContext
                    for (i in files) {
                        val folder = File(i.path)
                        // A header row is added for every subfolder with at least one entry,
                        // whether or not it is an audio folder. Plain files at the top level list
                        // as null and add nothing.
                        if (!folder.listFiles().isNullOrEmpty()) {
                            arrayList.add(
                                ImageModel(
                                    formatTitle(i.name),
                                    "",
                                    true,
                                    false,
                                    false,
                                    0
                                )
                            )
                        }
                        Log.d("TAG", "YAACheck:folder name->" + i.path + " ")
                        // This is a substring test on the full path. If the root itself lies under
                        // ".../audio", every subfolder matches, and so would a name like
                        // "/audiobooks".
                        if (i.path.contains("/audio")) {
                            val files = folder.listFiles()
                            if (files == null) {
                                 ischeckfile(folder)
                            }
                            // The folder is listed a second time because the earlier listing only
                            // decided whether to log.
                            val folderFiles = folder.listFiles()
                            if (!folderFiles.isNullOrEmpty()) {


                                // The files are sorted by lastModified in descending order. From
                                // API 24 a reversed Comparator does the work; below that, the
                                // nested-loop exchange sort gives the same order. Timestamps [5,
                                // 9, 7] become [9, 7, 5].
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Arrays.sort(
                                        folderFiles,
                                        Comparator.comparingLong(ToLongFunction<File> { f: File ->
                                            f.lastModified()
                                        }).reversed())
                                } else {
                                    // The inner i is an index that shadows the folder variable,
                                    // but it ends with the loop. The formatTitle(i.name) calls
                                    // below refer to the folder again.
                                    for (i in folderFiles.indices) for (j in i + 1 until folderFiles.size) if (folderFiles[i].lastModified() < folderFiles[j].lastModified()) {
                                        val temp = folderFiles[i]
                                        folderFiles[i] = folderFiles[j]
                                        folderFiles[j] = temp
                                    }
                                }
                                for (index in folderFiles.indices) {
                                    Log.d(
                                        "TAG",
                                        "YAACheck: file name File Path is " + folderFiles[index].name
                                    )
                                    // Any absolute path containing ".wav", not only as the
                                    // extension, is left out of both lists.
                                    if (!folderFiles[index].absolutePath.contains(".wav")) {
                                        arrayList.add(
                                            ImageModel(
                                                formatTitle(i.name),
                                                folderFiles[index].absolutePath,
                                                false,
                                                false,
                                                true,
                                                0,
                                                false,
                                                false
                                            )
                                        )
                                        arrayList1.add(AudioListModel(folderFiles[index]))
                                        // A copy of the list is posted after every added file.
                                        // postValue keeps only the latest pending value, so
                                        // observers may see just the final, complete list.
                                        audioList.postValue(ArrayList(arrayList1))
                                    }
                                    // This post runs once per listed file, including skipped .wav
                                    // files, so the same list may be posted again unchanged.
                                    testAudioList.postValue(ArrayList(arrayList))

                                }
                            }
                        }
                    }
                } else {
                    // A root that is not a directory produces only a log line, and no list is
                    // posted.
                    ischeckfile(file)
                }
            }
        }
    }

    /**
     * Works like getAudioData but keeps only names ending in ".jpg", ".jpeg" or ".png". The test
     * is case-sensitive, so ".JPG" files are ignored. Results go to photoList.
     */
    fun getImageData(
        file: File,
        mContext: Context,
        TYPE: String
    ) {
        val arrayList = ArrayList<ImageModel>()
        val ff = ArrayList<Any>()
        val ff1 = ArrayList<Any>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                Log.d("TAG", "YCheck: " + file + "---" + file.isDirectory)
                if (file.isDirectory) {

                    if (file.listFiles() == null) {
                        ischeckfile(file)
                    }

                    val files = file.listFiles() ?: return@withContext
                    for (i in files) {

                        val folder = File(i.path)
                        // The header here needs at least one matching image in the subfolder, not
                        // just any entry.
                        if (!folder.listFiles { pathname: File ->
                                (pathname.path.endsWith(".jpg")
                                        || pathname.path.endsWith(".jpeg")
                                        || pathname.path.endsWith(".png"))
                            }.isNullOrEmpty()) {
                            arrayList.add(
                                ImageModel(
                                    formatTitle(i.name),
                                    "",
                                    true,
                                    false,
                                    false,
                                    0
                                )
                            )
                        }
                        Log.d("TAG", "YCheck:folder name->" + i.path + " ")
                        // "/image" is also a substring of "/image pdf", so a PDF folder is scanned
                        // here too, but only its image files survive the filter.
                        if (i.path.contains("/image")) {
                            val files = folder.listFiles()
                            if (files == null) {
                                ischeckfile(folder)
                            }
                            val folderFiles = folder.listFiles { pathname: File ->
                                (pathname.path.endsWith(".jpg")
                                        || pathname.path.endsWith(".jpeg")
                                        || pathname.path.endsWith(".png"))

                            }
                            if (!folderFiles.isNullOrEmpty()) {


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Arrays.sort(
                                        folderFiles,
                                        Comparator.comparingLong(ToLongFunction<File> { f: File ->
                                            f.lastModified()
                                        }).reversed())
                                } else {
                                    // As in the audio scan, i here is a loop index. The folder
                                    // name used in formatTitle comes from the outer loop variable.
                                    for (i in folderFiles.indices) for (j in i + 1 until folderFiles.size) if (folderFiles[i].lastModified() < folderFiles[j].lastModified()) {
                                        val temp = folderFiles[i]
                                        folderFiles[i] = folderFiles[j]
                                        folderFiles[j] = temp
                                    }
                                }
                                Date(folderFiles[0].lastModified())



                                SimpleDateFormat("dd MMM yyyy")
                                for (index in folderFiles.indices) {
                                    val date_init = Date(folderFiles[index].lastModified())
                                    val date_final = Date(folderFiles[index].lastModified())
                                    Log.d(
                                        "TAG",
                                        "YCheck: file name File Path is " + folderFiles[index].name
                                    )
                                    arrayList.add(
                                        ImageModel(
                                            formatTitle(i.name),
                                            folderFiles[index].absolutePath,
                                            false,
                                            false,
                                            false,
                                            0
                                        )
                                    )
                                    // Each post copies the list, so later additions on the IO
                                    // thread don't change a list an observer already holds.
                                    photoList.postValue(ArrayList(arrayList))
                                }
                            }
                        }


                    }
                } else {
                    ischeckfile(file)
                }
            }
        }
    }

    /**
     * Unlike the other scans, this one does no top-level null-listing log. An unlistable root ends
     * the coroutine silently through the elvis return. Only subfolders whose path contains "/image
     * pdf" get a header and file rows, and every file in them is taken without an extension
     * filter.
     */
    fun getPdfData(
        file: File,
        mContext: Context,
        TYPE: String
    ) {
        val arrayList = ArrayList<ImageModel>()
        val ff = ArrayList<Any>()
        val ff1 = ArrayList<Any>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (file.isDirectory) {
                    for (i in file.listFiles() ?: return@withContext) {
                        // Folders without "/image pdf" in their path are skipped entirely, so no
                        // header row appears for them.
                        if (i.path.contains("/image pdf")) {


                            val folder = File(i.path)
                            if (!folder.listFiles().isNullOrEmpty()) {
                                arrayList.add(
                                    ImageModel(
                                        formatTitle(i.name),
                                        "",
                                        true,
                                        false,
                                        false,
                                        0
                                    )
                                )
                            }

                            val files = i.listFiles()
                            Log.d("TAG", "YPDCheck: --" + files.size + "--" + i.path)
                            if (!files.isNullOrEmpty()) {
                                // The same newest-first ordering is used as in the other scans,
                                // with the comparator from API 24 and the exchange sort below it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Arrays.sort(
                                        files,
                                        Comparator.comparingLong(ToLongFunction<File> { f: File ->
                                            f.lastModified()
                                        }).reversed())
                                } else {
                                    for (i in files.indices) for (j in i + 1 until files.size) if (files[i].lastModified() < files[j].lastModified()) {
                                        val temp = files[i]
                                        files[i] = files[j]
                                        files[j] = temp
                                    }
                                }
                                for (index in files.indices) {
                                    Log.d(
                                        "TAG",
                                        "YPDCheck: file name File Path is " + files[index].name
                                    )
                                    // PDF rows differ from image rows only by true in the fourth
                                    // argument.
                                    arrayList.add(
                                        ImageModel(
                                            formatTitle(i.name),
                                            files[index].absolutePath,
                                            false,
                                            true,
                                            false,
                                            0
                                        )
                                    )
                                    testPdfList.postValue(ArrayList(arrayList))
                                }

                            }
                        }
                    }
                } else {
                    ischeckfile(file)
                }
            }
        }
    }

    /**
     * Works like getAudioData for paths containing "/video". A file is kept only when
     * getVideoUricheck returns true and the formatted duration is neither "00:00:00", "00:00" nor
     * "00". Accepted files go to both videosList and testVideosList.
     */
    fun getVideoData(
        file: File,
        mContext: Context,
        TYPE: String
    ) {
        val arrayList = ArrayList<ImageModel>()
        val ff1 = ArrayList<Any>()
        val arrayList1 = ArrayList<VideoListModel>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                Log.d("TAG", "YVCheck: " + file + "---" + file.isDirectory)
                if (file.isDirectory) {

                    if (file.listFiles() == null) {
                        ischeckfile(file)
                    }

                    val files = file.listFiles() ?: return@withContext
                    for (i in files) {
                        val folder = File(i.path)
                        if (!folder.listFiles().isNullOrEmpty()) {
                            arrayList.add(
                                ImageModel(
                                    formatTitle(i.name),
                                    "",
                                    true,
                                    false,
                                    false,
                                    0
                                )
                            )
                        }
                        Log.d("TAG", "YVCheck:folder name->" + i.path + " ")
                        if (i.path.contains("/video")) {
                            val files = folder.listFiles()
                            if (files == null) {
                                 ischeckfile(folder)
                            }
                            val folderFiles = folder.listFiles()
                            if (!folderFiles.isNullOrEmpty()) {


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Arrays.sort(
                                        folderFiles,
                                        Comparator.comparingLong(ToLongFunction<File> { f: File ->
                                            f.lastModified()
                                        }).reversed())
                                } else {
                                    for (i in folderFiles.indices) for (j in i + 1 until folderFiles.size) if (folderFiles[i].lastModified() < folderFiles[j].lastModified()) {
                                        val temp = folderFiles[i]
                                        folderFiles[i] = folderFiles[j]
                                        folderFiles[j] = temp
                                    }
                                }
                                for (index in folderFiles.indices) {

                                    Log.d(
                                        "TAG",
                                        "YVCheck: file name File Path is " + folderFiles[index].name
                                    )
                                    // This returns false only when MediaStore has a row for this
                                    // exact path with a duration of "0". Unindexed files pass here
                                    // and rely on the retriever check below.
                                    if (getVideoUricheck(folderFiles[index].absoluteFile, mContext)) {
                                        Log.e(
                                            "TAG",
                                            "doInBackground : Video duration " + checkVideoDurationValidation(
                                                mContext,
                                                folderFiles[index].absolutePath
                                            )
                                        )
                                        // Each call opens and releases a new retriever, so one
                                        // file is read up to four times, counting the log line
                                        // above. checkVideoDurationValidation only returns
                                        // "HH:MM:SS" or "00", so the "00:00" comparison never
                                        // matches its output.
                                        if (checkVideoDurationValidation(
                                                mContext,
                                                folderFiles[index].absolutePath
                                            ) != "00:00:00" && checkVideoDurationValidation(
                                                mContext,
                                                folderFiles[index].absolutePath
                                            ) != "00:00" && checkVideoDurationValidation(
                                                mContext,
                                                folderFiles[index].absolutePath
                                            ) != "00"
                                        ) {
                                            arrayList.add(
                                                ImageModel(
                                                    formatTitle(i.name),
                                                    folderFiles[index].absolutePath,
                                                    false,
                                                    false,
                                                    false,
                                                    0,
                                                    true,
                                                    false
                                                )
                                            )
                                            // The VideoListModel list grows only for accepted
                                            // files, so its indices don't line up with the
                                            // ImageModel list, which also holds headers.
                                            arrayList1.add(VideoListModel(folderFiles[index]))
                                            videosList.postValue(ArrayList(arrayList1))

                                        }
                                    }
                                    Log.d("TAG", "YVCheck: Video size " + arrayList.size)
                                    // This post happens for every file examined, accepted or not.
                                    testVideosList.postValue(ArrayList(arrayList))

                                }
                            }
                        }
                    }
                } else {
                    ischeckfile(file)
                }
            }
        }
    }


    /**
     * Range is suppressed because getColumnIndex may return -1 for a missing column.
     */
    @SuppressLint("Range")
    fun getVideoUricheck(ffile: File, mContext: Context): Boolean {
        // The method looks up the video in MediaStore by its DATA column, which must equal the
        // absolute path. It returns false only when a matching row's duration string is exactly
        // "0". No row, a null cursor or any exception all fall through to true.
        try {
            val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION)
            val selection = MediaStore.Video.Media.DATA + " = ?"
            val selectionArgs = arrayOf(ffile.absolutePath)

            val queryUri =
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // "content://media/internal/video/media" or "content://media/external/video/media"
            val contentResolver = mContext.contentResolver
            val c = contentResolver.query(queryUri, projection, selection, selectionArgs, null)
            if (c != null) c.use {

                if (c.moveToFirst()) {
                    // The _ID is read with getColumnIndexOrThrow, so a missing column throws and
                    // is caught by the outer catch, giving true.
                    val id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    val deleteUri = ContentUris.withAppendedId(queryUri, id)

                    try {

                        // MediaStore.Video.Media.DURATION is the column named "duration", which is
                        // why the literal matches the projection above.
                        if (c.getString(c.getColumnIndex("duration")).equals("0")) {
                            return false
                        } else {
                            return true
                        }
                    } catch (securityException: SecurityException) {
                        securityException.printStackTrace()
                        // From API 29 a RecoverableSecurityException is swallowed and the method
                        // returns true. Any other SecurityException is rethrown, closed out of
                        // use, caught below, and also ends in true.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val recoverableSecurityException =
                                securityException as? RecoverableSecurityException
                                    ?: throw securityException

                        } else {
                            throw securityException

                        }
                    }
                }
                c.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return true

    }
    /**
     * The tests run in order, so a path containing both "/image" and "/pdf", such as ".../image
     * pdf", is logged as image. A path matching none of the four substrings logs nothing.
     */
    fun ischeckfile(file: File) {
        if (file.path.contains("/image")) {
            Log.d("TAG", "YCheckis: image is empty")
        } else if (file.path.contains("/video")) {
            Log.d("TAG", "YCheckis: video is empty")
        } else if (file.path.contains("/pdf")) {
            Log.d("TAG", "YCheckis: pdf is empty")
        } else if (file.path.contains("/audio")) {
            Log.d("TAG", "YCheckis: audio is empty")
        }
    }

    // method for android Q and above
    fun <T> sdk29AndUp(onSdk29: () -> T?): T? {
        // Below API 29 the lambda is not invoked and null is returned, so a null result can't tell
        // an older device apart from a lambda that itself returned null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) onSdk29() else null
    }
    /**
     * These getters hand out the MutableLiveData objects themselves, so any holder can also post
     * to them.
     */
    val mAudioList get() = audioList

    val mPhotoList get() = photoList

    val mVideosList get() = videosList

    val m_testAudioList get() = testAudioList

    val m_testPdfList get() = testPdfList

    val m_testVideosList get() = testVideosList

    /**
     * A Serializable row holder with public mutable fields. The no-argument constructor leaves the
     * strings null, the flags false and center 0.
     */
    class ImageModelnew : Serializable {
        var imagename: String? = null
        var imgType: String? = null
        var imagePath: String? = null
        var isHeader = false
        var isPDF = false
        var isMP3 = false
        var center = 0

        /**
         * imagename is non-null here even though the field is nullable, so only the no-argument
         * constructor can leave it null.
         */
        constructor(
            imagename: String,
            imgType: String?,
            imagePath: String?,
            isHeader: Boolean,
            isPDF: Boolean,
            isMP3: Boolean,
            center: Int
        ) {
            this.imagename = imagename
            this.imgType = imgType
            this.imagePath = imagePath
            this.isHeader = isHeader
            this.isPDF = isPDF
            this.isMP3 = isMP3
            this.center = center
        }

        constructor() {}
    }
}
