package hik.business.os.HikcentralMobile.core.business.interaction;

import android.text.TextUtils;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.common.os.hcmbasebusiness.domain.OSBFactory;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonService;
import hik.common.os.xcfoundation.XCError;

/**
 * Creates an empty person entity and fills in a person code from the server.
 */
public class CreatePersonTask extends InteractionAction {

    public interface CreatePersonCallback {
        void onResult(Person person, XCError error);
    }

    private OSBPersonEntity person;
    private CreatePersonCallback callback;

    public CreatePersonTask(CreatePersonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            // Cast to Person; the callback gets null if run never created the entity.
            callback.onResult((Person) this.person, error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        person = OSBFactory.createPersonEntity(null);
        // If the entity cannot be created, the run returns a null error.
        if (person == null) {
            return null;
        }
        String personCode = OSBPersonService.requestPersonCode(error);
        // An empty code leaves the entity's own code as it was, but the request error is still
        // returned.
        if (!TextUtils.isEmpty(personCode)) {
            person.setPersonCode(personCode);
        }
        return error;
    }
}
