/*
 * Declares the two v2 login endpoints as Retrofit Calls: login posts a request DTO and receives a
 * user DTO, and forgotPassword posts a request whose reply body is ignored.
 */
package rocks.konzertmeister.production.resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rocks.konzertmeister.production.model.login.ForgotPasswordRequestDto;
import rocks.konzertmeister.production.model.login.LoginRequestDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public interface LoginResource {

    @POST("v2/login")
    Call<KmUserDto> login(@Body LoginRequestDto loginRequestDto);

    @POST("v2/login/forgotpw")
    Call<Void> forgotPassword(@Body ForgotPasswordRequestDto forgotPasswordRequestDto);
}
