/*
 * Retrofit declaration that posts a feedback DTO as a Call<Void>, so only the HTTP outcome is
 * reported.
 */
package rocks.konzertmeister.production.resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rocks.konzertmeister.production.model.feedback.CreateFeedbackDto;

public interface FeedbackResource {

    @POST("v1/feedback/add")
    Call<Void> sendFeedback(@Body CreateFeedbackDto createFeedbackDto);
}
