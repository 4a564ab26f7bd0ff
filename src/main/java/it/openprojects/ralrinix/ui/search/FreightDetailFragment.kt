/*
 * Shows one freight or one offer in a single layout, choosing the mode from the DETAIL_TYPE
 * argument and falling back to freight when it is absent. onCreateView reads that argument,
 * inflates the layout, gets view models from the activity and from the fragment, binds each widget
 * into a lateinit field, then hides the controls the chosen mode does not use. The content is
 * loaded by coroutine jobs on the fragment's lifecycleScope, and they are launched only after
 * every field is bound. In freight mode the call and agree buttons get listeners that share one
 * holder for the saved auth state, while in offer mode the offer job is given a holder for the
 * fragment. setPushColorBackground lets other code tint the detail container from an Offer once
 * the view exists.
 */
package it.openprojects.ralrinix.ui.search

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.freight.FreightActionClickListener
import app.freight.freightDetailCompanyJob
import app.freight.freightDetailOfferJob
import app.freight.freightDetailViewJob
import it.ralrinix.tbk.offers.Offer
import app.detail.FreightViewModel
import app.detail.OfferViewModel
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import kotlin.jvm.internal.Ref
import app.auth.session.AuthHelper
import app.heartbeat.AppUtils
import app.ui.CompanyViewModel
import app.ui.CountersViewModel
import app.ui.FeaturesViewModel

class FreightDetailFragment : Fragment() {

    /**
     * onResume, onStart and onAttach only call super and then log under the
     * FREIGHT_DETAIL_FRAGMENT tag, so the order of these callbacks can be followed in logcat
     * without any state changing.
     */
    override fun onResume() {
        super.onResume()
        Log.d("FREIGHT_DETAIL_FRAGMENT", "onResume()")
    }

    override fun onStart() {
        super.onStart()
        Log.d("FREIGHT_DETAIL_FRAGMENT", "onStart()")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context : Context) {
        super.onAttach(context)
        Log.d("FREIGHT_DETAIL_FRAGMENT", "onAttach()")
    }

    /**
     * Every lateinit field below is assigned only in onCreateView. Touching one before onCreateView
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var freightViewModel: FreightViewModel
    lateinit var offerViewModel: OfferViewModel
    lateinit var profileCountersViewModel: CountersViewModel
    lateinit var profileFeaturesViewModel: FeaturesViewModel
    lateinit var detailViewModel: CompanyViewModel

    /**
     * Mode selector, written only in onCreateView. Only FREIGHT_DETAIL and OFFER_DETAIL pick a
     * branch there. For any other value, say "X", no title is set, no job is launched and every
     * widget keeps the visibility given by the layout.
     */
    var detailType: String = "FREIGHT_DETAIL"

    /**
     * Each of these is rebound every time onCreateView runs, so after the view is recreated they
     * point at the new widgets rather than the old ones.
     */
    lateinit var thumbUpImage: ImageView
    lateinit var thumbDownImage: ImageView
    lateinit var detailContainer: FrameLayout
    lateinit var companyNameText: TextView
    lateinit var tvFrom: TextView
    lateinit var tvTo: TextView
    lateinit var tvPickupDate: TextView
    lateinit var tvDeliveryDate: TextView
    lateinit var tvVehicleType: TextView
    lateinit var tvDimens: TextView
    lateinit var tvDistance: TextView
    lateinit var tvExpirDate: TextView
    lateinit var tvType: TextView
    lateinit var tvPaymentInfo: TextView
    lateinit var tvContact: TextView
    lateinit var tvNote: TextView
    lateinit var btnMail: Button
    lateinit var callButton: Button
    lateinit var agreeButton: Button
    lateinit var republishButton: Button
    lateinit var btnPush: Button
    lateinit var btnPushActive: Button
    lateinit var btnPutOffline: Button
    lateinit var btnDelete: Button
    lateinit var tagOnline: TextView
    lateinit var tagOffline: TextView
    lateinit var tagWaiting: TextView
    lateinit var tagDeleted: TextView

    /**
     * The three image tags are hidden in both modes below, and refIdText is bound but never
     * written in this class.
     */
    lateinit var internationalImgTag: ImageView
    lateinit var pushImgTag: ImageView
    lateinit var fridgeImgTag: ImageView
    lateinit var refIdText: TextView

