// Stand-in for the Zoom Meeting SDK.
package us.zoom.sdk;

public class JoinMeetingOptions {
}
