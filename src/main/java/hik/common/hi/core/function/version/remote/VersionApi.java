package hik.common.hi.core.function.version.remote;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface VersionApi {

    /**
     * Queries the app store for one app's info; the platform value is passed through as given.
     */
    @GET("exportApp")
    Call<ExportResponse> getAppInfo(@Query("appID") String appId,
                                         @Query("platform") int platform
    );
}
