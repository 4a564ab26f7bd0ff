/*
 * Copies what the user types into each freight form field into the shared FreightForm held by the
 * fragment's InsertFreightFormViewModel. All the work happens in afterTextChanged, while the other
 * two TextWatcher callbacks only check their argument for null. Numeric fields parse the text into
 * a value or null, notes turn empty text into null, and each of these then calls
 * fragment.updateForm. The two location fields instead start a LocationLookup search once the text
 * is long enough. That search is gated by a search flag on the form, which is set back to true
 * after the change is handled, and these two paths do not call updateForm.
 */
package app.freight.insert;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import location.LocationLookup;

/**
 * One watcher per form field. fieldIndex picks the field: 0 pickup location, 1 weight, 2 length, 3
 * volume, 4 public notes, 5 delivery location, 6 republish number, and any other value private
 * notes. Every change is copied into the shared FreightForm while holding that form's lock.
 */
public final class FreightFieldWatcher implements TextWatcher {

    /**
     * Chosen at construction and never changed, so one watcher serves exactly one field for its
     * whole life.
     */
    public final int fieldIndex;
    /**
     * Gives access to the form view model, the location views and their suggestion view models,
     * all of which are read here on each change.
     */
    public final InsertFreightFragment fragment;

    public FreightFieldWatcher(InsertFreightFragment fragment, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.fragment = fragment;
    }

    /**
     * When the form's deliverySearchEnabled flag is true, this searches with the delivery field's
     * current text once it has at least minQueryLength characters. With a minQueryLength of 3, for
     * example, typing "Ro" searches nothing and "Rom" searches for "Rom". An emptied field clears
     * the chosen delivery location.
     */
    private final void handleDeliveryLocationChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        InsertFreightFormViewModel deliveryFormViewModel = fragment.insertFreightFormViewModel;
        if (deliveryFormViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
            throw null;
        }

        // The lock is taken only after getFormState has been checked for null.
        if (deliveryFormViewModel.getFormState() != null) {
            InsertFreightFormViewModel viewModel = fragment.insertFreightFormViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                throw null;
            }

