/*
 * Names which selected org level a message tab lists: parent org, sub-org or group.
 */
package rocks.konzertmeister.production.fragment.org.orgmessage;

public enum OrgMessageContext {
  PARENT_ORG, SUBORG, GROUP;
}
