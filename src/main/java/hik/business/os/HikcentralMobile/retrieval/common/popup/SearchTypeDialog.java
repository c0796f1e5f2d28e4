package hik.business.os.HikcentralMobile.retrieval.common.popup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.common.constant.SecondSearchStatus;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view.ArchiveActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view.AuthenticationActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view.CapturePictureActivity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Right-side popup that lets the user choose which search to run on a captured image.
 */
public class SearchTypeDialog extends RightPopupDialog {

    private ListView typeList;

    private SecondSearchStatusAdapter adapter;
    private List<SecondSearchStatus> types = new ArrayList<>();

    private Bitmap bitmap;
    private SearchTypeListener listener;

    public static SearchTypeDialog newInstance() {
        return new SearchTypeDialog();
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_fretype_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        typeList = (ListView) getRootView().findViewById(R.id.type_list);
    }

    @Override
    protected void initListener() {

        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no image set, a tap leaves the dialog open and does nothing.
                if (bitmap == null) {
                    return;
                }

                // Dismissed before the selection is handed on, so the chosen screen opens after
                // the popup has gone.
                dismiss();

                // A listener, when set, replaces the built-in launch of the search screen.
                if (listener != null) {
                    listener.onTypeSelected(bitmap, types.get(position));
                } else {
                    startSearch(bitmap, types.get(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadTypes();
    }

    private void startSearch(Bitmap bitmap, SecondSearchStatus type) {
        Intent intent = null;
        switch (type) {
            case Authentication_Target:
                intent = new Intent(getContext(), AuthenticationActivity.class);
                // The bitmap travels through SharedDataStore rather than the Intent, under a
                // separate key for each target screen.
                SharedDataStore.getInstance().put("authention_bitmap",bitmap);
                // 0 marks target search and 1 marks verification to AuthenticationActivity.
                intent.putExtra("authentication_is_verification", 0);
                break;
            case Authentication_Verification:
                intent = new Intent(getContext(), AuthenticationActivity.class);
                SharedDataStore.getInstance().put("authention_bitmap",bitmap);
                intent.putExtra("authentication_is_verification", 1);
                break;
            case Captue_Search:
                intent = new Intent(getContext(), CapturePictureActivity.class);
                SharedDataStore.getInstance().put("capture_bitmap",bitmap);
                break;
            case File_Search:
                intent = new Intent(getContext(), ArchiveActivity.class);
                SharedDataStore.getInstance().put("archive_bitmap",bitmap);
                break;
            default:
                break;
        }

        if(intent != null) {
            getContext().startActivity(intent);
        }
    }

    private void loadTypes() {
        // Cleared first so that reloading does not add the same types twice.
        types.clear();

        EnumSet<SecondSearchStatus> statuses = EnumSet.allOf(SecondSearchStatus.class);
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0")) {

            for (SecondSearchStatus type : statuses) {

                // Each type is shown only when the license supports it: archive for file search,
                // facial match for the others.
                if (type == SecondSearchStatus.File_Search && !OSBServer.getLicenseDetails().isArchiveSupport()) {
                    continue;
                }

                if ((type == SecondSearchStatus.Captue_Search || type == SecondSearchStatus.Authentication_Target || type == SecondSearchStatus.Authentication_Verification) && !OSBServer.getLicenseDetails().isFacialMatchSupport()) {
                    continue;
                }

                types.add(type);
            }

        } else {
            types.add(SecondSearchStatus.Captue_Search);
        }

        // The adapter copies the list, so it must be built after the list is filled.
        adapter = new SecondSearchStatusAdapter(getContext(), types);
        typeList.setAdapter(adapter);
    }

    public interface SearchTypeListener {

        void onTypeSelected(Bitmap bitmap, SecondSearchStatus type);
    }
}
