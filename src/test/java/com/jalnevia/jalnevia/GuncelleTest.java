/*
 * Exercises the Update button against AppServer, which the app reaches through the proxy settings
 * that Phone.proxy sets, and checks what lands in the sql table and in external storage. Each test
 * aims the proxy first, then starts MainActivity, taps Update and blocks in Phone.waitForUpdate
 * until the dialog closes and queued downloads finish. The server field is shared with the @After
 * method, so a started server is stopped even when an assertion fails.
 */
package com.jalnevia.jalnevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jalnevia.jalnevia.MainActivityTest.baslat;
import static com.jalnevia.jalnevia.MainActivityTest.tikla;

import android.os.Environment;
import android.view.View;

import com.jalnevia.stubs.AppServer;
import com.jalnevia.stubs.Phone;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GuncelleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Port 0 lets the system pick a free port, and the proxy is then aimed at the port actually
     * bound, so the app's fixed URLs reach this server.
     */
    void serve(File data) throws Exception {
        server = AppServer.start(0, data);
        Phone.proxy(server.getAddress().getPort());
    }

    @Test
    public void updateStoresTheBoardsOnceAndDownloadsTheirPictures() throws Exception {
        File data = new File("stubs/data");
        serve(data);
        MainActivity main = baslat();
        tikla(main, "Update");
        Phone.waitForUpdate();
        // One table row is expected per line of kategoriler.txt, so the count from varmi is
        // compared with the line count.
        int rows = Files.readAllLines(new File(data, "kategoriler.txt").toPath()).size();
        assertEquals(rows, new sql(main).varmi());
        // A second Update must leave the same count, so stored rows are not added a second time.
        tikla(main, "Update");
        Phone.waitForUpdate();
        assertEquals(rows, new sql(main).varmi());
        // Each picture is compared byte for byte with the file of the same name in external
        // storage, the directory DownloadMusicfromInternet writes to.
        for (String picture : new String[] {"board_top.png", "board_bottom.png", "dover.png"}) {
            assertArrayEquals(Files.readAllBytes(new File(data, picture).toPath()),
                    Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), picture).toPath()));
        }
        assertEquals(View.VISIBLE, main.header_layout.getVisibility());
        assertEquals(View.VISIBLE, main.middle_layout.getVisibility());
        assertEquals(View.GONE, main.background_image_layout.getVisibility());
        assertTrue(main.findViewById(R.id.header_image).getBackground() != null);
    }

    @Test
    public void updateFailsWithoutServerAndKeepsPicturesInsideStorage() throws Exception {
        // The socket is closed before the app connects, so the proxy port most likely has no
        // listener and Update fails; the activity is then expected to be finishing.
        try (ServerSocket closed = new ServerSocket(0)) {
            Phone.proxy(closed.getLocalPort());
        }
        MainActivity main = baslat();
        tikla(main, "Update");
        Phone.waitForUpdate();
        assertTrue(main.isFinishing());

        File data = tmp.newFolder("data");
        // One row with seven tab-separated fields whose resim2 is ../x.png; x.png is placed in the
        // parent of the data folder, so a request that climbs out of the uploads path could fetch
        // it.
        Files.write(new File(data, "kategoriler.txt").toPath(), "Escape\t0\t1\t../x.png\t\t1\t".getBytes());
        Files.write(new File(tmp.getRoot(), "x.png").toPath(), new byte[] {1, 2, 3});
        serve(data);
        main = baslat();
        tikla(main, "Update");
        Phone.waitForUpdate();
        assertEquals(1, new sql(main).varmi());
        // The row is stored, but the picture must not appear in the parent of external storage,
        // where ../x.png would point.
        assertFalse(new File(Environment.getExternalStorageDirectory().getParentFile(), "x.png").exists());
    }
}
