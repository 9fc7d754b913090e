/*
 * Keeps the app's session state in one private Android SharedPreferences file: login ids and
 * tokens, a permission context, server-provided configuration, a queue of pending events, and the
 * item currently selected on many screens. Objects are turned into JSON with Gson when stored and
 * parsed back with their class when read. Enums are kept by constant name, and flags and ids as
 * primitives. Every write opens its own editor and commits synchronously, so each store or remove
 * call is persisted before it returns. Events are added by appendEvent and taken out by type
 * through the two consume methods, each of which rewrites the whole queue.
 */
package rocks.konzertmeister.production.security;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rocks.konzertmeister.production.event.EventQueue;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.event.KmEvent;
import rocks.konzertmeister.production.model.appointment.AppLanguage;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentFilterInputDto;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.model.attendance.KmUserWithAttendanceDto;
import rocks.konzertmeister.production.model.config.ConfigDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageListSort;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.representation.RepresentationWithAppointmentDto;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.selection.GroupKmUserWithTagsSelection;
import rocks.konzertmeister.production.model.selection.OrgKmUserSelection;
import rocks.konzertmeister.production.model.substitute.SubstituteDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

/**
 * Each store method overwrites the previous value under its key, so only one selection of each
 * kind is kept at a time, and renaming a key string leaves data saved under the old name unread.
 */
public class LocalStorage {

  /**
   * Used as the preferences file name in the constructor, not as an entry key.
   */
  private static final String SESSION_KEY = "session";


  /**
   * Key of the JSON-serialized EventQueue shared by appendEvent and both consume methods.
   */
  private static final String EVENTS = "events";


  private static final String SHOW_NAME_DIALOG = "shownamedialog";

  /**
   * Holds the whole user as JSON, separate from the numeric id kept under "kmUserId"; the two are
   * written and removed independently.
   */
  private static final String LOGGED_IN_USER = "liu";


  private static final String STATIC_MAP_KEY = "staticmapkey";

  private static final String STATIC_MAP_SECRET = "staticmapsecret";

  private static final String PLAES_API_KEY = "placeskey";

  /**
   * Stored as a long in kilobytes; getConfig falls back to 5000 when it was never written.
   */
  private static final String ATTACHMENT_MAX_FILESIZE = "attachmentmaxfilesize";

  private static final String STATIC_MAP_BASEURL = "staticmapbaseurl";

  private static final String MAPBOX_STATIC_MAP_BASEURL = "mapboxstaticmapbaseurl";

  private static final String MAPBOX_STATIC_MAP_TOKEN = "mapboxstaticmaptoken";

  private static final String SELECTED_PARENT_ORG = "selparorg";

  /**
   * Only orgs that have a parent id reach this key, see storeSelectedSubOrg.
   */
  private static final String SELECTED_SUB_ORG = "selsuborg";

  private static final String SELECTED_PLAYLIST = "selplaylist";

  private static final String SELECTED_ORG_MUSICPIECE = "selorgmusicpiece";

  private static final String SELECTED_PLAYLIST_MUSICPIECE = "selplaylistorgmusicpiece";

  private static final String SELECTED_SUBSTITUTE = "selsubstitute";

  private static final String SELECTED_PINNWALL = "sepinnwall";

  private static final String SELECTED_APPOINTMENT_FILTER = "selappfilterv3";

  private static final String SELECTED_APPOINTMENT = "selappoint";

  private static final String SELECTED_APP_LANGUAGE = "selapplanguage";

  private static final String SELECTED_MESSAGE = "selmessage";

  private static final String SELECTED_MESSAGE_SORT_MODE = "selmsgsortmode";

  private static final String SELECTED_REPRESENTATION_APPOINTMENT = "selrepapp";

  private static final String SELECTED_ATTENDANCE = "selattendance";

  private static final String SELECTED_GROUP = "selgroup";

  private static final String SELECTED_ORG_MEMBER = "selorgmember";

  private static final String SELECTED_GROUP_MEMBER = "selgroupmember";

