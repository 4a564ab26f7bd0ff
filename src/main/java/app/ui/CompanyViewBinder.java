/*
 * Renders a Company into a fixed set of text views: emit takes each value from the flow, casts it
 * to Company and hands it to bind, which writes every view in one pass and returns Unit.INSTANCE.
 * A null value writes nothing, so the views keep whatever the previous emission put there. Several
 * views are built in steps from a base text plus optional parts read back through getText, and
 * absent values fall back to a dash or an empty string. The fragment is used only for the payment
 * label lookup and for the unlike string and colors.
 */
package app.ui;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.auth.TransportLookups;

import kotlinx.coroutines.flow.FlowCollector;

import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.InfoaziendaFragment;
import it.openprojects.ralrinix.ui.home.HomeFragment;
import it.ralrinix.tbk.company.Company;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Copies a Company's fields into the given text views each time the collected flow emits. Both
 * kind branches do the same work and differ only in the class the fragment is cast to for
 * strings, colors and the payment lookup.
 */
public final class CompanyViewBinder implements FlowCollector {
    // 0: the fragment is an InfoaziendaFragment, any other value: a HomeFragment.
    public final int kind;
    public final TextView nameText;
    public final TextView idText;
    public final TextView registeredAddressText;
    public final TextView headAddressText;
    public final TextView vatText;
    public final TextView taxText;
    /**
     * Ends up as the district, then the CIIAA registration and the CIIAA registration date when
     * present, each joined by " - ".
     */
    public final TextView ciiaaDistrictText;
    public final TextView registerText;
    /**
     * Holds the national licence type, registration and registration date, whichever are present,
     * appended in that order.
     */
    public final TextView licenceText;
    public final TextView licenceNationalDateText;
    public final TextView tbkExperienceText;
    public final TextView ciiaaDateText;
    public final TextView paymentText;
    /**
     * Supplies the activity for the payment lookup and the resources for the unlike view; it must
     * be attached when a payment or unlike value arrives, since requireActivity, getString and
     * getResources throw IllegalStateException on a detached fragment.
     */
    public final Fragment fragment;
    public final TextView freightsPostedText;
    public final TextView freightsViewedText;
    public final TextView likeText;
    public final TextView unlikeText;

    /**
     * The fragment must be an InfoaziendaFragment when kind is 0 and a HomeFragment otherwise. It
     * is cast without a check, so a mismatch throws ClassCastException on the first bind.
     */
    public CompanyViewBinder(TextView nameText, TextView idText, TextView registeredAddressText,
            TextView headAddressText, TextView vatText, TextView taxText, TextView ciiaaDistrictText,
            TextView registerText, TextView licenceText, TextView licenceNationalDateText,
            TextView tbkExperienceText, TextView ciiaaDateText, TextView paymentText, Fragment fragment,
            TextView freightsPostedText, TextView freightsViewedText, TextView likeText, TextView unlikeText,
            int kind) {
        this.kind = kind;
        this.nameText = nameText;
        this.idText = idText;
        this.registeredAddressText = registeredAddressText;
        this.headAddressText = headAddressText;
        this.vatText = vatText;
        this.taxText = taxText;
        this.ciiaaDistrictText = ciiaaDistrictText;
        this.registerText = registerText;
        this.licenceText = licenceText;
        this.licenceNationalDateText = licenceNationalDateText;
        this.tbkExperienceText = tbkExperienceText;
        this.ciiaaDateText = ciiaaDateText;
        this.paymentText = paymentText;
        this.fragment = fragment;
        this.freightsPostedText = freightsPostedText;
        this.freightsViewedText = freightsViewedText;
        this.likeText = likeText;
        this.unlikeText = unlikeText;
    }

