/*
 * Checks a date chosen in one of the fragment's pickers and, if it is accepted, shows and stores
 * it. The Calendar is turned into a LocalDateTime in the calendar's own time zone, and pickerType
 * decides which date it is: 0 is the publish date, 1 the pickup date, and any other value the
 * delivery date. Every branch first asks InsertFreightFragment.isConsistent. Pickup and delivery
 * are also checked against each other by reading the shared FreightForm under its lock. A rejected
 * date opens a MessageDialogFragment and leaves both the text field and the form as they were,
 * while invoke is the Function1 entry point that forwards to onDateSelected.
 */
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
 * Extends Lambda with arity one so that an instance can be handed over wherever a Kotlin
 * one-argument function is expected. invoke does nothing but cast and forward.
 */
public final class DateSelectionHandler extends Lambda implements Function1 {

    /**
     * 0 selects the publish branch and 1 the pickup branch. Every other value, negative ones
     * included, falls into the default branch and is treated as the delivery date.
     */
    public final int pickerType;

    /**
     * Source of the text views, the form view model and the resources used by every branch. Each
     * of its fields is checked for null where it is read, and reading one that is unset throws
     * UninitializedPropertyAccessException.
     */
    public final InsertFreightFragment fragment;

    public DateSelectionHandler(InsertFreightFragment fragment, int pickerType) {
        // Declares an arity of one to Lambda, matching the single Calendar argument.
        super(1);
        this.pickerType = pickerType;
        this.fragment = fragment;
    }

