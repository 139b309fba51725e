/*
 * Times one app operation as a profile entrance and reports it to the server. startEntrance stamps
 * the program code, method name, user and start time, and stores the server base URL read from the
 * Context in a static field. finishEntranceAndPublish stamps the end time, result and remark. Only
 * while AppEnableProfile is enabled does it wrap the entrance in a one-item collection and send it
 * asynchronously. A startEntrance call must come before any finish, because publishing uses the
 * URL that startEntrance stored.
 */
package antara.belrifen.com.base;

import android.content.Context;

import antara.belrifen.com.base.domain.AndroidAppMethodResultEnum;
import antara.belrifen.com.base.domain.AppProfileColletionView;
import antara.belrifen.com.base.domain.AppProfileEntranceView;
import antara.belrifen.com.base.repository.AndroidProfilerWebservice;
import antara.belrifen.com.base.request.retrofit.BaseUrlProvider;
import antara.belrifen.com.base.request.retrofit.RequestResult;
import antara.belrifen.com.base.request.retrofit.ServiceFactory;
import antara.belrifen.com.base.util.AppEnableProfile;
import antara.belrifen.com.base.util.ProgramaUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Times an app method: an entrance starts with the program, method, user and start date, and on
 * finishing is sent to the server only while profile collection is enabled.
 */
public class AndroidProfiler {

    /**
     * Shared by all entrances; each startEntrance call overwrites it, and a finish uses whatever
     * value it holds at that moment.
     */
    private static String baseUrl;

    public static AppProfileEntranceView startEntrance(Context context, String appMethod, String usuario) {
        baseUrl = BaseUrlProvider.get(context);
        AppProfileEntranceView entrance = new AppProfileEntranceView();
        entrance.setCdPograma(ProgramaUtil.CDPROGRAMA);
        entrance.setAppMethod(appMethod);
        entrance.setUsuarioStamp(usuario);
        entrance.setDateStarted(now());
        return entrance;
    }

    public static void finishEntranceAndPublish(AppProfileEntranceView entrance,
                                                AndroidAppMethodResultEnum result,
                                                String remark) {
        entrance.setDateEnded(now());
        entrance.setMethodResult(result);
        entrance.setMethodRemark(remark);

        if (AppEnableProfile.isEnabled()) {
            AppProfileColletionView colletion = new AppProfileColletionView();
            colletion.getEntrances().add(entrance);
            // The server's reply and any failure are both dropped, so publishing never changes the
            // entrance or reports back to the caller.
            ServiceFactory.get(baseUrl)
                    .create(AndroidProfilerWebservice.class)
                    .register(colletion)
                    .enqueue(new Callback<RequestResult>() {
                        @Override
                        public void onResponse(Call<RequestResult> call, Response<RequestResult> response) {
                        }

                        @Override
                        public void onFailure(Call<RequestResult> call, Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * The fixed-width, zero-padded fields make these strings sort in the same order as the times
     * they record, within one time zone. String.compareTo can therefore check that an end is not
     * before its start, as LoginTest does.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }
}
