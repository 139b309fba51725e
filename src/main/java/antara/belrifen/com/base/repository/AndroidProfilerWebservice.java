/*
 * Retrofit interface for the profiling endpoints. register posts a collection of profile entrances
 * as the body. ping posts with no body and an explicit JSON content type. Both calls return a
 * RequestResult.
 */
package antara.belrifen.com.base.repository;

import antara.belrifen.com.base.domain.AppProfileColletionView;
import antara.belrifen.com.base.request.retrofit.RequestResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AndroidProfilerWebservice {

    @POST("appProfile/register")
    Call<RequestResult> register(@Body AppProfileColletionView appProfile);

    @POST("appProfile/ping")
    @Headers("Content-Type: application/json")
    Call<RequestResult> ping();
}
