/*
 * Holds a tag's id, text and colour, each written by its own setter; the class has no getters.
 */
package rocks.konzertmeister.production.model.tag;

public class UpdateTagDto {

    private Long id;
    private String tag;
    private String color;

    public void setId(Long id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
