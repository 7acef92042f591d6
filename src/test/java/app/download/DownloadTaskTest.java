/*
 * Runs DownloadTask against a local HTTP server and records the start, progress, completion and
 * error callbacks as strings in events. The server serves a 20000-byte body at /v.mp4 and answers
 * 404 elsewhere. Two paths are held by the gate latch: /slow waits before any response, and /part
 * sends half the body and waits before the rest. Tests open gate to cancel at a known point.
 * Callbacks run on the main looper, so tests idle it before reading events.
 */
package app.download;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.DownloadError;
import app.DownloadListener;
import app.DownloadStatus;
import app.core.DownloadRegistry;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final byte[] body = new byte[20000];
    private final CountDownLatch gate = new CountDownLatch(1);
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Marks the first and last bytes so that a truncated or shifted copy fails the array
        // comparison.
        body[0] = 7;
        body[19999] = 9;
        // Port 0 asks the system for a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/v.mp4");
            if (exchange.getRequestURI().getPath().equals("/part")) {
                // The content length is the full 20000 while only 10000 bytes go out before the
                // wait, so the client sees a download still in progress.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body, 0, 10000);
                exchange.getResponseBody().flush();
                try {
                    gate.await();
                    exchange.getResponseBody().write(body, 10000, 10000);
                } catch (InterruptedException | java.io.IOException ignored) {
                }
                exchange.close();
                return;
            }
            if (exchange.getRequestURI().getPath().equals("/slow")) {
                try {
                    gate.await();
                } catch (InterruptedException ignored) {
                }
            }
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private DownloadTask task(String path) {
        // Saves to out.mp4 under a dl folder that does not yet exist in the temporary root, so the
        // task has to create it.
        return new DownloadTask(new DownloadParams(base + path, tmp.getRoot() + "/dl/", "out.mp4"))
                .setOnStartOrResumeListener(() -> events.add("start"))
                .setOnProgressListener((current, total) -> events.add(current + "/" + total));
    }

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onDownloadComplete() {
            events.add("complete");
        }

        @Override
        public void onError(DownloadError error) {
            events.add("error " + error.message);
        }
    };

    private void enqueueAndFinish(DownloadTask task) throws Exception {
        task.enqueue(listener);
        // future.get blocks until the worker ends. The assertion then shows the callbacks were
        // only posted, and idle runs them in order.
        task.future.get();
        assertFalse("callbacks wait for the main thread", events.contains("start"));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void downloadsIntoFolderWithProgressThenCompletes() throws Exception {
        DownloadTask task = task("v.mp4");
        enqueueAndFinish(task);
        assertArrayEquals(body, Files.readAllBytes(new File(tmp.getRoot(), "dl/out.mp4").toPath()));
        assertEquals("start", events.get(0));
        assertEquals("20000/20000", events.get(events.size() - 2));
        assertEquals("complete", events.get(events.size() - 1));
        assertFalse(DownloadRegistry.getInstance().tasks.containsKey(task.taskKey));
    }

    @Test
    public void notFoundGivesErrorAndNoFile() throws Exception {
        enqueueAndFinish(task("missing.mp4"));
        // The exact string shows that a 404 gives no progress events and one error carrying the
        // status code.
        assertEquals("[start, error HTTP 404]", events.toString());
        assertFalse(new File(tmp.getRoot(), "dl/out.mp4").exists());
    }

    @Test
    public void cancelledTaskReportsNoError() throws Exception {
        DownloadTask task = task("slow");
        task.enqueue(listener);
        // The state is set directly while the server holds /slow, so the cancellation is in place
        // before any response arrives.
        task.state = DownloadStatus.CANCELLED;
        gate.countDown();
        task.future.get();
        shadowOf(getMainLooper()).idle();
        // A task marked cancelled ends without an error callback even though its request then
        // completes.
        assertFalse(events.toString().contains("error"));
    }

    @Test
    public void cancelStopsAndReleasesTheTask() {
        DownloadTask task = task("slow");
        task.enqueue(listener);
        // Called before /slow answers, so the future is cancelled and the registry entry is
        // removed at once, without waiting for the worker.
        task.cancel();
        assertEquals(DownloadStatus.CANCELLED, task.state);
        assertTrue(task.future.isCancelled());
        assertFalse(DownloadRegistry.getInstance().tasks.containsKey(task.taskKey));
        gate.countDown();
        shadowOf(getMainLooper()).idle();
        // Even after the server answers and the looper runs, nothing is reported, not even start.
        assertEquals("[]", events.toString());
    }

    @Test
    public void cancelStopsARunningDownloadAndDropsItsFile() throws Exception {
        DownloadTask task = task("part");
        task.enqueue(listener);
        File out = new File(tmp.getRoot(), "dl/out.mp4");
        // Polls for up to 5 seconds until the first 10000 bytes reach the file, so the cancel
        // lands mid-download.
        for (long end = System.currentTimeMillis() + 5000; out.length() == 0 && System.currentTimeMillis() < end; ) Thread.sleep(10);
        task.cancel();
        gate.countDown();
        // Gives the worker up to 5 seconds to notice the cancel and delete the partial file.
        for (long end = System.currentTimeMillis() + 5000; out.exists() && System.currentTimeMillis() < end; ) Thread.sleep(10);
        assertFalse(out.exists());
    }
}
