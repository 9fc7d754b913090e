package rocks.konzertmeister.production.model.absence;

/**
 * Enum of the possible invite strategies for an absence.
 */
public enum AbsenceInviteStrategy {

    /**
     * valueOf matches these names exactly, so renaming one changes which values parse.
     */
    INVITE,
    INVITE_AUTO_UNATTEND,
    NO_INVITE;

}
