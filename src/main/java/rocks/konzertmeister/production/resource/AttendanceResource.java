/*
 * Retrofit declaration of the attendance endpoints, returned as Calls: read or update a single
 * attendance, and read an appointment's attendances in grouped, flat-grouped or umbrella-grouped
 * form.
 */
package rocks.konzertmeister.production.resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceFlatGroupDto;
import rocks.konzertmeister.production.model.attendance.AttendanceGroupDto;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;

public interface AttendanceResource {

    @GET("v3/att/{attendanceId}")
    Call<AttendanceDto> getAttendance(@Path("attendanceId") Long attendanceId);

    /**
     * The id to update travels inside the UpdateAttendanceDto body rather than in the path.
     */
    @POST("v3/att/update")
    Call<AttendanceDto> updateAttendance(@Body UpdateAttendanceDto updateAttendanceDto);

    @GET("v3/att/grouped/{appointmentId}")
    Call<List<AttendanceGroupDto>> getAttendancesGroupedForAppointment(@Path("appointmentId") Long appointmentId);

    /**
     * The flat form returns one AttendanceFlatGroupDto instead of a list of groups.
     */
    @GET("v3/att/grouped/flat/{appointmentId}")
    Call<AttendanceFlatGroupDto> getAttendancesFlatGroupedForAppointment(@Path("appointmentId") Long appointmentId);

    /**
     * The umbrella form is on v4 and returns the same group type as the v3 grouped call.
     */
    @GET("v4/att/grouped/umbrella/{appointmentId}")
    Call<List<AttendanceGroupDto>> getAttendancesGroupedForConnectedAppointment(@Path("appointmentId") Long appointmentId);
}