    /**
     * The order matters: the mode is read first, then the view models and widgets are set, and
     * only then are visibilities changed and jobs launched that receive this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.d("FREIGHT_DETAIL_FRAGMENT", "onCreateView()")

        try {
            // The arguments != null test already keeps requireArguments from throwing
            // IllegalStateException, which it does when there are no arguments. The catch covers
            // only that same case.
            if (arguments != null && requireArguments().containsKey("DETAIL_TYPE")) {
                // The lambda parameter shadows the field, so this.detailType is needed to write
                // the field. A DETAIL_TYPE key that maps to null leaves the default untouched,
                // because let is skipped on null.
                requireArguments().getString("DETAIL_TYPE")?.let { detailType ->
                    this.detailType = detailType
                }
            }
        } catch(ex: IllegalStateException) {
            /* DO NOTHING */
        }

        /**
         * Inflate the layout of this fragment
         */
        val detailView: View = inflater.inflate(it.openprojects.ralrinix.R.layout.fragment_freight_detail, container, false)

        /**
         * Initialize the View model instance
         */
        freightViewModel = ViewModelProvider(requireActivity()).get(FreightViewModel::class.java)
        // These four are obtained with the activity as the owner, while detailViewModel below uses this
        // fragment. The two groups therefore come from different owners.
        offerViewModel = ViewModelProvider(requireActivity()).get(OfferViewModel::class.java)
        profileCountersViewModel = ViewModelProvider(requireActivity()).get(CountersViewModel::class.java)
        profileFeaturesViewModel = ViewModelProvider(requireActivity()).get(FeaturesViewModel::class.java)
        // Because detailViewModel is scoped to this fragment, it is cleared when the fragment is
        // destroyed. The activity-scoped ones are the same instances that other fragments of this
        // activity get for those classes.
        detailViewModel = ViewModelProvider(this).get(CompanyViewModel::class.java)
        /**
         * Set gui widgets
         */
        thumbUpImage = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_company_thumb_up)
        // findViewById gives a platform-typed result, and storing it in a non-null property adds a
        // null check. An id missing from the layout therefore fails here with a
        // NullPointerException instead of at first use.
        thumbDownImage = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_company_thumb_down)
        detailContainer = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail)
        companyNameText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_company_name)
        tvFrom = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_from)
        tvTo = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_to)
        tvPickupDate = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_date_pickup)
        tvDeliveryDate = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_date_delivery)
        tvVehicleType = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_vehicle_type)
        tvDimens = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_dimens)
        tvDistance = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_distance)
        tvExpirDate = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_expir_date)
        tvType = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_freight_type)
        tvPaymentInfo = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_payment_info)
        tvContact = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_contact)
        tvNote = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_note)
        btnMail = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_mail)
        callButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_tchiamalo)
        agreeButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_accord)
        republishButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_republish)
        btnPush = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_push)
        btnPushActive = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_push_active)
        btnPutOffline = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_put_offline)
        btnDelete = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_delete)
        tagOnline = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_online_tag)
        tagOffline = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_offline_tag)
        tagWaiting = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_waiting_tag)
        tagDeleted = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_deleted_tag)
        internationalImgTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_international_img_tag)
        pushImgTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_push_img_tag)
        fridgeImgTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_fridge_img_tag)
        refIdText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_ref_id)

        // With no arguments, detailType stays FREIGHT_DETAIL and this branch runs. With
        // DETAIL_TYPE set to OFFER_DETAIL, the else-if branch runs instead.
        if ("FREIGHT_DETAIL" == detailType) {
            /* INIT THE TITLE BAR */
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.setTitle(resources.getString(it.openprojects.ralrinix.R.string.freight_detail_title))
            /* DISABLE/HIDE THE OFFER BUTTON */
            republishButton.visibility = GONE
            // In freight mode every offer-management control and tag is hidden, while the thumbs,
            // mail, call and agree buttons keep their layout visibility.
            btnPush.visibility = GONE
            btnPushActive.visibility = GONE
            btnPutOffline.visibility = GONE
            btnDelete.visibility = GONE
            tagOnline.visibility = GONE
            tagOffline.visibility = GONE
            tagWaiting.visibility = GONE
            tagDeleted.visibility = GONE
            internationalImgTag.visibility = GONE
            pushImgTag.visibility = GONE
            fridgeImgTag.visibility = GONE
            /**
             * Launch the company job
             */
            lifecycleScope.launch { freightDetailCompanyJob(this@FreightDetailFragment) }
            /**
             * Launch the view job
             */
            lifecycleScope.launch { freightDetailViewJob(this@FreightDetailFragment) }
            /**
             * Add click listeners
             */
            val authState = AuthHelper.loadAuthState(requireActivity())
            // Both listeners receive this same holder, so if one of them replaces its element, the
            // other sees the new value.
            val authStateHolder = Ref.ObjectRef<Any?>().apply {
                // The element stays null when nothing is saved. AuthState.jsonDeserialize throws
                // JSONException for a malformed string, and nothing in this method catches it.
                element = authState?.let { AuthState.jsonDeserialize(it) }
            }
            // With no saved auth state, the call and agree buttons stay visible but get no
            // listener from this class.
            authState?.let {
                // The third argument is the only difference between the two listeners: 0 is used
                // for the call button and 1 for the agree button.
                callButton.setOnClickListener(
                    FreightActionClickListener(this, authStateHolder, 0)
                )
                agreeButton.setOnClickListener(
                    FreightActionClickListener(this, authStateHolder, 1)
                )
            }
        }
        else if ("OFFER_DETAIL" == detailType) {
            /* INIT THE TITLE BAR */
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.setTitle(resources.getString(it.openprojects.ralrinix.R.string.offer_detail_title))
            /* DISABLE/HIDE THE FREIGHT COMPANY THUMBS */
            thumbDownImage.visibility = GONE
            // In offer mode the company rating thumbs are hidden, and the company name field is
            // reused to show the offer inner title.
            thumbUpImage.visibility = GONE
            companyNameText.text = resources.getString(it.openprojects.ralrinix.R.string.offer_detail_inner_title)
            /* DISABLE/HIDE THE QUERY BUTTONS */
            btnMail.visibility = GONE
            // The query buttons are hidden because they only apply to a freight someone else
            // published.
            agreeButton.visibility = GONE
            callButton.visibility = GONE
            /* ENABLE/SHOW THE REPUBLISH BUTTON */
            republishButton.visibility = VISIBLE
            // Republish is the only action button shown here. The push, offline and delete buttons
            // and every status tag start hidden.
            btnPush.visibility = GONE
            btnPushActive.visibility = GONE
            btnPutOffline.visibility = GONE
            btnDelete.visibility = GONE
            tagOnline.visibility = GONE
            tagOffline.visibility = GONE
            tagWaiting.visibility = GONE
            tagDeleted.visibility = GONE
            internationalImgTag.visibility = GONE
            pushImgTag.visibility = GONE
            fridgeImgTag.visibility = GONE
            /**
             * Launch the offer job
             */
            val fragmentHolder = Ref.ObjectRef<Any?>().apply {
                // The job receives the fragment both directly and through this holder, whose
                // element can later be replaced or cleared by whoever holds it.
                this.element = this@FreightDetailFragment
            }
            lifecycleScope.launch {
                freightDetailOfferJob(this@FreightDetailFragment, fragmentHolder)
            }
        }

        // The view is inflated with attachToRoot false, and the fragment manager attaches it to
        // the container once it is returned.
        return detailView
    }


    /**
     * Members here take the fragment as a parameter, so they can be called without an instance
     * receiver, for example from the detail jobs.
     */
    companion object {
        const val NO_OFFSET = 0

        /**
         * Leaves the background unchanged when AppUtils returns no color. Call it only after onCreateView has
         * run, because reading detailContainer before then throws
         * UninitializedPropertyAccessException.
         */
        fun setPushColorBackground(fragment: FreightDetailFragment, actualOffer: Offer) {
            // If getPushColor returns an id, that drawable replaces the whole container
            // background. If it returns null, the background stays as it was.
            val colorId : Int? = AppUtils.getPushColor(actualOffer)
            colorId?.let {
                // The drawable is resolved through the fragment's activity, so the fragment must be
                // attached at the time of the call.
                fragment.detailContainer.background = ContextCompat.getDrawable(fragment.requireActivity(), colorId)
            }
        }
    }
}
