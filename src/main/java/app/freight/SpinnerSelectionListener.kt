/*
 * Handles spinner selections for the freight search and freight insert screens, taking the branch
 * from the kind fixed at construction, so each instance serves one spinner. Search branches hand a
 * selection to the fragment's refreshSpinner, together with whether a limit area is set, and then
 * recompute reminders. Country branches handle position 1 differently: they reveal the from or to
 * fields and copy the chosen country's second string into the reminder. Other kinds look up the
 * chosen contact and copy its details into the insert screen before updating its form.
 */
package app.freight

import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import it.openprojects.ralrinix.ui.insert.InsertFreightFragment
import it.openprojects.ralrinix.ui.search.FreightSearchFragment

/**
 * Kind picks the branch. Kinds 0 to 7 need host to be a FreightSearchFragment and payload a
 * Ref.ObjectRef holding the profile's limit area (null when the search is not restricted). Any
 * other kind needs both to be an InsertFreightFragment, or the casts throw.
 */
class SpinnerSelectionListener(
    private val host: Fragment,
    private val payload: Any?,
    private val kind: Int
) : AdapterView.OnItemSelectedListener {

    // 0 prov from | 1 prov to | 2 country from | 3 country to | 4 area from | 5 area to | 6 reg from | 7 reg to | else contact reference
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Every branch casts the selected item to Pair<String, String>; only the Pair type is
        // checked at runtime, so an adapter holding anything other than Pair throws
        // ClassCastException here.
        when (kind) {
            0 -> {
                val provFrom = parent.getItemAtPosition(position) as Pair<String, String>
                // Position 0 skips the refresh, yet reminders are updated after every selection.
                // The flag passed on is true only when the profile has a limit area.
                if (position != 0) (host as FreightSearchFragment).refreshSpinner(
                    host.spinnerProvFrom,
                    (payload as Ref.ObjectRef<*>).element != null
                )
                (host as FreightSearchFragment).updateReminders()
            }

            1 -> {
                val provTo = parent.getItemAtPosition(position) as Pair<String, String>
                if (position != 0) (host as FreightSearchFragment).refreshSpinner(
                    host.spinnerProvTo,
                    (payload as Ref.ObjectRef<*>).element != null
                )
                (host as FreightSearchFragment).updateReminders()
                // String concatenation turns a null view into the text "null", so this logging
                // cannot fail on the nullable view.
                Log.d("VIEW-ID", "clickedItem: " + provTo)
                Log.d("VIEW-ID", "view: " + view)
                Log.d("VIEW-ID", "parent: " + parent)
                Log.d("VIEW-ID", "spinnerProvTo: " + host.spinnerProvTo)
            }

            2 -> {
                val countryFrom = parent.getItemAtPosition(position) as Pair<String, String>
                // Here position 1 is the exception, not 0: selecting 1 shows the from fields, with
                // the second argument following the advanced-search switch, and skips the refresh,
                // while any other position, 0 included, refreshes.
                if (position != 1) (host as FreightSearchFragment).refreshSpinner(
                    host.spinnerCountryFrom,
                    (payload as Ref.ObjectRef<*>).element != null
                ) else {
                    (host as FreightSearchFragment).setFromFieldsVisibility(
                        View.VISIBLE,
                        host.advancedSearchSwitch.isChecked
                    )
                    // The index comes from the spinner's current selection, so realCountryList
                    // must hold an entry at that index or the lookup throws
                    // IndexOutOfBoundsException.
                    host.tvReminderFrom.setText(host.realCountryList[host.spinnerCountryFrom.selectedItemPosition].second)
                }
                (host as FreightSearchFragment).updateReminders()
            }

            3 -> {
                val countryTo = parent.getItemAtPosition(position) as Pair<String, String>
                // Same position 1 rule as the origin country, applied to the destination fields
                // and reminder.
                if (position != 1) (host as FreightSearchFragment).refreshSpinner(
                    host.spinnerCountryTo,
                    (payload as Ref.ObjectRef<*>).element != null
                ) else {
                    (host as FreightSearchFragment).setToFieldsVisibility(View.VISIBLE, host.advancedSearchSwitch.isChecked)
                    // Same index requirement as the origin reminder: realCountryList must reach
                    // the destination spinner's selected position.
                    host.tvReminderTo.setText(host.realCountryList[host.spinnerCountryTo.selectedItemPosition].second)
                }
                (host as FreightSearchFragment).updateReminders()
            }

            4 -> {
                val areaFrom = parent.getItemAtPosition(position) as Pair<String, String>
                if (position != 0) (host as FreightSearchFragment).refreshSpinner(
                    host.spinnerAreaFrom,
                    (payload as Ref.ObjectRef<*>).element != null
                )
                (host as FreightSearchFragment).updateReminders()
            }

            5 -> {
                val areaTo = parent.getItemAtPosition(position) as Pair<String, String>
                if (position != 0) (host as FreightSearchFragment).refreshSpinner(
                    host.spinnerAreaTo,
                    (payload as Ref.ObjectRef<*>).element != null
                )
                (host as FreightSearchFragment).updateReminders()
            }

            6 -> {
                val regionFrom = parent.getItemAtPosition(position) as Pair<String, String>
                // Logs the raw position before the position 0 check, so the placeholder selection
                // is logged too.
                Log.d("REGION-FROM-ITEM-SELECTED", "" + position)
                if (position != 0) (host as FreightSearchFragment).refreshSpinner(
                    host.spinnerRegionFrom,
                    (payload as Ref.ObjectRef<*>).element != null
                )
                (host as FreightSearchFragment).updateReminders()
            }

            7 -> {
                val regionTo = parent.getItemAtPosition(position) as Pair<String, String>
                if (position != 0) (host as FreightSearchFragment).refreshSpinner(
                    host.spinnerRegionTo,
                    (payload as Ref.ObjectRef<*>).element != null
                )
                (host as FreightSearchFragment).updateReminders()
            }

            else -> {
                val referenceSelected = parent.getItemAtPosition(position) as Pair<String, String>
                // Both the contacts view model and its current state value must be non-null; if
                // either is null the selection changes nothing on the screen.
                if ((host as InsertFreightFragment).profileContactsViewModel != null && (payload as InsertFreightFragment).profileContactsViewModel!!.state.value != null) {
                    // The loop never breaks, so with duplicate ids every match rewrites the fields
                    // and the last match's values remain, and the form is updated once per match.
                    for (c in (payload as InsertFreightFragment).profileContactsViewModel!!.state.value!!) {
                        // A non-numeric first string gives null from toLongOrNull, which then
                        // matches only contacts whose idContact is null; for example "" or "abc"
                        // never matches a contact with id 5.
                        if (c.idContact == referenceSelected.first.toLongOrNull()) {
                            (payload as InsertFreightFragment).etTel.setText("" + c.tel)
                            (payload as InsertFreightFragment).etMail.setText("" + c.email)
                            (payload as InsertFreightFragment).etFax.setText("" + c.fax)

                            // A contact matched on a null id still fills tel, mail and fax, but
                            // its id never reaches the form state and updateForm is not called.
                            if (c.idContact != null) {
                                Log.d("REFERENCE-SELECTED", "" + c.idContact + " " + c.name)

                                // Kept as a local non-null value so the form state receives a
                                // plain Long rather than re-reading the nullable property.
                                val idContact = c.idContact!!
                                // updateForm runs even when no form state exists to take the
                                // reference.
                                if  ((payload as InsertFreightFragment).insertFreightFormViewModel!!.formState != null){
                                    (payload as InsertFreightFragment).insertFreightFormViewModel!!.formState!!.reference = idContact
                                }
                                (payload as InsertFreightFragment).updateForm()
                            }

                        }
                    }
                }
            }
        }


    }

    /**
     * Clearing the selection leaves every field, reminder and form value as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