    /**
     * Writes all seventeen text views from company in a fixed order and returns Unit.INSTANCE; a
     * null company skips every write. Where a view is built from several parts, later steps read
     * its current text back with getText, so each base setText must run before its appends.
     */
    public final Object bind(Company company) {
        switch (this.kind) {
            case 0:
                // Runs on every kind 0 call, including a null company; the default branch has no
                // matching call.
                Log.d("OBS-COMPANY-1", "AAAAAAAAAAAAAAAA");
                if (company != null) {
                    // String concatenation turns a null reference into the text "null", so if a
                    // getter returns null that word appears here and in the address lines below.
                    this.nameText.setText(company.getCompanyName() + " " + company.getCompanyType());
                    // Prefixing "" converts the id to a String, since setText needs a
                    // CharSequence.
                    this.idText.setText("" + company.getCompanyId());
                    // With address "Via Po 3", zip "10100", city "Torino" and district "TO" this
                    // gives "Via Po 3, 10100 Torino (TO)".
                    this.registeredAddressText.setText(company.getRegisteredAddress() + ", " + company.getRegisteredZipcode() + " " + company.getRegisteredCity() + " (" + company.getRegisteredDistrict() + ")");
                    this.headAddressText.setText(company.getHeadAddress() + ", " + company.getHeadZipcode() + " " + company.getHeadCity() + " (" + company.getHeadDistrict() + ")");
                    this.vatText.setText(company.getVatcode());
                    this.taxText.setText(company.getTaxcode());
                    // Base text for the CIIAA line, extended by the next two checks: district "TO"
                    // with registration "123" and no date gives "TO - 123", and a date alone gives
                    // "TO - " followed by the date.
                    this.ciiaaDistrictText.setText("" + company.getCIIAADistrict());
                    if (company.getCIIAARegistration() != null) {
                        this.ciiaaDistrictText.setText(this.ciiaaDistrictText.getText() + " - " + company.getCIIAARegistration());
                    }
                    if (company.getCIIAARegistrationDate() != null) {
                        this.ciiaaDistrictText.setText(this.ciiaaDistrictText.getText() + " - " + company.getCIIAARegistrationDate());
                    }
                    // District and registration joined by a space, then " - " and the date if it
                    // is set.
                    this.registerText.setText(company.getRegisterDistrict() + " " + company.getRegisterRegistration());
                    if (company.getRegisterRegistrationDate() != null) {
                        this.registerText.setText(this.registerText.getText() + " - " + company.getRegisterRegistrationDate());
                    }
                    // Cleared first because the three appends below read the current text; without
                    // it each emission would add onto the previous licence text. Type "A" with
                    // registration "X1" and no date gives "A X1", while a missing type leaves a
                    // leading space before the registration.
                    this.licenceText.setText("");
                    if (company.getLicenceNationalType() != null) {
                        this.licenceText.setText(this.licenceText.getText() + company.getLicenceNationalType());
                    }
                    if (company.getLicenceNationalRegistration() != null) {
                        this.licenceText.setText(this.licenceText.getText() + " " + company.getLicenceNationalRegistration());
                    }
                    if (company.getLicenceNationalRegistrationDate() != null) {
                        this.licenceText.setText(this.licenceText.getText() + " - " + company.getLicenceNationalRegistrationDate());
                    }
                    // Set to a dash on every call; no company value is read for this view.
                    this.licenceNationalDateText.setText("-");
                    // Stays a dash unless the experience value is set, which is then formatted
                    // with TransportLookups.legacyDateFormat.
                    this.tbkExperienceText.setText("-");
                    if (company.getTBKExperience() != null) {
                        this.tbkExperienceText.setText("" + TransportLookups.legacyDateFormat.format(company.getTBKExperience()));
                    }
                    // Shows the CIIAA registration date alone, the same value appended to the
                    // district line above, or a dash.
                    this.ciiaaDateText.setText("-");
                    if (company.getCIIAARegistrationDate() != null) {
                        this.ciiaaDateText.setText("" + company.getCIIAARegistrationDate());
                    }
                    this.paymentText.setText("-");
                    if (company.getPayment() != null) {
                        // The label is looked up through TransportLookups with the fragment's
                        // activity, so a detached fragment throws here.
                        String paymentLabel = TransportLookups.getPaymentLabel(((InfoaziendaFragment) this.fragment).requireActivity(), company.getPayment());
                        // An empty label falls back to the raw payment value.
                        this.paymentText.setText("".equals(paymentLabel) ? company.getPayment() : paymentLabel);
                    }
                    this.freightsPostedText.setText("" + company.getTBKFreightsPosted());
                    this.freightsViewedText.setText("" + company.getTBKFreightsViewed());
                    this.likeText.setText("" + company.getLike());
                    // Cleared each time; a null unlike count leaves it empty and keeps whatever
                    // text color an earlier emission set, because the color only changes in the
                    // branches below.
                    this.unlikeText.setText("");
                    if (company.getUnlike() != null) {
                        Integer unlike = company.getUnlike();
                        // Counts above zero show the number in tbk_red; zero or a negative count
                        // shows the unlike_none string in tbk_green.
                        if (unlike.intValue() > 0) {
                            this.unlikeText.setText("" + company.getUnlike());
                            this.unlikeText.setTextColor(((InfoaziendaFragment) this.fragment).getResources().getColor(R.color.tbk_red));
                        } else {
                            // This local shadows the field; the cast still throws
                            // ClassCastException if the field is not an InfoaziendaFragment.
                            Fragment fragment = (InfoaziendaFragment) this.fragment;
                            this.unlikeText.setText(fragment.getString(R.string.unlike_none));
                            this.unlikeText.setTextColor(fragment.getResources().getColor(R.color.tbk_green));
                        }
                    }

                    // Debug log of the id, name and the registration, licence and insurance dates,
                    // written only for a non-null company.
                    Log.d("OBS-COMPANY-1", company.getCompanyId() + " " + company.getCompanyName() + " registerRegistrationDate: " + company.getRegisterRegistrationDate() + "  licenceNationalRegistrationDate: " + company.getLicenceNationalRegistrationDate() + "  licenceNationalRegistrationExipre: " + company.getLicenceNationalRegistrationExipre() + "  insuranceExpire: " + company.getInsuranceExpire());
                }
                return Unit.INSTANCE;
            default:
                // Same steps as kind 0 in the same order. A change to either branch has to be
                // repeated in the other, since only the cast of fragment differs.
                if (company != null) {
                    this.nameText.setText(company.getCompanyName() + " " + company.getCompanyType());
                    this.idText.setText("" + company.getCompanyId());
                    this.registeredAddressText.setText(company.getRegisteredAddress() + ", " + company.getRegisteredZipcode() + " " + company.getRegisteredCity() + " (" + company.getRegisteredDistrict() + ")");
                    this.headAddressText.setText(company.getHeadAddress() + ", " + company.getHeadZipcode() + " " + company.getHeadCity() + " (" + company.getHeadDistrict() + ")");
                    this.vatText.setText(company.getVatcode());
                    this.taxText.setText(company.getTaxcode());
                    this.ciiaaDistrictText.setText("" + company.getCIIAADistrict());
                    if (company.getCIIAARegistration() != null) {
                        this.ciiaaDistrictText.setText(this.ciiaaDistrictText.getText() + " - " + company.getCIIAARegistration());
                    }
                    if (company.getCIIAARegistrationDate() != null) {
                        this.ciiaaDistrictText.setText(this.ciiaaDistrictText.getText() + " - " + company.getCIIAARegistrationDate());
                    }
                    this.registerText.setText(company.getRegisterDistrict() + " " + company.getRegisterRegistration());
                    if (company.getRegisterRegistrationDate() != null) {
                        this.registerText.setText(this.registerText.getText() + " - " + company.getRegisterRegistrationDate());
                    }
                    this.licenceText.setText("");
                    if (company.getLicenceNationalType() != null) {
                        this.licenceText.setText(this.licenceText.getText() + company.getLicenceNationalType());
                    }
                    if (company.getLicenceNationalRegistration() != null) {
                        this.licenceText.setText(this.licenceText.getText() + " " + company.getLicenceNationalRegistration());
                    }
                    if (company.getLicenceNationalRegistrationDate() != null) {
                        this.licenceText.setText(this.licenceText.getText() + " - " + company.getLicenceNationalRegistrationDate());
                    }
                    this.licenceNationalDateText.setText("-");
                    this.tbkExperienceText.setText("-");
                    if (company.getTBKExperience() != null) {
                        this.tbkExperienceText.setText("" + TransportLookups.legacyDateFormat.format(company.getTBKExperience()));
                    }
                    this.ciiaaDateText.setText("-");
                    if (company.getCIIAARegistrationDate() != null) {
                        this.ciiaaDateText.setText("" + company.getCIIAARegistrationDate());
                    }
                    this.paymentText.setText("-");
                    if (company.getPayment() != null) {
                        // Same lookup as kind 0, but the fragment is cast to HomeFragment, so a
                        // mismatched kind fails here or in the unlike branch.
                        String paymentLabel = TransportLookups.getPaymentLabel(((HomeFragment) this.fragment).requireActivity(), company.getPayment());
                        this.paymentText.setText("".equals(paymentLabel) ? company.getPayment() : paymentLabel);
                    }
                    this.freightsPostedText.setText("" + company.getTBKFreightsPosted());
                    this.freightsViewedText.setText("" + company.getTBKFreightsViewed());
                    this.likeText.setText("" + company.getLike());
                    this.unlikeText.setText("");
                    if (company.getUnlike() != null) {
                        Integer unlike = company.getUnlike();
                        if (unlike.intValue() > 0) {
                            this.unlikeText.setText("" + company.getUnlike());
                            this.unlikeText.setTextColor(((HomeFragment) this.fragment).getResources().getColor(R.color.tbk_red));
                        } else {
                            Fragment fragment = (HomeFragment) this.fragment;
                            this.unlikeText.setText(fragment.getString(R.string.unlike_none));
                            this.unlikeText.setTextColor(fragment.getResources().getColor(R.color.tbk_green));
                        }
                    }

                    Log.d("OBS-COMPANY-1", company.getCompanyId() + " " + company.getCompanyName() + " registerRegistrationDate: " + company.getRegisterRegistrationDate() + "  licenceNationalRegistrationDate: " + company.getLicenceNationalRegistrationDate() + "  licenceNationalRegistrationExipre: " + company.getLicenceNationalRegistrationExipre() + "  insuranceExpire: " + company.getInsuranceExpire());
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The continuation is never used and emit does not suspend: it binds synchronously and returns
     * bind's Unit.INSTANCE, with bind itself branching on kind.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The cast lets null through, which bind then ignores; any other non-Company value
                // throws ClassCastException.
                return bind((Company) value);
            default:
                return bind((Company) value);
        }
    }
}
