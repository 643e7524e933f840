package app.click;

import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcSaved;

import java.util.Comparator;

/**
 * Orders saved ACs by date, oldest first. Entries without a date come before all dated ones.
 */
public final class AcSavedDateComparator implements Comparator<AcSaved> {
    @Override
    public final int compare(AcSaved o1, AcSaved o2) {
        if (o1.getDate() != null && o2.getDate() != null) {
            return o1.getDate().compareTo(o2.getDate());
        }
        return Boolean.compare(o1.getDate() != null, o2.getDate() != null);
    }
}
