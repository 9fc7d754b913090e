/*
 * Maps the file and folder endpoints of the v3 API onto RxJava 2 types through Retrofit, so the
 * Retrofit instance must have an RxJava 2 call adapter registered. Nothing is sent until something
 * subscribes, and each subscription issues a new request. Folder data, moves and updates come back
 * as converted DTOs, while uploads and binary downloads use raw OkHttp bodies.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.kmfile.CreateFolderDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.kmfile.FolderDto;
import rocks.konzertmeister.production.model.kmfile.FolderWithItemsDto;
import rocks.konzertmeister.production.model.kmfile.MoveFileDto;
import rocks.konzertmeister.production.model.kmfile.MoveFolderDto;
import rocks.konzertmeister.production.model.kmfile.UpdateFileDto;
import rocks.konzertmeister.production.model.kmfile.UpdateFolderDto;

public interface KmFileResource {

    @POST("v3/kmfile/folder/{id}")
    Observable<FolderDto> getFolder(@Path("id") Long id);

    @Multipart
    @POST("v3/kmfile/file/folder/{folderId}")
    Single<ResponseBody> uploadFileToFolder(@Path("folderId") Long folderId, @Part MultipartBody.Part file);

    @GET("v3/kmfile/file/bin/{id}")
    Observable<ResponseBody> getFile(@Path("id") Long id);

    @DELETE("v3/kmfile/file/{fileId}")
    Completable deleteFile(@Path("fileId") Long fileId);

    @DELETE("v3/kmfile/folder/{folderId}")
    Completable deleteFolder(@Path("folderId") Long folderId);

    @GET("v3/kmfile/folder/{folderId}/folderwithitems")
    Observable<FolderWithItemsDto> getFolderWithItems(@Path("folderId") Long folderId);

    @POST("v3/kmfile/folder/update")
    Observable<FolderDto> updateFolder(@Body UpdateFolderDto folderDto);

    @POST("v3/kmfile/folder")
    Observable<FolderDto> createFolder(@Body CreateFolderDto createFolderDto);

    @Multipart
    @POST("v3/kmfile/file/appointment/{appointmentId}/feed")
    Single<ResponseBody> uploadFileToAppointment(@Path("appointmentId") Long appointmentId, @Part MultipartBody.Part file);

    @GET("v3/kmfile/folder/{appId}/items")
    Observable<List<FileItemDto>> getAppointmentFiles(@Path("appId") Long id);

    @POST("v3/kmfile/file/move")
    Observable<FileItemDto> moveFile(@Body MoveFileDto moveFileDto);

    @POST("v3/kmfile/folder/move")
    Observable<FileItemDto> moveFolder(@Body MoveFolderDto moveFolderDto);

    @POST("v3/kmfile/file/update")
    Observable<FileItemDto> updateFile(@Body UpdateFileDto updateFileDto);
}
