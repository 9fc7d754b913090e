/*
 * Carries a child user id and a mail address for a subaccount transfer; both are nullable and
 * unchecked here.
 */
package rocks.konzertmeister.production.model.representation;

public class TransferSubaccountDto {
    private Long childKmUserId;
    private String mail;

    public Long getChildKmUserId() {
        return childKmUserId;
    }

    public void setChildKmUserId(Long childKmUserId) {
        this.childKmUserId = childKmUserId;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
