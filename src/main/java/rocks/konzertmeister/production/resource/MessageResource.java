/*
 * Maps the v3 and v4 message, answer and poll endpoints onto cold RxJava 2 streams through
 * Retrofit. Lists are fetched page by page with the page number in the path, and the
 * markpageasread endpoints take a page number the same way. Writes that return nothing are
 * Completables, which finish on a 2xx status and fail with an error otherwise.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.message.AnswerMessageDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageListSort;
import rocks.konzertmeister.production.model.message.MessageReceiverDto;
import rocks.konzertmeister.production.model.message.NumUnreadDto;
import rocks.konzertmeister.production.model.message.SendMessageDto;
import rocks.konzertmeister.production.model.message.UpdatePollDetailsDto;
import rocks.konzertmeister.production.model.message.poll.AnswerPollDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollResultDto;
import rocks.konzertmeister.production.model.message.poll.UpdatePollDto;

public interface MessageResource {

    @POST("v3/message/getpaged/{page}")
    Observable<List<MessageDto>> getMessages(@Path("page")int page, @Query("sort") MessageListSort sort);

    @POST("v3/message/getpaged/polls/{page}")
    Observable<List<MessageDto>> getPollMessages(@Path("page")int page);

    @POST("v3/message/markpageasread/{page}")
    Completable markPageAsRead(@Path("page")int page);

    @POST("v3/message/markpageasread/polls/{page}")
    Completable markPollsPageAsRead(@Path("page")int page);

    /**
     * deleteForAll and deleteForMe differ only by the trailing /me path segment.
     */
    @DELETE("v3/message/{id}")
    Completable deleteForAll(@Path("id")Long id);

    @DELETE("v3/message/{id}/me")
    Completable deleteForMe(@Path("id")Long id);

    @POST("v3/message/answer")
    Completable answerMessage(@Body AnswerMessageDto dto);

    @POST("v3/message/poll/answer")
    Completable answerPoll(@Body AnswerPollDto dto);

    @PUT("v3/message/poll/{messageId}/remind")
    Completable remindPoll(@Path("messageId")long messageId);

    @GET("v3/message/{id}/receivers")
    Observable<List<MessageReceiverDto>> getReceivers(@Path("id") Long id);

    /**
     * The reverse flag is sent as a query value: id 12, page 0 and reverse true give
     * v3/message/12/answers/0?reverse=true.
     */
    @GET("v3/message/{id}/answers/{page}")
    Observable<List<MessageDto>> getAnswers(@Path("id") Long id, @Path("page") int page, @Query("reverse") boolean reverse);

    /**
     * The boolean sits in the path, not the query, so setting answerEnabled to false for message 5
     * calls PUT v3/message/5/answerenabled/false.
     */
    @PUT("v3/message/{id}/answerenabled/{answerEnabled}")
    Completable updateAnswerEnabled(@Path("id") Long id, @Path("answerEnabled") boolean answerEnabled);

    @PUT("v3/message/{id}/answernotification/{send}")
    Completable updateSendAnswerNotification(@Path("id") Long id, @Path("send") boolean send);

    @POST("v3/message")
    Observable<MessageDto> create(@Body SendMessageDto sendMessageDto);

    @GET("v3/message/{id}")
    Observable<MessageDto> getMessage(@Path("id")Long messageId);

    @GET("v3/message/unread/count")
    Observable<NumUnreadDto> getUnreadMessageCount();

    @GET("v3/message/unread/polls/count")
    Observable<NumUnreadDto> getUnreadPollsCount();

    @GET("v3/message/{messageId}/files")
    Observable<List<FileItemDto>> getMessageFiles(@Path("messageId") long messageId);

    @GET("v3/message/{id}/pollresult")
    Observable<MessagePollResultDto> getPollResult(@Path("id") Long id);

    /**
     * The poll update and its details lookup use the v4 prefix, while the rest of this interface
     * uses v3.
     */
    @POST("v4/message/poll/update")
    Observable<MessageDto> updatePoll(@Body UpdatePollDto updatePollDto);

    @GET("v4/message/update/details/{messageId}")
    Observable<UpdatePollDetailsDto> getUpdateDetails(@Path("messageId")long messageId);
}