  private static final String SELECTED_ROOM = "selroom";

  private static final String SELECTED_TAG = "seltag";

  private static final String SELECTED_FILE = "selfile";
  private static final String READ_RELEASE_NOTES = "readreleasenotes";
  private static final String ENABLE_PREVIEW = "enablepreview";

  /**
   * All reads and writes go through this one preferences file, opened in the constructor.
   */
  private SharedPreferences sharedPreferences;

  /**
   * One Gson instance serializes every DTO stored as a string and parses it back with the class
   * passed to fromJson.
   */
  private Gson gson;

  /**
   * Opens the preferences file once; MODE_PRIVATE restricts it to the calling app.
   */
  @Inject
  public LocalStorage(Context context) {
    gson = new Gson();
    sharedPreferences = context.getSharedPreferences(SESSION_KEY, Context.MODE_PRIVATE);
  }

  /**
   * Only the id is kept, not the user object; a null argument throws NullPointerException before
   * anything is written.
   */
  public void storeLoggedInUserId(KmUserDto loggedInUser) {
    sharedPreferences.edit().putLong("kmUserId", loggedInUser.getId()).commit();
  }

  public void storeJwtToken(String token) {
    sharedPreferences.edit().putString("jwt", token).commit();
  }

  /**
   * Gson returns null for the null default, so a context that was never stored yields null.
   */
  public UserPermissionContext getUserPermissionContext() {
    return gson.fromJson(sharedPreferences.getString("userPermissionContext", null), UserPermissionContext.class);
  }

  /**
   * A null context is written as the JSON text "null", which the getter parses back to null.
   */
  public void storeUserPermissionContext(UserPermissionContext userPermissionContext) {
    sharedPreferences.edit().putString("userPermissionContext", gson.toJson(userPermissionContext)).commit();
  }

  /**
   * The default is false, so this reads false until setRefetchUserPermissionContext runs and again
   * after resetRefetchUserPermissionContext removes the key.
   */
  public boolean isRefetchUserPermissionContxt() {
    return sharedPreferences.getBoolean("refetchUserPermissionContext", false);
  }

  public void resetRefetchUserPermissionContext() {
    sharedPreferences.edit().remove("refetchUserPermissionContext").commit();
  }

  public void setRefetchUserPermissionContext() {
    sharedPreferences.edit().putBoolean("refetchUserPermissionContext", true).commit();
  }

  public void storePermissionContextKey(String key) {
    sharedPreferences.edit().putString("permissionContextKey", key).commit();
  }

  /**
   * Each value goes through its own editor and commit, so the seven entries are written one after
   * another rather than as one change; a null string passed to putString removes that key.
   */
  public void storeConfig(ConfigDto configDto) {
    sharedPreferences.edit().putString(STATIC_MAP_KEY, configDto.getStaticMapKey()).commit();
    sharedPreferences.edit().putString(STATIC_MAP_SECRET, configDto.getStaticMapSecret()).commit();
    sharedPreferences.edit().putString(PLAES_API_KEY, configDto.getPlacesApiKey()).commit();
    sharedPreferences.edit().putString(STATIC_MAP_BASEURL, configDto.getStaticMapBaseUrl()).commit();
    sharedPreferences.edit().putString(MAPBOX_STATIC_MAP_BASEURL, configDto.getMapBoxStaticMapBaseUrl()).commit();
    sharedPreferences.edit().putString(MAPBOX_STATIC_MAP_TOKEN, configDto.getMapboxToken()).commit();
    sharedPreferences.edit().putLong(ATTACHMENT_MAX_FILESIZE, configDto.getAttachmentMaxFileSizeKiloBytes()).commit();
  }

