// Stand-in for the Zoom Meeting SDK: it keeps the meeting it is asked to join.
package us.zoom.sdk;

import android.content.Context;

public class MeetingService {
    public JoinMeetingParams joined;

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        joined = params;
        return 0;
    }
}
