/*
 * Kinds of deletable list entries; each picks the selection bar's title suffix.
 */
package rocks.konzertmeister.production.fragment;

public enum DeleteFragmentType {
    LEADER,
    MEMBER,
    SUBORG,
    GROUP,
    PINNWALL,
    SECRETARY,
    TAG
}
