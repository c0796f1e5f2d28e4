package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Fills the given person entity with its details and returns that same entity to the listener.
 */
public class PersonInfoAction extends InteractionAction {

    private OSBPersonEntity person;

    private PersonInfoListener listener;

    public interface PersonInfoListener {
        void onPersonInfoLoaded(OSBPersonEntity person, XCError error);
    }

    public PersonInfoAction(OSBPersonEntity person, PersonInfoListener listener) {
        this.person = person;
        this.listener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        person.requestPersonInfo(error);
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (null != listener) {
            // The person passed back is the same object given to the constructor, now filled in by
            // requestPersonInfo.
            listener.onPersonInfoLoaded(person, error);
        }
    }

}
