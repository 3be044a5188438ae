package app.ads;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.hzy.libp7zip.P7ZipApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class CommonUtils {
    /**
     * Returns its argument so the call can be chained.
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
            // If an existing target cannot be deleted, no rename is tried, but the finally block
            // still deletes the source.
            if (to.exists() && !to.delete()) {
                throw new IOException("Deletion Failed");
            }

            if (!from.renameTo(to)) {
                throw new IOException("Rename Failed");
            }
        }
        finally {
            // After a successful rename the source no longer exists, so this deletes only on a
            // failed rename.
            if (from.exists()) {
                from.delete();
            }
        }
    }

    // Extracts the archive with 7-Zip and reports the result to the callback
    public static void extractArchive(String source, String destination, ExtractCallback extractCallback) {
        try {
            File file = new File(source);
            // A missing source makes this throw, and the outer catch reports false.
            FileInputStream is = new FileInputStream(file);
            try {
                // The stream is handed to the task and not closed here. An error starting the task
                // is only printed and the callback is not called.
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
        // Unknown ids are ignored.
        f.d.o.a request = f.d.n.b.a().a.get(downloadId);
        if (request != null) {
            request.q = f.d.i.QUEUED;
            // The future is kept in request.e so that cancelDownload can interrupt it.
            request.e = ((f.d.j.b) f.d.j.a.a().a).a.submit(new f.d.n.c(request));
        }
    }

    //Cancel Downloading
    public static void cancelDownload(final int downloadId) {
        f.d.n.b manager = f.d.n.b.a();
        f.d.o.a request = manager.a.get(downloadId);
        if (request != null) {
            request.q = f.d.i.CANCELLED;
            if (request.e != null) {
                // cancel(true) interrupts a task that is already running.
                request.e.cancel(true);
            }
            ((f.d.j.b) f.d.j.a.a().a).c.execute(new f.d.o.d(request));
            // With directory "d" and name "f.zip" this is "d/f.zip.temp".
            final String tempPath = getTempPath(request.b_3, request.c);
            final int databaseId = request.p;
            ((f.d.j.b) f.d.j.a.a().a).b.execute(new f.d.p.a(databaseId, tempPath));
            manager.a.remove(Integer.valueOf(request.p));
        }
    }

    //Get Download Status
    public static f.d.i getDownloadStatus(int downloadId) {
        f.d.o.a request = f.d.n.b.a().a.get(downloadId);
        // Ids not in the map report UNKNOWN.
        return request != null ? request.q : f.d.i.UNKNOWN;

    }


    public static String getTempPath(String directory, String fileName) {
        return new StringBuilder().append(directory).append(File.separator).append(fileName).toString() + ".temp";
    }

    //Pause Download
    public static void pauseDownload(int downloadId) {
        f.d.o.a request = f.d.n.b.a().a.get(downloadId);
        if (request != null) {
            // Only the status changes, and the running future is left alone.
            request.q = f.d.i.PAUSED;
        }
    }

    //Initialize downloder
    public static void initialize(Context context) {
        initializeWithConfig(context, new f.d.g.b().a());
    }

    public static void initializeWithConfig(Context context, f.d.g config) {
        // The settings go on the shared instance f.d.n.a.f, so a later call overwrites earlier
        // values.
        f.d.n.a downloader = f.d.n.a.f;
        downloader.a = 20000;
        downloader.b = 20000;
        downloader.c = "PRDownloader";
        downloader.d = config.a;
        downloader.e = config.b ? new f.d.k.a(context) : new f.d.k.e();
        if (config.b) {
            ((f.d.j.b) f.d.j.a.a().a).b.execute(new f.d.p.b(30));
        }
        f.d.n.b.a();
    }

    //For follow the Redirect
    public static f.d.m.b followRedirects(f.d.m.b baseResponse, f.d.o.a request) throws IOException, IllegalAccessException {
        f.d.m.a connection = (f.d.m.a) baseResponse;
        f.d.m.b response = connection;
        int redirectTime = MAX_REDIRECTION;
        int i = connection.b();
        // Treated as redirects: 300, 301, 302, 303, 307 and 308.
        boolean needRedirect = i == HTTP_MOVED_PERM || i == HTTP_MOVED_TEMP || i == HTTP_SEE_OTHER || i == HTTP_MULT_CHOICE || i == HTTP_TEMP_REDIRECT || i == HTTP_PERM_REDIRECT;
        String newUrl = connection.b.getHeaderField("Location");
        int count = 0;

        while (needRedirect) {
            // A redirect status without a Location header throws.
            if (newUrl == null) throw new IllegalAccessException("Location is null");
            // The request keeps the last URL it followed.
            request.a_4 = newUrl; //setting newUrl for redirection
            // The redirect's own connection is closed before the next one replaces it.
            connection.e();

            response = f.d.n.a.f.b();
            connection = (f.d.m.a) response;
            connection.a(request);
            int temp = connection.b();
            newUrl = connection.b.getHeaderField("Location");
            ++count;


            // The tenth followed request throws even if its response is final, so at most nine
            // redirects succeed.
            if (count >= redirectTime) {
                throw new IllegalAccessException("Max redirection done");
            }
            needRedirect = temp == HTTP_MOVED_PERM || temp == HTTP_MOVED_TEMP ||
                    temp == HTTP_SEE_OTHER || temp == HTTP_MULT_CHOICE || temp == HTTP_TEMP_REDIRECT || temp == HTTP_PERM_REDIRECT;
        }
        return response;

    }

    private static final int HTTP_MOVED_PERM = 301;
    private static final int HTTP_MOVED_TEMP = 302;
    private static final int HTTP_TEMP_REDIRECT = 307;
    private static final int HTTP_MULT_CHOICE = 300;
    private static final int HTTP_PERM_REDIRECT = 308;
    private static final int HTTP_SEE_OTHER = 303;

    private static final int MAX_REDIRECTION = 10;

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
                int prefixLength = q.a.a.a.b.b(absolutePath);
                if (prefixLength >= 0) {
                    if (prefixLength < absolutePath.length()) {
                        int lastSeparator = Math.max(absolutePath.lastIndexOf('/'), absolutePath.lastIndexOf('\\'));
                        if (lastSeparator < 0) {
                            fullPath = absolutePath.substring(0, prefixLength);
                        } else {
                            int end = lastSeparator + 1;
                            fullPath = absolutePath.substring(0, end == 0 ? end + 1 : end);
                        }
                    } else {
                        int prefix = q.a.a.a.b.b(absolutePath);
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
        protected Boolean doInBackground(Void... v) {
            if (sourceFile.exists()) {
                // The stream handed in is closed here too, though only the file is extracted.
                try (InputStream in = inputStream) {
                    // Example: 7z e '/s/a.7z' '-o/s/out' -aoa. "e" extracts without folder paths
                    // and -aoa overwrites existing files. True is returned whenever the call does
                    // not throw, and its result is not inspected.
                    String command = String.format("%s %s '%s' '%s%s' -aoa", "7z", "e", sourceFile.getAbsolutePath(), "-o", outputDir);

                    P7ZipApi.executeCommand(command);
                    return true;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else {
                // Writes the stream to the archive path
                try (InputStream in = inputStream) {
                    // This branch writes the stream to the archive path and still returns false.
                    try (OutputStream out = q.a.a.a.a.c(sourceFile)) {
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
            return false;
        }

        // Deletes the archive after a successful extraction and reports the result
        @Override
        protected void onPostExecute(Boolean extractStatus) {
            super.onPostExecute(extractStatus);

            if (extractStatus) {
                // If the archive is already gone, the callback is never called.
                if (!sourceFile.exists()) {
                    return;
                }
                String path = sourceFile.getAbsolutePath();
                try {
                    File file = new File(path);
                    try {
                        if (file.isDirectory()) {
                            q.a.a.a.a.a(file);
                        }
                    } catch (Exception ignored) {
                    }
                    boolean isDeleted = false;
                    try {
                        isDeleted = file.delete();
                    } catch (Exception ignored) {
                    }
                    if (isDeleted) {
                        System.out.println(file.getName() + " is deleted!");
                    } else if (file.delete()) {
                        System.out.println(file.getName() + " is deleted!");
                    } else {
                        try {
                            q.a.a.a.a.b(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success is reported even when the archive could not be deleted.
                callback.onResult(true);
            } else {
                callback.onResult(false);
            }
        }
    }

    //Interface for handing zip file extraction
    public interface ExtractCallback {
        void onResult(boolean fileExtractedSuccessfully);
    }

    //For join the Strings
    public static String joinStrings(String[] strings, char joinChar, int i) {
        // When bit 0 of i is set, ',' replaces joinChar. Example: {"a","b"} gives "a-b" with '-'
        // and i=0, and "a,b" with i=1. An empty array gives "".
        if ((i & 1) != 0) {
            joinChar = ',';
        }
        n.k.b.c.f(strings, "$this$flatString");
        StringBuilder str = new StringBuilder();

        int index = 0;
        for (String str2 : strings) {
            int i2 = index + 1;
            str.append(str2);
            n.k.b.c.e(strings, "$this$lastIndex");
            // No separator follows the last element.
            if (index != strings.length - 1) {
                str.append(joinChar);
            }
            index = i2;
        }
        String sb = str.toString();
        n.k.b.c.b(sb, "sb.toString()");

        return sb;
    }

    // Runs the call, following redirects for up to the given number of attempts
    public static <TInput, TResult, TException extends Throwable> TResult requireNonNullCctApi(int i, TInput t,
            f.f.b.b.i.b<TInput, TResult, TException> bVar, f.f.b.b.j.s.a<TInput, TResult> aVar) throws TException {
        // A count below 1 means a single call with no redirect handling.
        if (i < 1) {
            return (TResult) bVar.a(t);
        }

        TInput inputValue = t;
        Object apiResult;
        do {
            // With i=3 there are at most three calls, and the last result is returned even if it
            // still names a redirect.
            apiResult = bVar.a(inputValue);
            f.f.b.b.i.d.a request = (f.f.b.b.i.d.a) inputValue;
            f.f.b.b.i.d.b response = (f.f.b.b.i.d.b) apiResult;
            URL redirectUrl = response.b;
            if (redirectUrl != null) {
                m.i.f.a.b("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                // Only the URL changes, and request.b and request.c are carried over.
                inputValue = (TInput) new f.f.b.b.i.d.a(response.b, request.b, request.c);
            } else {
                inputValue = null;
            }
        } while (inputValue != null && --i >= 1);
        return (TResult) apiResult;
    }

    // Throws IllegalArgumentException with the message when the condition is false
    public static void checkArgument(boolean value, String message) {
        if (!value) {
            throw new IllegalArgumentException(message);
        }
    }

    // Reads the image orientation with the given parsers
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        } else {
            // The stream is wrapped so that mark and reset work.
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }

            // 5242880 = 5 * 1024 * 1024, so the parsers may read up to 5 MiB and still reset.
            is.mark(5242880);
            InputStream inputStream = is;
            return getOrientationFromParsers(parsers, new f.c.a.l.i(inputStream, byteArrayPool));
        }
    }

    public static int getOrientationFromParsers(List<ImageHeaderParser> parsers, ImageHeaderParserUtils.OrientationReader parserDelegate) throws IOException {
        int size = parsers.size();

        // The first parser that gives something other than -1 wins, so list order matters. An
        // empty list gives -1.
        for(int i = 0; i < size; ++i) {
            int orientation = parserDelegate.getOrientation(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static String joinPath(String path, String part) {
        return new StringBuilder().append(path).append(File.separator).append(part).toString();
    }

    // Checks whether the uri is a content uri of the media provider
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // Detects the image type with the given parsers
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }

            is.mark(5242880);
            InputStream inputStream = is;
            return getImageTypeFromParsers(parsers, new f.c.a.l.f_2(inputStream));
        }
    }

    public static ImageHeaderParser.ImageType getImageTypeFromParsers(List<ImageHeaderParser> parsers, ImageHeaderParserUtils.TypeReader parserDelegate) throws IOException {
        int size = parsers.size();

        // The first result other than UNKNOWN wins, so list order matters.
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
        // Other negative sizes pass. 512x384 is valid and 513x1 is not.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    public static final boolean isPermissionGranted(Context $this$isPermissionGranted, String permission) {
        n.k.b.c.f($this$isPermissionGranted, "$this$isPermissionGranted");
        n.k.b.c.f(permission, "permission");
        return m.i.c.a.a($this$isPermissionGranted, permission) == 0;
    }


    public static final void withListeners(f.e.a.c.b $this$listeners, n.k.a.b<? super f.e.a.b.c, n.g> listeners) {
        n.k.b.c.f($this$listeners, "$this$listeners");
        n.k.b.c.f(listeners, "listeners");

        // The listeners block runs once, right away, with a new wrapper.
        listeners.invoke(new f.e.a.b.c($this$listeners));
    }

    public static final f.e.a.a.c createPermissionRequest(m.n.a.e $this$createPermissionRequest, String... permissions) {
        n.k.b.c.f($this$createPermissionRequest, "$this$permissionsBuilder");
        n.k.b.c.f(permissions, "permissions");
        Context context = $this$createPermissionRequest.getApplicationContext();
        m.n.a.j fragmentManager = $this$createPermissionRequest.n();
        n.k.b.c.b(fragmentManager, "supportFragmentManager");
        f.e.a.c.d.c handler = new f.e.a.c.d.c(fragmentManager);
        n.k.b.c.b(context, "context");
        f.e.a.a.a request = new f.e.a.a.b(context);
        // Copied so that later changes to the caller's array do not reach the request.
        String[] permissionsCopy = Arrays.copyOf(permissions, permissions.length);
        n.k.b.c.f(permissionsCopy, "permissions");
        request.a = permissionsCopy;
        n.k.b.c.f(handler, "runtimeHandlerProvider");
        request.b = handler;
        return request;
    }

}
