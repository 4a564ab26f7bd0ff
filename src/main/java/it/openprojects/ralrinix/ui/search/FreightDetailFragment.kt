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
import androidx.fragment.app.Fragment as v_2
import androidx.lifecycle.lifecycleScope
import api.auth.TbkConfig
import androidx.lifecycle.ViewModelProvider as ModelProvider
import androidx.appcompat.app.AppCompatActivity as TitleBarActivity
import androidx.core.content.ContextCompat as Drawables
import app.freight.FreightActionClickListener
import app.freight.freightDetailCompanyJob
import app.freight.freightDetailOfferJob
import app.freight.freightDetailViewJob
import it.ralrinix.tbk.offers.Offer
import app.detail.FreightViewModel
import app.detail.OfferViewModel
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import app.auth.session.AuthHelper
import app.heartbeat.AppUtils
import app.ui.CompanyViewModel
import app.ui.CountersViewModel
import app.ui.FeaturesViewModel

class FreightDetailFragment : v_2() {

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
     * Every lateinit field below is assigned only in x. Touching one before x has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var freightViewModel: FreightViewModel
    lateinit var offerViewModel: OfferViewModel
    lateinit var profileCountersViewModel: CountersViewModel
    lateinit var profileFeaturesViewModel: FeaturesViewModel
    lateinit var detailViewModel: CompanyViewModel

    var detailType: String = "FREIGHT_DETAIL"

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

    // The names the fragment itself uses for the views and view models that the readers know as tvFrom, btnPush, …
    private var fromText: TextView get() = tvFrom; set(value) { tvFrom = value }
    private var toText: TextView get() = tvTo; set(value) { tvTo = value }
    private var pickupDateText: TextView get() = tvPickupDate; set(value) { tvPickupDate = value }
    private var deliveryDateText: TextView get() = tvDeliveryDate; set(value) { tvDeliveryDate = value }
    private var vehicleTypeText: TextView get() = tvVehicleType; set(value) { tvVehicleType = value }
    private var dimensionsText: TextView get() = tvDimens; set(value) { tvDimens = value }
    private var distanceText: TextView get() = tvDistance; set(value) { tvDistance = value }
    private var expiryDateText: TextView get() = tvExpirDate; set(value) { tvExpirDate = value }
    private var freightTypeText: TextView get() = tvType; set(value) { tvType = value }
    private var paymentInfoText: TextView get() = tvPaymentInfo; set(value) { tvPaymentInfo = value }
    private var contactText: TextView get() = tvContact; set(value) { tvContact = value }
    private var noteText: TextView get() = tvNote; set(value) { tvNote = value }
    private var mailButton: Button get() = btnMail; set(value) { btnMail = value }
    private var pushButton: Button get() = btnPush; set(value) { btnPush = value }
    private var pushActiveButton: Button get() = btnPushActive; set(value) { btnPushActive = value }
    private var putOfflineButton: Button get() = btnPutOffline; set(value) { btnPutOffline = value }
    private var deleteButton: Button get() = btnDelete; set(value) { btnDelete = value }
    private var onlineTag: TextView get() = tagOnline; set(value) { tagOnline = value }
    private var offlineTag: TextView get() = tagOffline; set(value) { tagOffline = value }
    private var waitingTag: TextView get() = tagWaiting; set(value) { tagWaiting = value }
    private var deletedTag: TextView get() = tagDeleted; set(value) { tagDeleted = value }
    private var companyViewModel: CountersViewModel get() = profileCountersViewModel; set(value) { profileCountersViewModel = value }
    private var contactViewModel: FeaturesViewModel get() = profileFeaturesViewModel; set(value) { profileFeaturesViewModel = value }
    lateinit var internationalImgTag: ImageView
    lateinit var pushImgTag: ImageView
    lateinit var fridgeImgTag: ImageView
    lateinit var refIdText: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.d("FREIGHT_DETAIL_FRAGMENT", "onCreateView()")

        try {
            // If the check or read throws IllegalStateException, or the stored value is null,
            // detailType keeps its default and the freight layout is shown.
            if (arguments != null && requireArguments().containsKey("DETAIL_TYPE")) {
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
            lifecycleScope.launch { freightDetailCompanyJob(this@FreightDetailFragment) }
            /**
             * Launch the view job
             */
            lifecycleScope.launch { freightDetailViewJob(this@FreightDetailFragment) }
            /**
             * Add click listeners
             */
            val authState = AuthHelper.loadAuthState(L())
            // The holder's value is null when no auth state is stored. When one is, it holds the
            // parsed AuthState, not the raw string.
            val usrAuthState = AuthHolder().apply {
                value = authState?.let { AuthState.jsonDeserialize(it) }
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
            lifecycleScope.launch {
                freightDetailOfferJob(this@FreightDetailFragment, fragmentArg)
            }
        }

        return detailView
    }


    // The offer detail's background: orange while the offer is pushed (DetailObserver)
    fun bindOffer(offer: Offer) = setPushColorBackground(this, offer)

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

// Fragment.requireActivity(), Fragment.getResources() and AppCompatActivity.getSupportActionBar()
// under the names the code calls
private fun v_2.L() = requireActivity()
private fun v_2.m() = resources
private fun TitleBarActivity.titleBar() = supportActionBar

// The holder (AuthHolder, declared with FreightSearchFragment) keeps its value in the element
private var AuthHolder.value: Any?
    get() = element
    set(value) { element = value }