    /**
     * The chosen date is validated first, and only then written to the view and the form. Only a
     * date that passes both the fragment's own check and the pickup/delivery order check is shown;
     * otherwise a dialog is shown instead.
     */
    public final void onDateSelected(Calendar calendar) {
        switch (this.pickerType) {
            case 0:
                // Throws at once on a null calendar, before any conversion.
                Intrinsics.checkNotNullParameter(calendar, "it");
                // The publish date only has to pass isConsistent. It is not compared with pickup
                // or delivery, and setPublishDateTime stores it in the form.
                if (InsertFreightFragment.isConsistent(fragment, calendar)) {
                    // Using the calendar's own zone keeps the wall-clock time the user picked. For
                    // example, a Calendar set to 14:30 in its zone becomes a LocalDateTime of
                    // 14:30, whatever zone the device is in.
                    LocalDateTime publishDate = LocalDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
                    String formattedDatetime = publishDate.format(TransportLookups.dateTimeFormat);
                    TextView publishView = fragment.etPublishDatetime;
                    // The view is checked before anything is written, so a missing view throws
                    // without storing the publish date.
                    if (publishView != null) {
                        publishView.setText(formattedDatetime);
                        fragment.setPublishDateTime(publishDate);
                        // The field shows dateTimeFormat, while the log uses isoDateTimeFormat.
                        Log.d("PUBLISH-DATE-SELECTED", publishDate.format(TransportLookups.isoDateTimeFormat));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("etPublishDatetime");
                        throw null;
                    }
                } else {
                    String title = fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_fields_title);
                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…nconsistent_fields_title)");
                    // A failed publish check shows the future-datetime message. The pickup and
                    // delivery branches use the pickup/delivery message instead.
                    String message = fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_future_datetime);
                    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st…nsistent_future_datetime)");
                    new MessageDialogFragment(title, message).show(fragment.requireActivity().getSupportFragmentManager(), "AlertDialogFragment");
                }

                return;
            case 1:
                Intrinsics.checkNotNullParameter(calendar, "it");
                // The pickup is converted before any check so that it can be compared with the
                // stored delivery.
                LocalDateTime pickup = LocalDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
                // Starts true, so once isConsistent passes, a pickup with no delivery chosen yet
                // is accepted.
                boolean isValid = true;
                if (InsertFreightFragment.isConsistent(this.fragment, calendar)) {
                    InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                    if (formViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    // The delivery date is read under the form's lock, the same lock the writers
                    // below take.
                    FreightForm form = formViewModel.getFormState();
                    LocalDateTime deliveryDate;
                    synchronized (form) {
                        deliveryDate = form.deliveryDate;
                    }

                    boolean hasDeliveryDate = deliveryDate != null;

                    // the pickup may not come after an already chosen delivery
                    if (hasDeliveryDate) {
                        InsertFreightFormViewModel orderViewModel = this.fragment.insertFreightFormViewModel;
                        if (orderViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        // The delivery is read again through a fresh getFormState call, and each
                        // read takes the lock on its own.
                        FreightForm orderForm = orderViewModel.getFormState();
                        LocalDateTime deliveryForOrder;
                        synchronized (orderForm) {
                            deliveryForOrder = orderForm.deliveryDate;
                        }

                        // Throws if this second read of the delivery is null.
                        Intrinsics.checkNotNull(deliveryForOrder);
                        // Worked cases, with delivery at 12:00: a pickup at 10:00 is before it and
                        // stays valid. A pickup at 12:00 is not before, so the equality test below
                        // decides. A pickup at 13:00 fails both tests.
                        if (!pickup.isBefore(deliveryForOrder)) {
                            InsertFreightFormViewModel matchViewModel = this.fragment.insertFreightFormViewModel;
                            if (matchViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                                throw null;
                            }

                            FreightForm matchForm = matchViewModel.getFormState();
                            LocalDateTime deliveryForMatch;
                            synchronized (matchForm) {
                                deliveryForMatch = matchForm.deliveryDate;
                            }

                            Intrinsics.checkNotNull(deliveryForMatch);
                            // Equal times are accepted, so pickup and delivery may fall on the
                            // same instant.
                            isValid = pickup.isEqual(deliveryForMatch);
                        }
                    }

                } else {
                    // A pickup that fails isConsistent gets the pickup/delivery dialog, not the
                    // future-datetime one.
                    isValid = false;
                }

                if (isValid) {
                    String formattedDatetime = pickup.format(TransportLookups.dateTimeFormat);
                    TextView pickupView = this.fragment.etPickupDate;
                    if (pickupView != null) {
                        pickupView.setText(formattedDatetime);
                        InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                        if (formViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        // If getFormState returns null the store is skipped, but the text is
                        // already set and updateForm still runs.
                        if (formViewModel.getFormState() != null) {
                            InsertFreightFormViewModel storeViewModel = fragment.insertFreightFormViewModel;
                            if (storeViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                                throw null;
                            }

                            FreightForm storeForm = storeViewModel.getFormState();
                            // The pickup is written under the same form lock that the readers
                            // take.
                            synchronized (storeForm) {
                                storeForm.pickupDate = pickup;

                            }
                        }

                        // Runs after both the text and the form have been updated.
                        fragment.updateForm();
                        Log.d("PICKUP-DATE-SELECTED", pickup.format(TransportLookups.isoDateTimeFormat));
                        // Logs the pickup twice, once in the ISO format and once through
                        // LocalDateTime.toString.
                        Log.d("PICKUP-DATE-SELECTED", pickup.toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("etPickupDate");
                        throw null;
                    }
                } else {
                    String title = this.fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_fields_title);
                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…nconsistent_fields_title)");
                    // The pickup and delivery rejections share the same title and message.
                    String message = this.fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_pickup_delivery_datetime);
                    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st…pickup_delivery_datetime)");
                    new MessageDialogFragment(title, message).show(this.fragment.requireActivity().getSupportFragmentManager(), "AlertDialogFragment");
                }

                return;
            default:
                Intrinsics.checkNotNullParameter(calendar, "it");
                LocalDateTime delivery = LocalDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
                // Starts true, so a delivery with no pickup chosen yet is accepted once
                // isConsistent holds.
                boolean isConsistent = true;
                if (InsertFreightFragment.isConsistent(this.fragment, calendar)) {
                    InsertFreightFormViewModel formViewModel = this.fragment.insertFreightFormViewModel;
                    if (formViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    FreightForm form = formViewModel.getFormState();
                    LocalDateTime pickupDate;
                    // The pickup is read under the form lock.
                    synchronized (form) {
                        pickupDate = form.pickupDate;
                    }

                    boolean hasPickupDate = pickupDate != null;

                    // the delivery may not come before an already chosen pickup
                    if (hasPickupDate) {
                        InsertFreightFormViewModel orderViewModel = this.fragment.insertFreightFormViewModel;
                        if (orderViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm orderForm = orderViewModel.getFormState();
                        LocalDateTime pickupForOrder;
                        synchronized (orderForm) {
                            pickupForOrder = orderForm.pickupDate;
                        }

                        Intrinsics.checkNotNull(pickupForOrder);
                        // Worked cases, with pickup at 09:00: a delivery at 10:00 passes at once.
                        // A delivery at 09:00 is not after the pickup, but passes the equality
                        // test. A delivery at 08:00 fails both tests and is rejected.
                        boolean isBefore = pickupForOrder.isBefore(delivery);
                        if (!isBefore) {
                            InsertFreightFormViewModel matchViewModel = this.fragment.insertFreightFormViewModel;
                            if (matchViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                                throw null;
                            }

                            FreightForm matchForm = matchViewModel.getFormState();
                            LocalDateTime pickupForMatch;
                            synchronized (matchForm) {
                                pickupForMatch = matchForm.pickupDate;
                            }

                            Intrinsics.checkNotNull(pickupForMatch);
                            // As in the pickup branch, equal times count as consistent.
                            isConsistent = pickupForMatch.isEqual(delivery);
                        }
                    }
                } else {
                    isConsistent = false;
                }

                if (isConsistent) {
                    String formattedDatetime = delivery.format(TransportLookups.dateTimeFormat);
                    TextView deliveryView = this.fragment.etDeliveryDate;
                    // Here the view check comes before setText, so a missing view throws before
                    // the text or the form changes.
                    if (deliveryView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etDeliveryDate");
                        throw null;
                    }

                    deliveryView.setText(formattedDatetime);
                    InsertFreightFormViewModel formViewModel = fragment.insertFreightFormViewModel;
                    if (formViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                        throw null;
                    }

                    // A null form skips the store, but updateForm still runs.
                    if (formViewModel.getFormState() != null) {
                        InsertFreightFormViewModel storeViewModel = fragment.insertFreightFormViewModel;
                        if (storeViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("insertFreightFormViewModel");
                            throw null;
                        }

                        FreightForm storeForm = storeViewModel.getFormState();
                        synchronized (storeForm) {
                            // The delivery is written under the form lock, mirroring the pickup
                            // store.
                            storeForm.deliveryDate = delivery;
                        }
                    }

                    fragment.updateForm();
                    Log.d("DELIVERY-DATE-SELECTED", delivery.format(TransportLookups.isoDateTimeFormat));
                } else {
                    String title = this.fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_fields_title);
                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…nconsistent_fields_title)");
                    String message = this.fragment.getResources().getString(R.string.dialog_freight_insert_inconsistent_pickup_delivery_datetime);
                    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st…pickup_delivery_datetime)");
                    new MessageDialogFragment(title, message).show(this.fragment.requireActivity().getSupportFragmentManager(), "AlertDialogFragment");
                }

                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Calendar argument throws ClassCastException. Unit.INSTANCE is the Kotlin result
        // for a function that returns nothing.
        onDateSelected((Calendar) obj);
        return Unit.INSTANCE;
    }
}
