// Stand-in for the Zoom Meeting SDK: it has no sign-in, so it is always initialized.
package us.zoom.sdk;

public class ZoomSDK {
    private static final ZoomSDK instance = new ZoomSDK();
    private final MeetingService meetingService = new MeetingService();

    public static ZoomSDK getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return true;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }
}
