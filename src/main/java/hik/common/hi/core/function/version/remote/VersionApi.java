package hik.common.hi.core.function.version.remote;

import retrofit2.b.f;
import retrofit2.b.t;
import retrofit2.b_2;

interface VersionApi {

    /**
     * Queries the app store for one app's info; the platform value is passed through as given.
     */
    @f(a = "exportApp")
    b_2<ExportResponse> getAppInfo(@t(a = "appID") String appId,
                                         @t(a = "platform") int platform
    );
}
