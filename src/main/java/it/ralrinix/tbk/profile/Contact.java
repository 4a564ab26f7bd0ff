package it.ralrinix.tbk.profile;

import i6.Intrinsics;

import n5.b_2;

/**
 * The five String fields go through Intrinsics.s in the constructor and setters. Only idContact is
 * unchecked and may be null, so a contact can be built without an id.
 */
public final class Contact {
    /**
     * Each b_2 string repeats its field's name, and renaming a field does not change that string.
     */
    @b_2("idContact")
    private Long idContact;
    @b_2("name")
    private String name;
    @b_2("tel")
    private String tel;
    @b_2("email")
    private String email;
    @b_2("fax")
    private String fax;
    @b_2("mobile")
    private String mobile;

    /**
     * tel, email, fax and mobile are adjacent String parameters, so passing them in the wrong
     * order compiles without error.
     */
    public Contact(Long idContact, String name, String tel, String email,
            String fax, String mobile) {
        Intrinsics.s(name, "name");
        Intrinsics.s(tel, "tel");
        Intrinsics.s(email, "email");
        Intrinsics.s(fax, "fax");
        Intrinsics.s(mobile, "mobile");
        this.idContact = idContact;
        this.name = name;
        this.tel = tel;
        this.email = email;
        this.fax = fax;
        this.mobile = mobile;
    }

    public final String getEmail() {
        return email;
    }

    public final String getFax() {
        return fax;
    }

    public final Long getIdContact() {
        return idContact;
    }

    public final String getMobile() {
        return mobile;
    }

    public final String getName() {
        return name;
    }

    public final String getTel() {
        return tel;
    }

    public final void setEmail(String email) {
        Intrinsics.s(email, "<set-?>");
        this.email = email;
    }

    public final void setFax(String fax) {
        Intrinsics.s(fax, "<set-?>");
        this.fax = fax;
    }

    public final void setIdContact(Long idContact) {
        this.idContact = idContact;
    }

    public final void setMobile(String mobile) {
        Intrinsics.s(mobile, "<set-?>");
        this.mobile = mobile;
    }

    public final void setName(String name) {
        Intrinsics.s(name, "<set-?>");
        this.name = name;
    }

    public final void setTel(String tel) {
        Intrinsics.s(tel, "<set-?>");
        this.tel = tel;
    }
}
