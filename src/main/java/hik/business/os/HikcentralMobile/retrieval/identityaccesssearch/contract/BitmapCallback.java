/*
 * Callback contract that delivers a loaded Bitmap together with the object it belongs to, with
 * overloads for a person, an access record, a visitor and a camera. It also carries item events
 * for an access record, a ResultCallback and a person.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;

public interface BitmapCallback {
    void onBitmapResult(Bitmap bitmap, PersonInfo person);

    void onBitmapResult(Bitmap bitmap, AccessRecord record);

    void onBitmapResult(Bitmap bitmap, VisitorRecord visitor);

    void onBitmapResult(Bitmap bitmap, CameraResource camera);

    void onPersonItem(AccessRecord detail);

    void onSelectorItem(ResultCallback item);

    void onAuthItem(PersonInfo personKey);
}
