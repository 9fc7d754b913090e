/*
 * Table of int ids, one per name, numbered densely from 0 to 88 in the order the names appear,
 * which is sorted by character code with _all first. The class holds only constants and no
 * behaviour, so two names never share a number and every number in that range is used exactly
 * once.
 */
package rocks.konzertmeister.production;

/**
 * All 89 fields are public static final int compile-time constants, so the compiler copies their
 * values into code that reads them, and code compiled against one numbering keeps the old numbers
 * until it is rebuilt.
 */
public class BR {
  /**
   * Holds 0, ahead of active at 1; an underscore sorts before every lowercase letter, which keeps
   * _all first in the sorted list.
   */
  public static final int _all = 0;

  public static final int active = 1;

  public static final int address = 2;

  public static final int answerNumeric = 3;

  public static final int answerText = 4;

  public static final int applyAllMembers = 5;

  public static final int archiveNumber = 6;

  public static final int arranger = 7;

  public static final int attendanceDescriptionVisibilitySelectionText = 8;

  public static final int attendanceUpdateSelectionText = 9;

  public static final int attendanceVisibilitySelectionText = 10;

  public static final int body = 11;

  public static final int capacity = 12;

  public static final int collection = 13;

  public static final int comment = 14;

  public static final int composerFirstName = 15;

  public static final int composerFullName = 16;

  public static final int composerLastName = 17;

  public static final int createdAt = 18;

  public static final int creator = 19;

  public static final int currentFolderDetails = 20;

  public static final int currentFolderName = 21;

  public static final int description = 22;

  public static final int difficultyLevel = 23;

  public static final int externalApplicationLink = 24;

  public static final int fileSelectionText = 25;

  public static final int firstname = 26;

  public static final int label = 27;

  public static final int lastname = 28;

  public static final int leaderOnlyDescription = 29;

  public static final int locationSelectionText = 30;

  public static final int mail = 31;

  public static final int mailAccepted = 32;

  public static final int mailId = 33;

  public static final int mailPreview = 34;

  public static final int meetingPointSelectionText = 35;

  public static final int memberAbsences = 36;

  public static final int memberSelectionText = 37;

  public static final int message = 38;

  public static final int mobile = 39;

  public static final int model = 40;

  public static final int moveText = 41;

  public static final int moveVisibility = 42;

  public static final int musicPieceSelectionText = 43;

  public static final int name = 44;

  /**
   * The four numeric names sit together at 45 to 48 only because of their shared prefix; the
   * numbering carries no grouping beyond the sort.
   */
  public static final int numericAvg = 45;

  public static final int numericMax = 46;

  public static final int numericMin = 47;

  public static final int numericSum = 48;

  public static final int optionText = 49;

  public static final int orchestration = 50;

  public static final int orgSelectionText = 51;

  public static final int parentMail = 52;

  public static final int parentMailAccepted = 53;

  public static final int password = 54;

  public static final int passwordRepeat = 55;

  public static final int pollOptionsSelectionText = 56;

  public static final int publicsite = 57;

  public static final int publisher = 58;

  public static final int recurringConfigSelectionText = 59;

  public static final int roomConflicts = 60;

  public static final int roomSelectionText = 61;

  public static final int selectionDetails = 62;

  /**
   * The twenty setting names fill 63 through 82 as one consecutive run, again because of the
   * shared prefix; keeping the dense sorted numbering after adding a setting name would move size,
   * sort and every later entry up by one.
   */
  public static final int settingAllowGoogle = 63;

  public static final int settingAllowMaybe = 64;

  public static final int settingAppReminder = 65;

  public static final int settingAutoAttendAppointmentOnCreate = 66;

  public static final int settingAutoPublish = 67;

  public static final int settingEnablePreview = 68;

  public static final int settingForceDescriptionOnNegative = 69;

  public static final int settingIncludeInactive = 70;

  public static final int settingInformUsers = 71;

  public static final int settingMail = 72;

  public static final int settingMailPinnwall = 73;

  public static final int settingNewsletter = 74;

  public static final int settingPublicsite = 75;

  public static final int settingPublished = 76;

  public static final int settingPush = 77;

  public static final int settingResetAttendancesOnEdit = 78;

  public static final int settingShowAttendanceProfilePictures = 79;

  public static final int settingShowDashboardAsStart = 80;

  public static final int settingSms = 81;

  public static final int settingTracking = 82;

  public static final int size = 83;

  public static final int sort = 84;

  public static final int subOrgGroupSelectionText = 85;

  public static final int subject = 86;

  public static final int substituteSelectionText = 87;

  /**
   * Highest id, 88; a new name sorting after timeUndefined would take 89.
   */
  public static final int timeUndefined = 88;
}
