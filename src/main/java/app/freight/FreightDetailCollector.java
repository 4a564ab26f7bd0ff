/*
 * Updates the freight detail screen from values emitted by the fragment's flows, with the kind
 * fixed at construction picking the branch. For a company it toggles the thumb-up and thumb-down
 * images from AppUtils.compareLikes. For a freight with detail it first asks AuthHelper to fetch
 * the issuing company into the fragment's company view model, if a saved auth state exists. It
 * then fills the text views, tag icons and mail button from the freight view model's current
 * value. It also counts a view of a non-free, unviewed freight against the profile counters and
 * then marks the freight viewed. emit returns Unit without suspending unless the stored auth state
 * fails to parse.
 */
package app.freight;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import api.auth.TransportLookups;
import api.auth.VehicleLabelFunction;
import app.auth.session.AuthHelper;
import app.heartbeat.AppUtils;
import app.ui.CompanyViewModel;
import kotlinx.coroutines.flow.FlowCollector;
import app.detail.FreightWithDetail;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import it.ralrinix.tbk.company.Company;
import it.ralrinix.tbk.freight.Freight;
import it.ralrinix.tbk.freight.FreightDetail;
import it.ralrinix.tbk.profile.Counters;
import kotlin.coroutines.Continuation;
import net.openid.appauth.AuthState;
import org.json.JSONException;

import java.time.LocalDateTime;

/**
 * Kind 0 shows the company's rating thumbs; any other kind fills the freight detail views.
 */
public final class FreightDetailCollector implements FlowCollector {

    public final FreightDetailFragment fragment;
    public final int kind;

