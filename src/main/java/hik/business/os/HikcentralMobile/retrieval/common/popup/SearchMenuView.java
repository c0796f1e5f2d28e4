package hik.business.os.HikcentralMobile.retrieval.common.popup;

import android.content.Intent;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.view.AccessControlActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view.ArchiveActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view.AuthenticationActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view.CapturePictureActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.FrequentlyActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.MatchedPicturesActivity;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view.VehicleSearchActivity;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.VideoSearchActivity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * Menu of search entries, each shown only when the server's license and protocol version allow it,
 * and each opening its own activity.
 */
public class SearchMenuView extends BaseView implements View.OnClickListener {

    private View videoSearchView;
    private View captureSearchView;
    private View archiveSearchView;
    private View frequentlySearchView;
    private View identitySearchView;
    private View accessSearchView;
    private View vehicleSearchView;
    private View matchSearchView;

    public SearchMenuView(View rootView) {
        super(rootView);
    }

    @Override
    protected void initView() {
        videoSearchView = findViewById(R.id.video_search);
        captureSearchView = findViewById(R.id.capture_search);
        matchSearchView = findViewById(R.id.match_search);
        frequentlySearchView = findViewById(R.id.frequently_search);
        archiveSearchView = findViewById(R.id.archive_search);
        identitySearchView = findViewById(R.id.identity_verification_search);
        accessSearchView = findViewById(R.id.access_record_search);
        vehicleSearchView = findViewById(R.id.vehicle_search);

        // Vehicle search needs ANPR in the license and a protocol newer than V1.0.1.0.
        vehicleSearchView.setVisibility(
                OSBServer.getLicenseDetails().isAnprSupport() && VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.0.1.0") ? View.VISIBLE : View.GONE);
        // Archive and identity searches also need a server type other than 2.
        archiveSearchView.setVisibility(
                OSBServer.getLicenseDetails().isArchiveSupport() && VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0") && OSBServer.getServerType() != 2? View.VISIBLE : View.GONE);
        captureSearchView.setVisibility(
                OSBServer.getLicenseDetails().isFacialMatchSupport() && VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.2.0.0") ? View.VISIBLE : View.GONE);
        identitySearchView.setVisibility(
                OSBServer.getLicenseDetails().isFacialMatchSupport() && VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0") && OSBServer.getServerType() != 2? View.VISIBLE : View.GONE);
        // Video, match and frequent searches depend only on the protocol version.
        videoSearchView.setVisibility(
                !VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.0.1.0") ? View.GONE : View.VISIBLE);
        matchSearchView.setVisibility(
                !VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.3.0.0") ? View.GONE : View.VISIBLE);
        frequentlySearchView.setVisibility(
                !VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0") ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        // Hidden entries keep their listeners, which is harmless since a GONE view takes no taps.
        videoSearchView.setOnClickListener(this);
        captureSearchView.setOnClickListener(this);
        matchSearchView.setOnClickListener(this);
        frequentlySearchView.setOnClickListener(this);
        archiveSearchView.setOnClickListener(this);
        identitySearchView.setOnClickListener(this);
        accessSearchView.setOnClickListener(this);
        vehicleSearchView.setOnClickListener(this);
    }

    private void launchActivity(Class clazz) {
        // Called from a view context, so whether a new task flag is needed depends on that context
        // being an Activity.
        getContext().startActivity(new Intent(getContext(), clazz));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Every registered view maps to a class, so clazz stays null only for a view not
        // registered here.
        Class clazz = null;
        if (v == videoSearchView) {
            clazz = VideoSearchActivity.class;
        } else if (v == captureSearchView) {
            clazz = CapturePictureActivity.class;
        } else if (v == matchSearchView) {
            clazz = MatchedPicturesActivity.class;
        } else if (v == frequentlySearchView) {
            clazz = FrequentlyActivity.class;
        } else if (v == archiveSearchView) {
            clazz = ArchiveActivity.class;
        } else if (v == identitySearchView) {
            clazz = AuthenticationActivity.class;
        } else if (v == accessSearchView) {
            clazz = AccessControlActivity.class;
        } else if (v == vehicleSearchView) {
            clazz = VehicleSearchActivity.class;
        }

        launchActivity(clazz);
    }
}
