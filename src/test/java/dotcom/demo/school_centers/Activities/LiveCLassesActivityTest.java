/*
 * Robolectric tests that run the live-classes activity against a local mock HTTP server, checking
 * the listed rows, joining a meeting, error toasts and teardown. Each launch queues one canned
 * response and points the app at the server before waiting for the progress dialog to close.
 */
package dotcom.demo.school_centers.Activities;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import dotcom.demo.school_centers.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
public class LiveCLassesActivityTest {
    final MockWebServer server = new MockWebServer();

    LiveCLassesActivity launch(MockResponse response) throws Exception {
        server.enqueue(response);
        // Must be set before the activity is built so its request goes to this server.
        System.setProperty("api_url", server.url("/").toString());
        LiveCLassesActivity activity = Robolectric.buildActivity(LiveCLassesActivity.class,
                new Intent().putExtra("course_id", "7")).setup().get();
        // Polls up to 100 times, 50 ms apart (about 5 s), running queued main-thread work so the
        // response callback can dismiss the dialog.
        for (int i = 0; i < 100 && activity.pd.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(activity.pd.isShowing());
        return activity;
    }

    String row(View row) {
        return ((TextView) row.findViewById(R.id.liveclass_date)).getText() + " "
                + ((TextView) row.findViewById(R.id.liveclass_description)).getText();
    }

    @Test
    public void listsTheCourseClassesAndJoinsARowMeeting() throws Exception {
        LiveCLassesActivity activity = launch(new MockResponse().setBody("[{\"time\":\"9:00\",\"note_to_students\":\"Math\"},"
                + "{\"time\":\"11:00\",\"note_to_students\":\"Art\",\"zoom_meeting_id\":\"222\",\"zoom_meeting_password\":\"pw\"}]"));
        // The course_id extra of 7 must reach the server as the query parameter.
        assertEquals("/live_classes?course_id=7", server.takeRequest().getPath());
        assertEquals("9:00 Math", row(activity.lstv.getChildAt(0)));
        View second = activity.lstv.getChildAt(1);
        assertEquals("11:00 Art", row(second));

        second.findViewById(R.id.liveclass_join).performClick();
        // The meeting service keeps the last params it was asked to join, so the second row's id
        // and password can be checked.
        JoinMeetingParams joined = ZoomSDK.getInstance().getMeetingService().joined;
        assertEquals("222 pw", joined.meetingNo + " " + joined.password);
    }

    @Test
    public void rejectedFailedOrLeftCallsCloseTheDialog() throws Exception {
        // A 500 reply should give the server-error toast, and a dropped connection the
        // connection-error toast.
        LiveCLassesActivity activity = launch(new MockResponse().setResponseCode(500));
        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        launch(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals(activity.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        // Built without a course_id and destroyed at once, so teardown must close the dialog and
        // cancel the pending call.
        activity = Robolectric.buildActivity(LiveCLassesActivity.class).setup().destroy().get();
        assertFalse(activity.pd.isShowing());
        assertTrue(activity.call.isCanceled());
    }
}
