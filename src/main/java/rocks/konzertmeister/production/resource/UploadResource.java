/*
 * Declares Retrofit multipart uploads of an image for an org or a user, each POSTing one
 * MultipartBody.Part and answering with an ImageUploadResultDto. Because @Part carries no name
 * here, the part itself must supply its form-data name and content, for example as built by
 * MultipartBody.Part.createFormData.
 */
package rocks.konzertmeister.production.resource;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.image.ImageUploadResultDto;

public interface UploadResource {
    @Multipart
    @POST("v1/upload/org/{orgId}")
    Call<ImageUploadResultDto> uploadOrgImage(@Path("orgId") Long orgId, @Part MultipartBody.Part image);

    @Multipart
    @POST("v1/upload/kmuser/{kmUserId}")
    Call<ImageUploadResultDto> uploadKmUserImage(@Path("kmUserId") Long kmUserId, @Part MultipartBody.Part image);
}