  /**
   * Builds a fresh DTO from the separate entries rather than from JSON; before storeConfig has
   * ever run, every string comes back null and the file size limit is 5000.
   */
  public ConfigDto getConfig() {
    ConfigDto res = new ConfigDto();
    res.setPlacesApiKey(sharedPreferences.getString(PLAES_API_KEY, null));
    res.setStaticMapKey(sharedPreferences.getString(STATIC_MAP_KEY, null));
    res.setStaticMapSecret(sharedPreferences.getString(STATIC_MAP_SECRET, null));
    res.setStaticMapBaseUrl(sharedPreferences.getString(STATIC_MAP_BASEURL, null));
    res.setMapBoxStaticMapBaseUrl(sharedPreferences.getString(MAPBOX_STATIC_MAP_BASEURL, null));
    res.setMapboxToken(sharedPreferences.getString(MAPBOX_STATIC_MAP_TOKEN, null));
    res.setAttachmentMaxFileSizeKiloBytes(sharedPreferences.getLong(ATTACHMENT_MAX_FILESIZE, 5000));
    return res;
  }

  /**
   * The refresh token lives under "jwtrefresh", apart from the access token under "jwt", so each
   * is stored and removed on its own.
   */
  public void storeRefreshToken(String token) {
    sharedPreferences.edit().putString("jwtrefresh", token).commit();
  }

  /**
   * Removes only the numeric id; the JSON user under LOGGED_IN_USER is cleared by
   * removeLoggedInUser.
   */
  public void removeLoggedInUserId() {
    sharedPreferences.edit().remove("kmUserId").commit();
  }

  public void removeJwtToken() {
    sharedPreferences.edit().remove("jwt").commit();
  }

  /**
   * After this, getSelectedAppointmentFilter returns null until a new filter is stored.
   */
  public void removeAppointmentFilter() {
    sharedPreferences.edit().remove(SELECTED_APPOINTMENT_FILTER).commit();
  }

  public void removeRefreshToken() {
    sharedPreferences.edit().remove("jwtrefresh").commit();
  }

  /**
   * Defaults to 0 when no id was stored, so the boxed result is never null and 0 stands for no
   * stored id.
   */
  public Long getLoggedInUserId() {
    return sharedPreferences.getLong("kmUserId", 0);
  }

  public String getJwtToken() {
    return sharedPreferences.getString("jwt", null);
  }

  public String getPermissionContextKey() {
    return sharedPreferences.getString("permissionContextKey", null);
  }

  public String getRefreshToken() { return sharedPreferences.getString("jwtrefresh", null); }

  /**
   * Independent of getLoggedInUserId, so either may be present without the other.
   */
  public KmUserDto getLoggedInUser() {
    return gson.fromJson(sharedPreferences.getString(LOGGED_IN_USER, null), KmUserDto.class);
  }

  /**
   * Read-modify-write of the whole queue: parses the stored JSON, starts an empty EventQueue when
   * nothing is stored, appends, then writes the full queue back.
   */
  public void appendEvent(KmEvent event) {
    EventQueue queue = gson.fromJson(sharedPreferences.getString(EVENTS, null), EventQueue.class);

    if(queue == null) {
      queue = new EventQueue();
    }

    queue.append(event);

    sharedPreferences.edit().putString(EVENTS, gson.toJson(queue)).commit();
  }

  /**
   * Removes every event of the given type and every event whose type is null, but returns only the
   * last match in iteration order; for a queue A1, B, A2 and type A it returns A2 and leaves B.
   * The queue is written back only when a match was found, so null-typed entries dropped in a scan
   * with no match stay stored.
   */
  public KmEvent findAndConsumeEvent(EventType eventType) {
    EventQueue queue = gson.fromJson(sharedPreferences.getString(EVENTS, null), EventQueue.class);

    KmEvent kmEvent = null;
    if(queue != null && queue.hasElements()) {
      Iterator<KmEvent> iterator = queue.getIterator();

      while(iterator.hasNext()) {
        KmEvent currentEvent = iterator.next();

        // Null-typed events are removed before the equals check, which would otherwise throw
        // NullPointerException.
        if(currentEvent.getEventType() == null) {
          iterator.remove();
          continue;
        }

        // No break here: the loop goes on, so later matches are removed too and each one replaces
        // kmEvent.
        if(currentEvent.getEventType().equals(eventType)) {
          iterator.remove();
          kmEvent = currentEvent;
        }
      }
    }

    // This is the only place the queue is saved; returning null leaves the stored JSON unchanged.
    if(kmEvent != null) {
      sharedPreferences.edit().putString(EVENTS, gson.toJson(queue)).commit();
      return kmEvent;
    }
    else {
      return null;
    }
  }

