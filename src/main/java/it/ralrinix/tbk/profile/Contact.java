/*
 * Holds one contact's name and their telephone, email, fax and mobile numbers, plus an optional
 * id, all mapped to JSON through Gson's SerializedName annotations. Getters and setters expose
 * each field separately, and the String setters repeat the constructor's null checks.
 */
package it.ralrinix.tbk.profile;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * The five String fields are null-checked in the constructor and setters. Only idContact is
 * unchecked and may be null, so a contact can be built without an id.
 */
public final class Contact {
    /**
     * Each JSON name repeats its field's name, and renaming a field does not change that string.
     */
    @SerializedName("idContact")
    private Long idContact;
    /**
     * Gson reads and writes this field under the key given here, so editing the string changes the
     * JSON format even though the Java name stays the same.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("tel")
    private String tel;
    @SerializedName("email")
    private String email;
    @SerializedName("fax")
    private String fax;
    @SerializedName("mobile")
    private String mobile;

    public Contact(Long idContact, String name, String tel, String email,
            String fax, String mobile) {
        // The checks run in parameter order before any assignment, so a call with both name and
        // email null fails naming name.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(tel, "tel");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(fax, "fax");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        // idContact is stored without a check, so the id can be left null here and set later
        // through setIdContact.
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
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setFax(String fax) {
        Intrinsics.checkNotNullParameter(fax, "<set-?>");
        this.fax = fax;
    }

    /**
     * null is accepted here, which can remove an id that was already assigned.
     */
    public final void setIdContact(Long idContact) {
        this.idContact = idContact;
    }

    public final void setMobile(String mobile) {
        Intrinsics.checkNotNullParameter(mobile, "<set-?>");
        this.mobile = mobile;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setTel(String tel) {
        Intrinsics.checkNotNullParameter(tel, "<set-?>");
        this.tel = tel;
    }
}
