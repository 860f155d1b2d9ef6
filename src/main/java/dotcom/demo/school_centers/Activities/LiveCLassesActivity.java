/*
 * Loads the live classes for the course whose id arrives in the intent extra "course_id", and
 * lists them in a RecyclerView. A non-cancelable progress dialog covers the screen until the
 * Retrofit call either succeeds or fails. On success the response list is stored and an adapter
 * bound to it is attached. Each row shows the class time and note, and its join view opens the
 * class's Zoom meeting.
 */
package dotcom.demo.school_centers.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dotcom.demo.school_centers.Models.LiveClass;
import dotcom.demo.school_centers.Network.Api;
import dotcom.demo.school_centers.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

public class LiveCLassesActivity extends AppCompatActivity {
    RecyclerView lstv;
    ProgressDialog pd;
    /**
     * Assigned only in a successful onResponse; the adapter reads it, which is why the adapter is
     * attached only after this is set.
     */
    List<LiveClass> liveClasses;
    /**
     * Kept as a field so onDestroy can cancel the in-flight request.
     */
    Call<List<LiveClass>> call;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveclasses);
        lstv = findViewById(R.id.liveclasses_lstv);
        lstv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        pd=new ProgressDialog(this);
        pd.setMessage(getString(R.string.loading));
        // Not cancelable, so the dialog stays up until onResponse or onFailure dismisses it.
        pd.setCancelable(false);
        pd.show();
        // The base URL comes from the "api_url" system property, with a built-in fallback when it
        // is unset.
        Api api=new Retrofit.Builder().baseUrl(System.getProperty("api_url", "https://backend.example/school-centers/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
        call=api.get_live_classes(getIntent().getStringExtra("course_id"));
        call.enqueue(new Callback<List<LiveClass>>() {
            @Override
            public void onResponse(Call<List<LiveClass>> call, Response<List<LiveClass>> response) {
              pd.dismiss();
              // An unsuccessful status or a null body shows the server-error toast. An empty list
              // still attaches an adapter, which simply shows zero rows.
              if(response!=null && response.isSuccessful() && response.body()!=null){
                  liveClasses=response.body();
                  lstv.setAdapter(new LiveClassAdapter());
              }else{
                  Toast.makeText(LiveCLassesActivity.this,getString(R.string.server_error),Toast.LENGTH_LONG).show();
              }
            }

            @Override
            public void onFailure(Call<List<LiveClass>> call, Throwable t) {
                pd.dismiss();
                // Cancelling the call in onDestroy makes Retrofit report it through onFailure;
                // returning here skips the error toast for an activity that is already closing.
                if(call.isCanceled())return;
                Toast.makeText(LiveCLassesActivity.this,getString(R.string.connection_error),Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the callback from touching the list after the activity is gone.
        call.cancel();
        pd.dismiss();
        super.onDestroy();
    }

    class LiveClassAdapter extends RecyclerView.Adapter<LiveCLassViewHolder>{
        @NonNull
        @Override
        public LiveCLassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LiveCLassViewHolder(LayoutInflater.from(LiveCLassesActivity.this).inflate(R.layout.item_liveclass,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull LiveCLassViewHolder holder, int position) {
          // The position is resolved when the row is bound. Because the listener below is rebuilt
          // on every bind, a recycled row always joins the meeting it currently shows.
          LiveClass liveClass=liveClasses.get(position);
          holder.date.setText(liveClass.getTime());
          holder.description.setText(liveClass.getNoteToStudents());
          holder.join.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  ZoomSDK zoomSDK=ZoomSDK.getInstance();
                  // The Zoom SDK must already be initialized; otherwise the join attempt is
                  // replaced by a failure toast.
                  if (zoomSDK.isInitialized()) {
                      JoinMeetingParams params = new JoinMeetingParams();
                      params.meetingNo = liveClass.getZoomMeetingId();
                      params.password = liveClass.getZoomMeetingPassword();
                      // The meeting number and password both come from the bound LiveClass, and
                      // the join options are left at their defaults.
                      zoomSDK.getMeetingService().joinMeetingWithParams(LiveCLassesActivity.this, params, new JoinMeetingOptions());
                  }else{
                      Toast.makeText(LiveCLassesActivity.this,getString(R.string.zoom_init_fail),Toast.LENGTH_LONG).show();
                  }
              }
          });
        }

        @Override
        public int getItemCount() {
            return liveClasses.size();
        }
    }
    /**
     * Looks up the row's views once, so binding does not search the view tree again.
     */
    class LiveCLassViewHolder extends RecyclerView.ViewHolder{
        TextView date,description;
        View join;
        public LiveCLassViewHolder(@NonNull View itemView) {
            super(itemView);
            date=itemView.findViewById(R.id.liveclass_date);
            description=itemView.findViewById(R.id.liveclass_description);
            join=itemView.findViewById(R.id.liveclass_join);
        }
    }
}
