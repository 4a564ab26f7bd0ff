/*
 * Feeds a RecyclerView one row per offer plus one trailing progress row that is always present, so
 * an empty list still shows a single item. onCreateViewHolder builds an OfferViewHolder for type 0
 * and a ProgressViewHolder otherwise. onBindViewHolder fills offer rows and wires their button to
 * an ItemClickListener. The activity field must be assigned from outside before any offer row is
 * bound. The trailing row's holder is remembered so setProgressVisibility can change its bar
 * later. updateList replaces the contents in place and clears the loading flag.
 */
package app.freight.list;

import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.heartbeat.AppUtils;

import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.databinding.FragmentInsertedFreightResultItemBinding;
import it.ralrinix.tbk.offers.Location;
import it.ralrinix.tbk.offers.Offer;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import api.auth.TransportLookups;

public final class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for strings, theme and drawables. While it is unset, binding an offer row throws
     * UninitializedPropertyAccessException.
     */
    public FragmentActivity activity;
    /**
     * Paging flags. Within this class endReached is only set in the constructor, and loading is
     * only cleared by updateList.
     */
    public boolean endReached;
    public boolean loading;
    public final ArrayList<Offer> offers;
    /**
     * Stored when the trailing row is bound with at least 20 offers. It stays null before that,
     * and setProgressVisibility then only logs an error.
     */
    public ProgressViewHolder progressViewHolder;

    /**
     * The given list itself becomes the backing store, so changes made through either reference
     * change what the adapter reports.
     */
    public OfferAdapter(ArrayList<Offer> offers) {
        this.offers = offers;
        this.endReached = false;
    }

    @Override
    public final int getItemCount() {
        Log.d("OFFER-ADAPTER", "getItemCount(): " + offers.size() + " + 1");
        // The +1 is the progress row: 0 offers give 1 item, 20 offers give 21.
        return offers.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is an offer row and type 1 is the trailing row, which must agree with getItemCount()
        // and onCreateViewHolder(). With 3 offers, positions 0-2 are type 0 and position 3 is type 1.
        return position < this.offers.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, where both holder classes extend
        // BaseViewHolder.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Log.d("OFFER-ADAPTER", "onBindViewHolder");
        boolean isOfferRow = baseViewHolder instanceof OfferViewHolder;
        String placeName = null;
        if (isOfferRow) {
            FragmentActivity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // Default text for the date and the dimensions when the offer supplies nothing better.
            String placeholder = activity.getString(R.string.no_content_placeholder);
            Intrinsics.checkNotNullExpressionValue(placeholder, "activity.getString(R.str….no_content_placeholder)");
            Offer offer = offers.get(position);
            OfferViewHolder offerViewHolder = (OfferViewHolder) baseViewHolder;
            if (offer != null) {
                // The same local is reused for the delivery name. With a null offer both texts are
                // set to null, which a TextView shows as empty.
                Location pickup = offer.getPickup();
                placeName = pickup != null ? pickup.getFullName() : null;
            }
            offerViewHolder.fromText.setText(placeName);
            if (offer != null) {
                Location delivery = offer.getDelivery();
                placeName = delivery != null ? delivery.getFullName() : null;
            }
            offerViewHolder.toText.setText(placeName);
            // Reset first, so a recycled row never keeps a previous offer's date when this offer
            // has none.
            offerViewHolder.dateText.setText(placeholder);
            if (offer != null && offer.getPickup() != null && offer.getPickup().getDate() != null) {
                Timestamp date = offer.getPickup().getDate();
                Intrinsics.checkNotNull(date);
                // The timestamp's milliseconds are wrapped in a java.sql.Date and formatted with
                // the shared format.
                offerViewHolder.dateText.setText(TransportLookups.legacyDateFormat.format(new Date(date.getTime())));
            }
            // The placeholder is replaced at once by formatDimensions. It gets null length, weight
            // and volume when the offer is null, and "-" as its last argument.
            offerViewHolder.otherInfoText.setText(placeholder);
            offerViewHolder.otherInfoText.setText(AppUtils.formatDimensions(offer != null ? Double.valueOf(offer.getLength()) : null, offer != null ? Double.valueOf(offer.getWeight()) : null, offer != null ? offer.getVolume() : null, "-"));
            String notesPublic = offer != null ? offer.getNotesPublic() : null;
            if (notesPublic == null) {
                notesPublic = "";
            }
            offerViewHolder.publicNoteText.setText(notesPublic);
            // A null or empty note hides the whole container. Holders are recycled, so both
            // branches must set visibility.
            if ("".equals(offerViewHolder.publicNoteText.getText())) {
                offerViewHolder.publicNoteContainer.setVisibility(View.GONE);
            } else {
                offerViewHolder.publicNoteContainer.setVisibility(View.VISIBLE);
            }
            // All four tags are hidden first. The status check below shows at most one of them,
            // and freeTag is never shown here.
            offerViewHolder.freeTag.setVisibility(View.GONE);
            offerViewHolder.greenTag.setVisibility(View.GONE);
            offerViewHolder.redTag.setVisibility(View.GONE);
            offerViewHolder.greyTag.setVisibility(View.GONE);
            Button button = offerViewHolder.detailButton;
            Intrinsics.checkNotNullParameter(button, "btn");
            // actionButton is pointed back at detailButton on every bind, then made visible with
            // the search icon at its start.
            offerViewHolder.actionButton = button;
            button.setVisibility(View.VISIBLE);
            offerViewHolder.actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_24, 0, 0, 0);
            Log.d("OBJ-ID", "" + offer);
            // OFFLINE shows red, ONLINE shows green and WAITING shows grey. Any other status, or a
            // null offer, leaves every tag hidden from the reset above.
            String status = offer != null ? offer.getStatus() : null;
            if (!Intrinsics.areEqual(status, "OFFLINE")) {
                String status2 = offer != null ? offer.getStatus() : null;
                if (Intrinsics.areEqual(status2, "ONLINE")) {
                    offerViewHolder.greenTag.setVisibility(View.VISIBLE);
                    offerViewHolder.redTag.setVisibility(View.GONE);
                    offerViewHolder.greyTag.setVisibility(View.GONE);
                } else {
                    String status3 = offer != null ? offer.getStatus() : null;
                    if (Intrinsics.areEqual(status3, "WAITING")) {
                        offerViewHolder.greenTag.setVisibility(View.GONE);
                        offerViewHolder.redTag.setVisibility(View.GONE);
                        offerViewHolder.greyTag.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                offerViewHolder.greenTag.setVisibility(View.GONE);
                offerViewHolder.redTag.setVisibility(View.VISIBLE);
                offerViewHolder.greyTag.setVisibility(View.GONE);
            }
            // activity is already known to be non-null here, so this block is skipped only for a
            // null offer. That row then gets no new background and no click listener.
            if (this.activity != null && offer != null) {
                TypedValue typedValue = new TypedValue();
                FragmentActivity themeActivity = this.activity;
                if (themeActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // With resolveRefs true, references in the attribute are followed to their final
                // value before the type check.
                themeActivity.getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
                // Only a color windowBackground resets the container from its resourceId, before
                // the push value below is applied.
                if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    FragmentActivity backgroundActivity = this.activity;
                    if (backgroundActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    offerViewHolder.layoutContainer.setBackground(ContextCompat.getDrawable(backgroundActivity, typedValue.resourceId));
                }
                // A non-null push color is used as a drawable resource id and overrides the
                // background set just above.
                Integer pushColor = AppUtils.getPushColor(offer);
                if (pushColor != null && offerViewHolder.layoutContainer != null) {
                    int pushBackground = pushColor.intValue();
                    FragmentActivity pushActivity = this.activity;
                    if (pushActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    offerViewHolder.layoutContainer.setBackground(ContextCompat.getDrawable(pushActivity, pushBackground));
                }
                offerViewHolder.actionButton.setEnabled(true);
                // Kind 0 tells ItemClickListener to read its arguments as adapter, offer and
                // holder.
                offerViewHolder.actionButton.setOnClickListener(new ItemClickListener(this, offer, baseViewHolder, 0));
            }
            Log.d("OFFER-ADAPTER", "size: " + offers.size());
            return;
        }
        Log.d("OFFER-ADAPTER", "BINDING PROGRESS BAR");
        Log.d("OFFER-ADAPTER", "size: " + offers.size());
        // The bar is shown and the holder stored only with 20 or more offers. With 19 offers the
        // bar is left untouched, and setProgressVisibility keeps logging an error.
        if (offers.size() >= 20) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) baseViewHolder;
            progressViewHolder.progressBar.setVisibility(View.VISIBLE);
            this.progressViewHolder = progressViewHolder;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Log.d("OFFER-ADAPTER", "onCreateViewHolder");
        // The views are checked by hand here. missingId always holds the id last looked up, so
        // the exception names the first missing view. The root must be a LinearLayout, and it
        // serves as both binding root and layout container.
        if (viewType == 0) {
            // Inflated without attaching to the parent, as RecyclerView attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_inserted_freight_result_item, parent, false);
            int missingId = R.id.btn_freight_detail;
            if (ViewBindings.findChildViewById(view, R.id.btn_freight_detail) != null) {
                missingId = R.id.freight_list_item_date;
                TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.freight_list_item_date);
                if (dateText != null) {
                    missingId = R.id.freight_list_item_free_tag;
                    TextView freeTag = (TextView) ViewBindings.findChildViewById(view, R.id.freight_list_item_free_tag);
                    if (freeTag != null) {
                        missingId = R.id.freight_list_item_from;
                        TextView fromText = (TextView) ViewBindings.findChildViewById(view, R.id.freight_list_item_from);
                        if (fromText != null) {
                            missingId = R.id.freight_list_item_green_tag;
                            TextView greenTag = (TextView) ViewBindings.findChildViewById(view, R.id.freight_list_item_green_tag);
                            if (greenTag != null) {
                                missingId = R.id.freight_list_item_grey_tag;
                                TextView greyTag = (TextView) ViewBindings.findChildViewById(view, R.id.freight_list_item_grey_tag);
                                if (greyTag != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    missingId = R.id.freight_list_item_other_info;
                                    TextView otherInfoText = (TextView) ViewBindings.findChildViewById(view, R.id.freight_list_item_other_info);
                                    if (otherInfoText != null) {
                                        missingId = R.id.freight_list_item_public_note;
                                        TextView publicNoteText = (TextView) ViewBindings.findChildViewById(view, R.id.freight_list_item_public_note);
                                        if (publicNoteText != null) {
                                            missingId = R.id.freight_list_item_public_note_container;
                                            LinearLayout publicNoteContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.freight_list_item_public_note_container);
                                            if (publicNoteContainer != null) {
                                                missingId = R.id.freight_list_item_red_tag;
                                                TextView redTag = (TextView) ViewBindings.findChildViewById(view, R.id.freight_list_item_red_tag);
                                                if (redTag != null) {
                                                    missingId = R.id.freight_list_item_to;
                                                    TextView toText = (TextView) ViewBindings.findChildViewById(view, R.id.freight_list_item_to);
                                                    if (toText != null) {
                                                        return new OfferViewHolder(FragmentInsertedFreightResultItemBinding.bind(view));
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
            // Any failed lookup ends here, so a layout missing one of these views fails when the
            // first offer row is created.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Any viewType other than 0 gets the progress row.
        View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_freight_result_item_progress, parent, false);
        Intrinsics.checkNotNullExpressionValue(progressView, "view");
        return new ProgressViewHolder(progressView);
    }

    // The list shows these offers from now on; a next page may be asked for again
    public final void updateList(ArrayList list) {
        // The list is emptied before the copy. notifyDataSetChanged then rebinds every row, the
        // trailing one included, which re-checks the 20-offer rule.
        this.offers.clear();
        this.offers.addAll(list);
        this.loading = false;
        notifyDataSetChanged();
    }

    /**
     * Only View.VISIBLE, INVISIBLE and GONE are applied. Any other value, or no stored progress
     * holder yet, just logs an error.
     */
    public final void setProgressVisibility(int visibility) {
        if (this.progressViewHolder != null) {
            if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
                ProgressViewHolder progressViewHolder = this.progressViewHolder;
                if (progressViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressViewHolderReference");
                    throw null;
                }
                // Acts on the holder stored by the latest bind of the trailing row that had at
                // least 20 offers.
                progressViewHolder.progressBar.setVisibility(visibility);
                return;
            }
        }
        Log.e("setProgressViewHolderReferenceVisibility()", "not initialized or invalid visibility: " + visibility);
    }
}
