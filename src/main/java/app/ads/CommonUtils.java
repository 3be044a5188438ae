/*
 * Static helpers for file renaming, 7-Zip extraction, download control, HTTP redirect following,
 * image header probing, string and path joining, and runtime permissions. The download methods
 * share DownloadRequestQueue.getInstance().currentRequestMap and the executors of
 * Core.getInstance(). initializeWithConfig fills ComponentHolder.INSTANCE, and followRedirects
 * later takes each new client from it. Extraction is split in two: extractArchive opens the
 * archive stream, and ZipExtractTask does the work on an AsyncTask worker thread and reports
 * through ExtractCallback on the main thread.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.downloader.PRDownloaderConfig;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.core.DefaultExecutorSupplier;
import com.downloader.database.AppDbHelper;
import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.internal.DownloadRunnable;
import com.downloader.request.DownloadRequest;
import com.fondesa.kpermissions.builder.BasePermissionRequestBuilder;
import com.fondesa.kpermissions.builder.CompatPermissionRequestBuilder;
import com.fondesa.kpermissions.builder.PermissionRequestBuilder;
import com.fondesa.kpermissions.request.PermissionRequest;
import com.fondesa.kpermissions.request.runtime.FragmentRuntimePermissionHandlerProvider;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.hzy.libp7zip.P7ZipApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class CommonUtils {
    /**
     * Returns obj unchanged so it can be used inline; a null argument throws NullPointerException
     * with a fixed message.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return obj;
    }

    // Renames fromPath to toPath, replacing the target; the source is removed in any case
    public static void renameFile(String fromPath, String toPath) throws IOException {
        File from = new File(fromPath);
        try {
            File to = new File(toPath);
            // If an existing target cannot be deleted, IOException is thrown before renameTo is
            // tried.
            if (to.exists() && !to.delete()) {
                throw new IOException("Deletion Failed");
            }

            if (!from.renameTo(to)) {
                throw new IOException("Rename Failed");
            }
        }
        finally {
            // After a successful rename the source path no longer exists, so this delete only acts
            // when a step above failed.
            if (from.exists()) {
                from.delete();
            }
        }
    }

    // Extracts the archive with 7-Zip and reports the result to the callback
    public static void extractArchive(String source, String destination, ExtractCallback extractCallback) {
        // Only the opening of the stream reports failure here. A missing or unreadable source
        // makes FileInputStream throw, and onResult(false) is called at once on the calling
        // thread.
        try {
            File file = new File(source);
            FileInputStream is = new FileInputStream(file);
            try {
                // execute runs doInBackground on a worker thread, then onPostExecute on the main
                // thread, where the callback gets the result; an exception from execute itself is
                // only printed.
                new ZipExtractTask(is, file, destination, extractCallback).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            extractCallback.onResult(false);
        }
    }

    //Start Run the Download Task
    public static void startDownload(int downloadId) {
        DownloadRequest request = DownloadRequestQueue.getInstance().currentRequestMap.get(downloadId);
        // An id that is not in currentRequestMap is ignored.
        if (request != null) {
            request.status = Status.QUEUED;
            // The future is kept in request.future so that cancelDownload can interrupt it.
            request.future = ((DefaultExecutorSupplier) Core.getInstance().executorSupplier).networkExecutor.submit(new DownloadRunnable(request));
        }
    }

    //Cancel Downloading
    public static void cancelDownload(final int downloadId) {
        // Marks the request, interrupts its future, hands the request to the main-thread executor
        // and its id and temp path to the background executor, then drops the id from the shared
        // map.
        DownloadRequestQueue manager = DownloadRequestQueue.getInstance();
        DownloadRequest request = manager.currentRequestMap.get(downloadId);
        if (request != null) {
            request.status = Status.CANCELLED;
            // cancel(true) interrupts a running task. The null check matters because a request
            // that has not gone through startDownload may have no future.
            if (request.future != null) {
                request.future.cancel(true);
            }
            ((DefaultExecutorSupplier) Core.getInstance().executorSupplier).mainThreadExecutor.execute(new com.downloader.request.d(request));
            final String tempPath = getTempPath(request.dirPath, request.fileName);
            final int databaseId = request.downloadId;
            ((DefaultExecutorSupplier) Core.getInstance().executorSupplier).backgroundExecutor.execute(new com.downloader.utils.a(databaseId, tempPath));
            // The id is removed last, so once this returns getDownloadStatus reports UNKNOWN for
            // it, not CANCELLED.
            manager.currentRequestMap.remove(Integer.valueOf(request.downloadId));
        }
    }

    //Get Download Status
    public static Status getDownloadStatus(int downloadId) {
        // Cancelled ids and ids that were never added are absent from the map and report UNKNOWN.
        DownloadRequest request = DownloadRequestQueue.getInstance().currentRequestMap.get(downloadId);
        return request != null ? request.status : Status.UNKNOWN;

    }


    public static String getTempPath(String directory, String fileName) {
        // Example: directory "/data/dl" and fileName "a.zip" give "/data/dl/a.zip.temp" on
        // Android, where File.separator is '/'. A null argument is appended as the text "null".
        return new StringBuilder().append(directory).append(File.separator).append(fileName).toString() + ".temp";
    }

    //Pause Download
    public static void pauseDownload(int downloadId) {
        DownloadRequest request = DownloadRequestQueue.getInstance().currentRequestMap.get(downloadId);
        if (request != null) {
            // Only the status field changes. The future is not cancelled and the map entry stays,
            // so getDownloadStatus reports PAUSED.
            request.status = Status.PAUSED;
        }
    }

    //Initialize downloder
    public static void initialize(Context context) {
        // Uses a config built with the builder's defaults.
        initializeWithConfig(context, new PRDownloaderConfig.Builder().build());
    }

    public static void initializeWithConfig(Context context, PRDownloaderConfig config) {
        // The settings go on the shared instance ComponentHolder.INSTANCE, so a later call
        // overwrites earlier values.
        ComponentHolder downloader = ComponentHolder.INSTANCE;
        // Both timeouts and the user agent are fixed here; only the HTTP client and the database
        // flag come from config.
        downloader.readTimeout = 20000;
        downloader.connectTimeout = 20000;
        downloader.userAgent = "PRDownloader";
        downloader.httpClient = config.httpClient;
        // With the database off, a NoOpsDbHelper is used and no background job is queued.
        downloader.dbHelper = config.databaseEnabled ? new AppDbHelper(context) : new NoOpsDbHelper();
        if (config.databaseEnabled) {
            ((DefaultExecutorSupplier) Core.getInstance().executorSupplier).backgroundExecutor.execute(new com.downloader.utils.b(30));
        }
        // The result is discarded; the call is made only for its effect on the shared queue
        // instance.
        DownloadRequestQueue.getInstance();
    }

    //For follow the Redirect
    public static HttpClient followRedirects(HttpClient httpClient, DownloadRequest request) throws IOException, IllegalAccessException {
        // httpClient must be a DefaultHttpClient that is already connected, because its response
        // code and Location header are read before the loop. Any other HttpClient type makes this
        // cast throw ClassCastException.
        DefaultHttpClient connection = (DefaultHttpClient) httpClient;
        HttpClient response = connection;
        int redirectTime = MAX_REDIRECTION;
        int responseCode = connection.getResponseCode();
        // A redirect is any of 300, 301, 302, 303, 307 or 308. Any other code returns the passed
        // client unchanged.
        boolean needRedirect = responseCode == HTTP_MOVED_PERM || responseCode == HTTP_MOVED_TEMP || responseCode == HTTP_SEE_OTHER || responseCode == HTTP_MULT_CHOICE || responseCode == HTTP_TEMP_REDIRECT || responseCode == HTTP_PERM_REDIRECT;
        String newUrl = connection.connection.getHeaderField("Location");
        int count = 0;

        while (needRedirect) {
            // A redirect code without a Location header ends with IllegalAccessException instead
            // of returning.
            if (newUrl == null) throw new IllegalAccessException("Location is null");
            // The request is changed in place, so afterwards the caller's request holds the last
            // followed address.
            request.url = newUrl; //setting newUrl for redirection
            // The redirect's own connection is closed before the next one replaces it.
            connection.close();

            // Each hop gets a fresh client from ComponentHolder.INSTANCE and connects it with the
            // updated request.
            response = ComponentHolder.INSTANCE.getHttpClient();
            connection = (DefaultHttpClient) response;
            connection.connect(request);
            int redirectResponseCode = connection.getResponseCode();
            newUrl = connection.connection.getHeaderField("Location");
            ++count;


            // count rises once per hop. After nine hops count is 9, and a final code on the ninth
            // response returns normally. A tenth hop makes count 10 and throws before its response
            // code is checked.
            if (count >= redirectTime) {
                throw new IllegalAccessException("Max redirection done");
            }
            needRedirect = redirectResponseCode == HTTP_MOVED_PERM || redirectResponseCode == HTTP_MOVED_TEMP ||
                    redirectResponseCode == HTTP_SEE_OTHER || redirectResponseCode == HTTP_MULT_CHOICE || redirectResponseCode == HTTP_TEMP_REDIRECT || redirectResponseCode == HTTP_PERM_REDIRECT;
        }
        // The caller receives the last connected client, and earlier ones were closed in the loop.
        // With no redirect, this is the same object that was passed in.
        return response;

    }

    /**
     * Standard HTTP redirect status codes tested by followRedirects.
     */
    private static final int HTTP_MOVED_PERM = 301;
    private static final int HTTP_MOVED_TEMP = 302;
    private static final int HTTP_TEMP_REDIRECT = 307;
    private static final int HTTP_MULT_CHOICE = 300;
    private static final int HTTP_PERM_REDIRECT = 308;
    private static final int HTTP_SEE_OTHER = 303;

    /**
     * Hop limit for followRedirects; reaching it throws.
     */
    private static final int MAX_REDIRECTION = 10;

    /**
     * When the archive file exists, the task extracts it with P7ZipApi. When it is missing, the
     * task writes the given stream to that path. onPostExecute deletes the archive after a
     * successful run and then calls the callback.
     */
    public static class ZipExtractTask extends AsyncTask<Void, Void, Boolean> {
        public InputStream inputStream;
        public File sourceFile;
        public String outputDir;
        public ExtractCallback callback;

        public ZipExtractTask(InputStream inputStream, File file, String outputDirectory, ExtractCallback cb) {
            this.sourceFile = file;
            this.inputStream = inputStream;
            callback = cb;
            // Full directory path of the archive; replaced by the given output directory below
            String absolutePath = file.getAbsolutePath();
            String fullPath;
            if (absolutePath != null) {
                int prefixLength = FilenameUtils.getPrefixLength(absolutePath);
                if (prefixLength >= 0) {
                    if (prefixLength < absolutePath.length()) {
                        int lastSeparator = Math.max(absolutePath.lastIndexOf('/'), absolutePath.lastIndexOf('\\'));
                        if (lastSeparator < 0) {
                            fullPath = absolutePath.substring(0, prefixLength);
                        } else {
                            // end keeps the separator in the result, so "/data/arch/b.7z" gives
                            // "/data/arch/".
                            int end = lastSeparator + 1;
                            fullPath = absolutePath.substring(0, end == 0 ? end + 1 : end);
                        }
                    } else {
                        int prefix = FilenameUtils.getPrefixLength(absolutePath);
                        if (prefix >= 0) {
                            if (prefix > absolutePath.length()) {
                                q.a.a.a.b.a(absolutePath + "/");
                                fullPath = absolutePath + "/";
                            } else {
                                fullPath = absolutePath.substring(0, prefix);
                                q.a.a.a.b.a(fullPath);
                            }
                        } else {
                            fullPath = null;
                        }
                    }
                } else {
                    fullPath = null;
                }
            } else {
                fullPath = null;
            }
            outputDir = fullPath;
            outputDir = outputDirectory;
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            // Only the extraction branch can return true. The copy branch always ends in false, so
            // onPostExecute reports failure for that run.
            if (sourceFile.exists()) {
                // The stream handed in is closed here too, though only the file is extracted.
                try (InputStream in = inputStream) {
                    // Builds a command such as 7z e '/data/a.7z' '-o/data/out' -aoa. Here e
                    // extracts without stored folder paths and -aoa overwrites existing files
                    // without asking.
                    String command = String.format("%s %s '%s' '%s%s' -aoa", "7z", "e", sourceFile.getAbsolutePath(), "-o", outputDir);

                    P7ZipApi.executeCommand(command);
                    // The result depends only on whether executeCommand throws; its return value
                    // is not read.
                    return true;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else {
                // Writes the stream to the archive path
                try (InputStream in = inputStream) {
                    try (OutputStream out = FileUtils.openOutputStream(sourceFile)) {
                        // Copies in 4096-byte chunks until read returns -1.
                        // FileUtils.openOutputStream creates missing parent directories first.
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = in.read(buffer);
                            if (-1 == read) {
                                break;
                            }
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Reached after a failed extraction, or after the copy branch whether or not the copy
            // succeeded.
            return false;
        }

        // Deletes the archive after a successful extraction and reports the result
        @Override
        protected void onPostExecute(Boolean extractStatus) {
            super.onPostExecute(extractStatus);

            if (extractStatus) {
                // If the archive is already gone, the method returns here and onResult is not
                // reached.
                if (!sourceFile.exists()) {
                    return;
                }
                String path = sourceFile.getAbsolutePath();
                try {
                    File file = new File(path);
                    try {
                        // A non-empty directory cannot be removed with File.delete, so a directory
                        // is emptied first.
                        if (file.isDirectory()) {
                            FileUtils.cleanDirectory(file);
                        }
                    } catch (Exception ignored) {
                    }
                    boolean isDeleted = false;
                    try {
                        isDeleted = file.delete();
                    } catch (Exception ignored) {
                    }
                    // Deletion is tried with File.delete twice and then with
                    // FileUtils.forceDelete, whose failure is only printed. onResult(true) follows
                    // whatever the outcome.
                    if (isDeleted) {
                        System.out.println(file.getName() + " is deleted!");
                    } else if (file.delete()) {
                        System.out.println(file.getName() + " is deleted!");
                    } else {
                        try {
                            FileUtils.forceDelete(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onResult(true);
            } else {
                callback.onResult(false);
            }
        }
    }

    //Interface for handing zip file extraction
    public interface ExtractCallback {
        /**
         * Called from onPostExecute on the main thread, or from extractArchive on the caller's
         * thread when the archive cannot be opened.
         */
        void onResult(boolean fileExtractedSuccessfully);
    }

    //For join the Strings
    public static String joinStrings(String[] strings, char joinChar, int defaultsMask) {
        // When bit 0 of defaultsMask is set, ',' replaces joinChar. Example: {"a","b"} gives "a-b"
        // with '-' and defaultsMask=0, and "a,b" with defaultsMask=1. An empty array gives "".
        if ((defaultsMask & 1) != 0) {
            joinChar = ',';
        }
        // A null array fails here before anything is built.
        Intrinsics.checkParameterIsNotNull(strings, "$this$flatString");
        StringBuilder builder = new StringBuilder();

        int index = 0;
        for (String string : strings) {
            int nextIndex = index + 1;
            // A null element is appended as the text "null".
            builder.append(string);
            Intrinsics.checkNotNullParameter(strings, "$this$lastIndex");
            // The separator follows every element except the last, so {"a"} gives just "a".
            if (index != strings.length - 1) {
                builder.append(joinChar);
            }
            index = nextIndex;
        }
        String joined = builder.toString();
        Intrinsics.checkExpressionValueIsNotNull(joined, "sb.toString()");

        return joined;
    }

    // Runs the call, following redirects for up to the given number of attempts
    public static <TInput, TResult, TException extends Throwable> TResult retryFollowingRedirects(int maxAttempts, TInput input,
            Function<TInput, TResult, TException> function, RetryStrategy<TInput, TResult> retryStrategy) throws TException {
        // Zero or negative maxAttempts still makes exactly one call, and redirects are not
        // handled.
        if (maxAttempts < 1) {
            return function.apply(input);
        }

        TInput inputValue = input;
        TResult apiResult;
        do {
            // With maxAttempts=3 there are at most three calls, and the last result is returned
            // even if it still names a redirect.
            apiResult = function.apply(inputValue);
            // These casts tie the helper to CctTransportBackend requests and responses; other
            // types make them throw ClassCastException.
            CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) inputValue;
            CctTransportBackend.HttpResponse response = (CctTransportBackend.HttpResponse) apiResult;
            URL redirectUrl = response.redirectUrl;
            if (redirectUrl != null) {
                m.i.f.a.b("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                // Only the URL changes, and request.requestBody and request.apiKey are carried over.
                inputValue = (TInput) new CctTransportBackend.HttpRequest(response.redirectUrl, request.requestBody, request.apiKey);
            } else {
                // With no redirect, the loop ends and this result is returned.
                inputValue = null;
            }
        } while (inputValue != null && --maxAttempts >= 1);
        return apiResult;
    }

    // Throws IllegalArgumentException with the message when the condition is false
    public static void checkArgument(boolean value, String message) {
        if (!value) {
            throw new IllegalArgumentException(message);
        }
    }

    // Reads the image orientation with the given parsers
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        // A null stream gives -1, the same value returned when no parser finds an orientation.
        if (is == null) {
            return -1;
        } else {
            // Streams without mark support are wrapped in a RecyclableBufferedInputStream backed
            // by byteArrayPool, so each parser can read the header and the stream can be reset.
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }

            // After this mark, up to 5242880 bytes can be read before reset stops working.
            is.mark(5242880);
            return getOrientationFromParsers(parsers, new f.c.a.l.i(is, byteArrayPool));
        }
    }

    public static int getOrientationFromParsers(List<ImageHeaderParser> parsers, ImageHeaderParserUtils.OrientationReader parserDelegate) throws IOException {
        // Parsers are asked in list order, and the first result other than -1 wins. Example: if A
        // gives -1 and B gives 6, the result is 6 and later parsers are not asked. An empty list
        // gives -1.
        int size = parsers.size();

        for(int i = 0; i < size; ++i) {
            int orientation = parserDelegate.getOrientation(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static String joinPath(String path, String part) {
        // Plain concatenation: "/data" and "x.png" give "/data/x.png". A separator already present
        // in either part is not trimmed.
        return new StringBuilder().append(path).append(File.separator).append(part).toString();
    }

    // Checks whether the uri is a content uri of the media provider
    public static boolean isMediaUri(Uri uri) {
        // Exact, case-sensitive comparison. A null uri, a file scheme or any other authority gives
        // false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // Detects the image type with the given parsers
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        // Works like getOrientation: a null stream gives UNKNOWN, and the same wrapping and mark
        // limit apply.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }

            is.mark(5242880);
            return getImageTypeFromParsers(parsers, new f.c.a.l.f_2(is));
        }
    }

    public static ImageHeaderParser.ImageType getImageTypeFromParsers(List<ImageHeaderParser> parsers, ImageHeaderParserUtils.TypeReader parserDelegate) throws IOException {
        // Returns the first type other than UNKNOWN in list order. An empty list, or UNKNOWN from
        // every parser, gives UNKNOWN.
        int size = parsers.size();

        for(int i = 0; i < size; ++i) {
            ImageHeaderParser.ImageType imageType = parserDelegate.getType(parsers.get(i));
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Checks that both sizes are set and fit within 512x384
     */
    public static boolean isValidSize(int width, int height) {
        // Integer.MIN_VALUE marks an unset size. Only upper bounds are checked: 512x384 passes,
        // 513x100 fails, and 0x0 passes.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    public static final boolean isPermissionGranted(Context context, String permission) {
        Intrinsics.checkParameterIsNotNull(context, "$this$isPermissionGranted");
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        // A null context or permission fails in the checks above before the system is asked.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    public static final void withListeners(PermissionRequest request, Function1<? super f.e.a.b.c, Unit> listeners) {
        Intrinsics.checkParameterIsNotNull(request, "$this$listeners");
        Intrinsics.checkParameterIsNotNull(listeners, "listeners");

        // The listeners function is invoked once, immediately, with a new object built from the
        // request.
        listeners.invoke(new f.e.a.b.c(request));
    }

    public static final PermissionRequestBuilder createPermissionRequest(FragmentActivity activity, String... permissions) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$permissionsBuilder");
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        // The builder gets the application context, while the activity's support FragmentManager
        // backs the runtime permission handler.
        Context context = activity.getApplicationContext();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        FragmentRuntimePermissionHandlerProvider handler = new FragmentRuntimePermissionHandlerProvider(fragmentManager);
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        BasePermissionRequestBuilder request = new CompatPermissionRequestBuilder(context);
        // The varargs array is copied, so later changes to the caller's array do not reach the
        // builder.
        String[] permissionsCopy = Arrays.copyOf(permissions, permissions.length);
        Intrinsics.checkParameterIsNotNull(permissionsCopy, "permissions");
        request.permissions = permissionsCopy;
        Intrinsics.checkParameterIsNotNull(handler, "runtimeHandlerProvider");
        request.runtimeHandlerProvider = handler;
        // The builder is returned unsent; nothing is requested until the caller sends it.
        return request;
    }

}
