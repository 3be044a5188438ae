/*
 * Exercises CommonUtils on real files in a per-test temporary folder, a loopback HTTP server and a
 * scripted HTTP client: renaming a downloaded temp file over its target, unpacking a zip into one
 * folder, joining strings, download status across pause and cancel, and redirect following.
 * Results that arrive later are waited for with AppTestSupport.await, which runs the main looper
 * until a slot set by a callback is filled. Hop reads the static redirects and location fields
 * when each instance is built, so a test sets those fields before constructing clients.
 */
package app.ads;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.await;
import static org.junit.Assert.*;

import app.wallpaper.ui.Wallpaper4DPreviewDownloadListener;
import com.downloader.Status;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file, archive and download rules the preview screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    /**
     * A fresh folder for each test, deleted afterwards, so files from one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as UTF-8, replacing any file of that name. A name with a slash needs its
     * parent folder to exist already, as busy/x does after newFolder.
     */
    File write(String name, String text) throws IOException {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void renameFileReplacesTheTargetAndAlwaysDropsTheSource() throws IOException {
        File temp = write("a.zip.temp", "new");
        File target = write("a.zip", "old");
        CommonUtils.renameFile(temp.getPath(), target.getPath());
        assertEquals("new", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
        assertFalse(temp.exists());
        // A target that cannot be deleted (a folder with a file in it), and a rename that cannot happen.
        File busy = folder.newFolder("busy");
        write("busy/x", "x");
        // Each row pairs the exception message expected with the target meant to provoke it.
        String[][] failures = {{"Deletion Failed", busy.getPath()}, {"Rename Failed", folder.getRoot() + "/missing/b"}};
        for (String[] failure : failures) {
            // A new source each round, because renameFile removes it even when it throws.
            File source = write("b.temp", "x");
            try {
                CommonUtils.renameFile(source.getPath(), failure[1]);
                fail(failure[0]);
            } catch (IOException e) {
                assertEquals(failure[0], e.getMessage());
            }
            assertFalse(source.exists());
        }
    }

    @Test
    public void extractArchiveUnpacksFlatAndDropsTheArchiveOrReportsAMissingOne() throws IOException {
        File archive = new File(folder.getRoot(), "clock.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            // One root entry and one inside images/; each entry holds its own name, so an
            // extracted file shows which entry it came from.
            for (String name : new String[]{"clockData.json", "images/hour.png"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes("UTF-8"));
            }
        }
        // This folder does not exist yet, so the files found in it below show that extractArchive
        // made it.
        String out = folder.getRoot() + "/301";
        // One slot per call; null means that callback has not run yet.
        Boolean[] result = new Boolean[2];
        CommonUtils.extractArchive(archive.getPath(), out, success -> result[0] = success);
        await(() -> result[0] != null);
        assertTrue(result[0]);
        assertTrue(new File(out, "clockData.json").isFile());
        // images/hour.png lands as hour.png directly in the output folder: the entry's folder part
        // is dropped.
        assertEquals("images/hour.png", new String(Files.readAllBytes(new File(out, "hour.png").toPath()), "UTF-8"));
        assertFalse(archive.exists());

        CommonUtils.extractArchive(folder.getRoot() + "/none.zip", out, success -> result[1] = success);
        // No await here: for a missing archive the callback has already reported false by the time
        // the call returns.
        assertEquals(Boolean.FALSE, result[1]);
    }

    @Test
    public void joinStringsPutsTheSeparatorBetweenOrACommaWhenAsked() {
        assertEquals("a-b-c", CommonUtils.joinStrings(new String[]{"a", "b", "c"}, '-', 0));
        // A third argument of 1 swaps the separator for a comma; the '-' passed is ignored.
        assertEquals("a,b", CommonUtils.joinStrings(new String[]{"a", "b"}, '-', 1));
        assertEquals("", CommonUtils.joinStrings(new String[0], '-', 0));
    }

    @Test
    public void downloadStatusPauseAndCancel() throws Exception {
        // Each request gets half the file, then waits for release.
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Declares 8 bytes but sends only 4 before blocking, so each download stays running at
            // exactly 4 bytes until release counts down.
            exchange.sendResponseHeaders(200, 8);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write("abcd".getBytes());
                body.flush();
                release.await();
                body.write("efgh".getBytes());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // A thread pool lets both handlers block on the latch at the same time instead of one
        // waiting behind the other.
        ExecutorService threads = Executors.newCachedThreadPool();
        server.setExecutor(threads);
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            String dir = folder.getRoot().getPath();
            CommonUtils.initialize(RuntimeEnvironment.getApplication());
            // An id that was never issued, here -1, reports UNKNOWN.
            assertEquals(Status.UNKNOWN, CommonUtils.getDownloadStatus(-1));
            boolean[] done = new boolean[2];
            DownloadRequest paused = new DownloadRequest(new DownloadRequestBuilder(url + "p", dir, "p.zip"));
            DownloadRequest cancelled = new DownloadRequest(new DownloadRequestBuilder(url + "c", dir, "c.zip"));
            // The listeners are set straight on the requests to learn when the pause and the
            // cancel have taken effect.
            paused.onPauseListener = () -> done[0] = true;
            cancelled.onCancelListener = () -> done[1] = true;
            int pausedId = paused.start(new Wallpaper4DPreviewDownloadListener());
            int cancelledId = cancelled.start(new Wallpaper4DPreviewDownloadListener());
            // Both have received the first half, so both are mid-transfer when paused or
            // cancelled.
            await(() -> paused.downloadedBytes == 4 && cancelled.downloadedBytes == 4);
            assertEquals(Status.RUNNING, CommonUtils.getDownloadStatus(pausedId));

            CommonUtils.pauseDownload(pausedId);
            CommonUtils.cancelDownload(cancelledId);
            assertEquals(Status.PAUSED, CommonUtils.getDownloadStatus(pausedId));
            // The cancelled download is no longer known, so it reads UNKNOWN, while the paused one
            // still reads PAUSED.
            assertEquals(Status.UNKNOWN, CommonUtils.getDownloadStatus(cancelledId));
            release.countDown();
            // Cancelling deletes the part at the temp path, the directory and file name plus ".temp".
            await(() -> done[0] && done[1] && !new File(dir, "c.zip.temp").exists());
        } finally {
            // Counted down again so a failed assertion cannot leave handler threads blocked;
            // counting down an open latch has no effect.
            release.countDown();
            server.stop(0);
            threads.shutdown();
        }
    }

    /**
     * Read by each Hop as it is built: redirects is counted down once per instance, and location
     * is the Location header a 302 gives.
     */
    static int redirects;
    static String location;

    /** An HTTP client answering 302 to {@link #location} while redirects are left, then 200. */
    static final class Hop extends DefaultHttpClient {
        /**
         * Fixed once per instance by a post-decrement. With redirects = 9, the first nine
         * instances see 9 to 1 and answer 302, and the tenth sees 0 and answers 200.
         */
        final int code = redirects-- > 0 ? 302 : 200;

        Hop() {
            // connect does nothing and getHeaderField gives location only for a 302, so no network
            // is touched.
            connection = new URLConnection(null) {
                @Override
                public void connect() {
                }

                @Override
                public String getHeaderField(String name) {
                    return code == 302 ? location : null;
                }
            };
        }

        @Override
        public void connect(DownloadRequest request) {
        }

        @Override
        public int getResponseCode() {
            return code;
        }

        /**
         * Each clone is a new Hop, so every clone takes the next step of the redirects countdown.
         */
        @Override
        public HttpClient clone() {
            return new Hop();
        }
    }

    @Test
    public void followRedirectsStopsAtTheTenthRedirectOrAMissingLocation() throws Exception {
        // Building this client also decrements redirects, which is why redirects is set only
        // afterwards.
        ComponentHolder.INSTANCE.httpClient = new Hop();
        try {
            DownloadRequest request = new DownloadRequest(new DownloadRequestBuilder("http://start/", folder.getRoot().getPath(), "x"));
            location = "http://next/";
            redirects = 9;
            assertEquals(200, CommonUtils.followRedirects(new Hop(), request).getResponseCode());
            // After the redirects, the request's URL is the last Location given.
            assertEquals("http://next/", request.url);
            // Ten 302s pass the limit that nine stayed within; a 302 with no Location fails on the
            // first hop.
            String[][] cases = {{"10", "http://next/", "Max redirection done"}, {"1", null, "Location is null"}};
            for (String[] c : cases) {
                redirects = Integer.parseInt(c[0]);
                location = c[1];
                try {
                    CommonUtils.followRedirects(new Hop(), request);
                    fail(c[2]);
                } catch (IllegalAccessException e) {
                    assertEquals(c[2], e.getMessage());
                }
            }
        } finally {
            // Cleared so later tests do not get the scripted client.
            ComponentHolder.INSTANCE.httpClient = null;
        }
    }
}
