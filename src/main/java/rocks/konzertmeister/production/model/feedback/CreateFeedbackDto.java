/*
 * Holds one feedback text, written only through the setter.
 */
package rocks.konzertmeister.production.model.feedback;

public class CreateFeedbackDto {

    private String feedback;

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
