/*
 * Reacts to checkbox changes according to kind. Kinds 0 to 9 and 15 ask the insertion fragment to
 * recompute vehicle subtypes, and 10 to 14 ask it to recompute vehicle types. Any other kind
 * enables a cost dialog's OK button only while the box is checked.
 */
package app.freight.insert;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.ui.CostConfirmDialog;
import it.openprojects.ralrinix.ui.insert.InsertFreightFragment;

/**
 * Listens to checkbox state changes
 */
public final class FreightCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Cast per kind to InsertFreightFragment or CostConfirmDialog, so a kind paired with the wrong
     * owner class throws ClassCastException on the first change.
     */
    public final Fragment owner;
    public final int kind;

    public FreightCheckListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The type and subtype updates ignore isChecked, so they run on both checking and
        // unchecking.
        switch (kind) {
            case 0:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            case 1:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            case 2:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            case 3:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            case 4:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            case 5:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            case 6:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            case 7:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            case 8:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            case 9:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            // Only this range refreshes types rather than subtypes; kind 15 goes back to subtypes.
            case 10:
                ((InsertFreightFragment) owner).updateVehicleTypes();
                break;
            case 11:
                ((InsertFreightFragment) owner).updateVehicleTypes();
                break;
            case 12:
                ((InsertFreightFragment) owner).updateVehicleTypes();
                break;
            case 13:
                ((InsertFreightFragment) owner).updateVehicleTypes();
                break;
            case 14:
                ((InsertFreightFragment) owner).updateVehicleTypes();
                break;
            case 15:
                ((InsertFreightFragment) owner).updateVehicleSubtypes();
                break;
            default:
                // Unchecking disables the button again, so the OK action is reachable only while
                // the box stays checked.
                View okButton = ((CostConfirmDialog) owner).btnDialogOk;
                okButton.setEnabled(isChecked);
                break;
        }
    }
}
