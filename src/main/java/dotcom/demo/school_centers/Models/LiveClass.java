/*
 * Read-only record of one live class, whose field names match the keys of each JSON object in the
 * live_classes response.
 */
package dotcom.demo.school_centers.Models;

public class LiveClass {
    private String time, note_to_students, zoom_meeting_id, zoom_meeting_password;

    public String getTime() {
        return time;
    }

    public String getNoteToStudents() {
        return note_to_students;
    }

    public String getZoomMeetingId() {
        return zoom_meeting_id;
    }

    public String getZoomMeetingPassword() {
        return zoom_meeting_password;
    }
}
