/*
 * Retrofit declaration of the recorded-attendance endpoints: saving a batch, reading groups per
 * appointment, and checking in by a string id, each returned as a Call.
 */
package rocks.konzertmeister.production.resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.attendancereal.AttendanceRealDto;
import rocks.konzertmeister.production.model.attendancereal.AttendanceRealGroupDto;
import rocks.konzertmeister.production.model.attendancereal.CreateAttendanceRealsDto;

public interface AttendanceRealResource {

    /**
     * One body carries all the entries to save, and the response lists the saved records.
     */
    @POST("v2/attreal/save")
    Call<List<AttendanceRealDto>> save(@Body CreateAttendanceRealsDto createAttendanceRealDtos);

    @GET("v2/attreal/grouped/{appointmentId}")
    Call<List<AttendanceRealGroupDto>> getAttendanceRealGroupsForAppointment(@Path("appointmentId") Long appointmentId);

    /**
     * A PUT with no body; the string checkin id in the path alone identifies the target.
     */
    @PUT("v2/attreal/checkin/{appointmentCheckinId}")
    Call<Void> checkin(@Path("appointmentCheckinId") String appointmentCheckinId);
}
