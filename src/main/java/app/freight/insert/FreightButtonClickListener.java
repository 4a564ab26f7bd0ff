/*
 * Routes button clicks on the freight insertion fragment to one action, chosen by the kind fixed
 * at construction. Kinds 0 and 5, and any unmatched value, open a date picker whose result goes to
 * a DateSelectionHandler. Kind 1 toggles the extra fields, 2 and 3 call the fragment's refresh and
 * reset, and 4 submits. Submitting reads the shared FreightForm from the fragment's form view
 * model and builds an EditFreight only when the form is complete. It then passes the freight with
 * the saved auth state to a CompanyOfferCallback, which runs once AppAuth has fresh tokens. Any
 * throwable from these steps is rethrown unchanged.
 */
package app.freight.insert;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import api.auth.CompanyOfferCallback;
import app.auth.session.AuthHelper;
import api.auth.TbkConfig;
import common.AppUtils;
import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.data.offers.EditFreight;
import it.openprojects.ralrinix.ui.insert.InsertFreightFragment;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;

/**
 * Gestisce i click sui pulsanti del modulo di inserimento merce, in base a kind.
 */
public final class FreightButtonClickListener implements View.OnClickListener {
    /**
     * Every case reaches through this fragment at click time, so it must still be attached:
     * requireContext and requireActivity throw otherwise.
     */
    public final InsertFreightFragment fragment;
    public final int kind;

    public FreightButtonClickListener(InsertFreightFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (kind) {
                // This is the publish date picker, and its handler gets index 0; kind 5 and the
                // default case pass 1 and 2 for pickup and delivery.
                case 0:
                    AppUtils.showDatePicker(fragment.requireContext(), fragment.getString(R.string.freight_insert_publish_date),
                            new DateSelectionHandler(fragment, 0));
                    break;
                case 1: {
                    // Flips the container between VISIBLE and GONE, then copies the new visibility
                    // into the form so the form records it. A container left INVISIBLE becomes
                    // VISIBLE.
                    if (fragment.extraFieldsContainer.getVisibility() == View.VISIBLE) {
                        fragment.extraFieldsContainer.setVisibility(View.GONE);
                    } else {
                        fragment.extraFieldsContainer.setVisibility(View.VISIBLE);
                    }
                    FreightForm form = fragment.insertFreightFormViewModel.getFormState();
                    int visibility = fragment.extraFieldsContainer.getVisibility();
                    // Writes under the form's own monitor, the same lock FreightForm.getReference
                    // takes.
                    synchronized (form) {
                        form.extraFieldsVisibility = visibility;
                    }
                    break;
                }
                case 2:
                    fragment.refreshForm();
                    break;
                case 3:
                    fragment.resetForm();
                    break;
                case 4: {
                    // With no form state, nothing happens, not even the missing-fields message.
                    if (fragment.insertFreightFormViewModel.getFormState() != null) {
                        Log.d("INSERT-FIELDS-FILLED", "" + fragment.insertFreightFormViewModel.getFormState().isComplete());
                        FreightForm form = fragment.insertFreightFormViewModel.getFormState();
                        EditFreight freight;
                        // An incomplete form yields null, which leads to the missing-fields branch
                        // below instead of the token request.
                        if (form.isComplete()) {
                            freight = new EditFreight(form.pickupLocation, form.pickupLatitude, form.pickupLongitude,
                                    form.pickupDate, form.deliveryLocation, form.deliveryLatitude, form.deliveryLongitude,
                                    form.deliveryDate, form.weight, form.length, form.volume, form.type, form.vehicleTypes,
                                    form.vehicleSubtypes, form.privateNotes, form.publicNotes, form.reference, form.publishDate, form.deletionCode,
                                    form.payment, form.republishNumber);
                        } else {
                            freight = null;
                        }
                        if (freight != null) {
                            // The stored auth state is a JSON string. Null means there is no saved
                            // login, and the offer is then dropped with only a debug log.
                            String savedState = AuthHelper.loadAuthState(fragment.requireActivity());
                            if (savedState != null) {
                                AuthState tokenState = AuthState.jsonDeserialize(savedState);
                                FragmentActivity activity = fragment.requireActivity();
                                ResultEditOfferViewModel resultViewModel = fragment.resultEditOfferViewModel;
                                // The freight is not sent here. It is handed to the CompanyOfferCallback
                                // together with the token state, activity and result view model.
                                tokenState.performActionWithFreshTokens(new AuthorizationService(activity), new ClientSecretBasic(TbkConfig.apiKey),
                                        new CompanyOfferCallback(tokenState, activity, freight, resultViewModel, 1));
                            } else {
                                Log.d("AUTH_STATE", "null or hasClientSecretExpired()");
                            }
                        } else {
                            Log.w("SEND-OFFER", "ERROR: campi mancanti");
                            fragment.showMissingFields();
                        }
                    }
                    break;
                }
                case 5:
                    AppUtils.showDatePicker(fragment.requireContext(), fragment.getString(R.string.freight_insert_pickup_date),
                            new DateSelectionHandler(fragment, 1));
                    break;
                // Any kind not matched above, including 6 or a negative value, opens the delivery
                // date picker.
                default:
                    AppUtils.showDatePicker(fragment.requireContext(), fragment.getString(R.string.freight_insert_delivery_date),
                            new DateSelectionHandler(fragment, 2));
                    break;
            }
        } catch (Throwable thrown) {
            // Because sneakyThrow only throws, this throw never runs itself; it tells the compiler
            // the branch ends here. The original exception, checked or not, reaches the caller
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rilancia anche le eccezioni controllate senza doverle dichiarare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
