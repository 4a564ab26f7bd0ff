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

    public final int fieldIndex;
    public final InsertFreightFragment fragment;

    public FreightFieldWatcher(InsertFreightFragment fragment, int i) {
        this.fieldIndex = i;
        this.fragment = fragment;
    }

    /**
     * Looks up delivery suggestions and clears the chosen delivery location on an empty field, but
     * only while the form's delivery search flag is true. The flag is set back to true at the end,
     * so a false flag suppresses just this one change.
     */
    private final void handleDeliveryLocationChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        InsertFreightFragment f = fragment;
        InsertFreightFormViewModel insertFreightFormViewModel = f.insertFreightFormViewModel;
        if (insertFreightFormViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
            throw null;
        }

        // Without form state the whole search step is skipped.
        if (insertFreightFormViewModel.getFormState() != null) {
            InsertFreightFragment fragment = f;
            InsertFreightFormViewModel viewModel = fragment.insertFreightFormViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                throw null;
            }

            FreightForm form = viewModel.getFormState();
            boolean searchEnabled;
            synchronized (form) {
                searchEnabled = form.deliverySearchEnabled;
            }
            if (searchEnabled) {
                EditText editText = fragment.autoTvDeliveryLocation;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("autoTvDeliveryLocation");
                    throw null;
                }
                // Shorter text triggers no lookup. For example, with minQueryLength 3, "Mi" does
                // nothing and "Mil" searches.
                if (editText.getText().length() >= fragment.minQueryLength) {
                    FragmentActivity activity = fragment.requireActivity();
                    LocationSuggestionsViewModel deliveryLocationViewModel = fragment.deliveryLocationViewModel;
                    if (deliveryLocationViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deliveryLocationViewModel");
                        throw null;
                    }
                    // Copies the current text into an immutable String, so the lookup gets a
                    // snapshot rather than the live Editable.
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
                // An emptied field clears the selected delivery location, while non-empty text
                // keeps whatever was selected before.
                if (currentText.getText().length() == 0) {
                    fragment.setDeliveryLocation(null);
                }
            }
        }

        InsertFreightFormViewModel formViewModel2 = f.insertFreightFormViewModel;
        if (formViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
            throw null;
        }

        // Re-enables the search for the next change, whether or not this change searched. This
        // must stay after the read above, or the flag could never skip a change.
        FreightForm form2 = formViewModel2.getFormState();
        synchronized (form2) {
            form2.deliverySearchEnabled = true;
        }
    }

    /**
     * Stores the parsed republish number; text that is no whole number stores null. updateForm runs
     * in every case, after the store.
     */
    private final void handleRepublishNumberChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        InsertFreightFragment fragment = this.fragment;
        String text = s.toString();
        InsertFreightFormViewModel insertFreightFormViewModel = fragment.insertFreightFormViewModel;
        if (insertFreightFormViewModel != null) {
            if (insertFreightFormViewModel.getFormState() != null) {
                try {
                    InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                    if (formViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    FreightForm form = formViewModel.getFormState();
                    Integer n = StringsKt.toIntOrNull(text);
                    synchronized (form) {
                        form.republishNumber = n;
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
        InsertFreightFragment fragment = this.fragment;
        switch (fieldIndex) {
            case 0:
                InsertFreightFormViewModel insertFreightFormViewModel = fragment.insertFreightFormViewModel;
                if (insertFreightFormViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                // Same gating as the delivery field, but here the flag is the form's pickupSearchEnabled
                // field. The pickup search runs only while it is true.
                if (insertFreightFormViewModel.getFormState() != null) {
                    InsertFreightFragment fragment2 = fragment;
                    InsertFreightFormViewModel formViewModel = fragment2.insertFreightFormViewModel;
                    if (formViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    FreightForm form = formViewModel.getFormState();
                    boolean searchEnabled;
                    synchronized (form) {
                        searchEnabled = form.pickupSearchEnabled;
                    }
                    if (searchEnabled) {
                        EditText editText = fragment2.autoTvPickupLocation;
                        if (editText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("autoTvPickupLocation");
                            throw null;
                        }

                        // Pickup lookups use the same minimum length as delivery lookups.
                        if (editText.getText().length() >= fragment2.minQueryLength) {
                            FragmentActivity activity = fragment2.requireActivity();
                            LocationSuggestionsViewModel pickupLocationViewModel = fragment2.pickupLocationViewModel;
                            if (pickupLocationViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pickupLocationViewModel");
                                throw null;
                            }
                            StringBuilder builder = new StringBuilder("");
                            EditText queryView = fragment2.autoTvPickupLocation;
                            if (queryView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("autoTvPickupLocation");
                                throw null;
                            }
                            LocationLookup.searchLocations(
                                    activity,
                                    pickupLocationViewModel,
                                    builder.append((Object) queryView.getText()).toString());
                        }

                        EditText currentText = fragment2.autoTvPickupLocation;
                        if (currentText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("autoTvPickupLocation");
                            throw null;
                        }
                        // An emptied field clears the selected pickup location.
                        if (currentText.getText().length() == 0) {
                            fragment2.setPickupLocation(null);
                        }
                    }
                }

                InsertFreightFormViewModel pickupFlagViewModel = fragment.insertFreightFormViewModel;
                if (pickupFlagViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }
                FreightForm formState = pickupFlagViewModel.getFormState();
                // Forced back to true only after the read above, so a false value skips exactly
                // one change.
                synchronized (formState) {
                    formState.pickupSearchEnabled = true;
                }
                break;
            case 1:
                String weightText = editable.toString();
                InsertFreightFormViewModel insertFreightFormViewModel2 = fragment.insertFreightFormViewModel;
                if (insertFreightFormViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                // Without form state nothing is stored, yet updateForm still runs.
                if (insertFreightFormViewModel2.getFormState() != null) {
                    try {
                        InsertFreightFormViewModel formViewModel2 = fragment.insertFreightFormViewModel;
                        if (formViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form2 = formViewModel2.getFormState();
                        // If parsing throws NumberFormatException, the previous weight stays in
                        // the form.
                        Double n = StringsKt.toDoubleOrNull(weightText);

                        synchronized (form2) {
                            form2.weight = n;
                        }
                    } catch (NumberFormatException e) {
                        Log.e("WEIGHT-CONVERSION", "errore: " + weightText + " to double");
                    }
                }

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
                        InsertFreightFormViewModel formViewModel4 = fragment.insertFreightFormViewModel;
                        if (formViewModel4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form3 = formViewModel4.getFormState();
                        // A text that fails to parse leaves the previous length in place.
                        Double n2 = StringsKt.toDoubleOrNull(lengthText);

                        synchronized (form3) {
                            form3.length = n2;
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
                        InsertFreightFormViewModel formViewModel6 = fragment.insertFreightFormViewModel;
                        if (formViewModel6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form4 = formViewModel6.getFormState();
                        // A text that fails to parse leaves the previous volume in place.
                        Double n3 = StringsKt.toDoubleOrNull(volumeText);

                        synchronized (form4) {
                            form4.volume = n3;
                        }
                    } catch (NumberFormatException e3) {
                        Log.e("VOLUME-CONVERSION", "errore: " + volumeText + " to double");
                    }
                }

                fragment.updateForm();
                break;
            case 4:
                String vehicleText = editable.toString();
                InsertFreightFormViewModel formViewModel8 = fragment.insertFreightFormViewModel;
                if (formViewModel8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                if (formViewModel8.getFormState() != null) {
                    // Empty text is stored as null, so an emptied field reads as unset rather than
                    // as an empty string.
                    if (vehicleText == null || "".equals(vehicleText)) {
                        InsertFreightFormViewModel vehicleViewModel = fragment.insertFreightFormViewModel;
                        if (vehicleViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form6 = vehicleViewModel.getFormState();
                        synchronized (form6) {
                            form6.publicNotes = null;
                        }
                    } else {
                        InsertFreightFormViewModel formViewModel7 = fragment.insertFreightFormViewModel;
                        if (formViewModel7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form5 = formViewModel7.getFormState();
                        synchronized (form5) {
                            form5.publicNotes = vehicleText;
                        }
                    }
                }

                fragment.updateForm();
                break;
            case 5:
                handleDeliveryLocationChanged(editable);
                break;
            case 6:
                handleRepublishNumberChanged(editable);
                break;
            // Every index outside 0 to 6 lands here and writes the private notes.
            default:
                String cargoText = editable.toString();
                InsertFreightFormViewModel cargoViewModel = fragment.insertFreightFormViewModel;
                if (cargoViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                    throw null;
                }

                if (cargoViewModel.getFormState() != null) {
                    // Empty text becomes null, as with the public notes field.
                    if (cargoText == null || "".equals(cargoText)) {
                        InsertFreightFormViewModel formViewModel10 = fragment.insertFreightFormViewModel;
                        if (formViewModel10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form7 = formViewModel10.getFormState();
                        synchronized (form7) {
                            form7.privateNotes = null;
                        }
                    } else {
                        InsertFreightFormViewModel cargoValueViewModel = fragment.insertFreightFormViewModel;
                        if (cargoValueViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm form8 = cargoValueViewModel.getFormState();
                        synchronized (form8) {
                            form8.privateNotes = cargoText;
                        }
                    }
                }

                fragment.updateForm();
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
