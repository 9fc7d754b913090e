/*
 * Names three display sizes for a tag: big, medium and small.
 */
package rocks.konzertmeister.production.model.tag;

public enum TagDisplayMode {
    BIG,
    MEDIUM,
    SMALL;
}
