/*
 * Reads and updates attendance records over Retrofit. Each method gets a Call from
 * AttendanceResource and enqueues it, so the result reaches the supplied Callback asynchronously.
 * Three appointment-level queries return attendances in different groupings, one of them through a
 * separate resource method for connected appointments.
 */
package rocks.konzertmeister.production.service.rest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceFlatGroupDto;
import rocks.konzertmeister.production.model.attendance.AttendanceGroupDto;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;
import rocks.konzertmeister.production.resource.AttendanceResource;

public class AttendanceRestService {

	private AttendanceResource attendanceResource;

	public AttendanceRestService(AttendanceResource attendanceResource) {
		this.attendanceResource = attendanceResource;
	}

	public void get(Long attendanceId, Callback<AttendanceDto> callback) {
		Call<AttendanceDto> call = attendanceResource.getAttendance(attendanceId);
		call.enqueue(callback);
	}

	/**
	 * The DTO carries the whole update and no id is passed separately; the callback receives the
	 * resulting AttendanceDto.
	 */
	public void updateAttendance(UpdateAttendanceDto updateAttendanceDto, Callback<AttendanceDto> callback) {
		Call<AttendanceDto> call = attendanceResource.updateAttendance(updateAttendanceDto);
		call.enqueue(callback);
	}

	/**
	 * appointmentId is a primitive long in the three grouped queries, so a null Long from a caller
	 * fails with NullPointerException during unboxing, before any request is made.
	 */
	public void getAttendancesGroupedForAppointment(long appointmentId, Callback<List<AttendanceGroupDto>> callback) {
		Call<List<AttendanceGroupDto>> call = attendanceResource.getAttendancesGroupedForAppointment(appointmentId);
		call.enqueue(callback);
	}

	public void getAttendancesGroupedForConnectedAppointment(long appointmentId, Callback<List<AttendanceGroupDto>> callback) {
		Call<List<AttendanceGroupDto>> call = attendanceResource.getAttendancesGroupedForConnectedAppointment(appointmentId);
		call.enqueue(callback);
	}

	public void getAttendancesFlatGroupedForAppointment(long appointmentId, Callback<AttendanceFlatGroupDto> callback) {
		Call<AttendanceFlatGroupDto> call = attendanceResource.getAttendancesFlatGroupedForAppointment(appointmentId);
		call.enqueue(callback);
	}
}
