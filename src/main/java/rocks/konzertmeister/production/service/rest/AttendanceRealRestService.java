/*
 * Submits and reads real attendance records for appointments and handles token-based check-in.
 * Each method enqueues a Retrofit Call from AttendanceRealResource, and its outcome goes to the
 * caller's Callback.
 */
package rocks.konzertmeister.production.service.rest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import rocks.konzertmeister.production.model.attendancereal.AttendanceRealDto;
import rocks.konzertmeister.production.model.attendancereal.AttendanceRealGroupDto;
import rocks.konzertmeister.production.model.attendancereal.CreateAttendanceRealsDto;
import rocks.konzertmeister.production.resource.AttendanceRealResource;

public class AttendanceRealRestService {

	private AttendanceRealResource attendanceRealResource;

	public AttendanceRealRestService(AttendanceRealResource attendanceRealResource) {
		this.attendanceRealResource = attendanceRealResource;
	}

	/**
	 * Wraps the given list into a new CreateAttendanceRealsDto so all entries go out in a single
	 * request; the callback receives a List<AttendanceRealDto> in reply.
	 */
	public void save(List<AttendanceRealDto> attendanceReal, Callback<List<AttendanceRealDto>> callback) {
		CreateAttendanceRealsDto createAttendaceDto = new CreateAttendanceRealsDto();
		createAttendaceDto.setAttendanceRealList(attendanceReal);
		Call<List<AttendanceRealDto>> call = attendanceRealResource.save(createAttendaceDto);
		call.enqueue(callback);
	}

	public void getAttendanceRealsForAppointment(Long appointmentId,
			Callback<List<AttendanceRealGroupDto>> callback) {
		Call<List<AttendanceRealGroupDto>> call = attendanceRealResource
				.getAttendanceRealGroupsForAppointment(appointmentId);
		call.enqueue(callback);
	}

	/**
	 * Only the token string identifies the check-in, and success comes back as a response with no
	 * body.
	 */
	public void checkin(String requestToken, Callback<Void> callback) {
		Call<Void> call = attendanceRealResource.checkin(requestToken);
		call.enqueue(callback);
	}
}
