package it.openprojects.ralrinix.ui.search

import android.content.Context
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
import androidx.fragment.app.v_2
import api.auth.ApiConfig2
import compat.ModelProvider
import compat.TitleBarActivity
import drawing.Drawables
import app.freight.FreightActionClickListener
import app.freight.FreightDetailCompanyJob
import app.freight.FreightDetailOfferJob
import app.freight.FreightDetailViewJob
import it.ralrinix.tbk.offers.Offer
import listing.FreightViewModel
import listing.OfferViewModel
import refs.AuthHolder
import scopes.LifecycleScopes
import session.AuthState
import app.heartbeat.AppUtils
import app.ui.CompanyViewModel
import app.ui.CountersViewModel
import app.ui.FeaturesViewModel

class FreightDetailFragment : v_2() {

    override fun E() {
        R = true
        Log.d("FREIGHT_DETAIL_FRAGMENT", "onResume()")
    }

    override fun G() {
        R = true
        Log.d("FREIGHT_DETAIL_FRAGMENT", "onStart()")
    }

    override fun t() {
        R = true
    }

    override fun v(context : Context) {
        super.v(context)
        Log.d("FREIGHT_DETAIL_FRAGMENT", "onAttach()")
    }

    /**
     * Every lateinit field below is assigned only in x. Touching one before x has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var freightViewModel: FreightViewModel
    lateinit var offerViewModel: OfferViewModel
    lateinit var companyViewModel: CountersViewModel
    lateinit var contactViewModel: FeaturesViewModel
    lateinit var detailViewModel: CompanyViewModel

    var detailType: String = "FREIGHT_DETAIL"

    lateinit var thumbUpImage: ImageView
    lateinit var thumbDownImage: ImageView
    lateinit var detailContainer: FrameLayout
    lateinit var companyNameText: TextView
    lateinit var fromText: TextView
    lateinit var toText: TextView
    lateinit var pickupDateText: TextView
    lateinit var deliveryDateText: TextView
    lateinit var vehicleTypeText: TextView
    lateinit var dimensionsText: TextView
    lateinit var distanceText: TextView
    lateinit var expiryDateText: TextView
    lateinit var freightTypeText: TextView
    lateinit var paymentInfoText: TextView
    lateinit var contactText: TextView
    lateinit var noteText: TextView
    lateinit var mailButton: Button
    lateinit var callButton: Button
    lateinit var agreeButton: Button
    lateinit var republishButton: Button
    lateinit var pushButton: Button
    lateinit var pushActiveButton: Button
    lateinit var putOfflineButton: Button
    lateinit var deleteButton: Button
    lateinit var onlineTag: TextView
    lateinit var offlineTag: TextView
    lateinit var waitingTag: TextView
    lateinit var deletedTag: TextView
    lateinit var internationalImgTag: ImageView
    lateinit var pushImgTag: ImageView
    lateinit var fridgeImgTag: ImageView
    lateinit var refIdText: TextView

    override fun x(
        inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        Log.d("FREIGHT_DETAIL_FRAGMENT", "onCreateView()")

        try {
            // If the check or read throws IllegalStateException, or the stored value is null,
            // detailType keeps its default and the freight layout is shown.
            if (t != null && M().containsKey("DETAIL_TYPE")) {
                M().getString("DETAIL_TYPE")?.let { detailType ->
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
        freightViewModel = ModelProvider(L()).get(FreightViewModel::class.java)
        // These four are obtained with L() as the owner, while detailViewModel below uses this
        // fragment. The two groups therefore come from different owners.
        offerViewModel = ModelProvider(L()).get(OfferViewModel::class.java)
        companyViewModel = ModelProvider(L()).get(CountersViewModel::class.java)
        contactViewModel = ModelProvider(L()).get(FeaturesViewModel::class.java)
        detailViewModel = ModelProvider(this).get(CompanyViewModel::class.java)
        /**
         * Set gui widgets
         */
        thumbUpImage = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_company_thumb_up)
        thumbDownImage = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_company_thumb_down)
        detailContainer = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail)
        companyNameText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_company_name)
        fromText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_from)
        toText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_to)
        pickupDateText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_date_pickup)
        deliveryDateText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_date_delivery)
        vehicleTypeText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_vehicle_type)
        dimensionsText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_dimens)
        distanceText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_distance)
        expiryDateText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_expir_date)
        freightTypeText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_freight_type)
        paymentInfoText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_payment_info)
        contactText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_contact)
        noteText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_note)
        mailButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_mail)
        callButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_tchiamalo)
        agreeButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_accord)
        republishButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_republish)
        pushButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_push)
        pushActiveButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_push_active)
        putOfflineButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_put_offline)
        deleteButton = detailView.findViewById(it.openprojects.ralrinix.R.id.btn_delete)
        onlineTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_online_tag)
        offlineTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_offline_tag)
        waitingTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_waiting_tag)
        deletedTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_deleted_tag)
        internationalImgTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_international_img_tag)
        pushImgTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_push_img_tag)
        fridgeImgTag = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_fridge_img_tag)
        refIdText = detailView.findViewById(it.openprojects.ralrinix.R.id.freight_detail_ref_id)

        // Any detailType other than these two strings runs neither branch, so every widget keeps
        // its layout-defined visibility and no job is launched.
        if ("FREIGHT_DETAIL" == detailType) {
            /* INIT THE TITLE BAR */
            (L() as? TitleBarActivity)?.titleBar()?.setTitle(m().getString(it.openprojects.ralrinix.R.string.freight_detail_title))
            /* DISABLE/HIDE THE OFFER BUTTON */
            republishButton.visibility = GONE
            // In freight mode every owner-side control and status tag is hidden. Mail, call, agree
            // and the company thumbs keep their layout visibility.
            pushButton.visibility = GONE
            pushActiveButton.visibility = GONE
            putOfflineButton.visibility = GONE
            deleteButton.visibility = GONE
            onlineTag.visibility = GONE
            offlineTag.visibility = GONE
            waitingTag.visibility = GONE
            deletedTag.visibility = GONE
            internationalImgTag.visibility = GONE
            pushImgTag.visibility = GONE
            fridgeImgTag.visibility = GONE
            /**
             * Launch the company job
             */
            LifecycleScopes.of(this).launch(FreightDetailCompanyJob(this, null))
            /**
             * Launch the view job
             */
            LifecycleScopes.of(this).launch(FreightDetailViewJob(this, null))
            /**
             * Add click listeners
             */
            val authState = ApiConfig2.apiClient.loadAuthState(L())
            // The holder's value is null when no auth state is stored. When one is, it holds the
            // parsed AuthState, not the raw string.
            val usrAuthState = AuthHolder().apply {
                value = authState?.let { AuthState.fromString(it) }
            }
            // Call and agree get listeners only when an auth state was loaded. Otherwise both
            // buttons stay visible but do nothing when tapped.
            authState?.let {
                // One listener class serves both buttons. The third argument selects the action: 0
                // for the call button, 1 for the agree button.
                callButton.setOnClickListener(
                    FreightActionClickListener(this, usrAuthState, 0)
                )
                agreeButton.setOnClickListener(
                    FreightActionClickListener(this, usrAuthState, 1)
                )
            }
        }
        else if ("OFFER_DETAIL" == detailType) {
            /* INIT THE TITLE BAR */
            (L() as? TitleBarActivity)?.titleBar()?.setTitle(m().getString(it.openprojects.ralrinix.R.string.offer_detail_title))
            /* DISABLE/HIDE THE FREIGHT COMPANY THUMBS */
            thumbDownImage.visibility = GONE
            // Offer mode reuses the company name field as an inner title, because the company
            // block has no company to show here.
            thumbUpImage.visibility = GONE
            companyNameText.text = m().getString(it.openprojects.ralrinix.R.string.offer_detail_inner_title)
            /* DISABLE/HIDE THE QUERY BUTTONS */
            mailButton.visibility = GONE
            agreeButton.visibility = GONE
            callButton.visibility = GONE
            /* ENABLE/SHOW THE REPUBLISH BUTTON */
            republishButton.visibility = VISIBLE
            pushButton.visibility = GONE
            pushActiveButton.visibility = GONE
            putOfflineButton.visibility = GONE
            deleteButton.visibility = GONE
            onlineTag.visibility = GONE
            offlineTag.visibility = GONE
            waitingTag.visibility = GONE
            deletedTag.visibility = GONE
            internationalImgTag.visibility = GONE
            pushImgTag.visibility = GONE
            fridgeImgTag.visibility = GONE
            /**
             * Launch the offer job
             */
            val fragmentArg : AuthHolder = AuthHolder().apply {
                this.value = this@FreightDetailFragment
            }
            LifecycleScopes.of(this).launch(
                FreightDetailOfferJob(this, fragmentArg, null)
            )
        }

        return detailView
    }


    companion object {
        const val NO_OFFSET = 0

        /**
         * Leaves the background unchanged when AppUtils returns no color. Call it only after x has
         * run, because reading detailContainer before then throws
         * UninitializedPropertyAccessException.
         */
        fun setPushColorBackground(fragment: FreightDetailFragment, actualOffer: Offer) {
            val pushColor = AppUtils.getPushColor(actualOffer)
            val colorId : Int? = pushColor
            colorId?.let {
                // The drawable is resolved through L(), so this needs the value L() returns at the
                // time of the call.
                fragment.detailContainer.background = Drawables.getDrawable(fragment.L(), colorId)
            }
        }
    }
}
