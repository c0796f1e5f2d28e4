package hik.business.os.HikcentralMobile.video.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeValue;
import hik.business.os.HikcentralMobile.core.model.interfaces.OptionItem;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;

/**
 * Holds a record position group and its chosen first and second source.
 */
public class RecordSource {

    private AttributeGroup recordInfo;
    private OptionItem firstSource;
    private AttributeValue secondSource;

    public AttributeGroup getRecordPosition() {
        return recordInfo;
    }

    public void setFirstSource(OptionItem firstSource) {
        this.firstSource = firstSource;
    }

    public void setSecondSource(AttributeValue secondSource) {
        this.secondSource = secondSource;
    }

    /**
     * recordPosition must be non-null. The first entry of each non-empty list becomes the default
     * source; an empty list keeps the earlier choice.
     */
    public void setRecordInfo(AttributeGroup recordPosition) {
        this.recordInfo = recordPosition;
        if (!ListUtils2.isEmpty(recordInfo.getOptions())) {
            // The element is cast to OptionItem, so the options list must hold OptionItem objects.
            this.firstSource = (OptionItem) recordPosition.getOptions().get(0);
        }
        if (!ListUtils2.isEmpty(recordInfo.getValues())) {
            // The element is cast to AttributeValue, so the values list must hold AttributeValue
            // objects.
            this.secondSource = (AttributeValue) recordPosition.getValues().get(0);
        }
    }

    /**
     * Copies references only, so both objects share the same group and sources.
     */
    public void copyFrom(RecordSource recordSource) {

        this.recordInfo = recordSource.recordInfo;
        this.secondSource = recordSource.secondSource;
        this.firstSource = recordSource.firstSource;
    }

    public OptionItem getFirstSource() {
        return firstSource;
    }

    public AttributeValue getSecondSource() {
        return secondSource;
    }
}
