/*
 * Wraps a TagResource so callers can fetch, suggest, update and delete tags for members,
 * appointments, music pieces and organisations. Almost every method builds a fresh Retrofit call
 * from the resource and enqueues it. The request then runs asynchronously, and the given callback
 * receives the response or the failure later, while the method itself returns at once.
 * getAllOrgMusicPieceTags instead hands back an Observable, which sends nothing until someone
 * subscribes to it.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Callback;

import rocks.konzertmeister.production.model.tag.RemoveTagsDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.model.tag.TagIdsInputDto;
import rocks.konzertmeister.production.model.tag.UpdateTagDto;
import rocks.konzertmeister.production.resource.TagResource;

/**
 * Service to load, save and delete tags on the server.
 */
public class TagRestService {

    /**
     * Set once in the constructor; every method here goes through this resource implementation and
     * keeps no other state.
     */
    private TagResource tagResource;

    public TagRestService(TagResource tagResource) {
        this.tagResource = tagResource;
    }

    public void getMemberTagSuggestions(Long orgId, String suggestion, Callback<List<TagDto>> callback) {
        tagResource.getMemberTagSuggestion(orgId, suggestion).enqueue(callback);
    }

    public void getAllMemberTags(Long orgId, Callback<List<TagDto>> callback) {
        tagResource.getAllMemberTags(orgId).enqueue(callback);
    }

    public void getAllMusicPieceTags(Long orgId, Callback<List<TagDto>> callback) {
        tagResource.getAllMusicPieceTags(orgId).enqueue(callback);
    }

    public void getTagsByIds(TagIdsInputDto tagsInput, Callback<List<TagDto>> callback) {
        tagResource.getAllByIds(tagsInput).enqueue(callback);
    }

    public void getAppointmentTagSuggestions(Long parentOrgId, String suggestion, Callback<List<TagDto>> callback) {
        tagResource.getAppointmentTagSuggestions(parentOrgId, suggestion).enqueue(callback);
    }

    public void getOrgMusicPieceTagSuggestions(Long orgId, String suggestion, Callback<List<TagDto>> callback) {
        tagResource.getOrgMusicPieceTagSuggestions(orgId, suggestion).enqueue(callback);
    }

    public void getAllAppointmentTags(Long orgId, Callback<List<TagDto>> callback) {
        tagResource.getAllAppointmentTags(orgId).enqueue(callback);
    }

    /**
     * Returns the Rx stream instead of enqueuing, so the caller controls subscription and
     * threading; without a subscriber no request is made.
     */
    public Observable<List<TagDto>>  getAllOrgMusicPieceTags(Long orgId) {
        return tagResource.getAllOrgMusicPieceTags(orgId);
    }

    /**
     * Same name as the parentOrgId overload but needs no org id; it calls the logged-in user's
     * suggestion endpoint with only the search text.
     */
    public void getAppointmentTagSuggestions(String searchTag, Callback<List<TagDto>> callback) {
        tagResource.getAppointmentTagSuggestionsForLoggedIn(searchTag).enqueue(callback);
    }

    public void getAllAppointmentTagSuggestions(Callback<List<TagDto>> callback) { tagResource.getAllAppointmentTagSuggestionsForLoggedIn().enqueue(callback); }

    public void getAll(Long parentOrgId, Callback<List<TagDto>> callback) {
        tagResource.getAllForParentOrg(parentOrgId).enqueue(callback);
    }

    public void removeAll(RemoveTagsDto tagsDto, Callback<Void> callback) {
        tagResource.removeTags(tagsDto).enqueue(callback);
    }

    /**
     * Only the id of the given tag reaches the server, so tagsDto must be non-null and its other
     * fields are ignored.
     */
    public void remove(TagDto tagsDto, Callback<Void> callback) {
        tagResource.deleteTag(tagsDto.getId()).enqueue(callback);
    }

    public void update(UpdateTagDto updateTagDto, Callback<TagDto> result) {
        tagResource.updateTag(updateTagDto).enqueue(result);
    }
}
