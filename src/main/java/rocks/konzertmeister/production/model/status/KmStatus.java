/*
 * Lists the four states a status report can carry, from OK to maintenance.
 */
package rocks.konzertmeister.production.model.status;

public enum KmStatus {

    OK,
    WARNING,
    ERROR,
    MAINTENANCE;

}
