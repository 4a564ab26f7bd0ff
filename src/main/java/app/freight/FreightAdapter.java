/*
 * Feeds a RecyclerView with a list of freights followed by one extra footer row that holds a
 * progress bar. onCreateViewHolder builds a FreightViewHolder for view type 0 and a
 * ProgressViewHolder for any other type. onBindViewHolder fills each freight row with addresses,
 * dates, dimensions, vehicle type, note, style tags and an action button. The activity and
 * countersViewModel fields are set from outside. When activity is set, binding a freight row also
 * requires countersViewModel, whose bundle counters decide which click listener the row's button
 * gets.
 */
package app.freight;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import it.openprojects.ralrinix.R;
import it.ralrinix.tbk.freight.Freight;
import it.ralrinix.tbk.profile.Counters;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import api.auth.TransportLookups;
import api.auth.VehicleLabelFunction;
import app.auth.DialogActionClickListener;
import app.heartbeat.AppUtils;
import app.offers.FreightActionClickListener;
import app.ui.CountersViewModel;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;
import it.openprojects.ralrinix.databinding.FragmentFreightResultItemBinding;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class FreightAdapter extends Adapter {

    /**
     * The caller's list itself, stored without copying; item count, view types and binding read it
     * on every call, so changes the caller makes to it are seen here.
     */
    public final ArrayList<Freight> freights;

    /**
     * Must be assigned before a freight row is bound while activity is non-null, otherwise binding
     * throws UninitializedPropertyAccessException; its counters choose the row's background and
     * whether the button opens the detail.
     */
    public CountersViewModel countersViewModel;

    public Function1 openDetail;

    public boolean loading;
    /**
     * May stay null: freight rows then get their texts only, with tags hidden and no background or
     * click listener set in that bind.
     */
    public FragmentActivity activity;

    public FreightAdapter(ArrayList<Freight> freights) {
        this.freights = freights;
    }

    @Override
    public final int getItemCount() {
        Log.d("FREIGHT-ADAPTER", "getItemCount(): " + freights.size() + " + 1");
        // One more than the list size to make room for the footer row, so an empty list still
        // yields one row, the progress footer.
        return freights.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions inside the list are freight rows (0); the one position equal to the size is
        // the footer (1). With 3 freights, positions 0 to 2 give 0 and position 3 gives 1.
        return position < freights.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The cast relies on every holder extending FreightBaseViewHolder.
        FreightBaseViewHolder holder = (FreightBaseViewHolder) viewHolder;
        Log.d("ADAPTER-SEARCH", "onBindViewHolder");
        boolean isFreightItem = holder instanceof FreightViewHolder;
        // Stays false unless the bundle check further down sets it.
        boolean canOpenDetail = false;
        if (isFreightItem) {
            // List elements may be null; each field below then gets null text or a hidden
            // container instead of failing.
            Freight freight = freights.get(position);
            FreightViewHolder freightHolder = (FreightViewHolder) holder;
            String pickupAddress = freight != null ? freight.getPickupAddress() : null;
            freightHolder.fromView.setText(pickupAddress);
            String deliveryAddress = freight != null ? freight.getDeliveryAddress() : null;
            freightHolder.toView.setText(deliveryAddress);
            LocalDateTime pickupDate;
            String pickupText;
            // A missing pickup date sets null text, which clears whatever a reused holder showed
            // before.
            if (freight != null && (pickupDate = freight.getPickupDate()) != null) {
                pickupText = pickupDate.format(TransportLookups.dateFormat);
            } else {
                pickupText = null;
            }
            freightHolder.dateView.setText(pickupText);
            // Length and weight are boxed into Doubles so a null freight can pass null for all
            // three measures.
            String otherInfo = AppUtils.formatDimensions(freight != null ? Double.valueOf(freight.getLength()) : null,
                    freight != null ? Double.valueOf(freight.getWeight()) : null,
                    freight != null ? freight.getVolume() : null, "-");
            freightHolder.otherInfoView.setText(otherInfo);
            String vehicleType = freight != null ? freight.getVehicleRequestedType() : null;
            View vehicleTypeContainer = freightHolder.vehicleTypeContainer;
            // The container is shown only for a non-null, non-empty requested type; otherwise it
            // goes GONE so a reused row drops the previous label.
            if (vehicleType != null && !"".equals(freight != null ? freight.getVehicleRequestedType() : null)) {
                vehicleTypeContainer.setVisibility(View.VISIBLE);
                TransportLookups lookups = TransportLookups.instance;
                String vehicleRequestedType;
                if (freight != null) {
                    vehicleRequestedType = freight.getVehicleRequestedType();
                } else {
                    vehicleRequestedType = null;
                }
                // Cannot fail here, since the branch condition already required a non-null type.
                Intrinsics.checkNotNull(vehicleRequestedType);
                // The label comes from TransportLookups.joinCodes applied to the raw requested
                // type with a VehicleLabelFunction over the shared lookups instance.
                String vehicleLabel = TransportLookups.joinCodes(vehicleRequestedType, new VehicleLabelFunction(1, lookups));
                freightHolder.vehicleTypeView.setText(vehicleLabel);
            } else {
                vehicleTypeContainer.setVisibility(View.GONE);
            }
            LocalDateTime dateInsert;
            String dateInsertText;
            if (freight != null && (dateInsert = freight.getDateInsert()) != null) {
                // The full date and time is written first and may be replaced below.
                dateInsertText = dateInsert.format(TransportLookups.dateTimeFormat);
            } else {
                dateInsertText = null;
            }
            TextView dateInsView = freightHolder.dateInsView;
            dateInsView.setText(dateInsertText);
            LocalDateTime now = LocalDateTime.now();
            DateTimeFormatter dateFormat = TransportLookups.dateFormat;
            // Today and the insert date are formatted with the same date pattern, so the check
            // compares calendar days as strings. Example: a freight inserted today at 09:15 ends
            // with the time-only text; one inserted yesterday keeps the full date-time; a missing
            // insert date gives a null day that never equals today.
            String today = now.format(dateFormat);
            LocalDateTime insertDate;
            String insertDay;
            if (freight != null && (insertDate = freight.getDateInsert()) != null) {
                insertDay = insertDate.format(dateFormat);
            } else {
                insertDay = null;
            }
            // Freights inserted today show only the time
            if (Intrinsics.areEqual(today, insertDay)) {
                LocalDateTime insertTime;
                String insertTimeText;
                if (freight != null && (insertTime = freight.getDateInsert()) != null) {
                    insertTimeText = insertTime.format(TransportLookups.timeFormat);
                } else {
                    insertTimeText = null;
                }
                dateInsView.setText(insertTimeText);
            }
            String notesPublic;
            if (freight == null || (notesPublic = freight.getNotesPublic()) == null) {
                // A missing note becomes the empty string so the emptiness check below hides its
                // container.
                notesPublic = "";
            }
            TextView publicNoteView = freightHolder.publicNoteView;
            publicNoteView.setText(notesPublic);
            // The check reads back the view's text: an empty note makes the container GONE, any
            // other makes it VISIBLE.
            boolean noteEmpty = "".equals(publicNoteView.getText());
            View publicNoteContainer = freightHolder.publicNoteContainer;
            if (noteEmpty) {
                publicNoteContainer.setVisibility(View.GONE);
            } else {
                publicNoteContainer.setVisibility(View.VISIBLE);
            }
            ImageView internationalImgTag = freightHolder.internationalImgTag;
            // All three tag icons are hidden first because holders are reused; only the
            // display-style checks further down turn them back on, and only when activity is set.
            internationalImgTag.setVisibility(View.GONE);
            ImageView pushImgTag = freightHolder.pushImgTag;
            pushImgTag.setVisibility(View.GONE);
            ImageView fridgeImgTag = freightHolder.fridgeImgTag;
            fridgeImgTag.setVisibility(View.GONE);
            // The detail button is the default choice; the block below may replace it with the
            // pay, free or viewed button.
            freightHolder.selectButton(freightHolder.detailButton);
            pickButton: {
                Button button;
                if (freight != null) {
                    boolean payable;
                    // A freight counts as payable when it is unviewed, not free and has a cost
                    // above zero. Example: unviewed, not free, cost 12.5 selects the pay button;
                    // the same with cost 0.0 or null falls through and keeps the detail button.
                    if (!freight.isViewed() && !freight.isFree() && freight.getCost() != null) {
                        Double cost = freight.getCost();
                        Intrinsics.checkNotNull(cost);
                        if (cost > 0.0) {
                            payable = true;
                        } else {
                            payable = false;
                        }
                    } else {
                        payable = false;
                    }
                    if (payable && !freight.isViewed()) {
                        button = freightHolder.payButton;
                        freightHolder.selectButton(button);
                        // Leaving the labeled block skips the free and viewed checks once the pay
                        // button is chosen.
                        break pickButton;
                    }
                }
                // The free button applies only to unviewed freights; any viewed freight, free or
                // not, gets the viewed button.
                if (freight != null && freight.isFree() && !freight.isViewed()) {
                    button = freightHolder.freeButton;
                    freightHolder.selectButton(button);
                } else if (freight != null && freight.isViewed()) {
                    button = freightHolder.viewedButton;
                    freightHolder.selectButton(button);
                }
            }
            Log.d("OBJ-ID", "" + freight);
            // Styling and the click listener need the activity context and the counters, so the
            // whole block is skipped without an activity or a freight.
            if (this.activity != null && freight != null) {
                TypedValue typedValue = new TypedValue();
                Context context = this.activity;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // Resolves the theme's window background attribute, following references, so the
                // resulting type tells whether it ended in a color.
                context.getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
                int type = typedValue.type;
                View layoutContainer = freightHolder.layoutContainer;
                // Color-typed window background: apply its resource to the item
                if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    FragmentActivity activity = this.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    int resourceId = typedValue.resourceId;
                    layoutContainer.setBackground(ContextCompat.getDrawable(activity, resourceId));
                }
                // Each display-style token switches on its own icon independently: PUSH, INT and
                // FRIGO show the push, international and fridge tags, so one style may show
                // several.
                if (AppUtils.containsToken(freight.getDisplayStyle(), "PUSH")) {
                    pushImgTag.setVisibility(View.VISIBLE);
                }
                if (AppUtils.containsToken(freight.getDisplayStyle(), "INT")) {
                    internationalImgTag.setVisibility(View.VISIBLE);
                }
                if (AppUtils.containsToken(freight.getDisplayStyle(), "FRIGO")) {
                    fridgeImgTag.setVisibility(View.VISIBLE);
                }
                CountersViewModel countersViewModel = this.countersViewModel;
                if (countersViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countersViewModel");
                    throw null;
                }
                // The viewed background is applied only when counters are loaded; with null
                // counters the row keeps whatever background the step above left.
                if (countersViewModel.getCounters() != null) {
                    CountersViewModel countersViewModel2 = this.countersViewModel;
                    if (countersViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("countersViewModel");
                        throw null;
                    }
                    Counters counters = countersViewModel2.getCounters();
                    Intrinsics.checkNotNull(counters);
                    Integer color;
                    // Only viewed freights get a color resource, loaded as a drawable that
                    // replaces the earlier background; unviewed ones keep it.
                    if (freight.isViewed()) {
                        color = R.color.tbk_light_green;
                    } else {
                        color = null;
                    }
                    FragmentActivity activity = this.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    if (color != null) {
                        int colorRes = color;
                        layoutContainer.setBackground(ContextCompat.getDrawable(activity, colorRes));
                    }
                }
                // The button is disabled and then re-enabled in both branches below, each time
                // with a new listener that replaces one left from an earlier bind.
                freightHolder.selectedButton.setEnabled(false);
                CountersViewModel countersViewModel3 = this.countersViewModel;
                if (countersViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countersViewModel");
                    throw null;
                }
                // Null when counters are not loaded; the check below then refuses detail access
                // for unviewed, non-free freights.
                Counters bundleCounters = countersViewModel3.getCounters();
                // Decide whether the detail can be opened with the current bundle counters
                checkBundle: {
                    // Viewed or free freights, and counters with neither an available nor a used
                    // count, open directly. Otherwise opening needs used below available, or
                    // counters whose mode is not STOP; null counters never qualify. Example: used
                    // 3 of 5 opens; used 5 of 5 with mode STOP does not; used 5 of 5 with any
                    // other mode opens.
                    if (!freight.isViewed() && !freight.isFree() && (bundleCounters == null
                            || bundleCounters.getBundleAvailable() != null || bundleCounters.getBundleUsed() != null)) {
                        if (bundleCounters != null && bundleCounters.getBundleAvailable() != null
                                && bundleCounters.getBundleUsed() != null) {
                            Integer bundleUsed = bundleCounters.getBundleUsed();
                            Intrinsics.checkNotNull(bundleUsed);
                            int bundleUsedCount = bundleUsed;
                            Integer bundleAvailable = bundleCounters.getBundleAvailable();
                            Intrinsics.checkNotNull(bundleAvailable);
                            if (bundleUsedCount < bundleAvailable.intValue()) {
                                canOpenDetail = true;
                                break checkBundle;
                            }
                        }
                        if (bundleCounters != null && !"STOP".equals(bundleCounters.getBundleMode())) {
                            canOpenDetail = true;
                        }
                    } else {
                        canOpenDetail = true;
                    }
                }
                if (canOpenDetail) {
                    freightHolder.selectedButton.setEnabled(true);
                    // Allowed rows get an action listener carrying this adapter and the freight,
                    // the others a dialog listener, so in both cases the button is enabled and
                    // reacts to clicks.
                    freightHolder.selectedButton.setOnClickListener(new FreightActionClickListener(this, 3, freight));
                } else {
                    freightHolder.selectedButton.setEnabled(true);
                    freightHolder.selectedButton.setOnClickListener(new DialogActionClickListener(2, this));
                }
            }
            Log.d("FREIGHT-ADAPTER", "size: " + freights.size());
        } else {
            Log.d("FREIGHT-ADAPTER", "BINDING PROGRESS BAR");
            Log.d("FREIGHT-ADAPTER", "size: " + freights.size());
            // Holders that are not FreightViewHolder are cast to ProgressViewHolder;
            // onCreateViewHolder produces only these two kinds.
            int size = freights.size();
            // The bar is shown only once 20 or more freights are listed, and hidden with fewer.
            if (size >= 20) {
                ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            } else {
                ((ProgressViewHolder) holder).progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Log.d("ADAPTER-SEARCH", "onCreateViewHolder");
        if (viewType == 0) {
            // Inflated against the parent for its layout parameters but not attached, since the
            // RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_freight_result_item, parent, false);
            // missingId is moved to each view's id before that view is looked up, so when a lookup
            // returns null the thrown message names the first absent view.
            int missingId = R.id.btn_freight_detail;
            // The found views only prove presence; the holder reaches them through the binding
            // created at the end.
            Button detailButton = ViewBindings.findChildViewById(view, R.id.btn_freight_detail);
            if (detailButton != null) {
                missingId = R.id.btn_freight_detail_free;
                Button freeButton = ViewBindings.findChildViewById(view, R.id.btn_freight_detail_free);
                if (freeButton != null) {
                    missingId = R.id.btn_freight_detail_pay;
                    Button payButton = ViewBindings.findChildViewById(view, R.id.btn_freight_detail_pay);
                    if (payButton != null) {
                        missingId = R.id.btn_freight_detail_viewed;
                        Button viewedButton = ViewBindings.findChildViewById(view, R.id.btn_freight_detail_viewed);
                        if (viewedButton != null) {
                            missingId = R.id.freight_list_item_date;
                            TextView dateView = ViewBindings.findChildViewById(view, R.id.freight_list_item_date);
                            if (dateView != null) {
                                missingId = R.id.freight_list_item_date_ins;
                                TextView dateInsView = ViewBindings.findChildViewById(view,
                                        R.id.freight_list_item_date_ins);
                                if (dateInsView != null) {
                                    missingId = R.id.freight_list_item_fridge_img_tag;
                                    ImageView fridgeImgTag = ViewBindings.findChildViewById(view,
                                            R.id.freight_list_item_fridge_img_tag);
                                    if (fridgeImgTag != null) {
                                        missingId = R.id.freight_list_item_from;
                                        TextView fromView = ViewBindings.findChildViewById(view,
                                                R.id.freight_list_item_from);
                                        if (fromView != null) {
                                            missingId = R.id.freight_list_item_international_img_tag;
                                            ImageView internationalImgTag = ViewBindings.findChildViewById(view,
                                                    R.id.freight_list_item_international_img_tag);
                                            if (internationalImgTag != null) {
                                                // The item layout's root must be a LinearLayout, or
                                                // this cast throws ClassCastException.
                                                LinearLayout root = (LinearLayout) view;
                                                missingId = R.id.freight_list_item_other_info;
                                                TextView otherInfoView = ViewBindings.findChildViewById(view,
                                                        R.id.freight_list_item_other_info);
                                                if (otherInfoView != null) {
                                                    missingId = R.id.freight_list_item_public_note;
                                                    TextView publicNoteView = ViewBindings.findChildViewById(view,
                                                            R.id.freight_list_item_public_note);
                                                    if (publicNoteView != null) {
                                                        missingId = R.id.freight_list_item_public_note_container;
                                                        LinearLayout publicNoteContainer = ViewBindings.findChildViewById(view,
                                                                R.id.freight_list_item_public_note_container);
                                                        if (publicNoteContainer != null) {
                                                            missingId = R.id.freight_list_item_push_img_tag;
                                                            ImageView pushImgTag = ViewBindings.findChildViewById(view,
                                                                    R.id.freight_list_item_push_img_tag);
                                                            if (pushImgTag != null) {
                                                                missingId = R.id.freight_list_item_to;
                                                                TextView toView = ViewBindings.findChildViewById(view,
                                                                        R.id.freight_list_item_to);
                                                                if (toView != null) {
                                                                    missingId = R.id.freight_list_item_vehicle_type;
                                                                    TextView vehicleTypeView = ViewBindings.findChildViewById(view,
                                                                            R.id.freight_list_item_vehicle_type);
                                                                    if (vehicleTypeView != null) {
                                                                        missingId = R.id.freight_list_item_vehicle_type_container;
                                                                        LinearLayout vehicleTypeContainer = ViewBindings.findChildViewById(view,
                                                                                R.id.freight_list_item_vehicle_type_container);
                                                                        if (vehicleTypeContainer != null) {
                                                                            // Reached only when every looked-up view exists.
                                                                            FragmentFreightResultItemBinding binding = FragmentFreightResultItemBinding.bind(root);
                                                                            return new FreightViewHolder(binding);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: if the pay button is absent, missingId still holds its id and the message
            // ends with its full resource name.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        } else {
            // Any view type other than 0, in practice the footer's 1, gets the progress layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_freight_result_item_progress, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new ProgressViewHolder(view);
        }
    }
}
