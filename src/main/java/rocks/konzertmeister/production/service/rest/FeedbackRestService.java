/*
 * Sends user feedback text to the server through FeedbackResource.
 */
package rocks.konzertmeister.production.service.rest;

import retrofit2.Call;
import retrofit2.Callback;

import rocks.konzertmeister.production.model.feedback.CreateFeedbackDto;
import rocks.konzertmeister.production.resource.FeedbackResource;

public class FeedbackRestService {

	private FeedbackResource feedbackResource;

	public FeedbackRestService(FeedbackResource feedbackResource) {
		this.feedbackResource = feedbackResource;
	}

	/**
	 * The raw string is wrapped in a new CreateFeedbackDto, the body type the resource takes;
	 * nothing trims it or checks for empty text, and success returns no body.
	 */
	public void sendFeedback(String feedback, Callback<Void> callback) {
		CreateFeedbackDto createFeedbackDto = new CreateFeedbackDto();
		createFeedbackDto.setFeedback(feedback);

		Call<Void> call = feedbackResource.sendFeedback(createFeedbackDto);
		call.enqueue(callback);
	}
}