  /**
   * Runs the same scan as findAndConsumeEvent but collects every match in queue order; A1, B, A2
   * with type A gives [A1, A2] and leaves B. An empty list comes back when nothing matches or
   * nothing is stored.
   */
  public List<KmEvent> findAndConsumeEventSingle(EventType eventType) {
    EventQueue queue = gson.fromJson(sharedPreferences.getString(EVENTS, null), EventQueue.class);

    List<KmEvent> events = new ArrayList<>();
    if(queue != null && queue.hasElements()) {
      Iterator<KmEvent> iterator = queue.getIterator();

      while(iterator.hasNext()) {
        KmEvent currentEvent = iterator.next();

        if(currentEvent.getEventType() == null) {
          iterator.remove();

          continue;
        }


        if(currentEvent.getEventType().equals(eventType)) {
          events.add(currentEvent);
          iterator.remove();
        }
      }
    }

    // Runs even when nothing matched, so dropped null-typed events are saved here; with no stored
    // queue Gson writes "null", which reads back as no queue.
    sharedPreferences.edit().putString(EVENTS, gson.toJson(queue)).commit();
    return events;
  }

  public void storeLoggedInUser(KmUserDto loggedInUser) {
    sharedPreferences.edit().putString(LOGGED_IN_USER, gson.toJson(loggedInUser)).commit();
  }

