/*
 * Plain data holder for one picker row: an id, a display label, its section and numeric settings,
 * exposed through getters and public fields. Items sort by label but are equal, and hash, by id
 * alone.
 */
package net.jalvivia.android.profilecapture.legacy.models;

public class PickerItem implements Comparable<PickerItem> {
    public int id;
    public String label;
    public CaptureSection section;
    public int priority = 17;
    public int minAge = 0;
    public int maxAge = 0;
    public int step = 0;
    public int padding = 0;

    public PickerItem(int id, String label, CaptureSection section, int priority) {
        this.id = id;
        this.label = label;
        this.section = section;
        this.priority = priority;
    }

    /**
     * Orders by label with String.compareTo, so the ordering is case-sensitive and a null label on
     * either side throws NullPointerException.
     */
    @Override
    public int compareTo(PickerItem other) {
        return this.label.compareTo(other.label);

    }

    public CaptureSection getSection() {
        return section;
    }

    /**
     * Two items with the same id are equal even when their label, section or ages differ, which
     * matches hashCode returning the id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PickerItem))
            return false;
        PickerItem pickerItem = (PickerItem) o;
        return this.id == pickerItem.id;
    }

    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getPadding() {
        return padding;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getStep() {
        return step;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getPriority() {
        return priority;
    }
}
