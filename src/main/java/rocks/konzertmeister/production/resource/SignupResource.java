/*
 * Declares the Retrofit signup endpoint, which POSTs a SignupDto and answers with the resulting
 * KmUserDto through a Call sent on execute or enqueue.
 */
package rocks.konzertmeister.production.resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rocks.konzertmeister.production.model.signup.SignupDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public interface SignupResource {
    @POST("v2/signup")
    Call<KmUserDto> signup(@Body SignupDto signupDto);
}
