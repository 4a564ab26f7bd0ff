/*
 * Handles two clicks on the freight detail screen, chosen by which constructor built the listener.
 * The (fragment, detail) order sets mode 0, which composes a plain-text email about the freight
 * and opens a chooser to send it to the freight's contact. The (detail, fragment) order sets mode
 * 1, which navigates to the company info screen with the freight's company id.
 */
package app.freight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import api.auth.TransportLookups;
import app.ui.CompanyViewModel;
import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import it.ralrinix.tbk.company.Company;
import it.ralrinix.tbk.freight.FreightDetail;

import java.time.LocalDateTime;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class FreightDetailClickListener implements View.OnClickListener {
    /**
     * Only 0 is handled specially; every other value takes the navigation branch.
     */
    public final int mode;
    public final FreightDetailFragment fragment;
    public final FreightDetail freightDetail;

    public FreightDetailClickListener(FreightDetailFragment freightDetailFragment, FreightDetail freightDetail) {
        this.mode = 0;
        this.fragment = freightDetailFragment;
        this.freightDetail = freightDetail;
    }

    public FreightDetailClickListener(FreightDetail freightDetail, FreightDetailFragment freightDetailFragment) {
        this.mode = 1;
        this.freightDetail = freightDetail;
        this.fragment = freightDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        String district;
        Company company;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(freightDetail, "$freightDetail");
                // The fragment's detailViewModel must be set before a click, otherwise the check
                // throws UninitializedPropertyAccessException naming freightCompanyViewModel.
                CompanyViewModel companyViewModel = fragment.detailViewModel;
                if (companyViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("freightCompanyViewModel");
                    throw null;
                }
                if (companyViewModel.getCompany() != null) {
                    CompanyViewModel companyViewModel2 = fragment.detailViewModel;
                    if (companyViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("freightCompanyViewModel");
                        throw null;
                    }
                    company = companyViewModel2.getCompany();
                    Intrinsics.checkNotNull(company);
                    // The head district is preferred, the register district is the fallback, and
                    // the empty string stands in when both are missing or no company is loaded.
                    district = company.getHeadDistrict();
                    if (district == null) {
                        CompanyViewModel companyViewModel3 = fragment.detailViewModel;
                        if (companyViewModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("freightCompanyViewModel");
                            throw null;
                        }
                        company = companyViewModel3.getCompany();
                        Intrinsics.checkNotNull(company);
                        district = company.getRegisterDistrict();
                        if (district == null) {
                            district = "";
                        }
                    }
                    // A non-empty district is wrapped in parentheses for the body: North becomes
                    // (North), while an empty one leaves only the space after the company name.
                    if (!"".equals(district)) {
                        district = "(" + district + ")";
                    }
                } else {
                    district = "";
                }
                // Example: pickup Rome, delivery Milan and freight id 42 give the route Rome -
                // Milan and a subject made of the prefix string followed by 42: Rome - Milan.
                String route = freightDetail.getPickupName() + " - " + freightDetail.getDeliveryName();
                String subject = fragment.getString(R.string.mail_freight_subject_prefix) + freightDetail.getFreightId() + ": " + route;
                // The body joins string resources with the platform line separator: an intro line,
                // company and district, contact name, a blank line, freight id with route, then
                // the pickup date in the shared date pattern, ending with two separators.
                StringBuilder builder = new StringBuilder()
                        .append(fragment.getString(R.string.mail_freight_body_line1) + System.getProperty("line.separator"))
                        .append(fragment.getString(R.string.mail_freight_body_line2))
                        .append(freightDetail.getCompanyName()).append(' ').append(district)
                        .append(System.getProperty("line.separator"))
                        .append(fragment.getString(R.string.mail_freight_body_line3)).append(freightDetail.getContactName())
                        .append(System.getProperty("line.separator"))
                        .append(System.getProperty("line.separator"))
                        .append(fragment.getString(R.string.mail_freight_body_line4)).append(freightDetail.getFreightId()).append(": ")
                        .append(route).append(System.getProperty("line.separator"))
                        .append(fragment.getString(R.string.mail_freight_body_line5));
                LocalDateTime pickupDate = freightDetail.getPickupDate();
                String body = builder.append(pickupDate != null ? pickupDate.format(TransportLookups.dateFormat) : null)
                        .append(System.getProperty("line.separator"))
                        .append(System.getProperty("line.separator")).toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // EXTRA_EMAIL takes an array of addresses, here holding only the contact's email.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{freightDetail.getContactEmail()});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body);
                Intent chooser = Intent.createChooser(intent, "");
                // startActivity needs the fragment attached to a host, so this check throws
                // IllegalStateException first when it is not.
                Object host = fragment.getHost();
                if (host == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                }
                fragment.startActivity(chooser);
                return;
            default:
                Intrinsics.checkNotNullParameter(freightDetail, "$freightDetail");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only the company id is passed, under the companyId key, to the navigation
                // action.
                Bundle args = BundleKt.bundleOf(new Pair[]{new Pair("companyId", freightDetail.getCompanyId())});
                NavHostFragment.findNavController(fragment).navigate(R.id.action_nav_freight_detail_to_nav_infoazienda, args, null);
                return;
        }
    }
}