  /**
   * Like every JSON getter here, this returns null when the key is absent, because Gson parses a
   * null string to null.
   */
  public OrgDto getSelectedParentOrg() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_PARENT_ORG, null), OrgDto.class);
  }

  public void storeSelectedParentOrg(OrgDto parentOrg) {
    sharedPreferences.edit().putString(SELECTED_PARENT_ORG, gson.toJson(parentOrg)).commit();
  }

  public PlaylistDto getSelectedPlaylist() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_PLAYLIST, null), PlaylistDto.class);
  }

  public void storeSelectedPlaylist(PlaylistDto selectedPlaylist) {
    sharedPreferences.edit().putString(SELECTED_PLAYLIST, gson.toJson(selectedPlaylist)).commit();
  }

  public MusicPieceDto getSelectedOrgMusicPiece() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_ORG_MUSICPIECE, null), MusicPieceDto.class);
  }

  public void storeSelectedOrgMusicPiece(MusicPieceDto selectedMusicPiece) {
    sharedPreferences.edit().putString(SELECTED_ORG_MUSICPIECE, gson.toJson(selectedMusicPiece)).commit();
  }

  public MusicPieceDto getSelectedPlaylistOrgMusicPiece() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_PLAYLIST_MUSICPIECE, null), MusicPieceDto.class);
  }

  public void storeSelectedPlaylistOrgMusicPiece(MusicPieceDto selectedPlaylistMusicPiece) {
    sharedPreferences.edit().putString(SELECTED_PLAYLIST_MUSICPIECE, gson.toJson(selectedPlaylistMusicPiece)).commit();
  }

  public SubstituteDto getSelectedSubstitute() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_SUBSTITUTE, null), SubstituteDto.class);
  }

  /**
   * Afterwards getSelectedSubstitute returns null.
   */
  public void clearSelectedSubstitute() {
    sharedPreferences.edit().remove(SELECTED_SUBSTITUTE).commit();
  }

  public void storeSelectedSubstitute(SubstituteDto substituteDto) {
    sharedPreferences.edit().putString(SELECTED_SUBSTITUTE, gson.toJson(substituteDto)).commit();
  }

  public PinnwallDto getSelectedPinnwall() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_PINNWALL, null), PinnwallDto.class);
  }

  public void storeSelectedPinnwall(PinnwallDto pinnwallDto) {
    sharedPreferences.edit().putString(SELECTED_PINNWALL, gson.toJson(pinnwallDto)).commit();
  }

  public AppointmentFilterInputDto getSelectedAppointmentFilter() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_APPOINTMENT_FILTER, null), AppointmentFilterInputDto.class);
  }

  public void storeSelectedAppointmentFilter(AppointmentFilterInputDto appointmentFilterDto) {
    sharedPreferences.edit().putString(SELECTED_APPOINTMENT_FILTER, gson.toJson(appointmentFilterDto)).commit();
  }

  public void storeShowNameDialog(boolean showNameDialog) {
    sharedPreferences.edit().putBoolean(SHOW_NAME_DIALOG, showNameDialog).commit();
  }

  /**
   * Defaults to true, so this reads true until storeShowNameDialog(false) has been committed.
   */
  public boolean getShowNameDialog() {
    return sharedPreferences.getBoolean(SHOW_NAME_DIALOG, true);
  }

  public OrgDto getSelectedSubOrg() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_SUB_ORG, null), OrgDto.class);
  }

  /**
   * An org without a parent id is ignored and the previous sub-org stays stored; a null argument
   * throws NullPointerException.
   */
  public void storeSelectedSubOrg(OrgDto subOrg) {
    if(subOrg.getParentId() == null) {
      return;
    }

    sharedPreferences.edit().putString(SELECTED_SUB_ORG, gson.toJson(subOrg)).commit();
  }

  public void removeLoggedInUser() {
    sharedPreferences.edit().remove(LOGGED_IN_USER).commit();
  }

  public void storeSelectedAppointment(AppointmentDto selectedAppointment) {
    sharedPreferences.edit().putString(SELECTED_APPOINTMENT, gson.toJson(selectedAppointment)).commit();
  }

  public AppointmentDto getSelectedAppointment() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_APPOINTMENT, null), AppointmentDto.class);
  }

  public void storeSelectedGroup(GroupDto group) {
    sharedPreferences.edit().putString(SELECTED_GROUP, gson.toJson(group)).commit();
  }

  public GroupDto getSelectedGroup() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_GROUP, null), GroupDto.class);
  }

  /**
   * Stored by constant name, so a value saved under a renamed AppLanguage constant makes
   * getSelectedAppLanguage throw IllegalArgumentException.
   */
  public void storeSelectedAppLanguage(AppLanguage appLanguage) {
    sharedPreferences.edit().putString(SELECTED_APP_LANGUAGE, appLanguage.name()).commit();
  }

  /**
   * Returns null when no language was stored.
   */
  public AppLanguage getSelectedAppLanguage() {
    String language = sharedPreferences.getString(SELECTED_APP_LANGUAGE, null);
    if(language != null){
      return AppLanguage.valueOf(language);
    }
    return null;
  }

  public void storeSelectedMessageSortMode(MessageListSort sort) {
    sharedPreferences.edit().putString(SELECTED_MESSAGE_SORT_MODE, sort.name()).commit();
  }

  /**
   * Defaults to the PARENT_MESSAGE constant, so a missing entry yields PARENT_MESSAGE rather than
   * null; an unknown stored name throws IllegalArgumentException from valueOf.
   */
  public MessageListSort getSelectedMessageSortMode() {
    String sort = sharedPreferences.getString(SELECTED_MESSAGE_SORT_MODE, "PARENT_MESSAGE");
    if(sort != null){
      return MessageListSort.valueOf(sort);
    }
    return null;
  }

  public void storeSelectedMessage(MessageDto messageDto) {
    sharedPreferences.edit().putString(SELECTED_MESSAGE, gson.toJson(messageDto)).commit();
  }

  /**
   * Removes the entry, so getSelectedMessage returns null afterwards.
   */
  public void resetSelectedMessage() {
    sharedPreferences.edit().remove(SELECTED_MESSAGE).commit();
  }

  public MessageDto getSelectedMessage() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_MESSAGE, null), MessageDto.class);
  }

  public void storeSelectedRepresentationAppointment(RepresentationWithAppointmentDto representationWithRecursiveAppointmentDto) {
    sharedPreferences.edit().putString(SELECTED_REPRESENTATION_APPOINTMENT, gson.toJson(representationWithRecursiveAppointmentDto)).commit();
  }

  public RepresentationWithAppointmentDto getSelectedRepresentationAppointment() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_REPRESENTATION_APPOINTMENT, null), RepresentationWithAppointmentDto.class);
  }

  public void storeSelectedAttendance(KmUserWithAttendanceDto selectedAttendanceDto) {
    sharedPreferences.edit().putString(SELECTED_ATTENDANCE, gson.toJson(selectedAttendanceDto)).commit();
  }

  public KmUserWithAttendanceDto getSelectedAttendance() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_ATTENDANCE, null), KmUserWithAttendanceDto.class);
  }

  /**
   * Both overloads write the same key; this one wraps org and member in an OrgKmUserSelection so
   * the getter parses either form the same way.
   */
  public void storeSelectedOrgMember(KmUserDto member, OrgDto orgDto) {
    sharedPreferences.edit().putString(SELECTED_ORG_MEMBER, gson.toJson(new OrgKmUserSelection(orgDto, member))).commit();
  }

  public void storeSelectedOrgMember(OrgKmUserSelection orgKmUserSelection) {
    sharedPreferences.edit().putString(SELECTED_ORG_MEMBER, gson.toJson(orgKmUserSelection)).commit();
  }

  public OrgKmUserSelection getSelectedOrgMember() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_ORG_MEMBER, null), OrgKmUserSelection.class);
  }

  /**
   * Wraps group and member in a GroupKmUserWithTagsSelection, the type getSelectedGroupMember
   * parses back.
   */
  public void storeSelectedGroupMember(KmUserDto member, GroupDto groupDto) {
    sharedPreferences.edit().putString(SELECTED_GROUP_MEMBER, gson.toJson(new GroupKmUserWithTagsSelection(groupDto, member))).commit();
  }

  public GroupKmUserWithTagsSelection getSelectedGroupMember() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_GROUP_MEMBER, null), GroupKmUserWithTagsSelection.class);
  }

  public void storeSelectedTag(TagDto tag) {
    sharedPreferences.edit().putString(SELECTED_TAG, gson.toJson(tag)).commit();
  }

  public TagDto getSelectedTag() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_TAG, null), TagDto.class);
  }

  public void storeSelectedFile(FileItemDto file) {
    sharedPreferences.edit().putString(SELECTED_FILE, gson.toJson(file)).commit();
  }

  public FileItemDto getSelectedFile() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_FILE, null), FileItemDto.class);
  }

  public void storeSelectedRoom(RoomWithAccessDto room) {
    sharedPreferences.edit().putString(SELECTED_ROOM, gson.toJson(room)).commit();
  }

  public RoomWithAccessDto getSelectedRoom() {
    return gson.fromJson(sharedPreferences.getString(SELECTED_ROOM, null), RoomWithAccessDto.class);
  }

  /**
   * Keeps the given string as it is; getReadReleaseNotes returns null until it is first stored.
   */
  public void storeReadReleaseNotes(String releaseVersion) {
    sharedPreferences.edit().putString(READ_RELEASE_NOTES, releaseVersion).commit();
  }

  public String getReadReleaseNotes() {
    return sharedPreferences.getString(READ_RELEASE_NOTES,null);
  }

  /**
   * Preview features stay off until storePreviewFeaturesEnabled(true) has been called.
   */
  public boolean getPreviewFeaturesEnabled() {
    return sharedPreferences.getBoolean(ENABLE_PREVIEW,false);
  }

  public void storePreviewFeaturesEnabled(boolean enable){
    sharedPreferences.edit().putBoolean(ENABLE_PREVIEW,enable).commit();
  }
}
