/*
 * Runs TopMain against a local HTTP server that answers with the JSON AppTracker reads: a latest
 * version code and a moreapps list. The tests idle the main looper until the recommended section
 * shows, then check the grid's order and its click. They also check the update dialog that a
 * second start offers. Without a server, the section stays hidden and no dialog appears. The
 * server binds loopback port 8765 and is stopped after each test, so the next test can bind the
 * port again.
 */
package com.garvevex.agecalculator.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garvevex.agecalculator.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static com.garvevex.agecalculator.activity.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** TopMain against an app manager served on this machine, where app_manager_url points. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    private HttpServer server;

    /**
     * Builds the reply by hand, and the first name listed gets the highest myID. With "Third",
     * "Second", "First" the myIDs are 3, 2 and 1, and each market_url is com.example.app plus the
     * entry's index in the list.
     */
    private void serve(int latestVersionCode, String... appsByMyId) throws Exception {
        StringBuilder apps = new StringBuilder();
        for (int i = 0; i < appsByMyId.length; i++) {
            apps.append(i == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"myID\":").append(appsByMyId.length - i)
                    .append(",\"app_name\":\"").append(appsByMyId[i]).append("\",\"app_desc\":\"\",")
                    .append("\"app_icon_url\":\"http://localhost:8765/none.png\",\"market_url\":\"com.example.app").append(i).append("\"}");
        }
        final byte[] reply = ("{\"latest_version_code\":" + latestVersionCode + ",\"moreapps\":[" + apps + "]}")
                .getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
        server.createContext("/agecalculator.json", exchange -> {
            // The header needs the byte count, which is why the reply is encoded to UTF-8 before
            // the handler is created.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Builds the cell straight from the adapter, so its title can be read without the grid being
     * laid out.
     */
    private static String appName(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void gridShowsTheRepliedAppsInTheirOrder() throws Exception {
        serve(1, "Third", "Second", "First");
        TopMain top = startTopMain();
        View recommended = top.findViewById(R.id.llRecomnded);
        // AppTracker reads on its own thread and shows the list through runOnUiThread, so waitFor
        // keeps idling the looper until that post has run.
        waitFor(() -> recommended.getVisibility() == View.VISIBLE);

        GridView grid = top.findViewById(R.id.GridView1);
        assertEquals(3, grid.getAdapter().getCount());
        // The expected order is ascending myID, which is the reverse of the order in the reply.
        assertEquals("First", appName(grid, 0));
        assertEquals("Second", appName(grid, 1));
        assertEquals("Third", appName(grid, 2));

        // Position 0 is "First", whose index in the reply is 2, so its market link ends in app2.
        grid.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.app2", shadowOf(top).getNextStartedActivity().getDataString());
    }

    @Test
    public void startAfterANewerVersionWasPublishedOffersTheUpdate() throws Exception {
        // The saved version code is read at start, before this start's own fetch has saved
        // anything, so the first start shows no dialog.
        serve(2, "App");
        TopMain first = startTopMain();
        assertNull(latestDialog());
        View recommended = first.findViewById(R.id.llRecomnded);
        waitFor(() -> recommended.getVisibility() == View.VISIBLE);

        // By now the first start has saved version 2, and this start compares it with the
        // installed version code.
        TopMain second = startTopMain();
        AlertDialog update = (AlertDialog) latestDialog();
        assertTrue(update.isShowing());
        // Update opens the store link for the app's own package.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals("market://details?id=com.garvevex.agecalculator", store.getDataString());
    }

    @Test
    public void withoutTheServerTopMainRunsWithTheGridHidden() throws Exception {
        // No server is started here, so the read fails. The sleep gives the tracker thread time to
        // fail before the looper is idled, and no version code is ever saved.
        TopMain top = startTopMain();
        Thread.sleep(500);
        idle();
        assertEquals(View.GONE, top.findViewById(R.id.llRecomnded).getVisibility());
        assertNull(latestDialog());
    }
}
