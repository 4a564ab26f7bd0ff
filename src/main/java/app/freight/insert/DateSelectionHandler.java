package app.freight.insert;

import android.util.Log;
import android.widget.TextView;

import api.auth.TransportLookups;
import app.ui.MessageDialogFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.insert.InsertFreightFragment;
import kotlin.Unit;

import java.time.LocalDateTime;
import java.util.Calendar;

/**
 * Callback for the date pickers. pickerType 0 handles the publish date, 1 the pickup date, and any
 * other value the delivery date. A rejected date only shows a dialog and leaves both the field and
 * the form unchanged.
 */
public final class DateSelectionHandler extends Lambda implements Function1 {

    public final int pickerType;

    public final InsertFreightFragment fragment;

    public DateSelectionHandler(InsertFreightFragment fragment, int i) {
        super(1);
        this.pickerType = i;
        this.fragment = fragment;
    }

    public final void onDateSelected(Calendar calendar) {
        switch (this.pickerType) {
            case 0:
                Intrinsics.checkNotNullParameter(calendar, "it");
                InsertFreightFragment fragment = this.fragment;
                // The publish date only has to pass isConsistent. It is not compared with pickup
                // or delivery, and no updateForm call follows.
                if (InsertFreightFragment.isConsistent(fragment, calendar)) {
                    // Converts in the calendar's own time zone, so the local date and time keep
                    // the wall-clock values that were picked.
                    LocalDateTime ldt = LocalDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
                    String formattedDatetime = ldt.format(TransportLookups.displayFormatter);
                    TextView textView = fragment.etPublishDatetime;
                    if (textView != null) {
                        textView.setText(formattedDatetime);
                        fragment.setPublishDateTime(ldt);
                        Log.d("PUBLISH-DATE-SELECTED", ldt.format(TransportLookups.logFormatter));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("etPublishDatetime");
                        throw null;
                    }
                } else {
                    String string = fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_fields_title);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…nconsistent_fields_title)");
                    String string2 = fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_future_datetime);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…nsistent_future_datetime)");
                    new MessageDialogFragment(string, string2).show(fragment.requireActivity().getSupportFragmentManager(), "AlertDialogFragment");
                }

                return;
            case 1:
                Intrinsics.checkNotNullParameter(calendar, "it");
                LocalDateTime ldt2 = LocalDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
                boolean isValid = true;
                // A pickup is valid when isConsistent accepts it and it is not later than a
                // delivery already in the form. With no delivery set yet, any consistent date
                // passes.
                if (InsertFreightFragment.isConsistent(this.fragment, calendar)) {
                    InsertFreightFragment fragment2 = this.fragment;
                    InsertFreightFormViewModel formViewModel1 = fragment2.insertFreightFormViewModel;
                    if (formViewModel1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    FreightForm deliveryDate = formViewModel1.getFormState();
                    LocalDateTime localDateTime;
                    synchronized (deliveryDate) {
                        localDateTime = deliveryDate.deliveryDate;
                    }

                    boolean hasDeliveryDate = localDateTime != null;

                    // the pickup may not come after an already chosen delivery
                    if (hasDeliveryDate) {
                        InsertFreightFormViewModel formViewModel2 = this.fragment.insertFreightFormViewModel;
                        if (formViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm lock6 = formViewModel2.getFormState();
                        LocalDateTime deliveryDate2;
                        synchronized (lock6) {
                            deliveryDate2 = lock6.deliveryDate;
                        }

                        Intrinsics.checkNotNull(deliveryDate2);
                        // Reached when the pickup is at or after the delivery, and only an exact
                        // match stays valid. With delivery at 10:00, a pickup at 09:59 or 10:00
                        // passes and 10:01 is rejected.
                        if (!ldt2.isBefore(deliveryDate2)) {
                            InsertFreightFormViewModel formViewModel3 = this.fragment.insertFreightFormViewModel;
                            if (formViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                                throw null;
                            }

                            FreightForm lock8 = formViewModel3.getFormState();
                            LocalDateTime deliveryDate3;
                            synchronized (lock8) {
                                deliveryDate3 = lock8.deliveryDate;
                            }

                            Intrinsics.checkNotNull(deliveryDate3);
                            isValid = ldt2.isEqual(deliveryDate3);
                        }
                    }

                } else {
                    isValid = false;
                }

                if (isValid) {
                    String formattedDatetimeMod = ldt2.format(TransportLookups.displayFormatter);
                    TextView textView2 = this.fragment.etPickupDate;
                    if (textView2 != null) {
                        textView2.setText(formattedDatetimeMod);
                        InsertFreightFragment fragment3 = this.fragment;
                        InsertFreightFormViewModel formViewModel4 = fragment3.insertFreightFormViewModel;
                        if (formViewModel4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        // The label is updated even when there is no form state. In that case only
                        // the date goes unstored, and updateForm still runs.
                        if (formViewModel4.getFormState() != null) {
                            InsertFreightFormViewModel formViewModel5 = fragment3.insertFreightFormViewModel;
                            if (formViewModel5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                                throw null;
                            }

                            FreightForm lock11 = formViewModel5.getFormState();
                            synchronized (lock11) {
                                lock11.pickupDate = ldt2;

                            }
                        }

                        fragment3.updateForm();
                        Log.d("PICKUP-DATE-SELECTED", ldt2.format(TransportLookups.logFormatter));
                        Log.d("PICKUP-DATE-SELECTED", ldt2.toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("etPickupDate");
                        throw null;
                    }
                } else {
                    // Pickup and delivery conflicts share one message, and so does a date that
                    // fails isConsistent.
                    String string3 = this.fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_fields_title);
                    Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st…nconsistent_fields_title)");
                    String string4 = this.fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_pickup_delivery_datetime);
                    Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st…pickup_delivery_datetime)");
                    new MessageDialogFragment(string3, string4).show(this.fragment.requireActivity().getSupportFragmentManager(), "AlertDialogFragment");
                }

                return;
            default:
                Intrinsics.checkNotNullParameter(calendar, "it");
                LocalDateTime selectedLdt = LocalDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
                boolean isConsistent = true;
                // Mirror of the pickup rule: the delivery must be at or after a pickup already
                // stored. With no pickup yet, any consistent date passes.
                if (InsertFreightFragment.isConsistent(this.fragment, calendar)) {
                    InsertFreightFormViewModel formViewModel6 = this.fragment.insertFreightFormViewModel;
                    if (formViewModel6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    FreightForm formState = formViewModel6.getFormState();
                    LocalDateTime currentPickup;
                    synchronized (formState) {
                        currentPickup = formState.pickupDate;
                    }

                    boolean hasPickupDate = currentPickup != null;

                    // the delivery may not come before an already chosen pickup
                    if (hasPickupDate) {
                        InsertFreightFormViewModel formViewModel7 = this.fragment.insertFreightFormViewModel;
                        if (formViewModel7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm lock2 = formViewModel7.getFormState();
                        LocalDateTime pickupDate;
                        synchronized (lock2) {
                            pickupDate = lock2.pickupDate;
                        }

                        Intrinsics.checkNotNull(pickupDate);
                        boolean isBefore = pickupDate.isBefore(selectedLdt);
                        // Equal times are allowed. With pickup at 10:00, a delivery at 10:00 or
                        // 10:01 is accepted and 09:59 is rejected.
                        if (!isBefore) {
                            InsertFreightFormViewModel formViewModel8 = this.fragment.insertFreightFormViewModel;
                            if (formViewModel8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                                throw null;
                            }

                            FreightForm lock3 = formViewModel8.getFormState();
                            LocalDateTime pickupDate2;
                            synchronized (lock3) {
                                pickupDate2 = lock3.pickupDate;
                            }

                            Intrinsics.checkNotNull(pickupDate2);
                            isConsistent = pickupDate2.isEqual(selectedLdt);
                        }
                    }
                } else {
                    isConsistent = false;
                }

                if (isConsistent) {
                    String formattedStr = selectedLdt.format(TransportLookups.displayFormatter);
                    TextView deliveryView = this.fragment.etDeliveryDate;
                    if (deliveryView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etDeliveryDate");
                        throw null;
                    }

                    deliveryView.setText(formattedStr);
                    InsertFreightFragment f = this.fragment;
                    InsertFreightFormViewModel formViewModel = f.insertFreightFormViewModel;
                    if (formViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    if (formViewModel.getFormState() != null) {
                        InsertFreightFormViewModel formViewModel9 = f.insertFreightFormViewModel;
                        if (formViewModel9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm formStateLock = formViewModel9.getFormState();
                        synchronized (formStateLock) {
                            formStateLock.deliveryDate = selectedLdt;
                        }
                    }

                    f.updateForm();
                    Log.d("DELIVERY-DATE-SELECTED", selectedLdt.format(TransportLookups.logFormatter));
                } else {
                    String picketTitle = this.fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_fields_title);
                    Intrinsics.checkNotNullExpressionValue(picketTitle, "resources.getString(R.st…nconsistent_fields_title)");
                    String picketMsg = this.fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_pickup_delivery_datetime);
                    Intrinsics.checkNotNullExpressionValue(picketMsg, "resources.getString(R.st…pickup_delivery_datetime)");
                    new MessageDialogFragment(picketTitle, picketMsg).show(this.fragment.requireActivity().getSupportFragmentManager(), "AlertDialogFragment");
                }

                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        onDateSelected((Calendar) obj);
        return Unit.INSTANCE;
    }
}