    public FreightDetailCollector(FreightDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // Returned as the suspend result so emit completes in place without suspending.
        Unit result = Unit.INSTANCE;

        switch (kind) {

            case 0:
                Company company = (Company) value;
                // A null company leaves both images as they were.
                if (company != null) {
                    // A result of 1 shows only thumb-up, -1 shows only thumb-down, and anything
                    // else hides both; compareLikes is called a second time for the -1 test.
                    if (1 == AppUtils.compareLikes(company)) {
                        fragment.getThumbUpImage().setVisibility(View.VISIBLE);
                        fragment.getThumbDownImage().setVisibility(View.GONE);
                    } else if (-1 == AppUtils.compareLikes(company)) {
                        fragment.getThumbUpImage().setVisibility(View.GONE);
                        fragment.getThumbDownImage().setVisibility(View.VISIBLE);
                    } else {
                        fragment.getThumbUpImage().setVisibility(View.GONE);
                        fragment.getThumbDownImage().setVisibility(View.GONE);
                    }
                }

                return result;

            default:

                FreightWithDetail freightWithDetail = (FreightWithDetail) value;
                Log.d("OBS-FREIGHT-DETAIL", "VIEW MODEL OBSERVER TRIGGERED");
                // A null emission only logs, and the views keep their previous content.
                if (freightWithDetail != null) {

                    // The company lookup runs only when a serialized auth state is stored; without
                    // one the rest of the screen is still filled.
                    String rawState = AuthHelper.loadAuthState(fragment.requireActivity());
                    if (rawState != null) {
                        AuthState authState;
                        try {
                            authState = AuthState.jsonDeserialize(rawState);
                        } catch (JSONException e) {
                            // A stored state that is not valid JSON surfaces as an
                            // IllegalStateException thrown out of emit.
                            throw new IllegalStateException(e);
                        }

                        CompanyViewModel companyViewModel = fragment.getDetailViewModel();
                        // The company id comes from the emitted value, while the fields filled
                        // below come from the view model's current value.
                        long companyId = freightWithDetail.getDetail().getCompanyId();
                        AuthHelper.fetchCompany(fragment.requireActivity(),authState,companyViewModel,companyId);
                    }

                    // Both reads require the view model's current value to be non-null; freight
                    // itself may still be null and is checked at each use below.
                    FreightDetail freightDetail = fragment.getFreightViewModel().freightDetail.getValue().getDetail();
                    Freight freight = fragment.getFreightViewModel().freightDetail.getValue().getFreight();

                    // With no freight the text reads "Ref: null".
                    fragment.getRefIdText().setText("Ref: " + (freight != null ? Integer.valueOf(freight.getFreightId()) : null));
                    // Each tag is only ever made visible here, never hidden, so a tag shown for an
                    // earlier freight stays shown.
                    if (freight != null && AppUtils.containsToken(freight.getDisplayStyle(), "PUSH")) {
                        fragment.getPushImgTag().setVisibility(View.VISIBLE);
                    }
                    if (freight != null && AppUtils.containsToken(freight.getDisplayStyle(), "INT")) {
                        fragment.getInternationalImgTag().setVisibility(View.VISIBLE);
                    }
                    if (freight != null && AppUtils.containsToken(freight.getDisplayStyle(), "FRIGO")) {
                        fragment.getFridgeImgTag().setVisibility(View.VISIBLE);
                    }

                    // Runs only when both the freight and the profile counters exist, and in that
                    // case the green background is set whether or not the bundle count changes.
                    if (freight != null && fragment.getProfileCountersViewModel().getCounters() != null) {
                        Counters counters = fragment.getProfileCountersViewModel().getCounters();
                        Intrinsics.checkNotNull(counters);
                        // A non-free freight not yet viewed uses one bundle unit: bundleUsed 3
                        // becomes 4. Because the freight is marked viewed just below, a second
                        // emission of the same Freight object leaves it at 4.
                        if (!freight.isFree() && !freight.isViewed() && counters.getBundleAvailable() != null && counters.getBundleUsed() != null) {
                            Integer bundleUsed = counters.getBundleUsed();
                            Intrinsics.checkNotNull(bundleUsed);
                            counters.setBundleUsed(bundleUsed + 1);
                        }
                        fragment.getDetailContainer().setBackground(ContextCompat.getDrawable(fragment.requireActivity(),R.color.tbk_light_green));
                    }
                    // Marked after the counter check so that the increment above still sees the
                    // unviewed state.
                    if (freight != null) {
                        freight.setViewed(true);
                    }
                    String noContentPlaceholder = fragment.getString(R.string.no_content_placeholder);
                    Intrinsics.checkNotNullExpressionValue(noContentPlaceholder, "getString(R.string.no_content_placeholder)");
                    fragment.getCompanyNameText().setText(freightDetail.getCompanyName());
                    fragment.getTvFrom().setText(freightDetail.getPickupName());
                    fragment.getTvTo().setText(freightDetail.getDeliveryName());

                    // Dates are formatted with TransportLookups.dayMonthFormat; when a date is
                    // null the view keeps its earlier text.
                    if (freightDetail.getPickupDate() != null && !"".equals(freightDetail.getPickupDate())) {
                        TextView pickupDateView = fragment.getTvPickupDate();
                        LocalDateTime pickupDate = freightDetail.getPickupDate();
                        pickupDateView.setText(pickupDate != null ? pickupDate.format(TransportLookups.dayMonthFormat) : null);
                    }
                    if (freightDetail.getDeliveryDate() != null && !"".equals(freightDetail.getDeliveryDate())) {
                        TextView deliveryDateView = fragment.getTvDeliveryDate();
                        LocalDateTime deliveryDate = freightDetail.getDeliveryDate();
                        deliveryDateView.setText(deliveryDate != null ? deliveryDate.format(TransportLookups.dayMonthFormat) : null);
                    }

                    // Type labels, then subtype codes; the placeholder shows when both are empty.
                    String vehicleInfo = "";

                    // Example: if the type codes join to "L1" and the subtype formats to "L2", the
                    // text becomes "L1, L2"; with no type label it is just "L2".
                    if (freightDetail.getVehicleRequestedType() != null) {
                        StringBuilder vehicleInfoBuilder = new StringBuilder(vehicleInfo);
                        TransportLookups transportLookups = TransportLookups.instance;
                        String vehicleRequestedType = freightDetail.getVehicleRequestedType();
                        Intrinsics.checkNotNullParameter(vehicleRequestedType, "multiKey");
                        vehicleInfo = vehicleInfoBuilder.append(TransportLookups.joinCodes(vehicleRequestedType, new VehicleLabelFunction(1, transportLookups))).toString();
                    }
                    if (freightDetail.getVehicleRequestedSubtype() != null) {
                        // The separator is added only when both parts are non-empty, so neither
                        // side gets a dangling comma; formatMultiKey is evaluated again for the
                        // append below.
                        if (!"".equals(vehicleInfo) && !"".equals(TransportLookups.instance.formatMultiKey(freightDetail.getVehicleRequestedSubtype()))) {
                            vehicleInfo = vehicleInfo + ", ";
                        }
                        vehicleInfo = new StringBuilder(vehicleInfo).append(TransportLookups.instance.formatMultiKey(freightDetail.getVehicleRequestedSubtype())).toString();
                    }
                    fragment.getTvVehicleType().setText("".equals(vehicleInfo) ? noContentPlaceholder : vehicleInfo);

                    TextView dimensView = fragment.getTvDimens();
                    Double length = freightDetail.getLength();
                    Double weight = freightDetail.getWeight();
                    Double volume = freightDetail.getVolume();
                    String dimensPlaceholder = fragment.getString(R.string.no_content_placeholder);
                    Intrinsics.checkNotNullExpressionValue(dimensPlaceholder, "getString(R.string.no_content_placeholder)");
                    // AppUtils.formatDimensions builds the text from the three nullable measures
                    // and is given a placeholder string as well.
                    dimensView.setText(AppUtils.formatDimensions(length,weight,volume,dimensPlaceholder));

                    // A positive distance becomes its string plus " Km", and a travel time is
                    // appended in parentheses after a space; with no usable distance the travel
                    // time shows alone as "(t)", and with neither the placeholder stays.
                    String distanceStr = noContentPlaceholder;

                    if (freightDetail.getDistance() != null && freightDetail.getDistance() > 0) {
                        if (!"".equals("" + freightDetail.getDistance())) {
                            distanceStr = freightDetail.getDistance() + " Km";
                        }
                    }
                    if (freightDetail.getTravelTime() != null && !"".equals(freightDetail.getTravelTime())) {
                        // Replacing the placeholder rather than appending to it keeps the
                        // placeholder out of the combined text.
                        if (distanceStr.equals(noContentPlaceholder)) {
                            distanceStr = "";
                        } else {
                            distanceStr = distanceStr.concat(" ");
                        }
                        distanceStr = distanceStr + "(" + freightDetail.getTravelTime() + ")";
                    }
                    fragment.getTvDistance().setText(distanceStr);


                    // The expiry date uses the same day-month format as the pickup and delivery
                    // dates.
                    if (freightDetail.getDateOnlineEnd() != null && !"".equals(freightDetail.getDateOnlineEnd())) {
                        TextView expiryDateView = fragment.getTvExpirDate();
                        LocalDateTime dateOnlineEnd = freightDetail.getDateOnlineEnd();
                        expiryDateView.setText(dateOnlineEnd != null ? dateOnlineEnd.format(TransportLookups.dayMonthFormat) : null);
                    }
                    // The cargo type code is shown as its label looked up in
                    // TransportLookups.cargoTypes.
                    if (freightDetail.getType() != null && !"".equals(freightDetail.getType())) {
                        TextView typeView = fragment.getTvType();
                        String type = freightDetail.getType();
                        Intrinsics.checkNotNullParameter(type, "key");
                        typeView.setText(TransportLookups.lookupLabel(type, TransportLookups.cargoTypes));
                    }
                    // The payment label lookup needs the activity as its context.
                    if (freightDetail.getPaymentCode() != null && !"".equals(freightDetail.getPaymentCode())) {
                        TextView paymentInfoView = fragment.getTvPaymentInfo();
                        String paymentCode = freightDetail.getPaymentCode();
                        Intrinsics.checkNotNull(paymentCode);
                        paymentInfoView.setText(TransportLookups.getPaymentLabel(fragment.requireActivity(), paymentCode));
                    }
                    if (freightDetail.getContactName() != null && !"".equals(freightDetail.getContactName())) {
                        fragment.getTvContact().setText(freightDetail.getContactName());
                    }
                    // Shown when either note is non-empty; a missing side becomes empty, so a
                    // public note "A" with no private note reads "A - ".
                    if (freightDetail.getNotesPublic() != null && !"".equals(freightDetail.getNotesPublic()) || freightDetail.getNotesPrivate() != null && !"".equals(freightDetail.getNotesPrivate())) {
                        TextView noteView = fragment.getTvNote();
                        StringBuilder sb = new StringBuilder();
                        String notesPublic = freightDetail.getNotesPublic();
                        if (notesPublic == null) {
                            notesPublic = "";
                        }
                        StringBuilder notesText = sb.append(notesPublic).append(" - ");
                        String notesPrivate = freightDetail.getNotesPrivate();
                        noteView.setText(notesText.append(notesPrivate != null ? notesPrivate : "").toString());
                    }
                    // The mail button is shown and wired only when an email is present, and it is
                    // explicitly hidden otherwise.
                    if (freightDetail.getContactEmail() != null && !"".equals(freightDetail.getContactEmail())) {
                        fragment.getBtnMail().setVisibility(View.VISIBLE);
                        fragment.getBtnMail().setOnClickListener(new FreightDetailClickListener(fragment, freightDetail));
                    } else {
                        fragment.getBtnMail().setVisibility(View.GONE);
                    }
                    // The company name is made clickable even when the mail button is hidden; this
                    // argument order selects a different FreightDetailClickListener constructor
                    // than the mail button's.
                    fragment.getCompanyNameText().setOnClickListener(new FreightDetailClickListener(freightDetail, fragment));
                } else {
                    Log.d("IDIDIDID", "freightDetailViewModel: freightDetail null");
                }
                return result;
        }

    }

}
