/*
 * Updates a freight detail screen after an offer status change, choosing the path by mode: 0 is
 * the offline path and any other value is the deleted path. Each path sets the visibility of three
 * action buttons and four status tags on the fragment, then shows a message dialog with a matching
 * title and text. Calling the object as a no-argument function runs that update and returns Unit.
 */
package app.freight;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import app.ui.MessageDialogFragment;

/**
 * Extends Lambda with arity 0, so it can be passed wherever a Kotlin function taking no arguments
 * and returning Unit is expected.
 */
public final class OfferStatusUpdater extends Lambda implements Function0 {
    /**
     * 0 selects the offline path; every other value, for example 1 or 2, selects the deleted path.
     */
    public final int mode;
    public final FreightDetailFragment fragment;

    public OfferStatusUpdater(FreightDetailFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Reads each view from the fragment one at a time and changes it at once, so a view that is
     * still null throws an UninitializedPropertyAccessException after the earlier views have
     * already changed. For example, in mode 0 a null tagWaiting leaves push and put-offline
     * hidden, delete shown, the online tag hidden and the offline tag shown, and then throws with
     * no dialog.
     */
    public final void updateOfferStatus() {
        switch (mode) {
            case 0:
                // offer put offline
                Log.d("OFFER_STATUS_CALLBACK","offline resp");
                // Offline state: push and put-offline are hidden and delete becomes visible, so an
                // offline offer can still be removed.
                View btnPush1 = fragment.btnPush;
                if (btnPush1 != null) {
                    btnPush1.setVisibility(View.GONE);
                    View btnPutOffline = fragment.btnPutOffline;
                    if (btnPutOffline != null) {
                        btnPutOffline.setVisibility(View.GONE);
                        View btnDelete = fragment.btnDelete;
                        if (btnDelete != null) {
                            btnDelete.setVisibility(View.VISIBLE);
                            // Of the four tags, only the offline one is left visible.
                            View tagOnline = fragment.tagOnline;
                            if (tagOnline != null) {
                                tagOnline.setVisibility(View.GONE);
                                View tagOffline = fragment.tagOffline;
                                if (tagOffline != null) {
                                    tagOffline.setVisibility(View.VISIBLE);
                                    View tagWaiting = fragment.tagWaiting;
                                    if (tagWaiting != null) {
                                        tagWaiting.setVisibility(View.GONE);
                                        View tagDeleted = fragment.tagDeleted;
                                        if (tagDeleted != null) {
                                            tagDeleted.setVisibility(View.GONE);
                                            // Title and message are resource strings, each checked
                                            // for null before the dialog is built.
                                            String title = fragment.getResources().getString(R.string.dialog_offer_offline_ok_title);
                                            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…g_offer_offline_ok_title)");
                                            String message = fragment.getResources().getString(R.string.dialog_offer_offline_ok_message);
                                            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st…offer_offline_ok_message)");
                                            MessageDialogFragment dialog = new MessageDialogFragment(title, message);
                                            // The dialog goes on the activity's support fragment
                                            // manager under the tag AlertDialogFragment;
                                            // requireActivity throws if the fragment is no longer
                                            // attached, which happens after all views have been
                                            // updated.
                                            FragmentManager fm = fragment.requireActivity().getSupportFragmentManager();
                                            dialog.show(fm, "AlertDialogFragment");
                                            return;
                                        }
                                        // throwUninitializedPropertyAccessException throws by
                                        // itself; the throw null after it only ends the branch.
                                        Intrinsics.throwUninitializedPropertyAccessException("tagDeleted");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("tagWaiting");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tagOffline");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tagOnline");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("btnDelete");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("btnPutOffline");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnPush");
                throw null;
            // Deleted state: none of the three buttons stays visible, and the deleted tag is the
            // only tag shown.
            default:
                // offer deleted
                Log.d("DELETE_OFFER_CALLBACK","deleted");
                View btnPush = fragment.btnPush;
                if (btnPush != null) {
                    btnPush.setVisibility(View.GONE);
                    View btnPutOffline = fragment.btnPutOffline;
                    if (btnPutOffline != null) {
                        btnPutOffline.setVisibility(View.GONE);
                        // Unlike the offline path, delete is hidden here as well.
                        View btnDelete = fragment.btnDelete;
                        if (btnDelete != null) {
                            btnDelete.setVisibility(View.GONE);
                            View tagOnline = fragment.tagOnline;
                            if (tagOnline != null) {
                                tagOnline.setVisibility(View.GONE);
                                View tagOffline = fragment.tagOffline;
                                if (tagOffline != null) {
                                    tagOffline.setVisibility(View.GONE);
                                    View tagWaiting = fragment.tagWaiting;
                                    if (tagWaiting != null) {
                                        tagWaiting.setVisibility(View.GONE);
                                        View tagDeleted = fragment.tagDeleted;
                                        if (tagDeleted != null) {
                                            tagDeleted.setVisibility(View.VISIBLE);
                                            // Same dialog steps as the offline path, using the
                                            // deleted title and message.
                                            String title = fragment.getResources().getString(R.string.dialog_offer_deleted_ok_title);
                                            Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…g_offer_deleted_ok_title)");
                                            String message = fragment.getResources().getString(R.string.dialog_offer_deleted_ok_message);
                                            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st…offer_deleted_ok_message)");
                                            MessageDialogFragment dialog = new MessageDialogFragment(title, message);
                                            FragmentManager fm = fragment.requireActivity().getSupportFragmentManager();
                                            dialog.show(fm, "AlertDialogFragment");
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("tagDeleted");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("tagWaiting");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tagOffline");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tagOnline");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("btnDelete");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("btnPutOffline");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnPush");
                throw null;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                updateOfferStatus();
                return unit;
            default:
                updateOfferStatus();
                return unit;
        }
    }
}
