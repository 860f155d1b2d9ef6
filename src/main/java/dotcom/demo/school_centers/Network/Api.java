/*
 * Retrofit endpoint listing a course's live classes, where course_id becomes a query parameter,
 * e.g. live_classes?course_id=7.
 */
package dotcom.demo.school_centers.Network;

import dotcom.demo.school_centers.Models.LiveClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api {
    @GET("live_classes")
    Call<List<LiveClass>> get_live_classes(@Query("course_id") String course_id);
}