            FreightForm form = viewModel.getFormState();
            boolean searchEnabled;
            synchronized (form) {
                // The flag is read under the lock, so a writer elsewhere cannot change it midway
                // through the read.
                searchEnabled = form.deliverySearchEnabled;
            }
            if (searchEnabled) {
                EditText deliveryField = fragment.autoTvDeliveryLocation;
                if (deliveryField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("autoTvDeliveryLocation");
                    throw null;
                }
                // Measures the field's current text rather than the Editable passed in.
                if (deliveryField.getText().length() >= fragment.minQueryLength) {
                    FragmentActivity activity = fragment.requireActivity();
                    LocationSuggestionsViewModel deliveryLocationViewModel = fragment.deliveryLocationViewModel;
                    if (deliveryLocationViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deliveryLocationViewModel");
                        throw null;
                    }
                    // Copies the Editable's characters into a plain String, which is used as the
                    // search query.
                    StringBuilder builder = new StringBuilder("");
                    EditText queryView = fragment.autoTvDeliveryLocation;
                    if (queryView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("autoTvDeliveryLocation");
                        throw null;
                    }
                    LocationLookup.searchLocations(
                            activity,
                            deliveryLocationViewModel,
                            builder.append((Object) queryView.getText()).toString());
                }
                EditText currentText = fragment.autoTvDeliveryLocation;
                if (currentText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("autoTvDeliveryLocation");
                    throw null;
                }
                // If minQueryLength were 0, an empty field would both search with "" and clear the
                // delivery location, in that order.
                if (currentText.getText().length() == 0) {
                    fragment.setDeliveryLocation(null);
                }
            }
        }

        // The flag is set back to true after every delivery change, so a false flag suppresses
        // only the one change handled while it is false.
        InsertFreightFormViewModel flagViewModel = fragment.insertFreightFormViewModel;
        if (flagViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
            throw null;
        }

        FreightForm flagForm = flagViewModel.getFormState();
        synchronized (flagForm) {
            flagForm.deliverySearchEnabled = true;
        }
    }

    /**
     * Stores the parsed republish number; text that is no whole number stores null. updateForm runs
     * in every case, after the store.
     */
    private final void handleRepublishNumberChanged(Editable s) {
        // Throws at once on a null Editable.
        Intrinsics.checkNotNullParameter(s, "s");
        String text = s.toString();
        InsertFreightFormViewModel insertFreightFormViewModel = fragment.insertFreightFormViewModel;
        // An unset view model throws before anything is parsed.
        if (insertFreightFormViewModel != null) {
            if (insertFreightFormViewModel.getFormState() != null) {
                try {
                    InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                    if (formViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    FreightForm form = formViewModel.getFormState();
                    // toIntOrNull gives null instead of throwing. So "12" stores 12, while "",
                    // "12a" and values beyond the Int range such as "3000000000" all store null.
                    Integer republishNumber = StringsKt.toIntOrNull(text);
                    synchronized (form) {
                        form.republishNumber = republishNumber;
                    }
                } catch (NumberFormatException e) {
                    Log.e("REPUBLISH-CONVERSION", "errore: " + text + " to double");
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
            throw null;
        }

        fragment.updateForm();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        // Each case reads the view model again and checks it for null before use.
        switch (fieldIndex) {
            case 0:
                InsertFreightFormViewModel pickupFormViewModel = fragment.insertFreightFormViewModel;
                if (pickupFormViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                // Same gating as the delivery field, but here the flag is the form's pickupSearchEnabled
                // field. The pickup search runs only while it is true.
                if (pickupFormViewModel.getFormState() != null) {
                    InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                    if (formViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    FreightForm form = formViewModel.getFormState();
                    boolean searchEnabled;
                    synchronized (form) {
                        searchEnabled = form.pickupSearchEnabled;
                    }
                    // While the flag is false, this change neither searches nor clears the pickup
                    // location.
                    if (searchEnabled) {
                        EditText pickupField = fragment.autoTvPickupLocation;
                        if (pickupField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("autoTvPickupLocation");
                            throw null;
                        }

                        // The length of the current pickup text decides whether a search starts.
                        if (pickupField.getText().length() >= fragment.minQueryLength) {
                            FragmentActivity activity = fragment.requireActivity();
                            LocationSuggestionsViewModel pickupLocationViewModel = fragment.pickupLocationViewModel;
                            if (pickupLocationViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pickupLocationViewModel");
                                throw null;
                            }
                            // As with the delivery field, the query is a String copy of the pickup
                            // field's text.
                            StringBuilder builder = new StringBuilder("");
                            EditText queryView = fragment.autoTvPickupLocation;
                            if (queryView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("autoTvPickupLocation");
                                throw null;
                            }
                            LocationLookup.searchLocations(
                                    activity,
                                    pickupLocationViewModel,
                                    builder.append((Object) queryView.getText()).toString());
                        }

                        EditText currentText = fragment.autoTvPickupLocation;
                        if (currentText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("autoTvPickupLocation");
                            throw null;
                        }
                        // An emptied pickup field clears the chosen pickup location.
                        if (currentText.getText().length() == 0) {
                            fragment.setPickupLocation(null);
                        }
                    }
                }

                // The pickup flag is set back to true after every change, whatever value it had
                // before.
                InsertFreightFormViewModel pickupFlagViewModel = fragment.insertFreightFormViewModel;
                if (pickupFlagViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }
                FreightForm pickupFlagForm = pickupFlagViewModel.getFormState();
                synchronized (pickupFlagForm) {
                    pickupFlagForm.pickupSearchEnabled = true;
                }
                break;
            case 1:
                String weightText = editable.toString();
                InsertFreightFormViewModel weightViewModel = fragment.insertFreightFormViewModel;
                if (weightViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                if (weightViewModel.getFormState() != null) {
                    try {
                        InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                        if (formViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form = formViewModel.getFormState();
                        // Text that is no number stores null as the weight.
                        Double weight = StringsKt.toDoubleOrNull(weightText);

                        synchronized (form) {
                            form.weight = weight;
                        }
                    } catch (NumberFormatException e) {
                        Log.e("WEIGHT-CONVERSION", "errore: " + weightText + " to double");
                    }
                }

                // Runs even when the form is null and nothing was stored.
                fragment.updateForm();
                break;
            case 2:
                String lengthText = editable.toString();
                InsertFreightFormViewModel lengthViewModel = fragment.insertFreightFormViewModel;
                if (lengthViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                if (lengthViewModel.getFormState() != null) {
                    try {
                        InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                        if (formViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form = formViewModel.getFormState();
                        // Text that is no number stores null as the length.
                        Double length = StringsKt.toDoubleOrNull(lengthText);

                        synchronized (form) {
                            form.length = length;
                        }
                    } catch (NumberFormatException e2) {
                        Log.e("LENGTH-CONVERSION", "errore: " + lengthText + " to double");
                    }
                }

                fragment.updateForm();
                break;
            case 3:
                String volumeText = editable.toString();
                InsertFreightFormViewModel volumeViewModel = fragment.insertFreightFormViewModel;
                if (volumeViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                if (volumeViewModel.getFormState() != null) {
                    try {
                        InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                        if (formViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form = formViewModel.getFormState();
                        // Text that is no number stores null as the volume.
                        Double volume = StringsKt.toDoubleOrNull(volumeText);

                        synchronized (form) {
                            form.volume = volume;
                        }
                    } catch (NumberFormatException e3) {
                        Log.e("VOLUME-CONVERSION", "errore: " + volumeText + " to double");
                    }
                }

                fragment.updateForm();
                break;
            case 4:
                String publicNotesText = editable.toString();
                InsertFreightFormViewModel publicNotesViewModel = fragment.insertFreightFormViewModel;
                if (publicNotesViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                if (publicNotesViewModel.getFormState() != null) {
                    // Only exactly empty text becomes null. A note of a single space is stored as
                    // it is.
                    if (publicNotesText == null || "".equals(publicNotesText)) {
                        InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                        if (formViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form = formViewModel.getFormState();
                        synchronized (form) {
                            form.publicNotes = null;
                        }
                    } else {
                        InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                        if (formViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form = formViewModel.getFormState();
                        synchronized (form) {
                            // The non-empty text is stored as written, with no trimming.
                            form.publicNotes = publicNotesText;
                        }
                    }
                }

                fragment.updateForm();
                break;
            case 5:
                // The delivery field is handled in its own method, in contrast to pickup, which is
                // handled inline in case 0.
                handleDeliveryLocationChanged(editable);
                break;
            case 6:
                // The republish number is parsed as an integer rather than a double, which is why
                // it has its own method.
                handleRepublishNumberChanged(editable);
                break;
            // Every index outside 0 to 6 lands here and writes the private notes.
            default:
                // The private notes text is captured before the view model check, just as in the
                // other cases.
                String privateNotesText = editable.toString();
                InsertFreightFormViewModel privateNotesViewModel = fragment.insertFreightFormViewModel;
                if (privateNotesViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                if (privateNotesViewModel.getFormState() != null) {
                    // Empty text becomes null, as with the public notes field.
                    if (privateNotesText == null || "".equals(privateNotesText)) {
                        InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                        if (formViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form = formViewModel.getFormState();
                        synchronized (form) {
                            form.privateNotes = null;
                        }
                    } else {
                        InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                        if (formViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form = formViewModel.getFormState();
                        synchronized (form) {
                            form.privateNotes = privateNotesText;
                        }
                    }
                }

                fragment.updateForm();
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only the null check runs here, so the fields are parsed only after the edit is complete.
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No work is done before afterTextChanged; this callback only checks its argument for
        // null.
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
